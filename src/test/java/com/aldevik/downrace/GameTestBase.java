package com.aldevik.downrace;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import java.nio.IntBuffer;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the game on libGDX's headless backend with no display: a mocked GL that compiles every
 * shader, a 600x800 screen, and preferences under target/ (the build points user.home there).
 */
public abstract class GameTestBase {

    static final int WIDTH = 600;
    static final int HEIGHT = 800;

    MainClass main;
    ActionResolver resolver;

    @BeforeClass
    public static void startHeadless() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // No render loop: each test drives the frames itself.
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config);

        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = gl;
        Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(WIDTH);
        when(graphics.getHeight()).thenReturn(HEIGHT);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
    }

    @Before
    public void startGame() {
        // A new install: no stored preferences.
        Gdx.app.getPreferences("DownHill").clear();
        Gdx.app.getPreferences("DownHill").flush();
        resolver = mock(ActionResolver.class);
        main = new MainClass(resolver);
        main.create();
    }

    // A tap at (x, y) counted from the bottom, as the screens place their sprites.
    void tap(float x, float y) {
        ((InputProcessor) main.getScreen()).touchDown((int) x, HEIGHT - (int) y, 0, 0);
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) main.render();
    }
}
