package com.jalnetor.TapMePassMe;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import org.mockito.Mockito;

/**
 * Test helper: runs a real game class under libGDX's headless backend. GL calls go to a GL20
 * stand-in, the screen is the launcher's 1080×1920, the frame time is set by the test, and the
 * input records the processor the game installs. Preferences live under target/test-home, never
 * in the player's home.
 */
final class GameHarness {
    static final int WIDTH = 1080, HEIGHT = 1920;

    static final class Screen extends MockGraphics {
        float delta = 1 / 60f;

        @Override public int getWidth() { return WIDTH; }
        @Override public int getHeight() { return HEIGHT; }
        @Override public float getDeltaTime() { return delta; }
    }

    static final class Player extends MockInput {
        InputProcessor processor;
        boolean touched;
        long time;

        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public boolean justTouched() { return touched; }
        @Override public long getCurrentEventTime() { return time; }
    }

    static {
        System.setProperty("user.home", new File("target/test-home").getAbsolutePath());
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1; // the tests drive the frames themselves
        new HeadlessApplication(new ApplicationListener() {
            public void create() {}
            public void resize(int width, int height) {}
            public void render() {}
            public void pause() {}
            public void resume() {}
            public void dispose() {}
        }, config);
        // Shaders and programs are created, compile and link; every other call does nothing.
        Gdx.gl = Gdx.gl20 = Mockito.mock(GL20.class, call -> {
            String name = call.getMethod().getName();
            if (name.equals("glCreateShader") || name.equals("glCreateProgram")) {
                return 1;
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int query = call.getArgument(1);
                ((IntBuffer) call.getArgument(2)).put(0, query == GL20.GL_COMPILE_STATUS || query == GL20.GL_LINK_STATUS ? 1 : 0);
            }
            return Mockito.RETURNS_DEFAULTS.answer(call);
        });
    }

    final ApplicationListener game;
    final Screen screen = new Screen();
    final Player player = new Player();

    GameHarness(ApplicationListener game) {
        this.game = game;
        Gdx.graphics = screen;
        Gdx.input = player;
        game.create();
    }

    static Preferences prefs() {
        return Gdx.app.getPreferences("my-preferences");
    }

    static void clearPrefs() {
        prefs().clear();
        prefs().flush();
    }

    /** Saves progress as a level-up would have left it. */
    static void savePrefs(int level, float speed, int nextLevelScore, int score) {
        prefs().putInteger("level", level).putFloat("speed", speed).putInteger("nextLevelScore", nextLevelScore)
                .putInteger("score", score).flush();
    }

    void frame() {
        game.render();
    }

    void tap() {
        player.touched = true;
        frame();
        player.touched = false;
    }

    /** A quick drag from the middle of the screen; y grows downwards as in libGDX's touch input. */
    void swipe(int dx, int dy) {
        InputProcessor processor = player.processor;
        int x = WIDTH / 2, y = HEIGHT / 2;
        processor.touchDown(x, y, 0, Input.Buttons.LEFT);
        player.time += 10_000_000L;
        processor.touchDragged(x + dx / 2, y + dy / 2, 0);
        player.time += 10_000_000L;
        processor.touchUp(x + dx, y + dy, 0, Input.Buttons.LEFT);
    }

    void swipeUp() {
        swipe(0, -300);
    }

    void swipeRight() {
        swipe(300, 0);
    }

    /** Touches the screen at stage coordinates (y up), as a click on a button there. */
    void touch(float stageX, float stageY) {
        int x = (int) stageX, y = HEIGHT - (int) stageY;
        player.processor.touchDown(x, y, 0, Input.Buttons.LEFT);
        player.processor.touchUp(x, y, 0, Input.Buttons.LEFT);
    }

    /** Lets one frame pass the next full second of play. */
    void endOfSecond() {
        set("timeState", 0.99f);
        screen.delta = 0.02f;
        frame();
        screen.delta = 1 / 60f;
    }

    /** Puts the ball onto the top block, which has the given colour. */
    void meetTopBlock(int blockColor) {
        set("theta", Math.PI / 2);
        set("block_index", 3);
        set("prev", 3);
        set("blockColor", blockColor);
        frame();
    }

    Object get(String name) {
        try {
            return field(name).get(game);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    int integer(String name) {
        return (Integer) get(name);
    }

    boolean flag(String name) {
        return (Boolean) get(name);
    }

    void set(String name, Object value) {
        try {
            field(name).set(game, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Field field(String name) throws NoSuchFieldException {
        Field field = game.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
