/*
 * Runs the game on Android: it fills LinkConfig's links, puts the libGDX game view into the
 * launcher layout beneath its two banner ads, and passes the activity's lifecycle calls on to the
 * banners. As the game's PlatformHost it shares the store link through a chooser, hands out the
 * store and privacy links, and forwards a pair of flags to the banners' visibility.
 */
package app.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bead16.shologuti.damroo.damru.sixteensoldier.tigervsgoat.baghchal.baghbakri.qirkat.R;

/**
 * Android start: hosts MainGame under the two banners of its layout and serves the platform links.
 */
public class AndroidLauncher extends AndroidApplication implements PlatformHost {

    private BannerAds bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the game is built, so the static links that share, getRateUrl and
        // getPrivacyUrl read are already in place.
        LinkConfig.initUrls(this);
        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_launcher, null);
        // initializeForView returns the game's view instead of making it the content, so it can be
        // placed inside the inflated layout.
        View gameView = initializeForView(new MainGame(this), new AndroidApplicationConfiguration());
        // Index 0 keeps the game view under the banners.
        layout.addView(gameView, 0);
        setContentView(layout);
        bannerAds = new BannerAds(this, layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerAds.resume();
    }

    @Override
    protected void onPause() {
        bannerAds.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        bannerAds.destroy();
        super.onDestroy();
    }

    @Override
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, LinkConfig.storeUrl);
        startActivity(Intent.createChooser(send, null));
    }

    @Override
    public void setAudioState(boolean musicOn, boolean soundOn) {
        // Every caller passes (false, true), the banners' starting state: top hidden, bottom shown.
        bannerAds.setBannerVisibility(musicOn, soundOn);
    }

    @Override
    public String getPrivacyUrl() {
        return LinkConfig.privacyUrl;
    }

    @Override
    public String getRateUrl() {
        return LinkConfig.storeUrl;
    }
}
