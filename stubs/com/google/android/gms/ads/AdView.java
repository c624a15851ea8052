/*
 * Stand-in for Google Play Services' banner view, which no registry serves: no ad network is
 * reached. A requested banner reports itself loaded (onAdLoaded) once a listener is set; it shows
 * nothing of its own.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest request;
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        reportLoaded();
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
        reportLoaded();
    }

    private void reportLoaded() {
        if (request != null && listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdLoaded();
                }
            });
        }
    }
}
