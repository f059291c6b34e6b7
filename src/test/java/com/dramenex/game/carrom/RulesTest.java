/*
 * Tests the turn and scoring rules of GameManager on its own, with no window. game() builds a
 * manager for a number of players, resets it, sets the breaker and starts a board. shot() calls
 * shotPlayed, then coinDroped for each id, then shotEnd, and then writes the white and black
 * totals and the queen taker. The ids decide whose turn follows. The totals decide whether the
 * board ends, whether it is a draw and how many points it gives.
 */
package com.dramenex.game.carrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Turns, breaker, board end, points and game over in GameManager and PlayerManager.
 */
public class RulesTest {

	private static GameManager game(int players, int breaker) {
		GameManager gm = new GameManager(players);
		gm.setPlayersPlaying(players);
		gm.retset();
		gm.setBreaker(breaker);
		gm.newBoard();
		return gm;
	}

	/** One shot: the coins pocketed in it, then the counts as BoardGame passes them on. */
	private static void shot(GameManager gm, int white, int black, int queenTaker, int... pocketed) {
		gm.shotPlayed();
		for (int coin : pocketed)
			gm.coinDroped(coin);
		gm.shotEnd();
		gm.setCoinsDropped(0, white);
		gm.setCoinsDropped(1, black);
		gm.setQueenTaker(queenTaker);
	}

	@Test
	public void turnPassesUnlessOwnCoinPocketed() {
		GameManager gm = game(2, 0);
		// Coin 2 is white and group 0's own, so player 0 keeps the turn; coin 11 is black and
		// passes the turn to player 2, the second player of two.
		shot(gm, 1, 0, -1, 2);
		assertEquals(0, gm.getPlayerPlaying());
		shot(gm, 1, 1, -1, 11);
		assertEquals("the other group's coin", 2, gm.getPlayerPlaying());
		assertFalse(gm.isBreakerPlaying());
		shot(gm, 1, 2, -1, 12);
		assertEquals(2, gm.getPlayerPlaying());
		shot(gm, 1, 2, -1, 0);
		assertEquals("a pocketed striker", 0, gm.getPlayerPlaying());

		// four players take turns round the board, 3 is followed by 0
		gm = game(4, 3);
		// Breaker 3 plays in group 1, and its direction has x = -1.
		assertEquals(1, gm.getPlayingGroup());
		assertEquals(-1, gm.getPlayerDirection().x, 0);
		shot(gm, 0, 0, -1);
		assertEquals(0, gm.getPlayerPlaying());
		assertEquals(0, gm.getPlayingGroup());
		shot(gm, 0, 0, -1, 1);
		assertEquals("the queen keeps the turn", 0, gm.getPlayerPlaying());
	}

	@Test
	public void boardEndGivesWinnerTheDifferencePlusQueen() {
		GameManager gm = game(2, 0);
		// Trace: 9 white minus 4 black is 5, plus 5 for the queen taken by group 0, which gives
		// 10.
		shot(gm, 9, 4, 0);
		assertTrue(gm.isBoarFinshed());
		assertFalse(gm.isBoardDraw());
		gm.newBoard();
		assertEquals(5 + 5, gm.getGroupPoints(0));
		assertEquals(0, gm.getGroupPoints(1));

		shot(gm, 3, 9, 0);
		gm.newBoard();
		assertEquals("the queen counts for her taker only", 6, gm.getGroupPoints(1));
		shot(gm, 0, 9, 1);
		gm.newBoard();
		// Trace: 6 + 9 + 5 is 20. In the next board 20 + 9 gives 29 without the queen's 5, and
		// that total ends the game.
		assertEquals(6 + 9 + 5, gm.getGroupPoints(1));
		shot(gm, 0, 9, 1);
		gm.newBoard();
		assertEquals("no queen points from 21 on", 29, gm.getGroupPoints(1));
		assertTrue(gm.isGameFinished());

		// retset clears the points and the finished state, so a new game can start on the same
		// manager.
		gm.retset();
		assertEquals(0, gm.getGroupPoints(1));
		assertFalse(gm.isGameFinished());
	}

	@Test
	public void boardWithoutQueenTakerIsDrawAndBreakPasses() {
		GameManager gm = game(4, 1);
		// With coin 10 pocketed and 9 white counted but no queen taker, the board is a draw that
		// gives no points. The break passes to player 2, who plays in group 0.
		shot(gm, 9, 2, -1, 10);
		assertTrue(gm.isBoardDraw());
		gm.newBoard();
		assertEquals(0, gm.getGroupPoints(0) + gm.getGroupPoints(1));
		assertEquals(2, gm.getPlayerPlaying());
		assertTrue(gm.isBreakerPlaying());
		assertEquals(0, gm.getPlayingGroup());
	}
}
