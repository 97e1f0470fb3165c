// Stand-in for the Google Mobile Ads listener (the ad service is not rebuilt here): callbacks that
// the stand-in AdView never fires, since no ad is ever loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
