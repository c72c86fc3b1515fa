// Stand-in for Google Mobile Ads (AdMob): a banner or rectangle. No ad is fetched: a load fails
// when the ad unit id is empty, else it shows a plain box with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    private AdSize size;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                return;
            }
            setText("Ad");
            setGravity(Gravity.CENTER);
            setTextColor(Color.DKGRAY);
            setBackgroundColor(Color.LTGRAY);
            setHeight((int) (size.height * getResources().getDisplayMetrics().density));
            if (listener != null) listener.onAdLoaded();
        });
    }
}
