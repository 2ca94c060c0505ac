/*
 * Process-wide holder of one SharedPreferences file named after the app_name string resource, used
 * by the billing managers for the app_purchased flag and offering a few stored string values.
 * getInstance creates the object on its first call with that call's Context and returns the same
 * object afterwards, whatever context later calls pass.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

public class PrefsManager {

    public SharedPreferences prefs;

    public static PrefsManager instance;

    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    /**
     * With a null context prefs stays null, and every getter and setter below then throws a
     * NullPointerException.
     */
    public PrefsManager(Context context) {
        if (context != null) {
            prefs = context.getSharedPreferences(
                    context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
        }
    }
    public String getDashboardInterstitial() {
        // Each string getter returns an empty string when its key was never written.
        return prefs.getString("setDashboardInterstitial", "");
    }
    public void setForeverPurchase(boolean isAppForeverPurchased) {
        prefs.edit().putBoolean("seForeverPurchase", isAppForeverPurchased).apply();
    }

    public String getOtherInterstitial() {
        return prefs.getString("setOtherInterstitial", "");
    }

    /**
     * apply writes to disk in the background, but isAppPurchased sees the new value straight away.
     */
    public void setAppPurchased(boolean isAppPurchased) {
        prefs.edit().putBoolean("app_purchased", isAppPurchased).apply();
    }
    public String getOtherNative() {
        return prefs.getString("setOtherNative", "");
    }

    public boolean isAppPurchased() {
        return prefs.getBoolean("app_purchased", false);
    }

}
