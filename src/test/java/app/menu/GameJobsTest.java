/*
 * Drives MainGame end to end in the headless GameHarness, with one test for each feature a player
 * meets. The features are loading, the menu's two game modes, the settings, share, rate and exit
 * panels, moves and captures, the computer's reply, the result panel, saved preferences and
 * sounds. Each test builds a fresh harness, usually already at the main menu, and uses seconds()
 * to advance game time so that animations and delayed actions finish before the asserts. Host
 * records share requests and serves fixed links; tests that pass null run with no host.
 */
package app.menu;

import static app.menu.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import standin.GdxDevices;

/** The game part, one test a feature, driven as a player drives it: touches and keys on the stage. */
public class GameJobsTest {

    /** A platform host that serves fixed links and counts its share sheets. */
    static class Host implements PlatformHost {
        /**
         * Counts share requests, so a test can check that a button reached the host without any
         * real share sheet.
         */
        int shares;
        /**
         * These fields are not final because one test sets rate to null to check that tapping rate
         * then opens nothing.
         */
        String rate = "https://store.example/rate", privacy = "https://store.example/privacy";

        public void share() { shares++; }
        public void setAudioState(boolean musicOn, boolean soundOn) { }
        public String getPrivacyUrl() { return privacy; }
        public String getRateUrl() { return rate; }
    }

    /** From the menu: "play", the bottom piece at (5,2) steps to (4,2), the computer answers. */
    static GameScreen opening(GameHarness h) {
        GameScreen g = h.play("play");
        h.move(g, 5, 2, 4, 2);
        // The 1.5 s covers the computer's one-second wait and its reply, in which the top piece at
        // (3,2) jumps over (4,2) to (5,2). That leaves the bottom piece at (6,2) with a jump back
        // over (5,2) to (4,2).
        h.seconds(1.5f);
        return g;
    }

    @Test
    public void loadingLoadsEveryTextureGrowsTheBarAndOpensTheMenu() {
        GameHarness h = new GameHarness(null);
        h.game.create();
        LoadingScreen loading = h.screen(LoadingScreen.class);
        LoadingBar bar = field(loading, "loadingBar");
        // After one frame the bar shows only part of its width; once loading is done it reaches
        // the full width within 0.01.
        h.frames(1);
        float first = bar.drawnWidth;
        h.toMenu();
        assertTrue(h.game.getScreen() instanceof MainMenuScreen);
        assertTrue(first < bar.width);
        assertEquals(bar.width, bar.drawnWidth, 0.01f);
        // Every texture that LoadingScreen lists must be loaded under MainGame.assetPrefix by the
        // time the menu shows.
        for (String file : LoadingScreen.resourceFiles) {
            assertTrue(file, h.game.assets.isLoaded(MainGame.assetPrefix + file, Texture.class));
        }
    }

    @Test
    public void playStartsAGameAgainstTheComputerWithTheBottomSideToMove() {
        GameHarness h = GameHarness.atMenu(null);
        MainMenuScreen menu = h.screen(MainMenuScreen.class);
        GameScreen g = h.play("play");
        assertEquals(0, menu.backgroundTexture.getTextureObjectHandle());
        assertEquals(0, MainGame.level);
        int[] sides = new int[3];
        // Tallies the pieces by side: board cells hold 1 or 2 for a side, 0 for an empty point and
        // -1 for no point, as setBoard treats them.
        for (int[] row : board(g)) for (int cell : row) if (cell > 0) sides[cell]++;
        assertEquals(16, sides[1]);
        assertEquals(16, sides[2]);
        assertEquals(0, player(g));
        assertTrue(GameHarness.<Image>field(g, "p1Turn").isVisible());
        // Player 0 moves side 2, the bottom side, and all five highlighted pieces at the start
        // belong to it.
        assertEquals(5, g.highlights.size());
        for (FramedSprite p : g.highlights) assertEquals(2, p.side);
    }

    @Test
    public void userStartsATwoPlayerGameWithTheRandomFirstPlayer() {
        GameHarness h = GameHarness.atMenu(null);
        // nextInt then always returns 1, so player 1, the top side, is picked to move first.
        randomPicks(1);
        GameScreen g = h.play("user");
        assertEquals(1, MainGame.level);
        assertEquals(1, player(g));
        assertTrue(GameHarness.<Image>field(g, "p2Turn").isVisible());
        h.move(g, 3, 2, 4, 2);
        // The top side's pieces show as 1 on the board, and after its step the turn passes back to
        // player 0.
        assertEquals(1, board(g)[4][2]);
        assertEquals(0, player(g));
    }

