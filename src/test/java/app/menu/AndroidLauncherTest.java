/*
 * Checks the Android launcher under Robolectric. One test takes the activity through setup and
 * then checks the view tree, the starting banner visibility, the share chooser, opening the rate
 * link through libGDX's net module, and the banners' paused and destroyed flags as the lifecycle
 * moves on. The other test launches three activities with different LinkConfig.variant values and
 * checks the links each one yields.
 */
package app.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.bead16.shologuti.damroo.damru.sixteensoldier.tigervsgoat.baghchal.baghbakri.qirkat.R;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The Android launcher, started under Robolectric as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    static final String PACKAGE = "com.bead16.shologuti.damroo.damru.sixteensoldier.tigervsgoat.baghchal.baghbakri.qirkat";

    @Before
    public void noLinksYet() {
        // LinkConfig keeps its links and variant in static fields that outlive an activity, so
        // each test starts from cleared links and variant 2. The second test shows that variant 2
        // gives the store link built on PACKAGE.
        LinkConfig.storeUrl = null;
        LinkConfig.privacyUrl = null;
        LinkConfig.variant = 2;
    }

    static AndroidLauncher launch(ActivityController<AndroidLauncher> controller) {
        controller.setup();
        // Runs the tasks posted to the main looper during startup before the activity is returned.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    static boolean state(AdView ad, String name) throws ReflectiveOperationException {
        // Reads a private boolean field of AdView, such as "paused" or "destroyed", by reflection.
        Field f = AdView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getBoolean(ad);
    }

    @Test
    public void launcherHostsTheGameUnderTwoBannersAndSharesTheStoreLink() throws Exception {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
        AndroidLauncher activity = launch(controller);
        assertSame(activity, MainGame.screen);
        AdView top = activity.findViewById(R.id.adViewTop), bottom = activity.findViewById(R.id.adViewBottom);
        assertSame(top.getParent(), bottom.getParent());
        // The three children are the game view added at index 0 and the two banners.
        assertEquals(3, ((android.view.ViewGroup) top.getParent()).getChildCount());
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());

        activity.share();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, send.getStringExtra(Intent.EXTRA_TEXT));

        Gdx.net.openURI(activity.getRateUrl());
        // Idles the main looper before reading the started intent, so that any work openURI posted
        // to it has run.
        ShadowLooper.idleMainLooper();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getRateUrl(), view.getDataString());

        controller.pause();
        assertTrue(state(top, "paused") && state(bottom, "paused"));
        controller.resume();
        assertFalse(state(top, "paused") || state(bottom, "paused"));
        // The controller needs pause and stop before destroy, the same order Android follows.
        controller.pause().stop().destroy();
        assertTrue(state(top, "destroyed") && state(bottom, "destroyed"));
    }

    @Test
    public void linksFollowTheStoreVariant() {
        AndroidLauncher play = launch(Robolectric.buildActivity(AndroidLauncher.class));
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, play.getRateUrl());
        String playPrivacy = play.getPrivacyUrl();
        assertTrue(playPrivacy.startsWith("https://"));

        // Variant 3 switches the rate link to another store's app page for the same package and
        // gives a different privacy link.
        LinkConfig.variant = 3;
        AndroidLauncher samsung = launch(Robolectric.buildActivity(AndroidLauncher.class));
        assertEquals("http://apps.samsung.com/appquery/appDetail.as?appId=" + PACKAGE, samsung.getRateUrl());
        assertNotEquals(playPrivacy, samsung.getPrivacyUrl());

        // The links are cleared first to show that variant 7 sets neither of them; otherwise the
        // links from the earlier launches would still be there.
        noLinksYet();
        LinkConfig.variant = 7;
        AndroidLauncher none = launch(Robolectric.buildActivity(AndroidLauncher.class));
        assertNull(none.getRateUrl());
        assertNull(none.getPrivacyUrl());
    }
}
