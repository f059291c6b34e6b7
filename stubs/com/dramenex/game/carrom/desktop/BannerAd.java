package com.dramenex.game.carrom.desktop;

import com.badlogic.gdx.Gdx;
import com.dramenex.game.carrom.MyObserver;

/**
 * Stand-in for the banner-ad service that the launcher registers on a phone. It shows no ad; it
 * only logs each call, so that a finished game is seen to reach it.
 */
public class BannerAd implements MyObserver {
	@Override
	public void hideAd(boolean yes) {
		Gdx.app.log("BannerAd", "hideAd(" + yes + ")");
	}

	@Override
	public int adHight() {
		Gdx.app.log("BannerAd", "adHight()");
		return 0;
	}

	@Override
	public void update(boolean bVal) {
		Gdx.app.log("BannerAd", "update(" + bVal + ")");
	}
}
