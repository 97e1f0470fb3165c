package app.menu;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.io.File;
import java.lang.reflect.Field;

import standin.GdxDevices;

/** Runs MainGame in the headless backend, on the device stand-ins, one frame of 1/30 s at a time. */
class GameHarness {
    final MainGame game;
    final GdxDevices.Touch touch = new GdxDevices.Touch();
    final GdxDevices.Speaker speaker = new GdxDevices.Speaker();
    final GdxDevices.Browser browser = new GdxDevices.Browser();
    final File prefsDir = new File("target/tmp/prefs-" + System.nanoTime());
    boolean exited;

    GameHarness(PlatformHost host) {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() { }, config) {
            @Override
            public Preferences getPreferences(String name) {
                return new HeadlessPreferences(Gdx.files.absolute(new File(prefsDir, name).getAbsolutePath()));
            }

            @Override
            public void exit() {
                exited = true;
            }
        };
        Gdx.gl = Gdx.gl20 = GdxDevices.gl();
        Gdx.graphics = new GdxDevices.Screen(720, 1280);
        Gdx.input = touch.input();
        Gdx.audio = speaker.audio();
        Gdx.net = browser.net();
        game = new MainGame(host);
    }

    /** Starts the game and lets the loading screen run until the main menu is up. */
    static GameHarness atMenu(PlatformHost host) {
        GameHarness h = new GameHarness(host);
        h.game.create();
        h.toMenu();
        return h;
    }

    /** Renders while the assets load, until the main menu is up. */
    void toMenu() {
        for (int i = 0; i < 5000 && !(game.getScreen() instanceof MainMenuScreen); i++) {
            frames(1);
            sleep();
        }
        frames(2);
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) game.render();
    }

    /** Waits the given seconds of game time. */
    void seconds(float s) {
        frames(Math.round(s * 30) + 1);
    }

    /** A finger down and up at a point of the 720 x 1280 world. */
    void tap(float x, float y) {
        touch.processor.touchDown(Math.round(x), Math.round(1280 - y), 0, 0);
        touch.processor.touchUp(Math.round(x), Math.round(1280 - y), 0, 0);
    }

    void tap(Actor a) {
        com.badlogic.gdx.math.Vector2 centre = a.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(a.getWidth() / 2, a.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    void key(int keycode) {
        touch.processor.keyDown(keycode);
        touch.processor.keyUp(keycode);
    }

    /** Taps a main-menu button and waits for its screen. */
    GameScreen play(String button) {
        tap(named(screen(MainMenuScreen.class).menuGroup, button));
        seconds(0.3f);
        return screen(GameScreen.class);
    }

    /** Taps the piece at a cell, then its landing hint at another, and waits for the move. */
    void move(GameScreen g, int row, int col, int toRow, int toCol) {
        tap(piece(g, row, col));
        tap(hint(g, toRow, toCol));
        seconds(0.3f);
    }

    static FramedSprite piece(GameScreen g, int row, int col) {
        for (Actor a : g.boardGroup.getChildren()) {
            if (a instanceof FramedSprite && ((FramedSprite) a).side > 0 && ((FramedSprite) a).row == row && ((FramedSprite) a).col == col) {
                return (FramedSprite) a;
            }
        }
        return null;
    }

    /** The landing hint shown for a cell, or null. */
    static FramedSprite hint(GameScreen g, int row, int col) {
        for (FramedSprite hint : GameHarness.<FramedSprite[]>field(g, "moveHints")) {
            if (hint.isVisible() && hint.row == row && hint.col == col) return hint;
        }
        return null;
    }

    static int[][] board(GameScreen g) {
        return field(g, "boardState");
    }

    static int[] counts(GameScreen g) {
        return field(g, "capturedCounts");
    }

    static int player(GameScreen g) {
        return GameHarness.<Integer>field(g, "currentPlayer");
    }

    /** Replaces every piece by those the rows give: '1' or '2' for a side, anything else for none. */
    void setBoard(GameScreen g, String... rows) {
        for (Actor a : g.boardGroup.getChildren().toArray()) {
            if (a instanceof FramedSprite && ((FramedSprite) a).side > 0) a.remove();
        }
        float x = GameHarness.<Float>field(g, "boardX"), y = GameHarness.<Float>field(g, "boardY"), cell = GameHarness.<Float>field(g, "cellSize");
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 5; c++) {
                if (board(g)[r][c] == -1) continue;
                int side = rows[r].charAt(c) == '1' ? 1 : rows[r].charAt(c) == '2' ? 2 : 0;
                board(g)[r][c] = side;
                if (side > 0) {
                    new FramedSprite(texture("token_black" + (side == 1 ? 3 : 4) + ".png"), g.boardGroup, Color.WHITE, r, c, side, side,
                            x + c * cell, y - r * cell - 0.125f * cell, cell * 0.8f, cell * 0.8f, 1, true, Touchable.enabled);
                }
            }
        }
    }

    <T> T screen(Class<T> type) {
        return type.cast(game.getScreen());
    }

    Texture texture(String file) {
        return game.assets.get(MainGame.assetPrefix + file, Texture.class);
    }

    static boolean shows(Actor a, Texture t) {
        return ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture() == t;
    }

    /** Whether the group holds an unnamed plain image (a text, not a button or a piece) showing the texture. */
    static boolean showsText(Group g, Texture t) {
        for (Actor a : g.getChildren()) {
            if (!(a instanceof FramedSprite) && a.getName() == null && shows(a, t)) return true;
        }
        return false;
    }

    static Actor named(Group g, String name) {
        return g.findActor(name);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes every random pick of the game answer the given index. */
    static void randomPicks(int index) {
        MainGame.random = new java.util.Random() {
            @Override
            public int nextInt(int bound) {
                return index;
            }
        };
    }

    static void set(Object o, String name, Object value) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void sleep() {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
