package r.f;

import android.content.Context;

public class a
{
    /**
     * Builds a new c over the default preferences on each call.
     */
    public static b a()
    {
        d instance = d.b();
        return new c(instance.a_4, instance.b);
    }

    public static void a(Context context)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("Context must not be null.");
        }
        else
        {
            d.a(context.getApplicationContext());
        }
    }
}
