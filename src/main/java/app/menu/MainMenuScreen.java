/*
 * Runs the main menu as a libGDX screen on a 720x1280 stage. show() builds the title, the buttons
 * and a hidden full-screen dark overlay into menuGroup, and one listener on that group dispatches
 * taps by actor name to start a game, share, rate or open settings. The exit and settings panels
 * are built lazily into their own groups, grow from scale 0 about the stage centre, and get their
 * tap listener only once that animation ends. panelOpen, darkOverlay and the panel fields tell
 * keyDown and the close methods what is open, and closing shrinks a panel to 0 before tearing it
 * down. show() must run before render(), hide() or either panel method, since they use what it
 * creates.
 */
package app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Extending InputAdapter lets the screen itself sit first in the input multiplexer and react to
 * keys; the other input callbacks keep the adapter's default of not handling the event.
 */
public class MainMenuScreen extends InputAdapter implements Screen {
    /**
     * Set to 1 by the yes button and 0 by the no button. closeExitPanel's end action reads it 0.6
     * s later to decide whether to exit the app.
     */
    private int exitChoice = 0;
    public Stage stage;
    public AssetManager assets;
    /**
     * Applied only when show() starts the music.
     */
    public static float musicVolume = 0.1f;
    
    Batch batch;
    Texture backgroundTexture;
    
    /**
     * True from the moment a panel is requested until its close animation finishes; keyDown uses
     * it so back or ESC cannot open the exit panel over an open one.
     */
    boolean panelOpen;
    boolean paused;
    
    /**
     * exitPanel and settingPanel stay null while their panel is not shown. The show methods use
     * that to decide whether to build a panel, and the close methods check it before tearing one
     * down.
     */
    Group exitPanel;
    Group settingPanel;
    /**
     * Created once in the constructor and added to the stage; show() fills it and disposeStage()
     * empties and detaches it.
     */
    Group menuGroup;
    /**
     * Static and assigned in show(). showExitPanel() and showSettingPanel() dereference it, so show()
     * must have run before either is called.
     */
    public static Image darkOverlay;

    public MainMenuScreen(AssetManager assets) {
        // ExtendViewport keeps the whole 720x1280 world visible at any aspect ratio by extending
        // it on one axis. Every layout coordinate in this class is in that world.
        this.stage = new Stage(new ExtendViewport(720.0f, 1280.0f));
        this.assets = assets;
        this.menuGroup = new Group();
        this.stage.addActor(menuGroup);
    }

    /**
     * Tecla voltar (4) ou ESC (111): fecha o painel de configurações ou abre o painel de saída.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == 4 || keycode == 111) {
            // With the settings panel open, the key closes it. With only the exit panel open, both
            // branches fail because panelOpen is already true, so the key is ignored.
            if (this.settingPanel != null && this.panelOpen) {
                this.closeSettingPanel();
            } else if (!this.panelOpen) {
                this.panelOpen = true;
                this.showExitPanel();
            }
        }
        // Returning false lets the multiplexer pass the key on to the stage as well.
        return false;
    }

    @Override
    public void hide() {
        // onHide() runs first, so an override still finds the widgets and resources intact before
        // they are released.
        this.onHide();
        this.panelOpen = false;
        this.disposeStage();
        // batch and backgroundTexture are created in show(), so calling hide() before any show()
        // would dereference null.
        this.batch.dispose();
        this.backgroundTexture.dispose();
    }

    /**
     * An empty hook called at the start of hide(); overrides can add their own cleanup here.
     */
    public void onHide() {
    }

