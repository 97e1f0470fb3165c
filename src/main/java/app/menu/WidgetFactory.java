package app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class WidgetFactory {
    /**
     * The texture must already be loaded in the AssetManager, because get() throws otherwise. The
     * filter is set on the shared instance, so it affects every user of that path.
     */
    public static Texture loadTexture(String path, AssetManager assets) {
        Texture tex = assets.get(path, Texture.class);
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return tex;
    }

    /**
     * Created directly rather than through the AssetManager, so the caller owns the font and must
     * dispose it.
     */
    public static BitmapFont loadFont(String path, float scale) {
        BitmapFont bmp = new BitmapFont(Gdx.files.b(path));
        bmp.p().f().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bmp.m().m(scale, scale);
        return bmp;
    }

    public static Image addSprite(Group group, String texPath, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable, AssetManager assets) {
        Texture texture = loadTexture(texPath, assets);
        Image image = new Image(texture);
        image.d0(x, y);
        image.i0(width, height);
        image.b0(image.H() / 2.0f, image.x() / 2.0f);
        image.h0(scaleX, scaleY);
        image.l0(visible);
        image.setTouchable(touchable);
        group.p0(image);
        return image;
    }

    /**
     * Like addSprite, but with one scale for both axes and a name. The menu listeners match taps
     * on that name, so a button without a label never reacts.
     */
    public static Image addButton(Group group, String texPath, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable, AssetManager assets, String label) {
        Texture texture = loadTexture(texPath, assets);
        Image image = new Image(texture);
        image.d0(x, y);
        image.i0(width, height);
        image.b0(image.H() / 2.0f, image.x() / 2.0f);
        image.h0(scale, scale);
        image.l0(visible);
        image.setTouchable(touchable);
        image.setName(label);
        group.p0(image);
        return image;
    }

    public static Label addLabel(Group group, String text, BitmapFont bitmapFont, Color color, float x, float y, float width, boolean visible, Touchable touchable, boolean wrap, int alignment, int maxLines) {
        Label.LabelStyle labelstyle = new Label.LabelStyle(bitmapFont, color);
        Label label = new Label(text, labelstyle);
        label.d0(x, y);
        label.i0(width, width);
        label.b0(label.H() / 2.0f, label.x() / 2.0f);
        label.l0(visible);
        label.setTouchable(touchable);
        label.x0(wrap);
        label.t0(alignment);
        label.T(maxLines);
        group.p0(label);
        return label;
    }
}
