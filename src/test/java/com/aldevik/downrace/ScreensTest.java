/*
 * Checks the menu, the sound toggle, the play button and the game-over screen by tapping button
 * centres on the headless setup from GameTestBase, starting each test from a fresh install. It
 * reads the stored preferences file, the sprite alphas and the mocked ActionResolver's calls to
 * see each effect.
 */
package com.aldevik.downrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class ScreensTest extends GameTestBase {

    // Centres of the buttons on a 600x800 screen; restart stands where play does, home where sound does.
    static final float PLAY_X = WIDTH / 2f, PLAY_Y = HEIGHT / 2.5f;
    /**
     * On 600x800, play is at (300, 320), sound at (120, 133.3) and home at (300, 133.3).
     */
    static final float SOUND_X = WIDTH / 5f, SOUND_Y = HEIGHT / 6f;
    static final float HOME_X = WIDTH / 2f, HOME_Y = HEIGHT / 6f;

    @Test
    public void startOpensMenuWithNewInstallDefaults() {
        // A new install opens the menu with a high score of 0 and sound on.
        assertTrue(main.getScreen() instanceof MenuScreen);
        assertEquals(0, MainClass.getHighScore());
        assertEquals(1, MainClass.getSoundValue());
        assertEquals(1, AssetLoader.soundOffSprite.getColor().a, 0);
    }

    @Test
    public void soundButtonTogglesAndStores() throws Exception {
        File stored = new File(System.getProperty("user.home"), ".prefs/DownHill");

        tap(SOUND_X, SOUND_Y);
        assertEquals(0, MainClass.getSoundValue());
        // The file is read from disk, so each toggle must be flushed at once.
        assertTrue(new String(Files.readAllBytes(stored.toPath())).contains("<entry key=\"soundValue\">0</entry>"));
        // The on and off sprites swap alpha on each toggle.
        assertEquals(1, AssetLoader.soundOnSprite.getColor().a, 0);
        assertEquals(0, AssetLoader.soundOffSprite.getColor().a, 0);

        tap(SOUND_X, SOUND_Y);
        assertEquals(1, MainClass.getSoundValue());
        assertTrue(new String(Files.readAllBytes(stored.toPath())).contains("<entry key=\"soundValue\">1</entry>"));
        assertEquals(0, AssetLoader.soundOnSprite.getColor().a, 0);
        assertEquals(1, AssetLoader.soundOffSprite.getColor().a, 0);

        // A tap on no button changes nothing.
        tap(WIDTH - 5, 5);
        assertEquals(1, MainClass.getSoundValue());
        assertTrue(main.getScreen() instanceof MenuScreen);
    }

    @Test
    public void playOpensTheRace() {
        tap(PLAY_X, PLAY_Y);
        assertTrue(main.getScreen() instanceof GameEngine);
    }

    @Test
    public void gameOverAsksOnceForAnAdThenRestartsOrGoesHome() {
        main.setScreen(new GameOverScreen(main));
        // No ad during the first 24 frames; the 25th asks once, and 100 more frames ask no more.
        frames(24);
        verify(resolver, never()).showOrLoadInterstital();
        frames(1);
        verify(resolver, times(1)).showOrLoadInterstital();
        frames(100);
        verify(resolver, times(1)).showOrLoadInterstital();

        // Restart sits where play does.
        tap(PLAY_X, PLAY_Y);
        assertTrue(main.getScreen() instanceof GameEngine);

        main.setScreen(new GameOverScreen(main));
        tap(HOME_X, HOME_Y);
        assertTrue(main.getScreen() instanceof MenuScreen);
    }
}
