// Stand-in for Facebook Audience Network's AdSettings: test devices mean nothing without the service.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
