package app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.bead16.shologuti.damroo.damru.sixteensoldier.tigervsgoat.baghchal.baghbakri.qirkat.R;
import com.google.android.gms.ads.AdView;

/**
 * Finds the top and bottom banner views inside the given layout and reads the banner, interstitial
 * and reward ids from string resources. Only the two banner views are used here.
 */
public class BannerAds {


    private String bannerId;
    private String interstitialId;
    private String rewardId;

    private Activity activity;

    private com.google.android.gms.ads.AdView topAd;
    private com.google.android.gms.ads.AdView bottomAd;

    private RelativeLayout layout;

    public BannerAds (Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
        bannerId = activity.getString(R.string.app_banner_id);
        interstitialId = activity.getString(R.string.app_interstitial_id);
        rewardId = activity.getString(R.string.app_reward_id);
        // Runs inside the constructor, so the layout must already hold adViewTop and adViewBottom
        // when BannerAds is built.
        initAds();
    }
    public void resume () {
        if (topAd != null) {
            topAd.c();
        }
        if (bottomAd != null) {
            bottomAd.c();
        }
    }

    public void pause () {
        if (topAd != null) {
            topAd.a();
        }
        if (bottomAd != null) {
            bottomAd.a();
        }
    }

    public void destroy () {
        if (topAd != null) {
            topAd.d();
        }
        if (bottomAd != null) {
            bottomAd.d();
        }
    }

    @SuppressLint("MissingPermission")
    public void initAds () {
        topAd = layout.findViewById(R.id.adViewTop);
        bottomAd = layout.findViewById(R.id.adViewBottom);

        t0.d_2.a_2 adRequest = new t0.d_2.a_2();
        topAd.b(adRequest.d());

        t0.d_2.a_2 adRequest2 = new t0.d_2.a_2();
        bottomAd.b(adRequest2.d());

        // Raises both banners above the layout's other children so game views do not cover them.
        topAd.bringToFront();
        bottomAd.bringToFront();

        bottomAd.setAdListener(new t0.b_2() {
            @Override
            public void f() {

            }

            @Override
            public void g(int i) {

            }

            @Override
            public void j() {

            }
        });

        // Start with only the bottom banner showing.
        setBannerVisibility(false, true);
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. INVISIBLE keeps each banner's
     * space, so other views do not shift when a banner is hidden.
     */
    public void setBannerVisibility(final boolean top, final boolean bottom) {
        activity.runOnUiThread(new Runnable() {   //for run a code from secondary thread on Main Thread
            @Override
            public void run() {
                if (top) {
                    topAd.setVisibility(View.VISIBLE);
                } else {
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
