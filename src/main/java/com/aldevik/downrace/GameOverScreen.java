/*
 * Shows the game-over screen. It centres a background, restart and home buttons and a scoreboard
 * at fractions of the window size, and draws the current and best score each frame. Touches lead
 * to a new GameEngine or a MenuScreen. show() must run before render() or touchDown(), because it
 * captures the window size and computes gameScale; only the touch hit tests use gameScale, and
 * drawn sprites keep their unscaled size. While zigzagShown is true, the buttons are ignored and
 * only a close area is tested. The screen reads and writes shared state on MainClass and the
 * static AssetLoader sprites.
 */
package com.aldevik.downrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class GameOverScreen implements Screen, InputProcessor{

    MainClass main;

    private float height;
    private float width;
    private float gameScale;
    private int score = 0;
    /**
     * Counts render() calls on this instance. At 25 it triggers one interstitial request, then
     * jumps to 100 so it never falls in the 25 to 50 window again.
     */
    private int callInterstial = 0;
    /**
     * When true, touchDown skips restart and home and tests only the close area; a hit there sets
     * it back to false. Nothing in this class sets it to true.
     */
    public boolean zigzagShown = false;
    /**
     * Set to 1 once the interstitial is requested, so render asks for it at most once per
     * instance.
     */
    private int showOneChartboost = 0;


    public GameOverScreen(MainClass main) {

        this.main = main;
    }


    @Override
    public void show() {

        Gdx.input.setInputProcessor(this);
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        // Picks the largest scaleValue from 100 down at which a 1536 by 2048 layout fits either
        // the width or the height. For 720 by 1280, 62 is the first fit (20.48*62 = 1269.76 <=
        // 1280), so gameScale = 0.65. If nothing from 100 to 1 fits, gameScale keeps its earlier
        // value, 0 on a fresh instance.
        boolean scaleFound = true;
        //Loop for getting game scale property
        for(int scaleValue=100; scaleValue > 0 && scaleFound; scaleValue--) {
            //Set gameScale if we can render a screensize of 1536 * 2048 with the given bounding
            if(15.36*scaleValue <= width || 20.48*scaleValue <= height) {
                scaleFound = false;
                gameScale = scaleValue/100f+0.03f;
            }
        }


        /**get the final positions depends on x and y axis*/
        AssetLoader.menuBackgroundSprite.setPosition(getExatPos(width / 2.00f, AssetLoader.menuBackgroundSprite, 0), getExatPos(height / 2.00f, AssetLoader.menuBackgroundSprite, 1));
        AssetLoader.homeSprite.setPosition(getExatPos(width / 2.00f,AssetLoader.homeSprite,0),getExatPos(height / 6.00f,AssetLoader.homeSprite,1));
        AssetLoader.adsSprite.setPosition(getExatPos(width / 2.00f+width/4.00f,AssetLoader.adsSprite,0),getExatPos(height / 6.00f,AssetLoader.adsSprite,1));
        // These centres must match the ones touchDown passes to touchCollision, or taps will miss
        // the drawn buttons.
        AssetLoader.restartSprite.setPosition(getExatPos(width / 2.00f, AssetLoader.restartSprite, 0), getExatPos(height / 2.50f, AssetLoader.restartSprite, 1));
        // The scoreboard's centre sits one sixth of its own height below the window top, so its
        // top edge lies a third of its height above the window.
        AssetLoader.scoreboardSprite.setPosition(getExatPos(width / 2.00f, AssetLoader.scoreboardSprite, 0), getExatPos(height - AssetLoader.scoreboardSprite.getHeight()/6.00f, AssetLoader.scoreboardSprite, 1));

        // The sound sprites are shared static objects, so this alpha choice also decides which
        // icon MenuScreen shows. A value of 0 means sound on; any other value leaves alpha
        // unchanged.
        if ( main.getSoundValue() == 0) {
            AssetLoader.soundOnSprite.setAlpha(1);
            AssetLoader.soundOffSprite.setAlpha(0);
        } else if ( main.getSoundValue() == 1) {
            AssetLoader.soundOnSprite.setAlpha(0);
            AssetLoader.soundOffSprite.setAlpha(1);
        }
        // Cycles 0, 1, 2 across showings: from 2 it becomes 3 and is reset to 0.
        main.zigzagCount++;
        if (main.zigzagCount > 2) main.zigzagCount = 0;

    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(1, 1, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        AssetLoader.batch.begin();
        AssetLoader.menuBackgroundSprite.draw(AssetLoader.batch);
        AssetLoader.restartSprite.draw(AssetLoader.batch);
        AssetLoader.homeSprite.draw(AssetLoader.batch);
        AssetLoader.scoreboardSprite.draw(AssetLoader.batch);

        // Centres the score horizontally: a width of 720 and a 60-pixel layout give x = 330. A
        // fresh layout is built every frame.
        GlyphLayout scoreGlyphLayout = new GlyphLayout();
        scoreGlyphLayout.setText(AssetLoader.scoreFont, Integer.toString(MainClass.score));
        AssetLoader.scoreFont.draw(AssetLoader.batch, scoreGlyphLayout, (width-scoreGlyphLayout.width)/2,height-15);

        GlyphLayout bestGlyphLayout = new GlyphLayout();
        bestGlyphLayout.setText(AssetLoader.bestFont, Integer.toString(MainClass.getHighScore()));
        // The best score sits a ninth of the height below the top, under the current score.
        AssetLoader.bestFont.draw(AssetLoader.batch, bestGlyphLayout, (width-bestGlyphLayout.width)/2,height-(height/9.00f));

        AssetLoader.batch.end();

        callInterstial++;
        // Runs about 25 frames after this instance first renders; both the flag and the jump to
        // 100 keep it from firing twice.
        if (callInterstial >= 25 && callInterstial <= 50 && showOneChartboost == 0) {
            showOneChartboost = 1;
            main.showInterstital();
            callInterstial = 100;
        }

    }

    @Override
    public void dispose() {
    }

    @Override
    public void hide() {
        // dispose releases nothing here, so the shared AssetLoader sprites stay usable by the next
        // screen.
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * Equals bValue * gameScale; for example, a half-width of 200 at gameScale 0.65 gives 130.
     */
    public float getBoundingValue(float bValue) {

        return bValue/100f * (gameScale*100);

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Touch y grows downward while sprite positions grow upward, so y is flipped against the
        // screen height.
        int touchY = Gdx.graphics.getHeight() - screenY;

        if (zigzagShown == false) {
            if (touchCollision(screenX, touchY, width / 2.00f, height / 2.50f, AssetLoader.restartSprite)) {

                main.playClickSound();
                main.playBackgroundSound();
                main.setScreen(new GameEngine(main));

            } else if (touchCollision(screenX, touchY, width / 2.00f, height / 6.00f, AssetLoader.homeSprite)){

                main.playClickSound();
                main.setScreen(new MenuScreen(main));

            } else if (touchCollision(screenX, touchY, width / 2.00f+width/4.00f, height / 6.00f, AssetLoader.homeSprite)){
            }
        } else {
            // The close area is centred at the scaled top-right corner of zigzagSprite, shifted
            // left by one scaled width of zigzagCancelSprite. A hit clears the flag and hides both
            // sprites.
            if (touchCollision(screenX, touchY,  width / 2.00f+getBoundingValue(AssetLoader.zigzagSprite.getWidth()/2) - getBoundingValue(AssetLoader.zigzagCancelSprite.getWidth()), height / 2.00f+getBoundingValue(AssetLoader.zigzagSprite.getHeight()/2), AssetLoader.zigzagCancelSprite)) {
                main.playClickSound();
                zigzagShown = false;
                AssetLoader.zigzagSprite.setAlpha(0);
                AssetLoader.zigzagCancelSprite.setAlpha(0);
            } else if (touchCollision(screenX, touchY, width / 2.00f, height / 2.00f, AssetLoader.zigzagSprite)){
            }
        }
        // Returns true, so the touch counts as handled even when no button was hit.
        return true;
    }


    /**
     * An open box test centred on (findX, findY) whose half-extents are the sprite's half-size
     * times gameScale; points exactly on an edge miss. With centre x 360, width 400 and gameScale
     * 0.65, a hit needs 230 < x < 490.
     */
    private boolean touchCollision (int screenX, int screenY, float findX, float findY, Sprite findSprite) {
        boolean hit = false;
        if(screenX > findX-getBoundingValue(findSprite.getWidth()/2) && screenX < getBoundingValue(findSprite.getWidth()/2)+ findX) { //Touch within the sprite's horizontal bounds
            if(screenY > findY-getBoundingValue(findSprite.getHeight()/2) && screenY < getBoundingValue(findSprite.getHeight()/2)+ findY) {
                hit = true;
            }
        }
        return hit;
    }


    @Override
    public boolean keyDown(int keycode) {
        // Key presses are reported as handled and do nothing.
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    //This methods converts gamescreen (x or y) to textures offset screen position.
    private float getExatPos (float value, Sprite tSprite, int xy) {
        // Returns the lower-left coordinate that centres the unscaled sprite on value. Axis 0
        // subtracts half the width and any other axis half the height, so value 360 with width 400
        // gives 160.
        float xValue;
        if (xy == 0) {
            xValue = value - tSprite.getWidth()/2;
        } else {
            xValue = value - tSprite.getHeight()/2;
        }
        return xValue;
    }
}
