package com.dramenex.game.carrom;

/**
 * Keeps the observer that shows ads and tells it when a game finishes.
 */
public interface AdObserver {
	public void register(MyObserver obj);
	public void unregister(MyObserver obj);
	public void notifyObservers();
}
