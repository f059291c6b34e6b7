/*
 * Plays the game through its real 480x800 window the way a player would. Taps and drags in screen
 * pixels go to the game's input processor, and state is read on the game's thread through
 * GameWindow.call. Each test opens a new window with a new preferences folder and closes it in
 * exitWindow. Most tests first wait in startGame until the board animation has ended. They then
 * place, aim and shoot the striker, or report pocketed coins directly. Finally they check
 * positions, whose turn it is, points, the sounds recorded by file name and drawn pixels.
 */
package com.dramenex.game.carrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ScreenUtils;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A game played in its window, as a player plays it.
 */
public class PlayTest {
	GameWindow w;
	Coins coins;
	GameManager manager;

	@Before
	public void startWindow() throws Exception {
		w = new GameWindow();
		coins = w.game.theGame.coins;
		manager = w.game.theGame.theGameManager;
	}

	@After
	public void exitWindow() throws Exception {
		w.exit();
	}

	/**
	 * Returns a copy taken on the game's thread, so later physics steps cannot change the value
	 * the test holds.
	 */
	private Vector2 coin(int id) throws Exception {
		return w.call(() -> coins.bodies[id].getPosition().cpy());
	}

	/** The colour drawn at a window point in the last frame. */
	private int pixel(int x, int y) throws Exception {
		// Screen y runs down from the top while framebuffer y runs up from the bottom, hence 800 -
		// y; the pixel's four bytes are read as one int so colours can be compared.
		return w.call(() -> ByteBuffer.wrap(ScreenUtils.getFrameBufferPixels(x, 800 - y, 1, 1, false)).getInt());
	}

	@Test
	public void newBoardArrangesCoinsAndAnimates() throws Exception {
		// Help starts checked in a new window, so this click turns it off and Start goes straight
		// to the board.
		w.click(w.game.gsd.cbShowHelp);
		w.pressStart();
		assertTrue(w.call(() -> !w.game.gameSetting && w.game.theBoard.isAnimating()));
		assertTrue(w.played.contains("GS.ogg"));
		// Takes one pixel on the board while its colour is animating and one in the background.
		// After the animation the board pixel must differ from both.
		int animated = pixel(60, 400), background = pixel(60, 100);
		// The queen starts exactly on the centre, and coins 2 to 19 start within 0.3 of it.
		assertEquals(0, coin(1).len(), 1e-4);
		for (int i = 2; i < 20; i++)
			assertTrue(coin(i).len() < 0.3f);
		w.until(() -> !w.game.theBoard.isAnimating(), 5);
		assertTrue(animated != background && animated != pixel(60, 400));
		w.tapStriker();
		assertTrue(w.game.theGame.strikerPosSet);
	}

	@Test
	public void strikerIsPlacedInOwnBand() throws Exception {
		w.startGame();
		// Coin 2 is placed inside the striker's band, so dragging the striker onto it is an
		// invalid place.
		w.run(() -> coins.setPosition(2, 0.3f, -1.1f));
		Vector2 start = w.screen(0, -1.12f);
		// A touchDown and two touchDragged calls with no touchUp keep the striker held, so the red
		// cross hair is still showing when it is checked.
		w.run(() -> Gdx.input.getInputProcessor().touchDown((int)start.x, (int)start.y, 0, 0));
		Vector2 overCoin = w.screen(0.3f, -1.1f);
		for (int i = 0; i < 2; i++)
			w.run(() -> Gdx.input.getInputProcessor().touchDragged((int)overCoin.x, (int)overCoin.y, 0));
		assertTrue(w.game.theGame.aimDir.showCrossHair && w.game.theGame.aimDir.errorPos);
		// Pressing and releasing on a free point in the band moves the striker there and confirms
		// the place in one step.
		Vector2 free = w.screen(-0.4f, -1.1f);
		w.drag(free, free);
		assertTrue(w.game.theGame.strikerPosSet);
		assertEquals(-0.4f, w.striker().x, 0.01f);

		// released outside the band it snaps back
		w.drag(w.screen(-0.4f, -1.1f), w.screen(-0.4f, -0.5f));
		// After a release at y -0.5, outside the band, the striker is unset and back on its band
		// line at y -1.1, and a tap confirms it again.
		assertFalse(w.game.theGame.strikerPosSet);
		assertEquals(-1.1f, w.striker().y, 0.01f);
		w.tapStriker();
		assertTrue(w.game.theGame.strikerPosSet);
	}

