/*
 * A scene2d actor that shows progress by drawing a growing left part of one texture. setProgress
 * turns a pixel amount into an offset of the actor's x, and updateFrame derives from that offset
 * the filled fraction, the source width to sample and the on-screen width. act copies the actor's
 * rotation and scale into fields that draw passes to the batch, so act must run before the first
 * draw. The bar is always drawn at its initial corner, whatever position setProgress gives the
 * actor.
 */
package app.menu;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class LoadingBar extends Actor {
        int frameStart;
        int frameEnd;
        public float angle;
        public float positionX;
        public float positionY;
        public float width;
        public float height;
        Texture texture;
        float progressFraction;
        public float initialX;
        public float initialY;
        public float scaleX;
        public float scaleY;
        int frameIndex;
        int frameCount;


        public float drawnWidth;
        public float drawnHeight;

        public LoadingBar(Group parent, Texture texture, float x, float y, float w, float h) {
            this.texture = texture;
            this.positionX = x;
            this.positionY = y;
            this.width = w;
            this.height = h;
            this.initialX = x;
            this.initialY = y;
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            parent.addActor(this);

            setScale(1.0f);
            setRotation(0.0f);

            setSize(w, h);
            setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);

            frameIndex = 0;
            frameCount = texture.getHeight();
            drawnWidth = 0;
            drawnHeight = h;
            updateFrame();

            setPosition(x, y);
            setSize(w, h);
        }

        // Shows only the part of the texture that matches the current progress
        private void updateFrame() {
            // Example: width 280.944 and setProgress(140.472) give fraction 0.5, a source width of
            // half the texture and a drawn width of 140.472; values at or past 1 are clamped to
            // the full texture.
            progressFraction = (positionX - initialX) / width;

            if (progressFraction >= 1) {
                frameIndex = texture.getWidth();
                progressFraction = 1;
            } else {
                frameIndex = (int) (texture.getWidth() * progressFraction);
            }

            drawnWidth = width * progressFraction;

            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            angle = getRotation();

            scaleX = getScaleX();
            scaleY = getScaleY();

            updateFrame();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            // Source x and y stay 0 and the source height is the full texture height, so only the
            // sampled width changes; rotation and scale pivot on the centre of the full bar.
            batch.draw(texture, initialX, initialY, width / 2f, height / 2f, drawnWidth, drawnHeight, scaleX, scaleY, angle, frameStart, frameEnd, frameIndex, frameCount, false, false);
        }

        public void setProgress(float progress) {
            positionX = initialX + progress;
            setPosition(positionX, positionY);
            updateFrame();
        }

    }
