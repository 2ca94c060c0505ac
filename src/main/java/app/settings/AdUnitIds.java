/*
 * Loads advertising unit id strings from the default PowerPreference file and keeps some of them
 * in static fields for the rest of the app. loadAdUnitIds on the Companion reads twenty keys in a
 * fixed order. It stores five results in the public static fields and hands the other fifteen to
 * setters whose bodies are empty. The Companion getters return those fields, so they give empty
 * strings until loadAdUnitIds has run and the latest loaded values afterwards. The fields are
 * public and mutable, so any code can also overwrite them directly.
 */
package app.settings;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import r.f.PowerPreference;

public final class AdUnitIds
{
    /**
     * Starts as an empty string and changes when loadAdUnitIds stores the value of
     * admob_interestitial3_gps, or when other code writes this public field.
     */
    public static String admobInterstitial3Id = "";
    public static String admobBannerId = "";
    public static String fbNative5Id = "";
    public static String fbInterstitial3Id = "";
    public static String fbMediumBannerId = "";
    /**
     * Single Companion instance through which callers reach the getters and loadAdUnitIds; it
     * holds no state of its own, since every member reads or writes the outer static fields.
     */
    public static final AdUnitIdsCompanion Companion = new AdUnitIdsCompanion(null);

    // These ids are read on load but not kept.
    public static final void setAdmobInterstitial1Id(String id) {}

    public static final void setAdmobInterstitial2Id(String id) {}

    public static final void setAdmobMediumBannerId(String id) {}

    public static final void setAdmobNative1Id(String id) {}

    public static final void setAdmobNative2Id(String id) {}

    public static final void setAdmobNative3Id(String id) {}

    public static final void setFbBannerId(String id) {}

    public static final void setFbInterstitial1Id(String id) {}

    public static final void setFbInterstitial2Id(String id) {}

    public static final void setFbInterstitial4Id(String id) {}

    public static final void setFbInterstitial5Id(String id) {}

    public static final void setFbNative1Id(String id) {}

    public static final void setFbNative2Id(String id) {}

    public static final void setFbNative3Id(String id) {}

    public static final void setFbNative4Id(String id) {}

    public static final class AdUnitIdsCompanion
    {
        /**
         * The marker argument is ignored; the Companion field passes null.
         */
        public AdUnitIdsCompanion(DefaultConstructorMarker marker) {}

        /**
         * Each getter returns the outer static field as it is at call time, with no reload, so
         * repeated calls see later loads and direct writes.
         */
        public final String getAdmobInterstitial3Id()
        {
            return admobInterstitial3Id;
        }

        public final String getAdmobBannerId()
        {
            return admobBannerId;
        }

        public final String getFbNative5Id()
        {
            return fbNative5Id;
        }

        public final String getFbInterstitial3Id()
        {
            return fbInterstitial3Id;
        }

        public final String getFbMediumBannerId()
        {
            return fbMediumBannerId;
        }
        
