// Stand-in for Facebook Audience Network's AbstractAdListener: empty callbacks to override.
package com.facebook.ads;

public abstract class AbstractAdListener implements AdListener, InterstitialAdListener {
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
