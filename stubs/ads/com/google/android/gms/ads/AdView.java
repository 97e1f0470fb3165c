// Stand-in for the Google Mobile Ads banner view (the ad service is not rebuilt here): a plain
// view that a layout can hold. It never fetches or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // There is no ad service to ask, so nothing is loaded and the listener is never called.
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