        /**
         * Reads each key with the one-argument getString, so any default comes from the preference
         * file rather than from this method; keys must match the stored names character for
         * character, including the interestitial spelling.
         */
        public final void loadAdUnitIds()
        {
            // A new preference file is built for each read.
            String admobBanner = PowerPreference.getDefaultFile().getString("admob_banner_gps");
            // A null result stops the load with a NullPointerException carrying this message;
            // fields assigned before the failing key keep their new values and later ones keep
            // their old ones, so the order of reads decides what is left after a failure.
            Objects.requireNonNull(admobBanner, "PowerPreference.getDefau\u2026tring(\"admob_banner_gps\")");
            // Stored directly in the field, unlike the ids passed to the empty setters.
            admobBannerId = admobBanner;
            String admobMediumBanner = PowerPreference.getDefaultFile().getString("admob_medium_banner_gps");
            Objects.requireNonNull(admobMediumBanner, "PowerPreference.getDefau\u2026admob_medium_banner_gps\")");
            // The value is checked for null and then dropped, since this setter does nothing.
            setAdmobMediumBannerId(admobMediumBanner);
            String admobInterstitial1 = PowerPreference.getDefaultFile().getString("admob_interestitial1_gps");
            Objects.requireNonNull(admobInterstitial1, "PowerPreference.getDefau\u2026dmob_interestitial1_gps\")");
            setAdmobInterstitial1Id(admobInterstitial1);
            String admobInterstitial2 = PowerPreference.getDefaultFile().getString("admob_interestitial2_gps");
            Objects.requireNonNull(admobInterstitial2, "PowerPreference.getDefau\u2026dmob_interestitial2_gps\")");
            setAdmobInterstitial2Id(admobInterstitial2);
            String admobInterstitial3 = PowerPreference.getDefaultFile().getString("admob_interestitial3_gps");
            Objects.requireNonNull(admobInterstitial3, "PowerPreference.getDefau\u2026dmob_interestitial3_gps\")");
            // Second kept read; admobInterstitial3Id is what getAdmobInterstitial3Id returns.
            admobInterstitial3Id = admobInterstitial3;
            String admobNative1 = PowerPreference.getDefaultFile().getString("admob_native1_gps");
            Objects.requireNonNull(admobNative1, "PowerPreference.getDefau\u2026ring(\"admob_native1_gps\")");
            setAdmobNative1Id(admobNative1);
            String admobNative2 = PowerPreference.getDefaultFile().getString("admob_native2_gps");
            Objects.requireNonNull(admobNative2, "PowerPreference.getDefau\u2026ring(\"admob_native2_gps\")");
            setAdmobNative2Id(admobNative2);
            String admobNative3 = PowerPreference.getDefaultFile().getString("admob_native3_gps");
            Objects.requireNonNull(admobNative3, "PowerPreference.getDefau\u2026ring(\"admob_native3_gps\")");
            setAdmobNative3Id(admobNative3);
            String fbBanner = PowerPreference.getDefaultFile().getString("fb_banner_gps");
            Objects.requireNonNull(fbBanner, "PowerPreference.getDefau\u2026etString(\"fb_banner_gps\")");
            setFbBannerId(fbBanner);
            String fbMediumBanner = PowerPreference.getDefaultFile().getString("fb_medium_banner_gps");
            Objects.requireNonNull(fbMediumBanner, "PowerPreference.getDefau\u2026g(\"fb_medium_banner_gps\")");
            // For this network only the medium banner id is kept; fb_banner_gps above goes to an
            // empty setter.
            fbMediumBannerId = fbMediumBanner;
            String fbInterstitial1 = PowerPreference.getDefaultFile().getString("fb_interestitial1_gps");
            Objects.requireNonNull(fbInterstitial1, "PowerPreference.getDefau\u2026(\"fb_interestitial1_gps\")");
            setFbInterstitial1Id(fbInterstitial1);
            String fbInterstitial2 = PowerPreference.getDefaultFile().getString("fb_interestitial2_gps");
            Objects.requireNonNull(fbInterstitial2, "PowerPreference.getDefau\u2026(\"fb_interestitial2_gps\")");
            setFbInterstitial2Id(fbInterstitial2);
            String fbInterstitial3 = PowerPreference.getDefaultFile().getString("fb_interestitial3_gps");
            Objects.requireNonNull(fbInterstitial3, "PowerPreference.getDefau\u2026(\"fb_interestitial3_gps\")");
            fbInterstitial3Id = fbInterstitial3;
            String fbInterstitial4 = PowerPreference.getDefaultFile().getString("fb_interestitial4_gps");
            Objects.requireNonNull(fbInterstitial4, "PowerPreference.getDefau\u2026(\"fb_interestitial4_gps\")");
            setFbInterstitial4Id(fbInterstitial4);
            String fbInterstitial5 = PowerPreference.getDefaultFile().getString("fb_interestitial5_gps");
            Objects.requireNonNull(fbInterstitial5, "PowerPreference.getDefau\u2026(\"fb_interestitial5_gps\")");
            setFbInterstitial5Id(fbInterstitial5);
            String fbNative1 = PowerPreference.getDefaultFile().getString("fb_native1_gps");
            Objects.requireNonNull(fbNative1, "PowerPreference.getDefau\u2026tString(\"fb_native1_gps\")");
            setFbNative1Id(fbNative1);
            String fbNative2 = PowerPreference.getDefaultFile().getString("fb_native2_gps");
            Objects.requireNonNull(fbNative2, "PowerPreference.getDefau\u2026tString(\"fb_native2_gps\")");
            setFbNative2Id(fbNative2);
            String fbNative3 = PowerPreference.getDefaultFile().getString("fb_native3_gps");
            Objects.requireNonNull(fbNative3, "PowerPreference.getDefau\u2026tString(\"fb_native3_gps\")");
            setFbNative3Id(fbNative3);
            String fbNative4 = PowerPreference.getDefaultFile().getString("fb_native4_gps");
            Objects.requireNonNull(fbNative4, "PowerPreference.getDefau\u2026tString(\"fb_native4_gps\")");
            setFbNative4Id(fbNative4);
            String fbNative5 = PowerPreference.getDefaultFile().getString("fb_native5_gps");
            Objects.requireNonNull(fbNative5, "PowerPreference.getDefau\u2026tString(\"fb_native5_gps\")");
            // Last read: once it completes, all five kept fields hold values from this load.
            fbNative5Id = fbNative5;
        }
    }
}
