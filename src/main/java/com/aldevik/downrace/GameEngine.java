/*
 * Runs one race. show() picks a scale factor from the screen size and lays out the background, the
 * road rows and the hero; it must run before render(), because every size and speed goes through
 * that factor. Each started frame, render() moves the hero along a jump, scrolls the rows up and
 * wraps them, moves and scores the obstacles, spawns one every two row heights, and ends the race
 * on the first overlap with the hero. touchDown() only sets started, lane and jumpTime, and
 * render() reads them on the next frame. The sprites are shared statics from AssetLoader, so
 * show() repositions the road, background and hero each time a race opens.
 */
package com.aldevik.downrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

/**
 * The race: the road and its roadside move up past the hero, who taps from lane to lane to miss
 * the blocks and cars coming up from below; a crash opens GameOverScreen.
 */
public class GameEngine implements Screen, InputProcessor{

    // One tint per race, taken in turn through MainClass.getColorValue().
    static final Color[] backgroundColors = new Color[] {Color.SKY, Color.SALMON, Color.LIME, Color.GOLD,
            Color.VIOLET, Color.CORAL, Color.TEAL, Color.ORANGE};

    /**
     * Used only to switch to GameOverScreen after a crash.
     */
    MainClass main;

    private float height;
    private float width;
    /**
     * The multiplier that getBoundingValue applies; it stays 0 until show() finds a fit.
     */
    private float gameScale;

    /**
     * The scaled height of the first road sprite, used as the height of every row.
     */
    private float rowHeight;
    /**
     * The centre y of each row; index i also picks that row's tile, building and light in
     * placeRow, so those arrays must be at least this long.
     */
    private float[] rowY = new float[AssetLoader.roadSprite.length];
    private float heroX;
    private float heroY;
    /**
     * 0 is left and 1 is right; touchDown flips it when a jump starts, so during a jump it already
     * names the target lane.
     */
    private int lane = 0;
    // -1 while the hero stands in its lane, else the seconds since the jump began.
    private float jumpTime = -1;
    private boolean started = false;
    /**
     * Pixels scrolled since the last spawn; render takes two row heights off per obstacle and
     * keeps the rest.
     */
    private float travelled = 0;
    /**
     * Counts the spawned obstacles; every third one is a car.
     */
    private int obstacleCount = 0;
    private int nextBlock = 0;
    /**
     * Both indices grow without bound and are taken modulo their pool's length.
     */
    private int nextCar = 0;
    /**
     * Holds each obstacle from its spawn until it leaves the top edge.
     */
    private Array<Sprite> obstacles = new Array<Sprite>();


    /**
     * Only stores main; all layout waits for show().
     */
    public GameEngine(MainClass main) {

        this.main = main;
    }


    @Override
    public void show() {

        Gdx.input.setInputProcessor(this);
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        // Stays true until a scale is chosen, which ends the loop.
        boolean scaleFound = true;
        //Loop for getting game scale property
        for(int scaleValue=100; scaleValue > 0 && scaleFound; scaleValue--) {
            //Set gameScale if we can render a screensize of 1536 * 2048 with the given bounding
            if(15.36*scaleValue <= width || 20.48*scaleValue <= height) {
                scaleFound = false;
                // On 600x800, scale 39 is the first to fit (15.36*39 = 599.04 <= 600), so
                // gameScale = 0.42; a screen too small for scale 1 leaves gameScale at 0.
                gameScale = scaleValue/100f+0.03f;
            }
        }

        // Reset on every show(), so a restart from GameOverScreen begins at zero.
        MainClass.score = 0;

        // Only the first background sprite is tinted; getColorValue() must return 0 to 7.
        AssetLoader.backgroundSprite.setColor(backgroundColors[MainClass.getColorValue()]);
        AssetLoader.backgroundSprite.setPosition(getExatPos(width / 2.00f, AssetLoader.backgroundSprite, 0), getExatPos(height / 2.00f, AssetLoader.backgroundSprite, 1));
        AssetLoader.backgroundSprite2.setPosition(getExatPos(width / 2.00f, AssetLoader.backgroundSprite2, 0), getExatPos(height / 2.00f, AssetLoader.backgroundSprite2, 1));
        AssetLoader.hintSprite.setPosition(getExatPos(width / 2.00f, AssetLoader.hintSprite, 0), getExatPos(height / 2.00f, AssetLoader.hintSprite, 1));

        rowHeight = getBoundingValue(AssetLoader.roadSprite[0].getHeight());
        for (int i = 0; i < rowY.length; i++) {
            // Rows stack upward from the bottom edge: with rowHeight 100 the centres are 50, 150,
            // 250 and so on.
            rowY[i] = rowHeight * i + rowHeight / 2;
            placeRow(i);
        }

        heroX = laneX(lane);
        // Three quarters up the screen, 600 on an 800-pixel screen; heroY never changes after
        // this.
        heroY = height * 3 / 4;
        AssetLoader.heroSprite.setPosition(getExatPos(heroX, AssetLoader.heroSprite, 0), getExatPos(heroY, AssetLoader.heroSprite, 1));
    }

