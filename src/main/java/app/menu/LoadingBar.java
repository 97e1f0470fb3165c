package app.menu;

import q.m_2;

/**
 * Reveals its texture from the left, in proportion to how far positionX has moved from initialX.
 */
public class LoadingBar extends h0.b_2 {
        int frameStart;
        int frameEnd;
        public float angle;
        public float positionX;
        public float positionY;
        public float width;
        public float height;
        m_2 texture;
        float progressFraction;
        public float initialX;
        public float initialY;
        public float scaleX;
        public float scaleY;
        int frameIndex;
        int frameCount;


        public float drawnWidth;
        public float drawnHeight;

        public LoadingBar(h0.e_2 parent, m_2 texture, float x, float y, float w, float h) {
            this.texture = texture;
            this.positionX = x;
            this.positionY = y;
            this.width = w;
            this.height = h;
            this.initialX = x;
            this.initialY = y;
            texture.F(m_2.b_2.Linear, m_2.b_2.Linear);

            parent.p0(this);

            g0(1.0f);
            f0(0.0f);

            i0(w, h);
            b0(H() / 2.0f, x() / 2.0f);

            frameIndex = 0;
            frameCount = texture.b0();
            drawnWidth = 0;
            drawnHeight = h;
            updateFrame();

            d0(x, y);
            i0(w, h);
        }

        // Shows only the part of the texture that matches the current progress
        private void updateFrame() {
            // For example, with width 280.944 and positionX 140.472 past initialX, the fraction is
            // 0.5 and drawnWidth is 140.472.
            progressFraction = (positionX - initialX) / width;

            // Capped at 1 so the bar is never drawn wider than width.
            if (progressFraction >= 1) {
                frameIndex = texture.e0();
                progressFraction = 1;
            } else {
                frameIndex = (int) (texture.e0() * progressFraction);
            }

            drawnWidth = width * progressFraction;

            texture.F(m_2.b_2.Linear, m_2.b_2.Linear);
        }

        @Override
        public void i(float delta) {
            super.i(delta);
            angle = C();

            scaleX = D();
            scaleY = E();

            updateFrame();
        }

        @Override
        public void q(r.a_2 batch, float parentAlpha) {
            super.q(batch, parentAlpha);

            // Always drawn at initialX and initialY, so progress changes only the revealed width,
            // not where the bar sits.
            batch.R(texture, initialX, initialY, width / 2f, height / 2f, drawnWidth, drawnHeight, scaleX, scaleY, angle, frameStart, frameEnd, frameIndex, frameCount, false, false);
        }

        public void setProgress(float progress) {
            // progress is an offset in the same units as width, not a 0–1 fraction, so callers
            // scale the fraction first.
            positionX = initialX + progress;
            d0(positionX, positionY);
            updateFrame();
        }

    }