	@Test
	public void aimDrawsLineAndMarksFirstCoin() throws Exception {
		w.startGame();
		AimingDirection aim = w.game.theGame.aimDir;
		w.tapStriker();
		// With the striker confirmed at (0, -1.12), a drag released at (0.05, 0) aims towards that
		// point.
		w.drag(w.screen(0.5f, 0), w.screen(0.05f, 0));
		Vector2 striker = w.striker();
		Vector2 line = w.call(() -> aim.getLineEnd().cpy().sub(striker));
		assertTrue(aim.drawLine);
		// The guide line is 3.5 long here even though the aim point is nearer. Its slope, 0.05
		// across for 1.12 up, runs from the striker to the release point.
		assertEquals(3.5f, line.len(), 1e-3);
		assertEquals(0.05f / 1.12f, line.x / line.y, 0.01f);
		w.call(() -> aim.getLineStart().cpy()); // the collision circles follow on the next frame
		Vector2 hit = w.call(() -> aim.strickerCircle.cpy());
		Vector2 first = w.call(() -> aim.coinCircle.cpy());
		// At first contact the striker centre and the coin centre are exactly colRad apart.
		assertEquals(Coins.colRad, hit.dst(first), 1e-3);
		float along = hit.dst(striker);
		// No coin may lie within colRad of the line nearer to the striker than the marked contact.
		// t is the coin's distance along the line and off is its distance from the line, taken
		// from the cross product.
		for (int i = 1; i < 20; i++) {
			Vector2 c = coin(i);
			float t = c.cpy().sub(striker).dot(line) / line.len();
			float off = Math.abs(c.cpy().sub(striker).crs(line)) / line.len();
			assertFalse("coin " + i + " is hit first", off < Coins.colRad - 1e-3 && t < along - 1e-3);
		}

		// a drag on the frame turns the line a little
		Vector2 frame = w.screen(1.55f, 0);
		// The drag starts on the frame at x 1.55 and moves 50 pixels up the screen, and it turns
		// the line by under 2 degrees.
		w.drag(frame, new Vector2(frame.x, frame.y - 50));
		Vector2 turned = w.call(() -> aim.getLineEnd().cpy().sub(striker));
		assertEquals(3.5f, turned.len(), 1e-3);
		assertEquals(line.angleDeg(), turned.angleDeg(), 2);
		assertTrue(line.angleDeg() != turned.angleDeg());
	}

	@Test
	public void shotBouncesOffWallAlongGuideLine() throws Exception {
		w.startGame();
		w.tapStriker();
		// Aims 1.2 to the right of and 0.4 above the striker, which is at (0, -1.12).
		w.aim(1.2f, -1.12f + 0.4f);
		w.shoot(3);
		// A force of 3 does not shoot, so the striker has to be confirmed and aimed again.
		assertFalse("too weak to shoot", w.game.theGame.shotPlayed);
		w.tapStriker();
		w.aim(1.2f, -1.12f + 0.4f);
		w.shoot(15);
		assertTrue(w.game.theGame.shotPlayed);
		Vector2 v = w.call(() -> coins.bodies[0].getLinearVelocity().cpy());
		// The striker starts along the guide line: atan2(0.4, 1.2) is about 0.32 radians, checked
		// to within 0.02.
		assertEquals(Math.atan2(0.4, 1.2), Math.atan2(v.y, v.x), 0.02);
		float[] maxX = new float[1];
		boolean[] atWall = new boolean[1];
		// Each frame records the striker's largest |x| until it has passed x 1.2 and is moving
		// left again, which is its bounce off the right wall.
		w.until(() -> {
			Vector2 p = coins.bodies[0].getPosition();
			maxX[0] = Math.max(maxX[0], Math.abs(p.x));
			atWall[0] |= p.x > 1.2f;
			return atWall[0] && coins.bodies[0].getLinearVelocity().x < 0;
		}, 5);
		// The wall's inner face is at 1.5, so the centre turns one striker radius short of it; the
		// 0.02 allows for the physics step.
		assertTrue(maxX[0] < 1.5f - Coins.STRIKER_RADIUS + 0.02f);
		// the slider does not shoot again while the coins still move
		w.shoot(15);
		assertTrue(w.call(() -> coins.bodies[0].getLinearVelocity().x < 0));
		assertTrue(w.played.contains("BHF.ogg"));
	}

