// Stand-in for the ad network's SDK, which cannot be reached here: see AdView.
package com.facebook.ads;

public class AdSettings {

    /**
     * Empty here, whereas the SDK registers the device to receive test ads.
     */
    public static void addTestDevice(String deviceId) {
    }
}
