/*
 * Wraps the app's default SharedPreferences, which are fetched once at construction; this class
 * never sets the static instance field.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    public static PrefsHelper instance;
    public SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
