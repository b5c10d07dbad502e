/*
 * Loads every texture and font the game draws into public static fields, so other code reads them
 * directly once load() has run. load() first derives one scale factor from the screen size, then
 * builds each sprite from its own Texture, scales it relative to that factor and puts its origin
 * at its centre. load() reads Gdx.graphics and creates GPU objects, so it needs a live graphics
 * context, and until it runs every field here is null. Several sprites start with alpha 0, so they
 * stay invisible until other code raises their alpha.
 */
package com.aldevik.downrace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class AssetLoader {
	/**
	 * Screen size in pixels, captured at the start of load() and read only by the scale search.
	 */
	private static float width;
	private static float height;
	
	/**
	 * Both fonts are separate instances of the same flama files, so each can keep its own scale:
	 * 1.5 for the score and 1.0 for the best score.
	 */
	public static BitmapFont scoreFont;    
	
	public static BitmapFont bestFont;    
	
	/**
	 * A second copy of background.png drawn at 30% opacity, separate from backgroundSprite so its
	 * alpha does not affect the opaque one.
	 */
	public static Sprite backgroundSprite2;   
	public static Sprite backgroundSprite;
	
	public static Sprite dotSprite; 
	
	/**
	 * Each array holds 16 sprites whose textures alternate by index, so neighbouring slots show
	 * different images.
	 */
	public static Sprite[] buildingSprite;
	public static Sprite[] lightSprite;
	
	public static Sprite[] roadSprite;
	public static Sprite[] tileSprite;
	
	/**
	 * Twenty block sprites and ten car sprites, both scaled 0.05 below gameScale.
	 */
	public static Sprite[] blockSprite;
	public static Sprite[] carSprite;
	public static Sprite heroSprite;
	
	public static Sprite menuBackgroundSprite;
	public static Sprite highscoreSprite;
	public static Sprite shareSprite;
	public static Sprite playSprite;
	public static Sprite adsSprite;
	public static Sprite restartSprite;
	public static Sprite riderSprite;
	public static Sprite achievementsSprite;
	public static Sprite noadsSprite;
	public static Sprite homeSprite;
	public static Sprite hintSprite;
	public static Sprite zigzagSprite;
	public static Sprite zigzagCancelSprite;
	public static Sprite scoreboardSprite;
	public static Sprite scoreboardSprite2;
	
	/**
	 * All three sound sprites start with alpha 0, and soundBackSprite uses the same image as
	 * soundOnSprite.
	 */
	public static Sprite soundOnSprite;
	public static Sprite soundOffSprite;
	public static Sprite soundBackSprite;

	/**
	 * The single batch, created inside load() and exposed for drawing.
	 */
	public static SpriteBatch batch;   
	
	/**
	 * Common scale applied to most sprites, some with a fixed offset. It is set only when the
	 * search finds a fit, so otherwise it keeps its previous value, which is 0 before the first
	 * successful call.
	 */
	private static float gameScale;
	
	public static void load()
	{				
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();		 
				
		// pick the largest scale (in percent steps) whose base size fits the screen width or height
		int x=100;
		boolean stop = true;
		while(x>0 && stop)
		{
			// Example on a 1080x1920 screen: 15.36*x <= 1080 first holds at x=70, but 20.48*93 =
			// 1904.64 <= 1920, so the loop stops at x=93. A screen at least 1536 wide or 2048 tall
			// stops at x=100.
			if(15.36*x<= width || 20.48*x<= height){			
				stop = false;
				// The 0.03 is added on top of the percent step, so the 1080x1920 case gives 0.93 +
				// 0.03 = 0.96, and the largest possible value is 1.03.
				gameScale = ((float)x/100)+0.03f ;
			}			
			// Still runs after a match, which is harmless because stop already ends the loop and x
			// is not read again.
			x--;		
		}				
	
		batch = new SpriteBatch();	
	
		Texture texture = new Texture("background.png");		
		backgroundSprite = new Sprite(texture);
		backgroundSprite.setScale(gameScale);
		// With the origin at the centre, setScale grows or shrinks the sprite around its middle
		// rather than its bottom-left corner.
		backgroundSprite.setOrigin(backgroundSprite.getWidth()/2, backgroundSprite.getHeight()/2);
		
		Texture texture2 =  new Texture("background.png");		
		backgroundSprite2 = new Sprite(texture2);
		backgroundSprite2.setScale(gameScale);	
		backgroundSprite2.setAlpha(0.3f);
		backgroundSprite2.setOrigin(backgroundSprite2.getWidth()/2,backgroundSprite2.getHeight()/2);
		
		Texture texture3 = new Texture("dot.png");		
		dotSprite = new Sprite(texture3);	
		dotSprite.setOrigin(dotSprite.getWidth()/2,dotSprite.getHeight()/2);
		
		// Each of the 16 road slots gets its own Sprite, so each can carry its own position, and
		// each also loads its own Texture from road1.png.
		roadSprite = new Sprite[16];
		for(int i=0; i< 16; i++){			
			Texture texture8 = new Texture("road1.png");
			roadSprite[i] = new Sprite(texture8);	
			roadSprite[i].setScale(gameScale);	
			roadSprite[i].setOrigin(roadSprite[i].getWidth()/2, roadSprite[i].getHeight()/2);
		}
		
		tileSprite = new Sprite[16];
		for(int i=0; i< 16; i++){			
			Texture texture9 = new Texture("tile.png");
			tileSprite[i] = new Sprite(texture9);	
			// Tiles are drawn 0.1 larger than the shared scale, for example 1.06 when gameScale is
			// 0.96.
			tileSprite[i].setScale(gameScale+0.1f);	
			tileSprite[i].setOrigin(tileSprite[i].getWidth()/2, tileSprite[i].getHeight()/2);
		}
		
		// alternate between the two building textures
		buildingSprite = new Sprite[16];
		String textureFile ="build1.png";
		int n =0;
		for(int i=0; i< 16; i++){
			// Even indices get build1.png and odd ones build2.png, so the initial value of textureFile
			// is always overwritten.
			if(n==0){
				textureFile = "build1.png";
			}else if(n==1){
				textureFile = "build2.png";
			}  
			n++;
			// Resetting n at 2 keeps it cycling 0,1,0,1 across the 16 iterations.
			if(n>=2)
				n=0;
			Texture textureT = new Texture(textureFile);
			buildingSprite[i] = new Sprite(textureT);	
			buildingSprite[i].setScale(gameScale);	
			buildingSprite[i].setOrigin(buildingSprite[i].getWidth()/2, buildingSprite[i].getHeight()/2);
		}
		
		// alternate between tree and street light textures
		lightSprite = new Sprite[16];
		textureFile = "tree.png";
		n =0;
		for(int i=0; i< 16; i++){
			// Even indices get tree.png and odd ones light.png, so the assignment before the loop
			// is always overwritten on the first pass.
			if(n==0){
				textureFile = "tree.png";
			}else if(n==1){
				textureFile = "light.png";
			} 
			n++;
			if(n>=2)
				n=0;
			Texture textureX = new Texture(textureFile);
			lightSprite[i] = new Sprite(textureX);	
			lightSprite[i].setScale(gameScale);	
			lightSprite[i].setOrigin(lightSprite[i].getWidth()/2, lightSprite[i].getHeight()/2);
		}
		
		blockSprite = new Sprite[20];
		for(int i=0; i< 20; i++){			
			Texture texture4 = new Texture("block1.png");
			blockSprite[i] = new Sprite(texture4);	
			blockSprite[i].setScale(gameScale-0.05f);	
			blockSprite[i].setOrigin(blockSprite[i].getWidth()/2, blockSprite[i].getHeight()/2);
		}
		
		carSprite = new Sprite[10];
		for(int i=0; i< 10; i++){			
			Texture texture5 = new Texture("car.png");
			carSprite[i] = new Sprite(texture5);	
			carSprite[i].setScale(gameScale-0.05f);	
			carSprite[i].setOrigin(carSprite[i].getWidth()/2, carSprite[i].getHeight()/2);
		}

		Texture texture6 = new Texture("hero.png");
		heroSprite = new Sprite(texture6);	
		// The hero is scaled 0.1 below the shared scale, smaller than blocks and cars.
		heroSprite.setScale(gameScale-0.1f);	
		heroSprite.setOrigin(heroSprite.getWidth()/2, heroSprite.getHeight()/2);

		// A third independent copy of background.png at full opacity, kept apart so menu changes
		// do not affect the in-game backgrounds.
		Texture textureA = new Texture("background.png");		
		menuBackgroundSprite = new Sprite(textureA);
		menuBackgroundSprite.setScale(gameScale);
		menuBackgroundSprite.setOrigin(menuBackgroundSprite.getWidth()/2, menuBackgroundSprite.getHeight()/2);
		
		Texture textureB = new Texture("highscore.png");
		highscoreSprite = new Sprite(textureB);
		highscoreSprite.setScale(gameScale);	
		highscoreSprite.setOrigin(highscoreSprite.getWidth()/2, highscoreSprite.getHeight()/2);
		
		Texture textureC = new Texture("achievements.png");
		achievementsSprite = new Sprite(textureC);
		achievementsSprite.setScale(gameScale);	
		achievementsSprite.setOrigin(achievementsSprite.getWidth()/2, achievementsSprite.getHeight()/2);
		
		Texture textureD = new Texture("share.png");
		shareSprite = new Sprite(textureD);	
		shareSprite.setScale(gameScale);	
		shareSprite.setOrigin(shareSprite.getWidth()/2, shareSprite.getHeight()/2);
		
		Texture textureF = new Texture("noads.png");
		noadsSprite = new Sprite(textureF);	
		noadsSprite.setScale(gameScale);	
		noadsSprite.setOrigin(noadsSprite.getWidth()/2, noadsSprite.getHeight()/2);
		
		Texture textureF2 = new Texture("sound_on.png");
		soundBackSprite = new Sprite(textureF2);	
		soundBackSprite.setScale(gameScale);	
		soundBackSprite.setOrigin(soundBackSprite.getWidth()/2, soundBackSprite.getHeight()/2);
		soundBackSprite.setAlpha(0.0f);

		Texture textureF1 = new Texture("sound_on.png");
		soundOnSprite = new Sprite(textureF1);	
		soundOnSprite.setScale(gameScale);	
		soundOnSprite.setAlpha(0.0f);
		soundOnSprite.setOrigin(soundOnSprite.getWidth()/2, soundOnSprite.getHeight()/2);

		Texture textureF3 = new Texture("sound_off.png");
		soundOffSprite = new Sprite(textureF3);	
		soundOffSprite.setScale(gameScale);	
		soundOffSprite.setAlpha(0.0f);
		soundOffSprite.setOrigin(soundOffSprite.getWidth()/2, soundOffSprite.getHeight()/2);
		
		Texture textureE = new Texture("play.png");
		playSprite = new Sprite(textureE);
		playSprite.setScale(gameScale);	
		playSprite.setOrigin(playSprite.getWidth()/2, playSprite.getHeight()/2);
		
		Texture textureG = new Texture("restart.png");
		restartSprite = new Sprite(textureG);
		restartSprite.setScale(gameScale);	
		restartSprite.setOrigin(restartSprite.getWidth()/2, restartSprite.getHeight()/2);
		
		Texture textureH = new Texture("rider.png");
		riderSprite = new Sprite(textureH);
		riderSprite.setScale(gameScale);	
		riderSprite.setOrigin(riderSprite.getWidth()/2, riderSprite.getHeight()/2);
		
		Texture textureI = new Texture("home.png");
		homeSprite = new Sprite(textureI);
		homeSprite.setScale(gameScale);	
		homeSprite.setOrigin(homeSprite.getWidth()/2, homeSprite.getHeight()/2);
		
		Texture textureJ = new Texture("ads2.png");
		adsSprite = new Sprite(textureJ);
		adsSprite.setScale(gameScale);	
		adsSprite.setOrigin(adsSprite.getWidth()/2, adsSprite.getHeight()/2);
		
		Texture textureW = new Texture("scoreboard.png");
		scoreboardSprite = new Sprite(textureW);
		scoreboardSprite.setScale(gameScale);	
		scoreboardSprite.setOrigin(scoreboardSprite.getWidth()/2, scoreboardSprite.getHeight()/2);
		
		Texture textureY = new Texture("hint.png");
		hintSprite = new Sprite(textureY);
		hintSprite.setScale(gameScale);	
		hintSprite.setOrigin(hintSprite.getWidth()/2, hintSprite.getHeight()/2);
		
		Texture textureX = new Texture("zigzag.png");
		zigzagSprite = new Sprite(textureX);
		// The zigzag sprite is drawn 0.05 smaller than its cancel counterpart, and both start
		// invisible.
		zigzagSprite.setScale(gameScale-0.05f);	
		zigzagSprite.setAlpha(0.0f);
		zigzagSprite.setOrigin(zigzagSprite.getWidth()/2, zigzagSprite.getHeight()/2);
		
		Texture texture10X = new Texture("zigzag_cancel.png");
		zigzagCancelSprite = new Sprite(texture10X);
		zigzagCancelSprite.setScale(gameScale);
		zigzagCancelSprite.setAlpha(0.0f);
		zigzagCancelSprite.setOrigin(zigzagCancelSprite.getWidth()/2, zigzagCancelSprite.getHeight()/2);
		
		Texture textureV = new Texture("scoreboard2.png");
		scoreboardSprite2 = new Sprite(textureV);
		scoreboardSprite2.setScale(gameScale);	
		scoreboardSprite2.setOrigin(scoreboardSprite2.getWidth()/2, scoreboardSprite2.getHeight()/2);
		
		// The false argument means the glyphs are not flipped, so text follows the default y-up
		// coordinates.
		scoreFont = new BitmapFont(Gdx.files.internal("flama.fnt"), Gdx.files.internal("flama.png"), false);
		// The scale is set on this font's own data, which is why two separate instances are loaded
		// instead of one shared font.
		scoreFont.getData().setScale(1.5f);
		
		bestFont = new BitmapFont(Gdx.files.internal("flama.fnt"), Gdx.files.internal("flama.png"), false);
		bestFont.getData().setScale(1.0f);
	} 

}