	@Test
	public void ownCoinKeepsTurnAndPocketedStrikerCostsIt() throws Exception {
		w.startGame();
		// a white coin at the mouth of the top left pocket falls in during the next shot
		w.run(() -> coins.setPosition(2, -1.31f, 1.31f));
		// Coin 2 sits at the mouth of the pocket, so this shot ends with it counted for group 0
		// and player 0 keeping the turn.
		w.shootAside();
		w.untilShotEnds();
		assertEquals(1, coins.droppedCoinCount(0));
		assertEquals(0, manager.getPlayerPlaying());
		assertTrue(w.played.contains("BD.ogg"));

		// the striker shot into the bottom right pocket
		Vector2 from = new Vector2(0.8f, -1.1f);
		// Drags the striker from the band centre to (0.8, -1.1) before aiming it into the pocket.
		w.drag(w.screen(0, -1.12f), w.screen(from.x, from.y));
		w.aim(1.3816665f, -1.3816665f);
		w.shoot(10);
		w.untilShotEnds();
		assertTrue(coins.isStrickerDropped());
		assertTrue(w.played.contains("SD.ogg"));
		// The pocketed striker costs the white coin pocketed earlier. Group 0's count returns to
		// 0, coin 2 goes back within 0.4 of the centre, and the turn passes to player 2.
		assertEquals(0, coins.droppedCoinCount(0));
		assertTrue(coin(2).len() < 0.4f);
		assertEquals(2, manager.getPlayerPlaying());
	}

	@Test
	public void scoreShowsPlayersGroupsAndPoints() throws Exception {
		GameSettingDialog gsd = w.game.gsd;
		// np4 picks four players, and the names Pa to Pd are set through the dialog before Start.
		w.click(gsd.np4);
		w.run(() -> {
			for (int i = 0; i < 4; i++)
				gsd.setPlayerName(i, "P" + (char)('a' + i));
		});
		w.startGame();
		Score score = w.game.theGame.score;
		// Players 0 and 2 form the first group and players 1 and 3 the second, and each label ends
		// with a space.
		assertEquals("Group1: (Pa, Pc) ", score.group1Label);
		assertEquals("Group2: (Pb, Pd) ", score.group2Label);
		assertEquals("Pa", score.playerName);

		// the queen and all nine white coins fall in one shot: the board ends, 9 + 5 points
		w.shootAside();
		// Coins 1 to 10, the queen and the nine white coins, are reported as pocketed during the
		// shot.
		w.pocket(1, 11);
		w.untilShotEnds();
		assertEquals(14, score.groupPoints[0]);
		// Group 2 pocketed nothing, so it scores 0 and the whole difference goes to group 1.
		assertEquals(0, score.groupPoints[1]);
		assertTrue(w.played.contains("BF.ogg"));
	}

	@Test
	public void boardWonByBreakerOfSecondGroupScoresForIt() throws Exception {
		// cb2 makes the second player the breaker.
		w.click(w.game.gsd.cb2);
		w.startGame();
		// Player2 breaks, so the white coins are the second group's
		w.shootAside();
		w.pocket(1, 11);
		w.untilShotEnds();
		assertEquals(0, w.game.theGame.score.groupPoints[0]);
		// The same 14 points now go to group index 1, because white belongs to the breaker's
		// group.
		assertEquals(14, w.game.theGame.score.groupPoints[1]);
	}

	@Test
	public void rollTurnsCoinsOnlyBeforeFirstShot() throws Exception {
		w.startGame();
		Vector2 before = coin(2);
		w.tap(GameWindow.ROLL_X, GameWindow.BUTTON_Y);
		Vector2 after = coin(2);
		// Roll turns the coins a quarter turn clockwise about the centre, so (x, y) becomes (y,
		// -x).
		assertEquals(before.y, after.x, 1e-4);
		assertEquals(-before.x, after.y, 1e-4);

		w.shootAside();
		w.untilShotEnds();
		before = coin(2);
		// Once a shot has been played, the same tap leaves every coin in place.
		w.tap(GameWindow.ROLL_X, GameWindow.BUTTON_Y);
		assertEquals(before, coin(2));
	}

