// Stand-in for the ad network's SDK, which cannot be reached here: see AdView.
package com.facebook.ads;

public class AdSize {

    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();
}
