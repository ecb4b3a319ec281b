// Stand-in for the ad network's SDK, which cannot be reached here: see AdView.
package com.facebook.ads;

public interface Ad {
}
