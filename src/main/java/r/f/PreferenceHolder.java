package r.f;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app context and the defaults map shared by every SharedPreferenceFile that
 * PowerPreference.getDefaultFile() builds. A call with the same context keeps the instance and its
 * defaults; another context gets a new one.
 */
public class PreferenceHolder
{
    public static PreferenceHolder instance;
    public Context context;
    public Map<String, Object> defaults;

    public PreferenceHolder(Context context)
    {
        this.context = context;
        this.defaults = new HashMap<>();
    }

    public static void init(Context context)
    {
        if (instance == null || instance.context != context)
        {
            instance = new PreferenceHolder(context);
        }
    }

    public static PreferenceHolder getInstance()
    {
        return instance;
    }
}
