// Stand-in for Facebook Audience Network's Ad: the common face of every ad object.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    boolean isAdInvalidated();

    void destroy();
}
