/*
 * Tests the start of the game up to the first board, and each test closes its window in a finally
 * block so a failed assert does not leave it running. One test starts through DesktopLauncher.main
 * and most build a GameWindow with a chosen preferences folder and desktop flag. The last test
 * needs no window at all. Dialog widgets are clicked at their screen position, and the choices are
 * then read back from the game, from Globals or from a second window opened on the same
 * preferences folder.
 */
package com.dramenex.game.carrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.dramenex.game.carrom.desktop.BannerAd;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The start, the Game Setting dialog, the preferences, help, logo and the ad observer.
 */
public class StartTest {

	@Test
	public void launcherOpensPortraitWindowWithDialog() throws Exception {
		GameWindow w = GameWindow.launch();
		try {
			assertTrue(Globals.getInstance().getRunOnDesktop());
			assertEquals(480, (int)w.call(() -> Gdx.graphics.getWidth()));
			assertEquals(800, (int)w.call(() -> Gdx.graphics.getHeight()));
			// The launcher registers a BannerAd as the game's ad observer.
			assertTrue(w.game.observer instanceof BannerAd);
			assertEquals(Texture.TextureWrap.Repeat, w.game.bgTex.getUWrap());
			// On desktop no logo is shown, so the dialog must be up and receiving input within 5
			// seconds.
			w.until(() -> w.game.gameSetting && !w.game.gsd.isOk() && !w.game.logo.isVisible()
					&& Gdx.input.getInputProcessor() == w.game.stage, 5);
		} finally {
			w.exit();
		}
	}

	@Test
	public void dialogChoicesStartTheGame() throws Exception {
		GameWindow w = new GameWindow();
		try {
			GameSettingDialog gsd = w.game.gsd;
			// In a new dialog the third player's field and the fourth breaker box start disabled.
			assertTrue(w.call(() -> gsd.textFieldp3.isDisabled() && gsd.cb4.isDisabled()));
			w.click(gsd.np2);
			assertEquals(2, (int)w.call(() -> gsd.getPlayers()));
			// in a larger window the dialog is stretched, and a click lands where it is drawn
			w.run(() -> Gdx.graphics.setWindowedMode(640, 900));
			w.until(() -> Gdx.graphics.getHeight() == 900, 5);
			// After the window grows to 640x900, the tap is scaled from stage units, 450 by 700,
			// to pixels, with y flipped.
			Vector2 box = w.call(() -> gsd.np4.localToStageCoordinates(new Vector2(8, 8)));
			w.tap(box.x * 640 / 450, 900 - box.y * 900 / 700);
			// Checking np4 enables the third and fourth player choices and unchecks np2.
			assertFalse(w.call(() -> gsd.textFieldp3.isDisabled() || gsd.cb4.isDisabled() || gsd.np2.isChecked()));
			w.click(gsd.textFieldp3);
			w.run(() -> {
				for (char c : "abcdefgh".toCharArray())
					Gdx.input.getInputProcessor().keyTyped(c);
			});
			// Eight characters are typed, but the field holds only Player3abc, so the rest are
			// dropped.
			assertEquals("Player3abc", w.call(() -> gsd.textFieldp3.getText()));
			// exactly one breaker, also when the checked box is clicked again
			w.click(gsd.cb3);
			w.click(gsd.cb3);
			// cb3 gives breaker index 2 and unchecks cb1.
			assertEquals(2, (int)w.call(() -> gsd.getBreaker()));
			assertFalse(w.call(() -> gsd.cb1.isChecked()));
			// cbVC and cbPlaySounds start checked, so these clicks turn off the collision circles
			// and the sounds.
			w.click(gsd.cbVC);
			w.click(gsd.cbPlaySounds);
			w.startGame();

			PlayerManager players = w.game.theGame.theGameManager.thePlayerManager;
			assertEquals(4, players.noPlayers);
			// Player index 2, the third player, breaks first, and its name is the edited one.
			assertEquals(2, players.playerPlaying);
			assertEquals("Player3abc", w.call(() -> w.game.theGame.theGameManager.getPlayerName()));
			assertFalse(Globals.getInstance().isVisualiseCollision());
			assertFalse(Globals.getInstance().isPlaySound());
			// Once the board is up, theGame becomes the input processor.
			assertEquals(w.game.theGame, w.call(() -> Gdx.input.getInputProcessor()));
		} finally {
			w.exit();
		}
	}

