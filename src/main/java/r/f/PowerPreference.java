/*
 * Static entry point to the preferences. init stores the application context in PreferenceHolder,
 * and getDefaultFile wraps that holder's context and shared defaults map.
 */
package r.f;

import android.content.Context;

public class PowerPreference
{
    /**
     * Builds a new SharedPreferenceFile over the default preferences on each call.
     */
    public static PreferenceFile getDefaultFile()
    {
        // init must come first. Before it, getInstance returns null and the next line throws.
        PreferenceHolder instance = PreferenceHolder.getInstance();
        return new SharedPreferenceFile(instance.context, instance.defaults);
    }

    public static void init(Context context)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("Context must not be null.");
        }
        else
        {
            PreferenceHolder.init(context.getApplicationContext());
        }
    }
}
