package r.f;

/**
 * The preference file SharedPreferenceFile implements; putBoolean returns the file so calls can be chained.
 */
public interface PreferenceFile
{
    String getString(String key);

    String getString(String key, String defValue);

    PreferenceFile putBoolean(String key, boolean value);
}