    @Test
    public void menuSettingsToggleSoundAndMusicOpenPrivacyAndCloseOnBack() {
        Host host = new Host();
        GameHarness h = GameHarness.atMenu(host);
        MainMenuScreen m = h.screen(MainMenuScreen.class);
        h.tap(named(m.menuGroup, "setting"));
        // The 0.9 s wait lets the settings panel finish opening before its buttons are tapped.
        h.seconds(0.9f);
        Actor sound = named(m.settingPanel, "soundon");
        h.tap(sound);
        h.seconds(0.3f);
        assertTrue(MainGame.soundOff);
        assertTrue(shows(sound, h.texture("btn_off.png")));
        Actor music = named(m.settingPanel, "musicon");
        h.tap(music);
        h.seconds(0.3f);
        assertTrue(MainGame.musicOff);
        assertFalse(h.speaker.track("music.mp3").playing);
        h.tap(music);
        h.seconds(0.3f);
        assertFalse(MainGame.musicOff);
        assertTrue(h.speaker.track("music.mp3").playing);
        assertTrue(shows(music, h.texture("btn_on.png")));
        h.tap(named(m.settingPanel, "privacy"));
        h.seconds(0.3f);
        // The privacy link comes from the host and is opened through Gdx.net.
        assertEquals(Collections.singletonList(host.privacy), h.browser.opened);
        h.key(Input.Keys.BACK);
        h.seconds(0.7f);
        // BACK closes the panel, which sets settingPanel to null and hides the shared dark
        // overlay.
        assertNull(m.settingPanel);
        assertFalse(MainMenuScreen.darkOverlay.isVisible());
    }

    @Test
    public void menuShareAsksTheHostAndRateOpensTheStoreLink() {
        Host host = new Host();
        GameHarness h = GameHarness.atMenu(host);
        MainMenuScreen m = h.screen(MainMenuScreen.class);
        h.tap(named(m.menuGroup, "share"));
        h.seconds(0.3f);
        assertEquals(1, host.shares);
        h.tap(named(m.menuGroup, "rate"));
        h.seconds(0.3f);
        assertEquals(Collections.singletonList(host.rate), h.browser.opened);
        // With no rate link, tapping rate opens nothing, so the opened list keeps its single
        // entry.
        host.rate = null;
        h.tap(named(m.menuGroup, "rate"));
        h.seconds(0.3f);
        assertEquals(1, h.browser.opened.size());
    }

    @Test
    public void menuExitPanelNoClosesItAndYesEndsTheApp() {
        GameHarness h = GameHarness.atMenu(null);
        MainMenuScreen m = h.screen(MainMenuScreen.class);
        // ESCAPE and BACK both open the exit panel. "no" drops it, while "yes" calls the app's
        // exit, which the harness records.
        h.key(Input.Keys.ESCAPE);
        h.seconds(0.7f);
        h.tap(named(m.exitPanel, "no"));
        h.seconds(0.9f);
        assertNull(m.exitPanel);
        assertFalse(h.exited);
        h.key(Input.Keys.BACK);
        h.seconds(0.7f);
        h.tap(named(m.exitPanel, "yes"));
        h.seconds(0.9f);
        assertTrue(h.exited);
    }

    @Test
    public void movesShowHintsStepAndCaptureByJumping() {
        GameHarness h = GameHarness.atMenu(null);
        GameScreen g = opening(h);
        h.tap(piece(g, 6, 2));
        assertNotNull(hint(g, 4, 2));
        h.tap(hint(g, 4, 2));
        h.seconds(0.3f);
        assertEquals(2, board(g)[4][2]);
        assertEquals(0, board(g)[5][2]);
        assertNull(piece(g, 5, 2));
        assertEquals(1, counts(g)[1]);
        h.seconds(0.6f);
        assertEquals("1", GameHarness.<Label[]>field(g, "captureLabels")[0].getText().toString());
        assertEquals(1, player(g));
        assertTrue(GameHarness.<Image>field(g, "p2Turn").isVisible());
    }

    @Test
    public void computerWaitsOneSecondThenCaptures() {
        GameHarness h = GameHarness.atMenu(null);
        GameScreen g = h.play("play");
        h.move(g, 5, 2, 4, 2);
        // 25 frames are about 0.83 s, short of the computer's one-second wait, so its piece still
        // stands at (3,2). Half a second later it has jumped over (4,2) to (5,2), and the capture
        // is counted in slot 0.
        h.frames(25);
        assertEquals(1, board(g)[3][2]);
        h.seconds(0.5f);
        assertEquals(0, board(g)[3][2]);
        assertEquals(1, board(g)[5][2]);
        assertEquals(1, counts(g)[0]);
        assertEquals(0, player(g));
    }

