package com.aldevik.downrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import org.junit.Test;

public class GameEngineTest extends GameTestBase {

    // With this seed the first two obstacles take the right lane and the third the left one,
    // where the hero stands unless it jumps.
    static final long SEED = 2;

    void openRace() {
        MathUtils.random.setSeed(SEED);
        tap(ScreensTest.PLAY_X, ScreensTest.PLAY_Y);
        assertTrue(main.getScreen() instanceof GameEngine);
    }

    void raceUntilCrash() {
        for (int i = 0; i < 3600 && main.getScreen() instanceof GameEngine; i++) main.render();
    }

    float heroX() {
        return AssetLoader.heroSprite.getX() + AssetLoader.heroSprite.getWidth() / 2;
    }

    @Test
    public void raceFromPlayToGameOver() {
        openRace();
        tap(0, 0);
        raceUntilCrash();
        assertTrue(main.getScreen() instanceof GameOverScreen);
        assertEquals(2, MainClass.score);
        assertEquals(2, MainClass.getHighScore());
    }

    @Test
    public void firstTapStartsWithoutJumpAndTapMidJumpIsIgnored() {
        openRace();
        float roadY = AssetLoader.roadSprite[0].getY();
        float leftLane = heroX();
        frames(30);
        assertEquals(roadY, AssetLoader.roadSprite[0].getY(), 0);

        tap(0, 0);
        frames(30);
        assertTrue(AssetLoader.roadSprite[0].getY() > roadY);
        assertEquals(leftLane, heroX(), 0);

        tap(0, 0);
        frames(6);
        // Were this tap taken, the hero would turn back to the left lane.
        tap(0, 0);
        frames(15);
        assertTrue(heroX() > WIDTH / 2f);
    }

    @Test
    public void passedObstacleCountsOnce() {
        openRace();
        tap(0, 0);
        for (int i = 0; i < 600 && MainClass.score == 0; i++) main.render();
        assertEquals(1, MainClass.score);
        // The next obstacle is two rows behind; the one just passed must not count again.
        frames(20);
        assertEquals(1, MainClass.score);
    }

    @Test
    public void bestIsStoredOnlyWhenBeaten() {
        MainClass.setHighScore(1000);
        openRace();
        tap(0, 0);
        raceUntilCrash();
        assertTrue(main.getScreen() instanceof GameOverScreen);
        assertEquals(1000, MainClass.getHighScore());
    }
}
