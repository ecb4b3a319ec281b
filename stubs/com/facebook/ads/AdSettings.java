// Stand-in for the ad network's SDK, which cannot be reached here: see AdView.
package com.facebook.ads;

public class AdSettings {

    /** Test devices only matter to the real network. */
    public static void addTestDevice(String deviceId) {
    }
}
