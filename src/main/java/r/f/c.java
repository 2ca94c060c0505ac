package r.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Map;

public class c implements b
{
    public Map<String, Object> d;
    public String a;
    public SharedPreferences c;
    public Context b;

    public c(Context context, Map<String, Object> defaults)
    {
        this.c = PreferenceManager.getDefaultSharedPreferences(context);
        this.b = context;
        this.d = defaults;
        // Key into the defaults map for this instance's default values.
        this.a = "default";
    }

    public c(String fileName, Context context, Map<String, Object> defaults)
    {
        this.c = context.getSharedPreferences(fileName, 0);
        this.b = context;
        this.d = defaults;
        this.a = fileName;
    }

    /**
     * The default comes from defaults[a][key]. A missing entry or a null value gives an empty
     * string. Example: defaults {"default": {"k": 5}} gives "5" when k is unset.
     */
    public String getString(String key)
    {
        Map fileDefaults = (Map)this.d.get(this.a);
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

    public b putBoolean(String key, boolean value)
    {
        this.c.edit().putBoolean(key, value).apply();
        return this;
    }

    /**
     * A stored value that is not a String is logged and defValue is returned, rather than
     * throwing.
     */
    public String getString(String key, String defValue)
    {
        String value;
        try
        {
            value = this.c.getString(key, defValue);
        }
        catch (ClassCastException e)
        {
            Log.e("PowerPreference", "The value of {" + key + "} key is not a String.", e);
            value = defValue;
        }

        return value;
    }
}