    @Override
    public void render(float delta) {

        // Nothing moves until the first tap hides the hint.
        if (started) {
            // Speed rises by 10 unscaled units per point: at gameScale 0.42 and score 0 it is 252
            // pixels a second, 4.2 per frame at 60 fps.
            float speed = getBoundingValue(600 + 10 * MainClass.score);
            float step = speed * delta;

            if (jumpTime >= 0) {
                jumpTime += delta;
                // A jump lasts 0.25 s, or 15 frames at 60 fps; min stops the hero from
                // overshooting the lane.
                float progress = Math.min(jumpTime / 0.25f, 1);
                // lane was flipped at the tap, so 1 - lane is where the jump began; at progress
                // 0.5 the hero stands on the road's middle.
                heroX = laneX(1 - lane) + (laneX(lane) - laneX(1 - lane)) * progress;
                if (progress >= 1) {
                    // Back to -1 so render stops moving the hero and touchDown accepts the next
                    // tap; the sound plays on landing.
                    jumpTime = -1;
                    MainClass.playTrackChangeSound();
                }
                // The hero sprite moves only while jumping; otherwise it keeps its last place.
                AssetLoader.heroSprite.setPosition(getExatPos(heroX, AssetLoader.heroSprite, 0), getExatPos(heroY, AssetLoader.heroSprite, 1));
            }

            for (int i = 0; i < rowY.length; i++) {
                // libGDX y grows upward, so adding step moves the rows toward the top.
                rowY[i] += step;
                // Past the top edge a row goes back below the lowest one, sixteen rows down.
                if (rowY[i] - rowHeight / 2 > height) rowY[i] -= rowY.length * rowHeight;
                // Rewrites all four sprites of the row from its new centre.
                placeRow(i);
            }

            // Walks backwards so removeIndex does not shift an obstacle that is still to be
            // visited.
            for (int i = obstacles.size - 1; i >= 0; i--) {
                Sprite obstacle = obstacles.get(i);
                // The centre before this frame's move, compared below with the centre after it.
                float centre = obstacle.getY() + obstacle.getHeight() / 2;
                obstacle.translateY(step);
                // Counts the obstacle in the frame its centre goes from below heroY to at or above
                // it.
                if (centre < heroY && centre + step >= heroY) MainClass.score++;
                // Dropped once the centre minus the scaled half height is above the top edge.
                if (centre + step - getBoundingValue(obstacle.getHeight() / 2) > height) obstacles.removeIndex(i);
            }

            travelled += step;
            // A loop, not an if, so a long frame can spawn more than one obstacle.
            while (travelled >= 2 * rowHeight) {
                travelled -= 2 * rowHeight;
                obstacleCount++;
                Sprite obstacle;
                // Counts 3, 6 and 9 give cars; 1, 2, 4 and 5 give blocks.
                if (obstacleCount % 3 == 0) {
                    obstacle = AssetLoader.carSprite[nextCar++ % AssetLoader.carSprite.length];
                } else {
                    obstacle = AssetLoader.blockSprite[nextBlock++ % AssetLoader.blockSprite.length];
                }
                // MathUtils.random(1) gives 0 or 1; the obstacle is centred half a row below the
                // bottom edge, out of sight.
                obstacle.setPosition(getExatPos(laneX(MathUtils.random(1)), obstacle, 0), getExatPos(-rowHeight / 2, obstacle, 1));
                obstacles.add(obstacle);
            }

            // Checked after every move of the frame, against the hero's new place.
            for (Sprite obstacle : obstacles) {
                if (spriteCollision(AssetLoader.heroSprite, obstacle)) {
                    MainClass.backgroundSound.stop();
                    MainClass.playGameOverSound();
                    // setHighScore writes without comparing.
                    if (MainClass.score > MainClass.getHighScore()) MainClass.setHighScore(MainClass.score);
                    main.setScreen(new GameOverScreen(main));
                    // Returns before drawing, because this screen is no longer the current one.
                    return;
                }
            }
        }

        // A yellow fill behind everything drawn.
        Gdx.gl.glClearColor(1, 1, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Drawn back to front: backgrounds, roads, tiles, buildings, lights, obstacles, hero,
        // score, then the hint.
        AssetLoader.batch.begin();
        AssetLoader.backgroundSprite.draw(AssetLoader.batch);
        AssetLoader.backgroundSprite2.draw(AssetLoader.batch);
        for (Sprite road : AssetLoader.roadSprite) road.draw(AssetLoader.batch);
        for (Sprite tile : AssetLoader.tileSprite) tile.draw(AssetLoader.batch);
        for (Sprite building : AssetLoader.buildingSprite) building.draw(AssetLoader.batch);
        for (Sprite light : AssetLoader.lightSprite) light.draw(AssetLoader.batch);
        for (Sprite obstacle : obstacles) obstacle.draw(AssetLoader.batch);
        AssetLoader.heroSprite.draw(AssetLoader.batch);

        GlyphLayout scoreGlyphLayout = new GlyphLayout();
        scoreGlyphLayout.setText(AssetLoader.scoreFont, Integer.toString(MainClass.score));
        // Centred on the text's measured width, 15 pixels under the top edge.
        AssetLoader.scoreFont.draw(AssetLoader.batch, scoreGlyphLayout, (width-scoreGlyphLayout.width)/2,height-15);

        // Shown until the first tap.
        if (!started) AssetLoader.hintSprite.draw(AssetLoader.batch);
        AssetLoader.batch.end();
    }

    // Road, tile, building and light of row i share the row's centre height.
    private void placeRow(int i) {
        // Buildings sit just left of the road and lights just right, each offset from the road
        // edge by its own scaled half width.
        float roadWidth = getBoundingValue(AssetLoader.roadSprite[i].getWidth());
        AssetLoader.roadSprite[i].setPosition(getExatPos(width / 2.00f, AssetLoader.roadSprite[i], 0), getExatPos(rowY[i], AssetLoader.roadSprite[i], 1));
        AssetLoader.tileSprite[i].setPosition(getExatPos(width / 2.00f, AssetLoader.tileSprite[i], 0), getExatPos(rowY[i], AssetLoader.tileSprite[i], 1));
        AssetLoader.buildingSprite[i].setPosition(getExatPos(width / 2.00f - roadWidth / 2 - getBoundingValue(AssetLoader.buildingSprite[i].getWidth() / 2), AssetLoader.buildingSprite[i], 0), getExatPos(rowY[i], AssetLoader.buildingSprite[i], 1));
        AssetLoader.lightSprite[i].setPosition(getExatPos(width / 2.00f + roadWidth / 2 + getBoundingValue(AssetLoader.lightSprite[i].getWidth() / 2), AssetLoader.lightSprite[i], 0), getExatPos(rowY[i], AssetLoader.lightSprite[i], 1));
    }

    // Lane 0 is the left one; each lane's centre lies a quarter of the road width off the middle.
    private float laneX(int lane) {
        // With width 600 and a scaled road width of 300, lane 0 is at 225 and lane 1 at 375; only
        // 0 and 1 give a lane.
        return width / 2.00f + (lane * 2 - 1) * getBoundingValue(AssetLoader.roadSprite[0].getWidth()) / 4;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void hide() {
        // dispose() is empty, so leaving the screen frees nothing.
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

    public float getBoundingValue(float bValue) {

        // Equals bValue * gameScale: 100 becomes 42 at gameScale 0.42, and 0 before show() runs.
        return bValue/100f * (gameScale*100);

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // The first tap only starts the race; later ones jump to the other lane unless a jump
        // is still on its way.
        if (!started) {
            // This tap changes no lane.
            started = true;
        } else if (jumpTime < 0) {
            MainClass.playJumpSound();
            // Flipped first so render reads laneX(lane) as the target; taps made while jumpTime >=
            // 0 are ignored.
            lane = 1 - lane;
            jumpTime = 0;
        }
        // Every tap is consumed.
        return true;
    }

    /**
     * Boxes scaled by gameScale around both centres, as touchCollision measures; touching edges
     * do not count.
     */
    private boolean spriteCollision (Sprite first, Sprite second) {
        float distanceX = Math.abs(first.getX() + first.getWidth()/2 - second.getX() - second.getWidth()/2);
        float distanceY = Math.abs(first.getY() + first.getHeight()/2 - second.getY() - second.getHeight()/2);
        // Two 100-wide sprites at gameScale 0.42 overlap on x while their centres are under 42
        // pixels apart.
        return distanceX < getBoundingValue((first.getWidth() + second.getWidth())/2) && distanceY < getBoundingValue((first.getHeight() + second.getHeight())/2);
    }


    @Override
    public boolean keyDown(int keycode) {
        // Key events are consumed and do nothing.
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        // The remaining events are not handled.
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
        float xValue;
        // xy 0 picks the x axis and any other value picks y; half the sprite's unscaled size is
        // taken off to turn a centre into the lower-left corner that setPosition expects, so
        // centre 300 with width 200 gives 200.
        if (xy == 0) {
            xValue = value - tSprite.getWidth()/2;
        } else {
            xValue = value - tSprite.getHeight()/2;
        }
        return xValue;
    }
}
