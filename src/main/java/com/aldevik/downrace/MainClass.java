/*
 * Acts as the game entry point. create() loads the shared assets and sounds, opens the "DownHill"
 * preferences, seeds missing defaults and opens MenuScreen. Its static fields and methods hold the
 * score, audio and preference access that the screens use, so create() must run before any of
 * them. Each play method sounds only when the stored sound value is 0, and ads go through the
 * ActionResolver given to the constructor.
 */
package com.aldevik.downrace;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MainClass extends Game {

    public static int score;
    /**
     * Starts at -1 so the first getColorValue() call returns 0.
     */
    public static int backgroundColorValue = -1;
    private ActionResolver actionresolver;
    public static Music backgroundSound;
    public static Sound clickSound;
    public static Sound jumpSound;
    public static Sound trackChangeSound;
    public static Sound gameOverSound;
    /**
     * GameOverScreen.show advances this through the cycle 0, 1, 2.
     */
    public int zigzagCount;


    public static Preferences prefs;

    public MainClass(ActionResolver actionresolver)
    {
        this.actionresolver = actionresolver;
    }


    @Override
    public void create() {

        AssetLoader.load();

        //GetResources
        backgroundSound = Gdx.audio.newMusic(Gdx.files.internal("background.wav"));
        backgroundSound.setLooping(true);
        clickSound = Gdx.audio.newSound(Gdx.files.internal("button.mp3"));
        jumpSound = Gdx.audio.newSound(Gdx.files.internal("jump.mp3"));
        trackChangeSound = Gdx.audio.newSound(Gdx.files.internal("land.mp3"));
        gameOverSound = Gdx.audio.newSound(Gdx.files.internal("gameover.mp3"));


        prefs = Gdx.app.getPreferences("DownHill");

        // The defaults are put without a flush, so they reach storage only when a later
        // setHighScore or setSoundValue flushes.
        if (!prefs.contains("highScore")) {
            prefs.putInteger("highScore", 0);
        }

        if (!prefs.contains("soundValue")) {
            // A default of 1 means sound off, since every play method requires 0.
            prefs.putInteger("soundValue", 1);
        }
        setScreen(new MenuScreen(this));
    }

    //set higher score value(prefs)
    public static void setHighScore(int val) {
        prefs.putInteger("highScore", val);
        // flush writes the change to storage at once.
        prefs.flush();
    }

    public static int getHighScore(){
        return prefs.getInteger("highScore");
    }

    //set sound value(prefs)
    public static void setSoundValue(int val) {
        prefs.putInteger("soundValue", val);
        prefs.flush();
    }

    public static int getSoundValue(){
        return prefs.getInteger("soundValue");
    }

    public void CallGameEngine() {
        setScreen(new GameEngine(this));
    }

    public static int getColorValue() {
        // Cycles 0 to 7: 7 becomes 8, which is reset to 0.
        backgroundColorValue++;
        if (backgroundColorValue >= 8 ) backgroundColorValue = 0;
        return backgroundColorValue;
    }

    public static void playClickSound() {
        if (MainClass.getSoundValue() == 0) {
            clickSound.play();
        }
    }

    public static void playJumpSound() {
        if (MainClass.getSoundValue() == 0) {
            jumpSound.play();
        }
    }

    public static void playBackgroundSound() {
        if (MainClass.getSoundValue() == 0) {
            backgroundSound.play();
        }
    }

    public static void playTrackChangeSound() {
        if (MainClass.getSoundValue() == 0) {
            trackChangeSound.play();
        }
    }

    public static void playGameOverSound() {
        if (MainClass.getSoundValue() == 0) {
            gameOverSound.play();
        }
    }

    public void showInterstital() {
        // Delegates to the platform object supplied at construction.
        actionresolver.showOrLoadInterstital();
    }



    @Override
    public void dispose() {
        // Releases the five audio objects created in create().
        backgroundSound.dispose();
        clickSound.dispose();
        jumpSound.dispose();
        trackChangeSound.dispose();
        gameOverSound.dispose();
    }
}
