/*
 * Callback interface for banner ads; MeraCarrom calls update(true) when a game finishes.
 */
package com.dramenex.game.carrom;

public interface MyObserver {
	public void hideAd(boolean yes);
	public int adHight();
	public void update(boolean bVal);
}