    @Test
    public void sixteenthCaptureOpensTheResultPanelWhoseButtonsRematchOrGoHome() {
        GameHarness h = GameHarness.atMenu(null);
        GameScreen g = opening(h);
        // This leaves side 2 one capture short of 16, so the jump below is the sixteenth and ends
        // the game; side 2 winning at level 0 shows wintext.
        counts(g)[1] = 15;
        h.move(g, 6, 2, 4, 2);
        h.seconds(0.7f);
        assertNotNull(g.endGroup);
        assertTrue(showsText(g.endGroup, h.texture("wintext.png")));
        h.tap(named(g.endGroup, "rematch"));
        h.seconds(1f);
        GameScreen again = h.screen(GameScreen.class);
        // Rematch builds a fresh GameScreen with the counts back at 0.
        assertNotSame(g, again);
        assertEquals(0, counts(again)[1]);
        again.showEndDialog();
        h.seconds(0.7f);
        h.tap(named(again.endGroup, "home"));
        h.seconds(1f);
        assertTrue(h.game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void gameSettingsDialogTogglesSoundAndMusicAndShares() {
        Host host = new Host();
        GameHarness h = GameHarness.atMenu(host);
        GameScreen g = h.play("play");
        h.tap(named(g.panelGroup, "setting"));
        h.seconds(0.9f);
        h.tap(named(g.settingsGroup, "soundon"));
        h.seconds(0.5f);
        assertTrue(MainGame.soundOff);
        h.tap(named(g.settingsGroup, "musicon"));
        h.seconds(0.5f);
        assertTrue(MainGame.musicOff);
        assertFalse(h.speaker.track("music.mp3").playing);
        h.tap(named(g.settingsGroup, "share"));
        h.seconds(0.5f);
        assertEquals(1, host.shares);
        h.key(Input.Keys.BACK);
        h.seconds(0.7f);
        assertNull(g.settingsGroup);
        assertFalse(g.menuOpen);
    }

    @Test
    public void gameExitDialogNoGoesOnAndYesReturnsToTheMenu() {
        GameHarness h = GameHarness.atMenu(null);
        GameScreen g = h.play("play");
        h.key(Input.Keys.ESCAPE);
        h.seconds(0.7f);
        // The open exit dialog locks input; after "no" the game goes on and a move still works.
        assertTrue(g.inputLocked);
        h.tap(named(g.exitGroup, "no"));
        h.seconds(0.7f);
        assertNull(g.exitGroup);
        assertSame(g, h.game.getScreen());
        h.move(g, 5, 2, 4, 2);
        assertEquals(2, board(g)[4][2]);
        h.key(Input.Keys.BACK);
        h.seconds(0.7f);
        h.tap(named(g.exitGroup, "yes"));
        h.seconds(0.9f);
        assertTrue(h.game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void settingsAreSavedOnPauseAndReadOnCreateAndResume() {
        GameHarness h = GameHarness.atMenu(null);
        // 900 is the coin count at the menu when the prefs folder starts out fresh.
        assertEquals(900, MainGame.coins);
        MainGame.openCount = 3;
        MainGame.coins = 40;
        MainGame.soundOff = true;
        MainGame.musicOff = true;
        h.game.pause();
        // pause writes openCount, coins and both mute flags under the keys open, coin, sound and
        // music.
        Preferences pref = com.badlogic.gdx.Gdx.app.getPreferences(h.game.prefsName);
        assertEquals(Arrays.asList(3, 40, true, true),
                Arrays.asList(pref.getInteger("open"), pref.getInteger("coin"), pref.getBoolean("sound"), pref.getBoolean("music")));
        MainGame.coins = 0;
        MainGame.soundOff = false;
        // resume reads the saved coins and sound flag back over the changed values, and create
        // restores the open count.
        h.game.resume();
        assertEquals(40, MainGame.coins);
        assertTrue(MainGame.soundOff);
        MainGame.openCount = 0;
        h.game.create();
        assertEquals(3, MainGame.openCount);
    }

    @Test
    public void musicLoopsUnlessMutedAndTapAndCaptureSoundsPlayUnlessMuted() {
        GameHarness h = GameHarness.atMenu(null);
        GdxDevices.Track music = h.speaker.track("music.mp3");
        // At the menu the music track plays on a loop; the opening move and the capture play
        // tap.ogg and cut.mp3.
        assertTrue(music.playing && music.looping);
        GameScreen g = opening(h);
        assertTrue(h.speaker.track("tap.ogg").plays > 0);
        assertTrue(h.speaker.track("cut.mp3").plays > 0);
        MainGame.soundOff = true;
        int taps = h.speaker.track("tap.ogg").plays;
        h.tap(piece(g, 6, 2));
        assertEquals(taps, h.speaker.track("tap.ogg").plays);

        GameHarness muted = new GameHarness(null);
        // This value is saved before create; "music" set to true is the muted state, so the new
        // game reaches the menu without starting the music.
        com.badlogic.gdx.Gdx.app.getPreferences(muted.game.prefsName).putBoolean("music", true).flush();
        muted.game.create();
        muted.toMenu();
        assertTrue(muted.game.getScreen() instanceof MainMenuScreen);
        assertFalse(muted.speaker.track("music.mp3").playing);
    }
}