    /**
     * Constrói o painel de saída de forma expandida (animações de escala 0 para 1).
     */
    public void showExitPanel() {
        // The overlay is shown on every call, even when the panel already exists and nothing else
        // happens.
        darkOverlay.setVisible(true);
        // The panel is built only when none exists, so repeated calls cannot stack a second panel.
        if (this.exitPanel == null) {
            this.panelOpen = true;
            this.exitPanel = new Group();
            this.stage.addActor(this.exitPanel);
            this.exitPanel.setSize(720.0f, 1280.0f);
            // Sizing the group to the 720x1280 world and placing its origin at 360, 640 makes the
            // scale-from-0 animation grow out of the middle of the screen.
            this.exitPanel.setOrigin(360.0f, 640.0f);
            this.exitPanel.setScale(0.0f, 0.0f);
            
            String panelTech = "panel_exit.png";
            // The panel starts at x 110.16 and is 499.68 wide, so its middle is 110.16 + 249.84 =
            // 360, the world's horizontal centre.
            WidgetFactory.addSprite(this.exitPanel, MainGame.assetPrefix + panelTech, 
                110.159996f, 512.0f, 499.68f, 373.888f, 1.0f, 1.0f, true, Touchable.disabled, this.assets);
            
            String yesBtn = "btn_yes.png";
            // Yes sits on the right and no on the left, both at y 550.4; the last argument is the
            // name the panel listener matches.
            WidgetFactory.addButton(this.exitPanel, MainGame.assetPrefix + yesBtn, 
                381.59998f, 550.4f, 201.6f, 75.520004f, 1.0f, true, Touchable.enabled, this.assets, "yes");
            
            String noBtn = "btn_no.png";
            WidgetFactory.addButton(this.exitPanel, MainGame.assetPrefix + noBtn, 
                137.76f, 550.4f, 201.6f, 75.520004f, 1.0f, true, Touchable.enabled, this.assets, "no");
            
            // Animação de Expansão do Grupo (Escala)
            this.exitPanel.addAction(
                Actions.sequence(
                    Actions.scaleTo(1.0f, 1.0f, 0.6f, Interpolation.swingOut),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Após a animação de abertura, ativa o clique nos botões
                            darkOverlay.setVisible(true);
                            // The listener is added here rather than at build time, so taps during
                            // the 0.6 s swingOut growth are not handled by the panel.
                            MainMenuScreen.this.exitPanel.addListener(new InputListener() {
                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    // Only the first pointer counts, so a second finger cannot
                                    // trigger a button.
                                    if (pointer == 0) {
                                        // hit() with touchable true returns the topmost touchable,
                                        // visible child under the point, in the panel's own
                                        // coordinates. The background sprite is
                                        // Touchable.disabled, so only the buttons can come back.
                                        final Actor actor = MainMenuScreen.this.exitPanel.hit(x, y, true);
                                        if (actor != null && actor.getName() != null) {
                                            ScaleToAction pressed, ani;
                                            Runnable callback;
                                            
                                            if ("yes".equals(actor.getName())) {
                                                pressed = Actions.scaleTo(0.95f, 0.95f, 0.1f);
                                                ani = Actions.scaleTo(1.0f, 1.0f, 0.1f);
                                                callback = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // closeExitPanel only queues a 0.6 s shrink, so
                                                        // exitChoice is already 1 by the time that shrink's
                                                        // end action reads it.
                                                        MainMenuScreen.this.closeExitPanel();
                                                        MainMenuScreen.this.exitChoice = 1;
                                                    }
                                                };
                                            } else {
                                                // A named child that is neither yes nor no ends the
                                                // handler without any animation.
                                                if (!"no".equals(actor.getName())) return false;
                                                pressed = Actions.scaleTo(0.95f, 0.95f, 0.1f);
                                                ani = Actions.scaleTo(1.0f, 1.0f, 0.1f);
                                                callback = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MainMenuScreen.this.closeExitPanel();
                                                        MainMenuScreen.this.exitChoice = 0;
                                                    }
                                                };
                                            }
                                            // The press shrinks the button to 95% for 0.1 s and
                                            // restores it over 0.1 s, so the choice takes effect
                                            // about 0.2 s after the tap.
                                            actor.addAction(Actions.sequence(pressed, ani, Actions.run(callback)));
                                        }
                                    }
                                    // Returning false leaves the event unhandled, so this listener
                                    // never claims the touch and receives no later drag or up
                                    // events for it.
                                    return false;
                                }
                            });
                        }
                    })
                )
            );
        }
    }

    @Override
    public void pause() {
        // render() skips stage.act() while this flag is set. resume() clears it.
        this.paused = true;
    }

    // Monta o menu principal quando a tela é exibida
    @Override
    public void show() {
        // The platform host is optional; every use of MainGame.screen in this class null-checks it
        // first.
        if (MainGame.screen != null) {
            MainGame.screen.setAudioState(false, true);
        }
        // play() is called only when MainGame.musicOff is false and isPlaying() is also false. This is the
        // same call the settings panel makes right after clearing musicOff.
        if (!MainGame.musicOff && !MainGame.music.isPlaying()) {
            MainGame.music.setVolume(musicVolume);
            MainGame.music.play();
        }
        
        // A new batch and background texture are made on every show() and released in hide(), so
        // the two calls must stay paired.
        this.batch = new SpriteBatch();
        this.backgroundTexture = new Texture(Gdx.files.internal("file/bg_gameplay.jpg"));
        
        // Adiciona as texturas da tela inicial
        WidgetFactory.addSprite(this.menuGroup, MainGame.assetPrefix + "title.png", 
            46.799988f, 768.0f, 626.4f, 409.59998f, 1.0f, 1.0f, true, Touchable.disabled, this.assets);
        
        // The wide buttons are 456.48 wide at x 131.76, so their centres sit at 131.76 + 228.24 =
        // 360. The three small buttons below, at x 131.76, 316.8 and 501.84 and 86.4 wide, centre
        // on 174.96, 360 and 545.04.
        WidgetFactory.addButton(this.menuGroup, MainGame.assetPrefix + "btn_singleplayer.png", 
            131.76f, 550.4f, 456.48f, 124.16f, 1.0f, true, Touchable.enabled, this.assets, "play");
        WidgetFactory.addButton(this.menuGroup, MainGame.assetPrefix + "btn_multiplayer.png", 
            131.76f, 358.4f, 456.48f, 124.16f, 1.0f, true, Touchable.enabled, this.assets, "user");
        WidgetFactory.addButton(this.menuGroup, MainGame.assetPrefix + "btn_setting.png", 
            131.76f, 230.40001f, 86.4f, 86.4f, 1.0f, true, Touchable.enabled, this.assets, "setting");
        WidgetFactory.addButton(this.menuGroup, MainGame.assetPrefix + "btn_share.png", 
            316.8f, 230.40001f, 86.4f, 86.4f, 1.0f, true, Touchable.enabled, this.assets, "share");
        WidgetFactory.addButton(this.menuGroup, MainGame.assetPrefix + "btn_rate.png", 
            501.84f, 230.40001f, 86.4f, 86.4f, 1.0f, true, Touchable.enabled, this.assets, "rate");
            
        // Camada escura, inicialmente invisível, exibida atrás dos painéis
        darkOverlay = WidgetFactory.addSprite(this.menuGroup, MainGame.assetPrefix + "dark_settings.png", 
            -1137.6f, -300.0f, 2995.2f, 3000.0f, 1.0f, 1.0f, false, Touchable.enabled, this.assets);
        
        // Ouvinte primário para os cliques dos botões da tela inicial
        this.menuGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    // hit() works in menuGroup coordinates; while a panel is up it returns the
                    // overlay instead of a button, and empty spots return null, so nothing is
                    // dispatched.
                    final Actor actor = MainMenuScreen.this.menuGroup.hit(x, y, true);
                    if (actor != null && actor.getName() != null) {
                        // Animação de pressionar o botão
                        actor.addAction(
                            Actions.sequence(
                                Actions.scaleTo(0.95f, 0.95f, 0.1f),
                                Actions.scaleTo(1.0f, 1.0f, 0.1f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        GameScreen gameScreen;
                                        // play and user differ only in the level value; both set
                                        // player2Id to 1 and hand the shared AssetManager to the
                                        // new GameScreen.
                                        if ("play".equals(actor.getName())) {
                                            MainGame.level = 0;
                                            MainGame.player2Id = 1;
                                            gameScreen = new GameScreen(MainMenuScreen.this.assets);
                                            MainGame.instance.setScreen(gameScreen);
                                        } else if ("user".equals(actor.getName())) {
                                            MainGame.level = 1;
                                            MainGame.player2Id = 1;
                                            gameScreen = new GameScreen(MainMenuScreen.this.assets);
                                            MainGame.instance.setScreen(gameScreen);
                                        } else if ("share".equals(actor.getName())) {
                                            if (MainGame.screen != null) {
                                                MainGame.screen.share();
                                            }
                                        } else if ("rate".equals(actor.getName())) {
                                            // Rate opens a URL only when the host exists and
                                            // returns a non-null one; otherwise the tap just plays
                                            // the press animation.
                                            if (MainGame.screen != null && MainGame.screen.getRateUrl() != null) {
                                                Gdx.net.openURI(MainGame.screen.getRateUrl());
                                            }
                                        } else if ("pp".equals(actor.getName())) {
                                            if (MainGame.screen != null && MainGame.screen.getPrivacyUrl() != null) {
                                                Gdx.net.openURI(MainGame.screen.getPrivacyUrl());
                                            }
                                        } else if ("setting".equals(actor.getName())) {
                                            MainMenuScreen.this.showSettingPanel();
                                        }
                                    }
                                })
                            )
                        );
                    }
                }
                return false;
            }
        });
        
        // This screen comes before the stage, so back and ESC reach keyDown() first.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, this.stage));
        // Catching the back key stops the system's default back handling, so keyDown can turn it
        // into the exit panel.
        Gdx.input.setCatchBackKey(true);
    }

    public void disposeStage() {
        if (this.menuGroup != null) {
            // clear() drops the group's children and listeners, and remove() detaches the group
            // from the stage.
            this.menuGroup.clear();
            this.menuGroup.remove();
        }
    }

    public void closeExitPanel() {
        Group panel = exitPanel;
        // No action is queued while the panel still has one running, so a tap or key press during
        // the open or close animation does not start a second shrink.
        if (panel != null && panel.getActions().size == 0) {
            panel.addAction(Actions.sequence(
                Actions.scaleTo(0.0f, 0.0f, 0.6f, Interpolation.swingIn),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Both branches tear the panel down, hide the overlay and clear panelOpen;
                        // only exitChoice 1 goes on to Gdx.app.exit().
                        if (MainMenuScreen.this.exitChoice == 0) {
                            if (MainMenuScreen.this.exitPanel != null) {
                                MainMenuScreen.this.exitPanel.clear();
                                MainMenuScreen.this.exitPanel.remove();
                                // Nulling the field lets the next showExitPanel() build a fresh
                                // panel.
                                MainMenuScreen.this.exitPanel = null;
                            }
                            MainMenuScreen.darkOverlay.setVisible(false);
                            MainMenuScreen.this.panelOpen = false;
                        } else {
                            if (MainMenuScreen.this.exitPanel != null) {
                                MainMenuScreen.this.exitPanel.clear();
                                MainMenuScreen.this.exitPanel.remove();
                                MainMenuScreen.this.exitPanel = null;
                            }
                            MainMenuScreen.darkOverlay.setVisible(false);
                            MainMenuScreen.this.panelOpen = false;
                            // Fecha o aplicativo
                            Gdx.app.exit();
                        }
                    }
                })
            ));
        }
    }

    @Override
    public void resume() {
        this.paused = false;
    }

    /**
     * In this class it is called only from keyDown on back or ESC; the settings panel has no close
     * button of its own.
     */
    public void closeSettingPanel() {
        Group panel = settingPanel;
        // A back press while the panel is still growing is ignored by this guard, and panelOpen
        // stays true.
        if (panel != null && panel.getActions().size == 0) {
            panel.addAction(Actions.sequence(
                Actions.scaleTo(0.0f, 0.0f, 0.6f, Interpolation.swingIn),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (MainMenuScreen.this.settingPanel != null) {
                            MainMenuScreen.this.settingPanel.clear();
                            MainMenuScreen.this.settingPanel.remove();
                            MainMenuScreen.this.settingPanel = null;
                        }
                        MainMenuScreen.this.panelOpen = false;
                        MainMenuScreen.darkOverlay.setVisible(false);
                    }
                })
            ));
        }
    }

    public void showSettingPanel() {
        // As with the exit panel, the overlay becomes visible on every call, and the body below
        // runs only when no settings panel exists.
        darkOverlay.setVisible(true);
        if (this.settingPanel == null) {
            this.panelOpen = true;
            this.settingPanel = new Group();
            this.stage.addActor(this.settingPanel);
            this.settingPanel.setSize(720.0f, 1280.0f);
            this.settingPanel.setOrigin(360.0f, 640.0f);
            this.settingPanel.setScale(0.0f, 0.0f);
            
            String panelTech = "panel_setting.png";
            WidgetFactory.addSprite(this.settingPanel, MainGame.assetPrefix + panelTech, 
                110.159996f, 448.0f, 499.68f, 442.87997f, 1.0f, 1.0f, true, Touchable.disabled, this.assets);
            
            // Configuração dinâmica do SoundState (Ligado/Desligado)
            if (!MainGame.soundOff) {
                // Each toggle is named after the current setting, so its first tap goes to the
                // matching branch in the listener below.
                WidgetFactory.addButton(this.settingPanel, MainGame.assetPrefix + "btn_on.png", 
                    439.2f, 716.8f, 119.52f, 39.935997f, 1.0f, true, Touchable.enabled, this.assets, "soundon");
            } else {
                WidgetFactory.addButton(this.settingPanel, MainGame.assetPrefix + "btn_off.png", 
                    439.2f, 716.8f, 119.52f, 39.935997f, 1.0f, true, Touchable.enabled, this.assets, "soundoff");
            }
            
            // Configuração dinâmica do MusicState (Ligado/Desligado)
            if (!MainGame.musicOff) {
                WidgetFactory.addButton(this.settingPanel, MainGame.assetPrefix + "btn_on.png", 
                    439.2f, 640.0f, 119.52f, 39.935997f, 1.0f, true, Touchable.enabled, this.assets, "musicon");
            } else {
                WidgetFactory.addButton(this.settingPanel, MainGame.assetPrefix + "btn_off.png", 
                    439.2f, 640.0f, 119.52f, 39.935997f, 1.0f, true, Touchable.enabled, this.assets, "musicoff");
            }
            
            // The privacy button is centred like the panel: 204.12 + 311.76 / 2 = 360.
            WidgetFactory.addButton(this.settingPanel, MainGame.assetPrefix + "btn_privacy.png", 
                204.12f, 480.0f, 311.76f, 75.520004f, 1.0f, true, Touchable.enabled, this.assets, "privacy");
            
            this.settingPanel.addAction(Actions.sequence(
                Actions.scaleTo(1.0f, 1.0f, 0.6f, Interpolation.swingOut),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is attached only after the swingOut growth ends, as with
                        // the exit panel.
                        MainMenuScreen.this.settingPanel.addListener(new InputListener() {
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                if (pointer == 0) {
                                    final Actor actor = MainMenuScreen.this.settingPanel.hit(x, y, true);
                                    if (actor != null && actor.getName() != null) {
                                        ScaleToAction pressed = Actions.scaleTo(0.95f, 0.95f, 0.1f);
                                        ScaleToAction ani = Actions.scaleTo(1.0f, 1.0f, 0.1f);
                                        
                                        actor.addAction(Actions.sequence(pressed, ani, Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                if ("privacy".equals(actor.getName())) {
                                                    if (MainGame.screen != null && MainGame.screen.getPrivacyUrl() != null) {
                                                        Gdx.net.openURI(MainGame.screen.getPrivacyUrl());
                                                    }
                                                } else if ("musicon".equals(actor.getName())) {
                                                    // Renaming the actor flips which branch the next tap
                                                    // takes: musicon becomes musicoff here, and the
                                                    // musicoff branch renames it back. The new texture
                                                    // must already be loaded in the AssetManager.
                                                    actor.setName("musicoff");
                                                    ((Image) actor).setDrawable(new TextureRegionDrawable(new TextureRegion(
                                                        WidgetFactory.loadTexture(MainGame.assetPrefix + "btn_off.png", MainMenuScreen.this.assets))));
                                                    MainGame.musicOff = true;
                                                    // pause() rather than stop() lets the later play()
                                                    // resume the track from where it left off.
                                                    MainGame.music.pause();
                                                } else if ("musicoff".equals(actor.getName())) {
                                                    actor.setName("musicon");
                                                    ((Image) actor).setDrawable(new TextureRegionDrawable(new TextureRegion(
                                                        WidgetFactory.loadTexture(MainGame.assetPrefix + "btn_on.png", MainMenuScreen.this.assets))));
                                                    // Clearing musicOff pairs with play(), which is the
                                                    // same pairing show() relies on.
                                                    MainGame.musicOff = false;
                                                    MainGame.music.play();
                                                } else if ("soundon".equals(actor.getName())) {
                                                    actor.setName("soundoff");
                                                    ((Image) actor).setDrawable(new TextureRegionDrawable(new TextureRegion(
                                                        WidgetFactory.loadTexture(MainGame.assetPrefix + "btn_off.png", MainMenuScreen.this.assets))));
                                                    // The sound toggle only flips MainGame.soundOff;
                                                    // nothing here plays or stops sound effects.
                                                    MainGame.soundOff = true;
                                                } else if ("soundoff".equals(actor.getName())) {
                                                    actor.setName("soundon");
                                                    ((Image) actor).setDrawable(new TextureRegionDrawable(new TextureRegion(
                                                        WidgetFactory.loadTexture(MainGame.assetPrefix + "btn_on.png", MainMenuScreen.this.assets))));
                                                    MainGame.soundOff = false;
                                                }
                                            }
                                        })));
                                    }
                                }
                                return false;
                            }
                        });
                    }
                })
            ));
        }
    }

    @Override
    public void resize(int width, int height) {
        // update() without a centerCamera argument leaves the camera where it was. The next lines
        // recentre it on the design area at 360, 640, which keeps any extended world space evenly
        // split on both sides.
        this.stage.getViewport().update(width, height);
        this.stage.getCamera().position.x = 360.0f;
        this.stage.getCamera().position.y = 640.0f;
        this.stage.getCamera().update();
    }

    @Override
    public void render(float delta) {
        // Pintar o fundo da janela de preto
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        this.batch.begin();
        // The background is drawn outside the stage, with the batch's own projection, stretched to
        // the window's size in pixels rather than world units.
        this.batch.draw(this.backgroundTexture, 0.0f, 0.0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.batch.end();
        
        // While paused only act() is skipped, and draw() still runs every frame.
        if (!this.paused) {
            // act() with no argument advances actions by the frame delta capped at 1/30 s, not by
            // the delta parameter. Skipping it freezes every panel and press animation, along with
            // the callbacks they end with.
            this.stage.act();
        }
        this.stage.draw();
    }

    /**
     * The batch and background texture are released in hide(), not here.
     */
    @Override
    public void dispose() {
    }
}
