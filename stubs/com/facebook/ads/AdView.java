// Stand-in for the ad network's SDK, which cannot reach its network here: a blank view as tall
// as its AdSize, whose every load fails with an AdError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (adSize.height * density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports the failure on the main thread, to the listener set by then. */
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
