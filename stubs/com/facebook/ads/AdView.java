// Stand-in for the ad network's SDK, which cannot reach its network here: a blank view whose
// every load fails with an AdError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {

    private AdListener listener;

    /**
     * placementId and adSize are ignored, whereas the SDK's view loads ads for that placement and
     * size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(AdView.this, new AdError("No ad network is reachable"));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
