/*
 * Runs the first screen. It starts the ad and messaging SDKs and fetches remote configuration,
 * copying its ad unit IDs and prices into shared preferences. For users who have not purchased, it
 * loads the splash native and interstitial ads, and it gates the agree button behind a terms
 * checkbox. The remote fetch finishes asynchronously, so the ad IDs read later in onCreate are
 * whatever an earlier launch stored. Both the continue and agree buttons lead to the permission
 * screen until the privacy flag is stored, and to the dashboard after that. When an interstitial
 * manager exists, the destination waits in pendingScreen, and onAdFinished performs the navigation
 * once the ad closes.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;
import app.ads.nativeview.NativeAdLoader;
import app.billing.InterstitialAdManager;
import app.billing.PrefsManager;
import app.model.LocationStorage;
import app.settings.AdUnitIds;

// Splash activity that initializes SDKs, loads remote config, shows ads, and handles user agreement.
public final class ActivitySplash extends BaseActivity

    implements InterstitialAdManager.InterstitialController {

    /**
     * Used as both the preferences file name and the boolean key inside it, so true there means
     * the terms checkbox was ticked on this or an earlier run.
     */
    public final String prefName = "IsTermsAllow"; // SharedPreferences key for terms agreement
    /**
     * Also serves as both file name and key; this class only reads it and never writes it.
     */
    public final String privacyPref = "IsPrivacyAllow"; // SharedPreferences key for privacy/permissions
    public int privateMode = Context.MODE_PRIVATE; // Private mode for SharedPreferences (default mode)
    /**
     * Stays null when the app counts as purchased, and every navigation path checks for null to
     * choose between showing the ad first and navigating at once.
     */
    public InterstitialAdManager facebookInterstitial; // Handles Facebook interstitial ads
    public FirebaseRemoteConfig remoteConfig; // Firebase Remote Config instance
    /**
     * Holds "privacy_activity" or "dashboard_activity" while an interstitial is showing;
     * onAdFinished reads it and then resets it to empty.
     */
    public String pendingScreen = ""; // Tracks which screen to navigate to after ad closes
    /**
     * Raw map created lazily by findViewCached and keyed by the boxed view ID.
     */
    public HashMap viewCache; // Caches views for efficient access

    /**
     * Called only just before showAd, so the destination is in place before onAdFinished can read
     * it.
     */
    public final void setPendingScreen(String screen) {
        pendingScreen = screen;
    }

    @Override
    public void onLocationReady(LocationTrack locationTrack) {
        // Location updates are ignored on this screen
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set here, before any findViewCached call below, or every lookup
        // would find nothing.
        setContentView(getLayoutId());
        // Hide the status bar for the splash screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Initialize Facebook Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Subscribe to Firebase messaging topic
        FirebaseMessaging.getInstance().subscribeToTopic("DalroNorTopic");

        // Everything below shares one catch that only prints the stack trace, so an exception in
        // any step skips all later setup, including the click listeners.
        try {
            // Initialize preferences and location storage
            r.f.PowerPreference.init(this);
            LocationStorage.Companion.loadDefaults(this);
            try {
                // A NullPointerException from loading saved locations is caught on its own, so
                // remote config and button wiring still go ahead.
                LocationStorage.Companion.loadSavedLocations();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // Initialize Firebase Remote Config
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // A one-second minimum interval lets each launch request fresh values instead of
            // reusing a cached fetch.
            settingsBuilder.setMinimumFetchIntervalInSeconds(1);

            FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            // fetchAndActivate returns at once, and the listener is tied to this activity's
            // lifecycle. It runs on completion, after the rest of onCreate has already read ad IDs
            // from preferences.
            Task<Boolean> fetchTask = remoteConfig.fetchAndActivate();
            fetchTask.addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                @Override
                public final void onComplete(Task<Boolean> task) {
                    // Success covers both newly activated and already active values; a failed
                    // fetch falls to the bundled ad IDs in the else branch.
                    if (task.isSuccessful()) {
                        task.getResult();
                        // Mark preferences as set
                        ((r.f.SharedPreferenceFile) r.f.PowerPreference.getDefaultFile()).sharedPreferences.edit().putBoolean("preference_set", true).apply();

                        // Read ad configuration JSON from remote config
                        String adsJsonString = remoteConfig.getString(ActivitySplash.this.getString(R.string.gps_json));
                        Log.d("ads_json_gps", "ads_json_gps  " + remoteConfig.getString(ActivitySplash.this.getString(R.string.gps_json)));

                        try {
                            // Parse JSON for ad and app configuration
                            JSONObject adsJson = new JSONObject(adsJsonString);
                            // Only the first object of the gps_ads_json array is read; any later
                            // objects are ignored.
                            JSONArray adsArray = adsJson.getJSONArray("gps_ads_json");
                            JSONObject adConfig = adsArray.getJSONObject(0);
                            PrefsManager prefsManager;

                            // Save ad IDs and settings to SharedPreferences
                            prefsManager = getPrefHelper();
                            // Keys are copied one at a time. getString throws on the first missing
                            // key, and the empty catch then leaves that key and every later one
                            // holding the values from before.
                            String value = adConfig.getString("splash_native_gps");
                            prefsManager.prefs.edit().putString("setSplashNative", value).apply();

                            prefsManager = getPrefHelper();
                            value = adConfig.getString("splash_interstitial_gps");
                            prefsManager.prefs.edit().putString("setSplashInterstitialAd", value).apply();

                            prefsManager = getPrefHelper();
                            value = adConfig.getString("dashboard_native_gps");
                            prefsManager.prefs.edit().putString("setDashboardNative", value).apply();

                            prefsManager = getPrefHelper();
                            value = adConfig.getString("dashboard_interstitial_gps");
                            prefsManager.prefs.edit().putString("setDashboardInterstitial", value).apply();

                            prefsManager = getPrefHelper();
                            value = adConfig.getString("other_activity_native_gps");
                            prefsManager.prefs.edit().putString("setOtherNative", value).apply();

                            prefsManager = getPrefHelper();
                            value = adConfig.getString("other_activity_interstitial_gps");
                            prefsManager.prefs.edit().putString("setOtherInterstitial", value).apply();

                            prefsManager = getPrefHelper();
                            value = adConfig.getString("banner_native_gps");
                            prefsManager.prefs.edit().putString("setnativebanner", value).apply();

                            prefsManager = getPrefHelper();
                            // The premium screen later splits this string on "@@@" into monthly,
                            // yearly and lifetime labels.
                            value = adConfig.getString("ad_price");
                            prefsManager.prefs.edit().putString("set_Ad_Prices", value).apply();
                            prefsManager = getPrefHelper();
                            // For example, allow_ads "allow" stores true under seForeverPurchase,
                            // while any other string, such as "deny", stores false.
                            boolean adsAllowed = "allow".equals(adConfig.getString("allow_ads"));
                            prefsManager.prefs.edit().putBoolean("seForeverPurchase", adsAllowed).apply();

                            Log.d("admobBannerID", "beforeRead" + adConfig.getString("ad_price"));
                            prefsManager = getPrefHelper();
                            // These three prices are top-level remote config keys, not fields of
                            // the ad JSON object.
                            value = remoteConfig.getString("monthly_price").toString();
                            prefsManager.prefs.edit().putString("setMonthlyPrice", value).apply();

                            prefsManager = getPrefHelper();
                            value = remoteConfig.getString("yearly_price").toString();
                            prefsManager.prefs.edit().putString("setYearlyPrice", value).apply();

                            prefsManager = getPrefHelper();
                            value = remoteConfig.getString("lifetime_price").toString();
                            prefsManager.prefs.edit().putString("setLifetimePrice", value).apply();
                        } catch (Exception ignored) {
                        }

                        Log.d("admobBannerID", "beforeRead" + remoteConfig.getString("admob_banner_gps"));
                        // Runs whether or not the JSON parse succeeded, so AdUnitIds reloads from
                        // whatever the preferences now hold.
                        AdUnitIds.Companion.loadAdUnitIds();
                        Log.d("admobBannerID", "afterRead" + AdUnitIds.Companion.getAdmobBannerId());

                    } else {
                        // Fallback to Facebook ad IDs if remote config fails
                        getPrefHelper().prefs.edit().putString("setSplashNative", ActivitySplash.this.getString(R.string.fb_splash_native)).apply();

                        getPrefHelper().prefs.edit().putString("setSplashInterstitialAd", ActivitySplash.this.getString(R.string.fb_splash_interstitial)).apply();

                        getPrefHelper().prefs.edit().putString("setDashboardNative", ActivitySplash.this.getString(R.string.fb_dashboard_native)).apply();
                        getPrefHelper().prefs.edit().putString("setDashboardInterstitial", ActivitySplash.this.getString(R.string.fb_dashboard_interstitial)).apply();

                        getPrefHelper().prefs.edit().putString("setOtherNative", ActivitySplash.this.getString(R.string.fb_other_native)).apply();
                        getPrefHelper().prefs.edit().putString("setOtherInterstitial", ActivitySplash.this.getString(R.string.fb_other_interstitial)).apply();

                        getPrefHelper().prefs.edit().putString("setnativebanner", ActivitySplash.this.getString(R.string.fb_native_banner)).apply();
                        // Like an "allow" value in the remote JSON, the fallback stores
                        // seForeverPurchase as true.
                        getPrefHelper().prefs.edit().putBoolean("seForeverPurchase", true).apply();
                        // Reloads the ad unit IDs only after all the bundled fallback IDs are
                        // written.
                        AdUnitIds.Companion.loadAdUnitIds();
                    }
                }
            });

            // Load ads if not purchased
            if (!getPrefHelper().isAppPurchased()) {
                // Reads the value a previous launch's fetch stored, because this runs before the
                // listener; with nothing stored yet it gets the empty default.
                String interstitialId = getPrefHelper().prefs.getString("setSplashInterstitialAd", "");
                // Passing this activity as the controller makes onAdFinished the callback that
                // completes a deferred navigation.
                facebookInterstitial = new InterstitialAdManager(this, interstitialId, this);
                NativeAdLayout nativeLayout = (NativeAdLayout) findViewCached(id.splash_native_fb_layout);
                String nativeId = getPrefHelper().prefs.getString("setSplashNative", "");
                RelativeLayout loadingLayout = (RelativeLayout) findViewCached(id.ad_loading);
                // The native ad starts loading now; the interstitial is only shown later, when a
                // button is tapped.
                NativeAdLoader nativeAdLoader = new NativeAdLoader(this, nativeLayout, nativeId, loadingLayout);
                nativeAdLoader.loadNativeAd();
            }

            // SharedPreferences for terms and privacy
            SharedPreferences termsPrefs = getSharedPreferences(prefName, privateMode);
            final SharedPreferences privacyPrefs = getSharedPreferences(privacyPref, privateMode);
            SharedPreferences permPrefs = getSharedPreferences("reqPermissionBool", privateMode);
            SharedPreferences.Editor permEditor = permPrefs.edit();
            // Writes true under reqPermissionBool in its own file on every launch, before any
            // consent check.
            permEditor.putBoolean("reqPermissionBool", true);
            permEditor.apply();
            final SharedPreferences.Editor termsEditor = termsPrefs.edit();
            Button agreeButton = (Button) findViewCached(id.button_agree_splash);
            agreeButton.setActivated(false);
            // A one-element array lets the anonymous listeners below both read and change the
            // agreement flag, which a plain captured local could not allow.
            final boolean[] agreed = new boolean[1];
            agreed[0] = termsPrefs.getBoolean(prefName, false);

            // If the terms were accepted earlier, the consent panel is hidden and the continue
            // button appears only after 5000 ms.
            if (agreed[0]) {
                // Hide consent UI, show loading animation
                ConstraintLayout agreeLayout = (ConstraintLayout) findViewCached(id.bg_privacy);
                agreeLayout.setVisibility(View.GONE);
                LottieAnimationView splashAnim = (LottieAnimationView) findViewCached(id.lottie_loading_animation);
                splashAnim.setVisibility(View.VISIBLE);
                // Show the continue button after a delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        Button nextButton = (Button) ActivitySplash.this.findViewCached(id.button_continue_splash);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                }, 5000L);
            } else {
                ((Button) findViewCached(id.button_agree_splash)).setBackgroundResource(R.drawable.bg_buttons_disable);
            }

            ((Button) findViewCached(id.button_continue_splash)).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View v) {
                    // Continue never checks agreed[0]; it routes purely on the stored privacy
                    // flag.
                    if (!privacyPrefs.getBoolean(privacyPref, false)) {
                        if (facebookInterstitial != null) {
                            setPendingScreen("privacy_activity");
                            getFacebookInterstitial().showAd();
                            // Returning here stops a second start, because onAdFinished performs
                            // the navigation once the ad closes.
                            return;
                        }
                        // Navigate to permission screen
                        Intent permIntent = new Intent(ActivitySplash.this, ActivityPermission.class);
                        // setIntent replaces this activity's intent, which getIntent then hands to
                        // startActivity. finish drops the splash from the back stack, so Back does
                        // not return here.
                        setIntent(permIntent);
                        startActivity(getIntent());
                        finish();
                    } else {
                        // Set before either the ad or the direct start, so the flag is in place on
                        // both paths to the dashboard.
                        BaseActivity.companion.setOpenedFromSplash(true);
                        if (facebookInterstitial != null) {
                            ActivitySplash.this.setPendingScreen("dashboard_activity");
                            getFacebookInterstitial().showAd();
                            return;
                        }
                        Intent dashboardIntent = new Intent(ActivitySplash.this, ActivityGPSNavDashboard.class);
                        setIntent(dashboardIntent);
                        startActivity(getIntent());
                        finish();
                    }

                }
            });

            ((CheckBox) findViewCached(id.checkbox_click)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Both branches save the checkbox state at once, so unticking also clears the
                    // stored agreement. Only the button's drawable changes, and its click handler
                    // checks agreed[0] itself.
                    if (isChecked) {
                        agreed[0] = true;
                        termsEditor.putBoolean(prefName, isChecked);
                        termsEditor.apply();
                        ((Button) findViewCached(id.button_agree_splash)).setBackgroundResource(R.drawable.bg_buttons);
                    } else {
                        agreed[0] = false;
                        termsEditor.putBoolean(prefName, isChecked);
                        termsEditor.apply();
                        ((Button) findViewCached(id.button_agree_splash)).setBackgroundResource(R.drawable.bg_buttons_disable);
                    }
                }
            });

            ((TextView) findViewCached(id.privacy_link_active)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Opened without finish, so Back from the privacy page returns to this splash
                    // screen.
                    ActivitySplash.this.setIntent(new Intent(ActivitySplash.this, ActivityPrivacyOffline.class));
                    startActivity(getIntent());
                }
            });
            // Handler for agree button click
            ((Button) findViewCached(id.button_agree_splash)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Taps while unticked do nothing; otherwise the routing matches the continue
                    // button exactly.
                    if (agreed[0]) {
                        if (!privacyPrefs.getBoolean(privacyPref, false)) {
                            if (facebookInterstitial != null) {
                                setPendingScreen("privacy_activity");
                                getFacebookInterstitial().showAd();
                                return;
                            }

                            Intent permIntent = new Intent(ActivitySplash.this, ActivityPermission.class);
                            setIntent(permIntent);
                            startActivity(getIntent());
                            finish();
                        } else {
                            BaseActivity.companion.setOpenedFromSplash(true);
                            if (facebookInterstitial != null) {
                                setPendingScreen("dashboard_activity");
                                getFacebookInterstitial().showAd();
                                return;
                            }

                            Intent dashboardIntent = new Intent(ActivitySplash.this, ActivityGPSNavDashboard.class);
                            setIntent(dashboardIntent);
                            startActivity(getIntent());
                            finish();
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Supplies the layout that onCreate inflates before any view lookups.
     */
    public int getLayoutId() {
        return R.layout.activity_gps_nav_splash;
    }

    public final InterstitialAdManager getFacebookInterstitial() {
        return facebookInterstitial;
    }

    /**
     * The first call for an ID runs findViewById and stores the result, and later calls return the
     * stored view. A null result is stored too, but reads back as null, so the lookup simply
     * repeats.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onAdFinished() {
        // Navigate to next screen based on pendingScreen
        Intent nextIntent;
        // Any other value, including the empty default, starts nothing and leaves the splash
        // screen open.
        if ("privacy_activity".equals(pendingScreen)) {
            nextIntent = new Intent(this, ActivityPermission.class);
            setIntent(nextIntent);
            startActivity(getIntent());
            finish();
        } else if ("dashboard_activity".equals(pendingScreen)) {
            nextIntent = new Intent(this, ActivityGPSNavDashboard.class);
            setIntent(nextIntent);
            startActivity(getIntent());
            finish();
        }

        // Cleared after every callback so that a repeated onAdFinished cannot start the next
        // screen a second time.
        pendingScreen = "";
    }
}
