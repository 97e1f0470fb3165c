/*
 * Shows a title and a progress bar while the shared AssetManager loads the game's textures, then
 * hands over to the main menu. show loads the three textures it draws itself synchronously, queues
 * the full list for background loading and builds the title, bar track and LoadingBar in a group
 * on a 720 by 1280 stage. Each render advances the manager one step, feeds its progress to the bar
 * and, once progress reaches 1, switches screens a single time. hide frees only what show created
 * with new; textures loaded by the manager stay there for the next screen.
 */
package app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class LoadingScreen extends InputAdapter implements Screen {

    /**
     * Each name gets the prefix from queueAssets and is loaded as a Texture, including the jpg.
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

    Texture background;
    SpriteBatch batch;
    /**
     * Guards the screen switch so setScreen runs once even though render keeps seeing progress 1.
     */
    boolean started;
    float progress;
    private Stage world = new Stage(new ExtendViewport(720, 1280));



    private Group stage;

    private LoadingBar loadingBar;


    private AssetManager assets;

    public LoadingScreen(AssetManager assets) {
        this.assets = assets;
        stage = new Group();
        world.addActor(stage);
    }

    /**
     * Only queues the files; they are read by later update calls, so nothing is guaranteed ready
     * until getProgress reaches 1.
     */
    public static void queueAssets(String prefix, String[] assets, AssetManager manager) {
        for (int i = 0, len = assets.length; i < len; i++) {
            manager.load(prefix + assets[i], Texture.class);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resize(int width, int height) {
        world.getViewport().update(width, height);
        // Centres the camera on the virtual 720 by 1280 area, at 360 and 640, so the stage's fixed
        // coordinates stay in view whatever the window size.
        world.getCamera().position.x = 720 / 2;
        world.getCamera().position.y = 1280 / 2;
        world.getCamera().update();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Consumes every key; with the back key caught in show, back does nothing on this screen.
        return true;
    }

    @Override
    public void show() {

        batch = new SpriteBatch();
        background = new Texture(Gdx.files.internal("file/bg_gameplay.jpg"));


        world.addAction(Actions.moveTo(0, 0));


        assets.load(MainGame.assetPrefix + "title.png", Texture.class);
        assets.load(MainGame.assetPrefix + "loading_bottom.png", Texture.class);
        assets.load(MainGame.assetPrefix + "loading_top.png", Texture.class);


        // finishLoading blocks until these three textures exist, because the title, track and bar
        // below fetch them from the manager straight away.
        assets.finishLoading();
        assets.update();
        queueAssets(MainGame.assetPrefix, resourceFiles, assets);

        // x is 360 minus half of 626.4, which centres the title horizontally.
        WidgetFactory.addButton(stage, MainGame.assetPrefix + "title.png",
                720.0f / 2 - 313.2f,
                768.0f,
                626.4f,
                409.59998f,
                1,
                true , Touchable.disabled, assets, "");



        WidgetFactory.addSprite(stage, MainGame.assetPrefix + "loading_bottom.png",
                216.00002f,
                320.0f,
               280.944f,
                48.960003f,
                1, 1, true, Touchable.disabled, assets);




        // Same rectangle as the track, so the filled part grows over it from the left.
        loadingBar = new LoadingBar(stage,
                WidgetFactory.loadTexture(MainGame.assetPrefix +"loading_top.png", assets),
                216.00002f,
                320.0f,
                280.944f,
                48.960003f);

        // The stage sees input first, and this screen only gets the events the stage does not
        // handle.
        Gdx.input.setInputProcessor(new InputMultiplexer(world, this));
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        // Clear the screen
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Draw the background
        batch.begin();
        // Drawn in screen pixels, outside the stage's viewport, so it fills the window underneath
        // the stage.
        batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.end();
        // Update the world
        world.act();


        // Draw the world
        world.draw();
        // Update the asset manager
        assets.update();
        // Read the loading progress
        progress = assets.getProgress();
        // Grow the loading bar with the progress
        if(loadingBar != null){
            // Progress 0.25 with the bar width 280.944 gives setProgress(70.236).
            loadingBar.setProgress((progress * loadingBar.getWidth()));
        }


        // Continue to the game if the assets are loaded
        if (assets.getProgress() >= 1f && !started) {
            started = true;

            MainGame.instance.setScreen(new MainMenuScreen(assets));
        }
    }

    @Override
    public void resume() {

    }



    @Override
    public void hide() {
        if (stage != null) {
            stage.clear();
            stage.remove();
        }
        batch.dispose();
        background.dispose();
    }

    @Override
    public void dispose() {
    }

}
