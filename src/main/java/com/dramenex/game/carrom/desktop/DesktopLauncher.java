package com.dramenex.game.carrom.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dramenex.game.carrom.Globals;
import com.dramenex.game.carrom.MeraCarrom;

public class DesktopLauncher {
	public static void main(String[] arg) {
		// must be set before the game is created: it hides the logo and sizes the buttons
		Globals.getInstance().setRunOnDesktop(true);

		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Carrom");
		config.setWindowedMode(480, 800);

		MeraCarrom game = new MeraCarrom();
		game.register(new BannerAd());
		new Lwjgl3Application(game, config);
	}
}
