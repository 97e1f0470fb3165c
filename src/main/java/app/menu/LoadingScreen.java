package app.menu;

import i.l_2;
import i.r_2;

import q.m_2;

/**
 * First screen shown. It queues every texture, grows a bar as they load, and switches to
 * MainMenuScreen once loading reaches 1.
 */
public class LoadingScreen extends l_2 implements r_2 {

    /**
     * Paths are relative to MainGame.assetPrefix and are all loaded as textures.
     */
    public static String[] resourceFiles = {
            "title.png",
            "loading_bottom.png",
            "loading_top.png",
            "btn_singleplayer.png",
            "btn_share.png",
            "btn_setting.png",
            "btn_rate.png",
            "btn_multiplayer.png",
            "dark_winandlose.png",
            "bg_gameplay.jpg",

            "cpu.png",
            "hint_move.png",
            "p1turn.png",
            "p2turn.png",
            "panel_p1.png",
            "panel_p2.png",

            "player1.png",
            "player2.png",
            "player2.png",

            "token_black3.png",
            "token_black4.png",

            "line1.png",
            "line2.png",
            "line3.png",
            "line4.png",

            "hint_move.png",
            "text1.png",
            "text2.png",
            "text3.png",
            "text4.png",
            "text5.png",

            "btn_no.png",
            "btn_yes.png",
            "panel_exit.png",
            "panel_leave.png",

            "btn_off.png",
            "btn_on.png",
            "btn_privacy.png",
            "btn_sharem.png",
            "panel_setting.png",

            "btn_home.png",
            "btn_replay.png",
            "losttext.png",
            "win1text.png",
            "win2text.png",
            "wintext.png",
            "dark_settings.png",
    };

    m_2 background;
    r.k_2 batch;
    boolean started;
    float progress;
    /**
     * The 720x1280 virtual size is the coordinate space used by every widget position below.
     */
    private h0.h_2 world = new h0.h_2(new o0.a_2(720, 1280));



    private h0.e_2 stage;

    private LoadingBar loadingBar;


    private j.e_2 assets;

    public LoadingScreen(j.e_2 assets) {
        this.assets = assets;
        stage = new h0.e_2();
        world.Z(stage);
    }

    public static void queueAssets(String baseUrl, String[] assets, j.e_2 asset) {
        for (int i = 0, len = assets.length; i < len; i++) {
            asset.e0(baseUrl + assets[i], m_2.class);
        }
    }

    @Override
    public void a() {

    }

    @Override
    public void f(int width, int height) {
        world.q0().n(width, height);
        // Centres the camera at (360, 640), half the virtual size, so world coordinate (0,0) falls
        // at a screen corner.
        world.m0().a.a = 720 / 2;
        world.m0().a.b = 1280 / 2;
        world.m0().c();
    }

    @Override
    public boolean O(int keycode) {
        return true;
    }

    @Override
    public void a0() {

        batch = new r.k_2();
        background = new m_2(i.i_2.e.b("file/bg_gameplay.jpg"));


        world.Y(i0.a_2.g(0, 0));


        // The title and the two bar textures are used by the widgets built just below, so they are
        // queued before the full list.
        assets.e0(MainGame.assetPrefix + "title.png", m_2.class);
        assets.e0(MainGame.assetPrefix + "loading_bottom.png", m_2.class);
        assets.e0(MainGame.assetPrefix + "loading_top.png", m_2.class);


        assets.p();
        assets.m0();
        queueAssets(MainGame.assetPrefix, resourceFiles, assets);

        // 360 − 313.2 = 46.8 centres the 626.4-wide title, so its right edge is at 673.2.
        WidgetFactory.addButton(stage, MainGame.assetPrefix + "title.png",
                720.0f / 2 - 313.2f,
                768.0f,
                626.4f,
                409.59998f,
                1,
                true , h0.i_2.disabled, assets, "");



        // Uses the same rectangle as loadingBar, so the growing top layer sits exactly over this
        // background strip.
        WidgetFactory.addSprite(stage, MainGame.assetPrefix + "loading_bottom.png",
                216.00002f,
                320.0f,
               280.944f,
                48.960003f,
                1, 1, true, h0.i_2.disabled, assets);




        loadingBar = new LoadingBar(stage,
                WidgetFactory.loadTexture(MainGame.assetPrefix +"loading_top.png", assets),
                216.00002f,
                320.0f,
                280.944f,
                48.960003f);

        i.i_2.d.a(new i.m_2(world, this));
        i.i_2.d.b(true);
    }

    @Override
    public void r(float delta) {
        // Clear the screen
        i.i_2.g.d(0.0f, 0.0f, 0.0f, 1.0f);
        i.i_2.g.d0(16384);
        // Draw the background
        batch.I();
        batch.t(background, 0, 0, i.i_2.b.getWidth(), i.i_2.b.getHeight());
        batch.j();
        // Update the world
        world.W();


        // Draw the world
        world.i0();
        // Update the asset manager
        assets.m0();
        // Read the loading progress
        progress = assets.X();
        // Grow the loading bar with the progress
        if(loadingBar != null){
            // The loading fraction is scaled here because setProgress takes a distance, not a
            // fraction.
            loadingBar.setProgress((progress * loadingBar.H()));
        }


        // Continue to the game if the assets are loaded
        if (assets.X() >= 1f && !started) {
            // Set before switching, so later frames that still see a complete load do not build a
            // second MainMenuScreen.
            started = true;

            MainGame.instance.d(new MainMenuScreen(assets));
        }
    }

    @Override
    public void c() {

    }



    @Override
    public void U() {
        if (stage != null) {
            stage.l();
            stage.S();
        }
    }

}
