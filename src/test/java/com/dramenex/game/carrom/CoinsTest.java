/*
 * Exercises the Coins rules inside a real game window, because the coins are Box2D bodies of the
 * running game. Every read or change goes through w.run or w.call, so it runs on the game's thread
 * between frames. Each test gets a new window in startWindow and closes it in exitWindow, so dues,
 * drops and positions never carry over between tests. The shot helper replays one turn of group 0:
 * newShot, a coinDroped for each pocketed id, doDropCoins, then shotEnd. The tests then read the
 * counts, the due and the positions that Coins keeps.
 */
package com.dramenex.game.carrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Dues, queen cover, safe place and the nearest coin on a line, on the game's own coins.
 */
public class CoinsTest {
	GameWindow w;
	Coins coins;

	@Before
	public void startWindow() throws Exception {
		w = new GameWindow();
		coins = w.game.theGame.coins;
	}

	@After
	public void exitWindow() throws Exception {
		w.exit();
	}

	/** One shot of the breaker's group (white): the coins pocketed, then the rules after it. */
	private void shot(int... pocketed) throws Exception {
		w.run(() -> {
			// Group 0 is the breaker's group and plays white, so coins 2 to 10 are its own and 11
			// to 19 belong to the other group.
			coins.newShot(0);
			for (int coin : pocketed)
				coins.coinDroped(coin);
			coins.doDropCoins();
			coins.shotEnd();
		});
	}

	@Test
	public void dueIsPaidWithOwnPocketedCoins() throws Exception {
		// Coin 0 is the striker, so pocketing it alone leaves a due with no coin to pay it.
		shot(0);
		shot(0, 2);
		assertEquals("the first due takes the coin back", 0, coins.droppedCoinCount(0));
		assertEquals(1, coins.duePending[0]);
		// Being within 0.4 of the origin counts as being back near the board's centre.
		assertTrue(coins.bodies[2].getPosition().len() < 0.4f);
		// Two white coins against one open due: one pays the due and the other stays counted as
		// pocketed.
		shot(3, 4);
		assertEquals(1, coins.droppedCoinCount(0));
		assertEquals(0, coins.duePending[0]);
		assertEquals("the other group's coin is not taken", 0, coins.droppedCoinCount(1));
	}

	@Test
	public void queenNeedsCover() throws Exception {
		// Coin 1 is the queen, and white coin 2 pocketed in the same shot covers her for group 0.
		shot(1, 2);
		assertEquals("covered in the same shot", 0, coins.getQueenTaker());
		assertTrue(coins.droped[1]);

		// arrange lays the coins out again before each case.
		w.run(() -> coins.arrange(0));
		shot(1);
		shot(5);
		assertEquals("covered by the next shot", 0, coins.getQueenTaker());

		w.run(() -> coins.arrange(0));
		shot(1);
		// Coin 11 is black and belongs to the other group, so the queen stays uncovered: droped[1]
		// is cleared and she returns near the centre.
		shot(11);
		assertEquals("not covered", -1, coins.getQueenTaker());
		assertFalse(coins.droped[1]);
		assertTrue(coins.bodies[1].getPosition().len() < 0.4f);
	}

	@Test
	public void safePlaceKeepsClearOfCoins() throws Exception {
		w.run(() -> {
			// Puts coins 1 to 19 in a column at x = 1, from y -0.9 to 0.9 in steps of 0.1, which
			// leaves the centre free.
			for (int i = 1; i < 20; i++)
				coins.setPosition(i, 1, i * 0.1f - 1);
		});
		assertEquals("a free centre", 0, w.call(() -> coins.getSafePlace().len()), 0);

		// The queen now sits on the centre with coin 2 at 0.15 to its right, so the safe place
		// must move off the origin.
		w.run(() -> {
			coins.setPosition(1, 0, 0);
			coins.setPosition(2, 0.15f, 0);
		});
		Vector2 place = w.call(() -> coins.getSafePlace().cpy());
		// The place must keep at least one coin width from both coins and stay within 0.3 of the
		// centre.
		assertTrue(place.len() >= Coins.COIN_WIDTH);
		assertTrue(place.dst(0.15f, 0) >= Coins.COIN_WIDTH);
		assertTrue(place.len() < 0.3f);
	}

	@Test
	public void nearestCoinOnLine() throws Exception {
		w.run(() -> {
			// Puts coins along x = 1 from y -1.8 to 1.8 in steps of 0.2; coins 7 and 9 are then
			// moved onto the line x = 0.
			for (int i = 1; i < 20; i++)
				coins.setPosition(i, 1, i * 0.2f - 2);
			coins.setPosition(7, 0, 0.5f);
			coins.setPosition(9, 0, 0);
		});
		// Going from (0, -1) towards (0, 1), the line meets coin 9 at the origin before coin 7 at
		// y 0.5; x holds the coin id.
		Vector3 hit = w.call(() -> coins.getNearestCoin(0, -1, 0, 1));
		assertEquals(9, (int)hit.x);
		assertEquals(-Coins.colRad, hit.z, 1e-4);
		// Going towards (0, -2), no coin lies on the line, so x comes back 0 and y comes back -10.
		hit = w.call(() -> coins.getNearestCoin(0, -1, 0, -2));
		assertEquals(0, (int)hit.x);
		assertEquals(-10, hit.y, 0);
	}
}
