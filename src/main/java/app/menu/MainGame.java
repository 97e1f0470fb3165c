/*
 * Sets the game up once through create: loads saved settings, fonts and sounds, builds a 720 by
 * 1280 camera and stage, and opens the loading screen with the shared AssetManager. Lifecycle
 * callbacks keep music and stored settings in step, with pause stopping music and saving, and
 * resume restarting music when it is allowed and reloading settings.
 */
package app.menu;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Random;

/**
 * Holds shared game state in static fields. instance is set in create() and used by screens to switch
 * screens.
 */
public class MainGame extends Game {

    public static MainGame instance;

    public String prefsName = "SHOLO_NINJA";
    public static boolean soundOff = false;
    public static boolean musicOff = false;
    public static Random random;
    public static int openCount = 0;
    public static int coins = 0;
    public static PlatformHost screen;
    public static int level = 0;

    public static Sound cutSound;
    public static Sound tapSound;

    public static int player1Id = 1;
    public static int player2Id = 1;

    public static String assetPrefix = "file/";

    public static Music music;

    public static BitmapFont player1Font;
    public static BitmapFont player2Font;

    public Stage stage;
    public OrthographicCamera camera;
    public final AssetManager assets = new AssetManager();

    /**
     * Stores the platform host in a static field before create runs, so create can call it.
     */
    public MainGame(PlatformHost screen) {
        MainGame.screen = screen;
    }

    @Override
    public void pause() {
        super.pause();

        if (music != null && !musicOff) {
            music.pause();
        }

        // Settings are written on pause() and read back on resume(), so the counters and toggles survive
        // the app leaving the foreground.
        saveSettings();

    }

    @Override
    public void dispose() {
        super.dispose();
        // music is assigned in create, so this relies on create having run.
        music.dispose();
        assets.clear();
        assets.dispose();
    }

    @Override
    public void resume() {
        super.resume();
        if (music != null && !musicOff) {
            // The isPlaying check avoids restarting a track that is already running.
            if (!music.isPlaying()) {
                music.play();
            }
        }

        loadSettings();
    }

    /**
     * Missing keys fall back to defaults: 0 opens, 900 coins, sound and music on; the key names
     * must match those in saveSettings.
     */
    public void loadSettings() {
        Preferences pref = Gdx.app.getPreferences(prefsName);
        if (pref != null) {
            openCount = pref.getInteger("open", 0);
            coins = pref.getInteger("coin", 900);
            soundOff = pref.getBoolean("sound", false);
            musicOff = pref.getBoolean("music", false);
            pref.getString("star", "0");
        }
    }

    @Override
    public void create() {
        instance = this;
        random = new Random();

        loadSettings();

        // Overrides the field defaults, so player 2 starts with id 2.
        player1Id = 1;
        player2Id = 2;
        player1Font = WidgetFactory.loadFont("font/p1font.fnt", 1.0f);
        player2Font = WidgetFactory.loadFont("font/p2font.fnt", 1.0f);

        music = Gdx.audio.newMusic(Gdx.files.internal("sound/music.mp3"));
        music.setLooping(true);
        cutSound = Gdx.audio.newSound(Gdx.files.internal("sound/cut.mp3"));
        tapSound = Gdx.audio.newSound(Gdx.files.internal("sound/tap.ogg"));
        if (screen != null) {
            screen.setAudioState(false, true);
        }

        camera = new OrthographicCamera(720, 1280);
        // Centres the camera at 360 and 640 so world coordinates 0 to 720 by 0 to 1280 fill the
        // view.
        camera.position.set(720 / 2, 1280 / 2, 0);
        camera.update();

        stage = new Stage();
        stage.getViewport().setCamera(camera);

        // The loading screen gets the same AssetManager that dispose later clears, so loaded
        // textures outlive each screen until the game ends.
        setScreen(new LoadingScreen(assets));
    }

    @Override
    public void render() {
        super.render();
    }



    public void saveSettings() {
        Preferences pref = Gdx.app.getPreferences(prefsName);
        if (pref != null) {
            pref.putInteger("open", openCount);
            pref.putInteger("coin", coins);
            pref.putBoolean("music", musicOff);
            pref.putBoolean("sound", soundOff);
            // flush writes the values to storage; without it the puts would not persist.
            pref.flush();
        }
    }

}
