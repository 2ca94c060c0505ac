package r.f;

/**
 * The preference file c implements; putBoolean returns the file so calls can be chained.
 */
public interface b
{
    String getString(String key);

    String getString(String key, String defValue);

    b putBoolean(String key, boolean value);
}
