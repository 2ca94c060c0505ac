/*
 * Wraps an Android SharedPreferences file and supplies per-file defaults from a nested map when a
 * string key is unset. The defaults map is keyed by file name, or by "default" for the app-wide
 * preferences. getString(key) looks up that entry and then delegates to getString(key, defValue),
 * which reads the stored value.
 */
package r.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Map;

public class SharedPreferenceFile implements PreferenceFile
{
    public Map<String, Object> defaults;
    public String defaultsKey;
    public SharedPreferences sharedPreferences;
    public Context context;

    public SharedPreferenceFile(Context context, Map<String, Object> defaults)
    {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
        this.defaults = defaults;
        this.defaultsKey = "default";
    }

    public SharedPreferenceFile(String fileName, Context context, Map<String, Object> defaults)
    {
        this.sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        this.context = context;
        this.defaults = defaults;
        this.defaultsKey = fileName;
    }

    /**
     * The default comes from defaults[defaultsKey][key]. A missing entry or a null value gives an empty
     * string. Example: defaults {"default": {"k": 5}} gives "5" when k is unset.
     */
    public String getString(String key)
    {
        // defaults itself must be non-null or this line throws; an entry that is not a Map fails
        // the cast with ClassCastException.
        Map fileDefaults = (Map)this.defaults.get(this.defaultsKey);
        Object defaultValue;
        if (fileDefaults != null && fileDefaults.containsKey(key))
        {
            defaultValue = fileDefaults.get(key);
        }
        else
        {
            defaultValue = null;
        }

        String fallback;
        if (defaultValue != null)
        {
            fallback = String.valueOf(defaultValue);
        }
        else
        {
            fallback = "";
        }

        return this.getString(key, fallback);
    }

    public PreferenceFile putBoolean(String key, boolean value)
    {
        // apply updates the in-memory values at once and writes to disk in the background;
        // returning this lets calls be chained.
        this.sharedPreferences.edit().putBoolean(key, value).apply();
        return this;
    }

    public String getString(String key, String defValue)
    {
        String value;
        try
        {
            // SharedPreferences returns defValue when the key is unset and throws
            // ClassCastException when the key holds another type, such as an int; that case is
            // logged and also yields defValue.
            value = this.sharedPreferences.getString(key, defValue);
        }
        catch (ClassCastException e)
        {
            Log.e("PowerPreference", "The value of {" + key + "} key is not a String.", e);
            value = defValue;
        }

        return value;
    }
}
