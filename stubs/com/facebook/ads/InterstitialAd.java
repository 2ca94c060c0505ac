// Stand-in for Facebook Audience Network's InterstitialAd: never loaded; every load reports "no fill".
package com.facebook.ads;

import android.content.Context;

/**
 * Unlike the real interstitial, no load ever fills: loadAd with a config posts "no fill" on the
 * main looper, isAdLoaded always returns false, and show never displays anything and returns
 * false.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        NoFill.report(this, config.listener);
    }

    @Override
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class InterstitialLoadConfigBuilder {
        private InterstitialAdListener listener;

        InterstitialLoadConfigBuilder() {
        }

        public InterstitialLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
