package r.f;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app context and the defaults map shared by every c that a.a() builds. A call with the
 * same context keeps the instance and its defaults; another context gets a new one.
 */
public class d
{
    public static d c;
    public Context a_4;
    public Map<String, Object> b;

    public d(Context context)
    {
        this.a_4 = context;
        this.b = new HashMap<>();
    }

    public static void a(Context context)
    {
        if (c == null || c.a_4 != context)
        {
            c = new d(context);
        }
    }

    public static d b()
    {
        return c;
    }
}
