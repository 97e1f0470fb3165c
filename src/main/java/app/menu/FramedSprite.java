/*
 * An Image that sets itself up in its constructor from one texture. It applies position, size, a
 * centred origin, uniform scale, visibility, touchability and tint, then adds itself to the given
 * group. It also carries row, col, side and frameWidth values that setCell can overwrite.
 */
package app.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The int row, col, side and frameWidth fields are only stored. Nothing in this class reads them after
 * construction.
 */
public class FramedSprite extends Image {
    public int row;
    public int col;
    public int side;
    public int frameWidth;

    public FramedSprite(Texture texture, Group group, Color color, int row, int col, int frameWidth, int side, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable) {
        super(texture);
        this.row = row;
        this.col = col;
        this.side = side;
        this.frameWidth = frameWidth;
        this.setPosition(x, y);
        this.setSize(width, height);
        // The origin is computed from the size set on the line before, so scaling pivots around
        // the image's centre.
        this.setOrigin(this.getWidth() / 2.0f, this.getHeight() / 2.0f);
        this.setScale(scale);
        this.setVisible(visible);
        this.setTouchable(touchable);
        this.setColor(color);
        // The image is added to the group last, after every property is set.
        group.addActor(this);
    }

    /**
     * Only the stored values change; the actor's position on screen is not updated.
     */
    public void setCell(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
