/*
 * Drives two AdMob banner views that already sit in a given RelativeLayout. The constructor reads
 * the ad unit strings from resources and calls initAds. initAds looks up the top and bottom
 * AdView, requests an ad for each, raises both above their siblings and leaves only the bottom one
 * shown. setBannerVisibility can be called from any thread because it posts its work to the UI
 * thread, while resume, pause and destroy pass lifecycle calls on to both views.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.bead16.shologuti.damroo.damru.sixteensoldier.tigervsgoat.baghchal.baghbakri.qirkat.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerAds {


    private String bannerId;
    private String interstitialId;
    private String rewardId;

    private Activity activity;

    private com.google.android.gms.ads.AdView topAd;
    private com.google.android.gms.ads.AdView bottomAd;

    private RelativeLayout layout;

    /**
     * The layout must already be inflated, since initAds runs from here and needs both ad views
     * inside it.
     */
    public BannerAds (Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
        bannerId = activity.getString(R.string.app_banner_id);
        interstitialId = activity.getString(R.string.app_interstitial_id);
        rewardId = activity.getString(R.string.app_reward_id);
        initAds();
    }
    public void resume () {
        if (topAd != null) {
            topAd.resume();
        }
        if (bottomAd != null) {
            bottomAd.resume();
        }
    }

    public void pause () {
        if (topAd != null) {
            topAd.pause();
        }
        if (bottomAd != null) {
            bottomAd.pause();
        }
    }

    public void destroy () {
        if (topAd != null) {
            topAd.destroy();
        }
        if (bottomAd != null) {
            bottomAd.destroy();
        }
    }

    /**
     * Precondition: the layout must hold views adViewTop and adViewBottom of type AdView; if
     * either is missing, findViewById returns null and loadAd throws.
     */
    @SuppressLint("MissingPermission")
    public void initAds () {
        topAd = layout.findViewById(R.id.adViewTop);
        bottomAd = layout.findViewById(R.id.adViewBottom);

        topAd.loadAd(new AdRequest.Builder().build());

        bottomAd.loadAd(new AdRequest.Builder().build());

        topAd.bringToFront();
        bottomAd.bringToFront();

        bottomAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLoaded() {

            }
        });

        setBannerVisibility(false, true);
    }

    public void setBannerVisibility(final boolean top, final boolean bottom) {
        activity.runOnUiThread(new Runnable() {   //for run a code from secondary thread on Main Thread
            @Override
            public void run() {
                if (top) {
                    topAd.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the banner's space in the layout, unlike GONE, so hiding a
                    // banner does not shift the other views.
                    topAd.setVisibility(View.INVISIBLE);
                }

                if (bottom) {
                    bottomAd.setVisibility(View.VISIBLE);
                } else {
                    bottomAd.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

}
