package app.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The int origin and frame fields are only stored. Nothing in this class reads them after
 * construction.
 */
public class FramedSprite extends Image {
    public int originX;
    public int originY;
    public int frameHeight;
    public int frameWidth;

    public FramedSprite(Texture texture, Group group, Color color, int originX, int originY, int frameWidth, int frameHeight, float x, float y, float width, float height, float angle, boolean visible, Touchable touchable) {
        super(texture);
        this.originX = originX;
        this.originY = originY;
        this.frameHeight = frameHeight;
        this.frameWidth = frameWidth;
        this.d0(x, y);
        this.i0(width, height);
        this.b0(this.H() / 2.0f, this.x() / 2.0f);
        this.g0(angle);
        this.l0(visible);
        this.setTouchable(touchable);
        this.setColor(color);
        group.p0(this);
    }

    /**
     * Changes only the two int fields and leaves everything set in the constructor as it was.
     */
    public void setOrigin(int originX, int originY) {
        this.originX = originX;
        this.originY = originY;
    }
}
