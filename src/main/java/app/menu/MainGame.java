package app.menu;

import i.q_2;

import java.util.Random;

/**
 * Holds shared game state in static fields. instance is set in g() and used by screens to switch
 * screens.
 */
public class MainGame extends i.h_2 {

    public static MainGame instance;

    public String prefsName = "SHOLO_NINJA";
    public static boolean soundOn = false;
    public static boolean musicOn = false;
    public static Random random;
    public static int openCount = 0;
    public static int coins = 0;
    public static PlatformHost screen;
    public static int level = 0;

    public static m.b_2 cutSound;
    public static m.b_2 tapSound;

    public static int player1Id = 1;
    public static int player2Id = 1;

    public static String assetPrefix = "file/";

    public static m.a_2 music;

    public static r.b_2 player1Font;
    public static r.b_2 player2Font;

    public h0.h_2 stage;
    public q.j_2 viewport;
    public final j.e_2 assets = new j.e_2();

    public MainGame() {
        screen = screen;
    }

    @Override
    public void a() {
        super.a();

        if (music != null && !musicOn) {
            music.a();
        }

        // Settings are written on a() and read back on c(), so the counters and toggles survive
        // the app leaving the foreground.
        saveSettings();

    }

    @Override
    public void b() {
        super.b();
        music.b();
        assets.o();
        assets.b();
    }

    @Override
    public void c() {
        super.c();
        if (music != null && !musicOn) {
            if (!music.C()) {
                music.u0();
            }
        }

        loadSettings();
    }

    public void loadSettings() {
        q_2 pref = i.i_2.a.i(prefsName);
        if (pref != null) {
            openCount = pref.c("open", 0);
            // Coins default to 900 when nothing is stored. The keys must match those written in
            // saveSettings.
            coins = pref.c("coin", 900);
            soundOn = pref.a("sound", false);
            musicOn = pref.a("music", false);
            pref.d("star", "0");
        }
    }

    @Override
    public void g() {
        instance = this;
        random = new Random();

        loadSettings();

        // Overrides the field defaults, so player2Id is 2 from startup onward.
        player1Id = 1;
        player2Id = 2;
        player1Font = WidgetFactory.loadRegion("font/p1font.fnt", 1.0f);
        player2Font = WidgetFactory.loadRegion("font/p2font.fnt", 1.0f);

        music = i.i_2.c.m(i.i_2.e.b("sound/music.mp3"));
        music.k(true);
        cutSound = i.i_2.c.f(i.i_2.e.b("sound/cut.mp3"));
        tapSound = i.i_2.c.f(i.i_2.e.b("sound/tap.ogg"));
        if (screen != null) {
            screen.setAudioState(false, true);
        }

        // Same 720x1280 size and centred camera as LoadingScreen, so coordinates agree between
        // screens.
        viewport = new q.j_2(720, 1280);
        viewport.a.l(720 / 2, 1280 / 2, 0);
        viewport.c();

        stage = new h0.h_2();
        stage.q0().j(viewport);

        // LoadingScreen gets the shared asset manager, so the textures it loads are the ones later
        // screens use.
        d(new LoadingScreen(assets));
    }

    @Override
    public void h() {
        super.h();
    }



    public void saveSettings() {
        q_2 pref = i.i_2.a.i(prefsName);
        if (pref != null) {
            pref.b("open", openCount);
            pref.b("coin", coins);
            pref.e("music", musicOn);
            pref.e("sound", soundOn);
            pref.flush();
        }
    }

}
