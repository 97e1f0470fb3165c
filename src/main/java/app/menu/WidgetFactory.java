/*
 * Builds the scene2d images and labels that menus are made of, taking textures from an
 * AssetManager that must already hold them. addSprite and addButton both place and size the image
 * in the parent group's coordinates and put its origin at its centre, so scale actions pivot about
 * the middle. They then apply visibility and touchability, attach the image to the group and
 * return it. addButton also applies a uniform scale and sets a name that tap listeners dispatch
 * on. loadFont makes a new BitmapFont from an internal file on each call.
 */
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
    public static Texture loadTexture(String path, AssetManager assets) {
        // AssetManager.get throws if the path is not loaded. Setting linear filtering changes the
        // shared texture for every image that uses it.
        Texture tex = assets.get(path, Texture.class);
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return tex;
    }

    public static BitmapFont loadFont(String path, float scale) {
        // Each call creates a new font and its texture; nothing here keeps a reference, so
        // releasing them is up to the caller.
        BitmapFont bmp = new BitmapFont(Gdx.files.internal(path));
        bmp.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bmp.getData().setScale(scale, scale);
        return bmp;
    }

    public static Image addSprite(Group group, String texPath, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable, AssetManager assets) {
        Texture texture = loadTexture(texPath, assets);
        Image image = new Image(texture);
        image.setPosition(x, y);
        image.setSize(width, height);
        // The origin uses the size just set, so it must come after setSize; for example, a 456.48
        // by 124.16 image pivots at 228.24, 62.08.
        image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
        image.setScale(scaleX, scaleY);
        image.setVisible(visible);
        image.setTouchable(touchable);
        group.addActor(image);
        return image;
    }

    public static Image addButton(Group group, String texPath, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable, AssetManager assets, String label) {
        Texture texture = loadTexture(texPath, assets);
        Image image = new Image(texture);
        image.setPosition(x, y);
        image.setSize(width, height);
        image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
        image.setScale(scale, scale);
        image.setVisible(visible);
        image.setTouchable(touchable);
        // The name is the key the menu and panel listeners compare against, so changing it changes
        // which branch a tap takes.
        image.setName(label);
        group.addActor(image);
        return image;
    }

    public static Label addLabel(Group group, String text, BitmapFont bitmapFont, Color color, float x, float y, float width, boolean visible, Touchable touchable, boolean wrap, int alignment, int maxLines) {
        Label.LabelStyle labelstyle = new Label.LabelStyle(bitmapFont, color);
        Label label = new Label(text, labelstyle);
        label.setPosition(x, y);
        label.setSize(width, width);
        label.setOrigin(label.getWidth() / 2.0f, label.getHeight() / 2.0f);
        label.setVisible(visible);
        label.setTouchable(touchable);
        label.setWrap(wrap);
        label.setAlignment(alignment);
        label.rotateBy(maxLines);
        group.addActor(label);
        return label;
    }
}