	@Test
	public void exitShowsDialogAndStartBeginsAtZero() throws Exception {
		w.startGame();
		// Writes a won board straight into the manager, with 9 white coins and the queen to group
		// 0; newBoard then scores it as 14.
		w.run(() -> {
			manager.setCoinsDropped(0, 9);
			manager.setQueenTaker(0);
			manager.newBoard();
		});
		assertEquals(14, manager.getGroupPoints(0));
		// The exit button brings back the dialog with isOk false and input on the stage, and the
		// next Start begins again from 0 points.
		w.tap(GameWindow.EXIT_X, GameWindow.BUTTON_Y);
		w.until(() -> w.game.gameSetting && !w.game.gsd.isOk() && Gdx.input.getInputProcessor() == w.game.stage, 5);
		w.startGame();
		assertEquals(0, manager.getGroupPoints(0));
		assertEquals(0, w.game.theGame.score.groupPoints[0]);
	}

	@Test
	public void gameOverNotifiesOnceAndWaitsForStart() throws Exception {
		int[] updates = new int[1];
		w.game.register(GameWindow.observer(updates));
		w.startGame();
		// Three such boards give 32, which is 14 + 9 + 9: the two later boards add their
		// difference of 9 without the queen's 5.
		w.run(() -> {
			for (int board = 0; board < 3; board++) {
				manager.setCoinsDropped(0, 9);
				manager.setQueenTaker(0);
				manager.newBoard();
			}
		});
		assertEquals(32, manager.getGroupPoints(0));
		// Game over brings back the dialog without any click. The half-second wait shows that it
		// stays there and that the observer got exactly one update.
		w.until(() -> w.game.gameSetting && Gdx.input.getInputProcessor() == w.game.stage, 5);
		Thread.sleep(500);
		assertTrue(w.game.gameSetting && !w.game.gsd.isOk());
		assertEquals(1, updates[0]);

		w.startGame();
		// Start after game over begins at 0 points and sends no further update to the observer.
		assertEquals(0, manager.getGroupPoints(0));
		assertFalse(w.game.theGame.hasGameFinished());
		assertEquals(1, updates[0]);
	}

	@Test
	public void soundsPlayOnlyWhenOn() throws Exception {
		w.startGame();
		assertTrue(w.played.contains("GS.ogg"));
		// Exit opens the dialog, where the click on cbPlaySounds turns sounds off before the next
		// Start.
		w.tap(GameWindow.EXIT_X, GameWindow.BUTTON_Y);
		w.click(w.game.gsd.cbPlaySounds);
		w.played.clear();
		w.startGame();
		w.tapStriker();
		w.aim(1.2f, -1.12f);
		w.shoot(15);
		w.untilShotEnds();
		// With sounds off, not even the start sound GS.ogg is recorded.
		assertEquals(0, w.played.size());
	}

	@Test
	public void drawnBoardShowsBoardDrawThenNextBoard() throws Exception {
		w.startGame();
		w.shootAside();
		// Coins 2 to 10 are every white coin but not the queen, so the board ends with no queen
		// taker and counts as a draw.
		w.pocket(2, 11);
		w.untilShotEnds();
		assertTrue(w.call(() -> w.game.boardDraw.isVisible()));
		assertEquals(0, manager.getGroupPoints(0) + manager.getGroupPoints(1));
		// the break passes to the next player
		assertEquals(2, manager.getPlayerPlaying());
		// The draw picture stays up for about 3 seconds. It must still be showing after 2 seconds,
		// and then the next board animates.
		long shown = System.currentTimeMillis();
		w.until(() -> !w.game.boardDraw.isVisible(), 6);
		assertTrue(System.currentTimeMillis() - shown > 2000);
		w.until(() -> !w.game.theBoard.isAnimating() && !w.game.theGame.beginBoadAnim(), 5);
		// The next board starts with no white coins counted, and the striker can be placed again.
		assertEquals(0, coins.droppedCoinCount(0));
		w.tapStriker();
		assertTrue(w.game.theGame.strikerPosSet);
	}
}