	@Test
	public void choicesComeBackAtNextStartAndQuitCloses() throws Exception {
		File prefs = Files.createTempDirectory("prefs").toFile();
		GameWindow first = new GameWindow(prefs, true);
		first.run(() -> {
			first.game.gsd.textFieldp1.setText("Ann");
			first.game.gsd.textFieldp2.setText("");
		});
		first.click(first.game.gsd.cbVC);
		first.click(first.game.gsd.cbPlaySounds);
		first.startGame();
		// exit ends the first window, so the second window reads the choices the first one saved.
		first.exit();

		GameWindow w = new GameWindow(prefs, true);
		GameSettingDialog gsd = w.game.gsd;
		assertEquals("Ann", gsd.getPlayerName(0));
		// An empty name comes back as the default Player2 at the next start.
		assertEquals("Player2", gsd.getPlayerName(1));
		assertFalse(gsd.showHelp());
		assertFalse(gsd.playSounds());
		assertFalse(gsd.cbVC.isChecked());
		w.pressStart();
		w.until(() -> !w.game.gameSetting, 5);
		// with Visualise collision off the collision circles stay off the board
		assertFalse(w.game.theGame.vc);
		// coinCircle still holds the -10 that AimingDirection gives it at construction.
		assertEquals(-10, w.game.theGame.aimDir.coinCircle.x, 0);
		w.tap(GameWindow.EXIT_X, GameWindow.BUTTON_Y);
		// Quit in the dialog ends the application, so the game thread stops within 10 seconds.
		w.click(w.button("Quit"));
		assertTrue(w.stopped(10));
	}

	@Test
	public void helpFillsWindowFor15Seconds() throws Exception {
		GameWindow w = new GameWindow();
		try {
			assertTrue(w.game.gsd.showHelp());
			w.pressStart();
			long start = System.currentTimeMillis();
			w.until(() -> !w.game.gameSetting, 5);
			// The help fills the whole 480x800 window and stays up for more than 14 seconds after
			// Start.
			assertTrue(w.call(() -> w.game.help.isVisible() && w.game.help.width == 480 && w.game.help.height == 800));
			w.until(() -> !w.game.help.isVisible(), 20);
			assertTrue(System.currentTimeMillis() - start > 14000);
		} finally {
			w.exit();
		}
	}

	@Test
	public void logoGrowsBeforeDialogWhenNotOnDesktop() throws Exception {
		// With false the window runs as not on desktop, which makes it show the logo before the
		// dialog.
		GameWindow w = new GameWindow(Files.createTempDirectory("prefs").toFile(), false);
		try {
			long start = System.currentTimeMillis();
			float factor = w.call(() -> w.game.logo.isVisible() ? w.game.logo.factor : -1);
			// While the logo shows, its factor lies strictly between 0 and 1. It reaches 1 when
			// the logo hides after more than 4 seconds.
			assertTrue(factor > 0 && factor < 1);
			w.until(() -> !w.game.logo.isVisible(), 10);
			assertTrue(System.currentTimeMillis() - start > 4000);
			assertEquals(1, w.game.logo.factor, 0);
			assertTrue(w.game.gameSetting && !w.game.gsd.isOk());
		} finally {
			w.exit();
		}
	}

	@Test
	public void adObserverRegisteredGetsNotified() {
		// Needs no window, because register and notifyObservers work on the MeraCarrom object
		// alone.
		MeraCarrom game = new MeraCarrom();
		int[] first = new int[1], second = new int[1];
		game.register(GameWindow.observer(first));
		game.notifyObservers();
		// Registering a second observer replaces the first one, so the first observer is not
		// updated again.
		game.register(GameWindow.observer(second));
		game.notifyObservers();
		assertEquals(1, first[0]);
		assertEquals(1, second[0]);
		// unregister clears the held observer even when passed null, so the last notify does not
		// update the second observer.
		game.unregister(null);
		game.notifyObservers();
		assertEquals(1, second[0]);
	}
}
