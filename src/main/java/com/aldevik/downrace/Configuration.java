/*
 * Fixed settings read across the game: an in-app purchase switch with its product id and key
 * string, achievement and leaderboard ids, a game name, an ad frequency value and banner and
 * interstitial ad unit ids.
 */
package com.aldevik.downrace;

public class Configuration {
	
	public static final boolean IAP_ON = true;

	public final static String PRODUCT_ID = "removeads";
	
	public final static String ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	
	public static final String ACHIEVEMENT_1000_P = "YOUR_ACHIEVEMENT_1000_ID";	
		
	public static final String ACHIEVEMENT_500_P = "YOUR_ACHIEVEMENT_500_ID";
		
	public static final String ACHIEVEMENT_300_P = "YOUR_ACHIEVEMENT_300_ID";
		
	public static final String ACHIEVEMENT_200_P = "YOUR_ACHIEVEMENT_200_ID";
		
	public static final String ACHIEVEMENT_100_P = "YOUR_ACHIEVEMENT_100_ID";
	
	public static final String LEADERBOARD_HIGHSCORE = "YOUR_LEADERBOARD_ID";
	
	public final static String GAME_NAME = "";
	
	/**
	 * This is the only setting here that is not final, so it can be reassigned at run time.
	 */
	public static float AD_FREQUENCY = 0.9f;

	public static final String AD_UNIT_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID"; 
	public static final String AD_UNIT_ID_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
