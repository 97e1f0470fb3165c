// Stand-ins for the devices behind libGDX (a screen with its GL, touch input, a speaker and the
// system browser), on the test class path only. The headless backend has none of them: these keep
// just enough state for the game to run and for a test to see what reached them.
package standin;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public class GdxDevices {

    /** GL that draws nothing: new objects get fresh ids, shaders compile and link. */
    public static GL20 gl() {
        int[] ids = {0};
        return proxy(GL20.class, (p, m, a) -> {
            String n = m.getName();
            if ((n.startsWith("glGen") || n.startsWith("glCreate")) && m.getReturnType() == int.class) return ++ids[0];
            if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
                    && (((int) a[1]) == GL20.GL_COMPILE_STATUS || ((int) a[1]) == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) a[2]).put(0, GL20.GL_TRUE);
            }
            return defaultValue(m);
        });
    }

    /** A window of the given size, stepping a fixed 1/30 s each frame. */
    public static class Screen extends MockGraphics {
        private final int width, height;

        public Screen(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public int getBackBufferWidth() { return width; }
        @Override public int getBackBufferHeight() { return height; }
        @Override public float getDeltaTime() { return 1 / 30f; }
    }

    /** Touch input that keeps the processor the program installs. */
    public static class Touch implements InvocationHandler {
        public InputProcessor processor;

        public Input input() {
            return proxy(Input.class, this);
        }

        @Override
        public Object invoke(Object p, Method m, Object[] a) {
            if (m.getName().equals("setInputProcessor")) processor = (InputProcessor) a[0];
            if (m.getName().equals("getInputProcessor")) return processor;
            return defaultValue(m);
        }
    }

    /** A speaker: each music remembers whether it plays and loops, each sound counts its plays. */
    public static class Speaker implements InvocationHandler {
        public final List<Track> tracks = new ArrayList<>();

        public Audio audio() {
            return proxy(Audio.class, this);
        }

        @Override
        public Object invoke(Object p, Method m, Object[] a) {
            Track track = new Track(String.valueOf(a == null ? "" : a[0]));
            if (m.getName().equals("newMusic")) {
                tracks.add(track);
                return proxy(Music.class, track);
            }
            if (m.getName().equals("newSound")) {
                tracks.add(track);
                return proxy(Sound.class, track);
            }
            return defaultValue(m);
        }

        public Track track(String name) {
            for (Track t : tracks) if (t.file.endsWith(name)) return t;
            return null;
        }
    }

    public static class Track implements InvocationHandler {
        public final String file;
        public boolean playing, looping;
        public int plays;

        Track(String file) {
            this.file = file;
        }

        @Override
        public Object invoke(Object p, Method m, Object[] a) {
            switch (m.getName()) {
                case "play": playing = true; plays++; break;
                case "pause": case "stop": case "dispose": playing = false; break;
                case "setLooping": looping = (boolean) a[0]; break;
                case "isPlaying": return playing;
                case "isLooping": return looping;
            }
            return defaultValue(m);
        }
    }

    /** The system browser: keeps each address it is asked to open. */
    public static class Browser implements InvocationHandler {
        public final List<String> opened = new ArrayList<>();

        public Net net() {
            return proxy(Net.class, this);
        }

        @Override
        public Object invoke(Object p, Method m, Object[] a) {
            if (m.getName().equals("openURI")) {
                opened.add((String) a[0]);
                return true;
            }
            return defaultValue(m);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(GdxDevices.class.getClassLoader(), new Class<?>[]{type}, handler);
    }

    static Object defaultValue(Method m) {
        Class<?> r = m.getReturnType();
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == long.class) return 0L;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == String.class) return "";
        return null;
    }
}
