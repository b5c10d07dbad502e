/*
 * Shows the start menu. It centres a background, a rider, a play button and a sound toggle at
 * fractions of the window size and draws them every frame. show() must run first, because it
 * captures the window size and derives gameScale, which only the touch hit tests use. A tap on
 * play starts background music when sound is on and switches to a new GameEngine. A tap on the
 * sound button flips the stored setting and which shared sound icon is visible.
 */
package com.aldevik.downrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class MenuScreen implements Screen, InputProcessor{

    MainClass main;

    private float height;
    private float width;
    private float gameScale;



    public MenuScreen(MainClass main) {

        this.main = main;
    }


    @Override
    public void show() {

        Gdx.input.setInputProcessor(this);
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        // Finds the largest scaleValue from 100 down at which 1536 by 2048 fits the width or the
        // height. For 1080 by 1920, 93 is the first fit (20.48*93 = 1904.64 <= 1920), so gameScale
        // = 0.96.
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
        // The back, on and off sprites share one centre, so the icons overlay the back sprite;
        // touchDown tests the same centre (width/5, height/6).
        AssetLoader.soundBackSprite.setPosition(getExatPos(width / 5.00f,AssetLoader.soundBackSprite,0),getExatPos(height / 6.00f,AssetLoader.soundBackSprite,1));
        AssetLoader.soundOnSprite.setPosition(getExatPos(width / 5.00f, AssetLoader.soundOnSprite, 0), getExatPos(height / 6.00f, AssetLoader.soundOnSprite, 1));
        AssetLoader.soundOffSprite.setPosition(getExatPos(width / 5.00f,AssetLoader.soundOffSprite,0),getExatPos(height / 6.00f,AssetLoader.soundOffSprite,1));
        AssetLoader.playSprite.setPosition(getExatPos(width / 2.00f,AssetLoader.playSprite,0),getExatPos(height / 2.50f,AssetLoader.playSprite,1));
        AssetLoader.riderSprite.setPosition(getExatPos( width / 2.00f,AssetLoader.riderSprite,0),getExatPos(height / 1.50f,AssetLoader.riderSprite,1));
        
        // All three sound sprites are drawn, so alpha decides which icon shows; 0 means sound on.
        if ( main.getSoundValue() == 0) {
            AssetLoader.soundOnSprite.setAlpha(1);
            AssetLoader.soundOffSprite.setAlpha(0);
        } else if ( main.getSoundValue() == 1) {
            AssetLoader.soundOnSprite.setAlpha(0);
            AssetLoader.soundOffSprite.setAlpha(1);
        }

        
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(1, 1, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        AssetLoader.batch.begin();
        AssetLoader.menuBackgroundSprite.draw(AssetLoader.batch);
        AssetLoader.soundBackSprite.draw(AssetLoader.batch);
        AssetLoader.soundOnSprite.draw(AssetLoader.batch);
        AssetLoader.soundOffSprite.draw(AssetLoader.batch);
        AssetLoader.playSprite.draw(AssetLoader.batch);
        AssetLoader.riderSprite.draw(AssetLoader.batch);
        AssetLoader.batch.end();

    }

    @Override
    public void dispose() {
    }

    @Override
    public void hide() {
        // dispose releases nothing, so the shared sprites stay valid for the next screen.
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
     * Equals bValue * gameScale; half of a 400-pixel sprite at 0.96 gives 192.
     */
    public float getBoundingValue(float bValue) {

        return bValue/100f * (gameScale*100);

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Flips touch y, which grows downward, into the upward y used for sprite positions.
        int touchY = Gdx.graphics.getHeight() - screenY;

        // Play is tested first; its centre (width/2, height/2.5) matches where show() placed
        // playSprite.
        if (touchCollision(screenX, touchY, width / 2.00f, height / 2.50f, AssetLoader.playSprite)) {

            main.playClickSound();
            // Music plays only if sound is on, and it is not stopped before GameEngine takes over.
            main.playBackgroundSound();
            main.setScreen(new GameEngine(main));


        } else if (touchCollision(screenX, touchY, width / 5.00f, height / 6.00f, AssetLoader.soundBackSprite)) {

            // The click plays before the toggle, so it sounds when turning sound off and stays
            // silent when turning sound on.
            main.playClickSound();

            if ( main.getSoundValue() == 0) {
                // setSoundValue flushes, so the choice persists; a value other than 0 or 1 matches
                // neither branch and stays unchanged.
                main.setSoundValue(1);
                AssetLoader.soundOnSprite.setAlpha(0);
                AssetLoader.soundOffSprite.setAlpha(1);
            } else if ( main.getSoundValue() == 1 ) {
                main.setSoundValue(0);
                AssetLoader.soundOnSprite.setAlpha(1);
                AssetLoader.soundOffSprite.setAlpha(0);
            }

        }
        // Returns true, so every touch is reported handled.
        return true;
    }

    /**
     * An open box centred on (findX, findY) with half-extents of half the sprite size times
     * gameScale. With centre x 216, width 400 and gameScale 0.96, a hit needs 24 < x < 408.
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
        // Returns the lower-left coordinate that centres the unscaled sprite on value. Axis 0 uses
        // half the width and any other axis half the height, so value 216 with width 400 gives 16.
        float xValue;
        if (xy == 0) {
            xValue = value - tSprite.getWidth()/2;
        } else {
            xValue = value - tSprite.getHeight()/2;
        }
        return xValue;
    }
}
