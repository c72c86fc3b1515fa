// Stand-in for Facebook's Audience Network SDK: a banner or rectangle. No ad is fetched: a load
// fails when the placement id is empty, else it shows a plain box with the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private final AdSize size;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) listener.onError(this, new AdError("No placement id"));
                return;
            }
            setText("Ad");
            setGravity(Gravity.CENTER);
            setTextColor(Color.DKGRAY);
            setBackgroundColor(Color.LTGRAY);
            setHeight((int) (size.height * getResources().getDisplayMetrics().density));
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    /**
     * This only drops the listener, while the SDK's destroy also releases the view's resources.
     */
    public void destroy() {
        listener = null;
    }
}
