/*
 * One callback through which game code asks for an interstitial to be shown or loaded.
 */
package com.aldevik.downrace;

public interface ActionResolver {
	public void showOrLoadInterstital();
}
