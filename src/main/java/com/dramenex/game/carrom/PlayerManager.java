/*
 * Keeps the turn, breaker, queen and cover state and the coin counts and group points of a carrom
 * game for two or four players. With four players, players 0 and 2 form group 0 and players 1 and
 * 3 form group 1; with two players the player index is the group. The per-shot flag
 * hasTakenOwnCoin is cleared by shotPlayed, set by coinPocketed and read by shotEnd to decide
 * whether the turn passes. At a board's end boardEnd scores the coin counts stored by
 * coinsPocketedByGroup, and isGameFinished tests the group totals.
 */
package com.dramenex.game.carrom;

import com.badlogic.gdx.math.Vector2;

public class PlayerManager {
	
	int playerPerGroup = 1;              // or 2 in 4-players case
	int playerPlaying  = 0;              // Run from 0-3
	int breaker        = 0;
	int firstPlayer    = 0;
	int noPlayers      = 0;              // 2 or 4 as the case maybe
	int breakerGroup   = 0;              // 0(top) or 1(bottom)
	boolean hasTakenOwnCoin = false;     // set per shot.
	int groupPlaying   = 0;              // Group that is playing now, 0(top) or 1(bottom)
	int queenTaker     = 0;              // who has taken queen
	int []coinsPocketed = {0, 0};
	int []groupPoint    = {0, 0};

	String[] playerNames = new String[4];
	
	boolean needCover, queenDropped; // is cover needed?

	public PlayerManager(int noPlayers) {
		needCover = false;
		queenDropped = false;
		setPlayersPlaying(noPlayers);
		this.noPlayers = noPlayers;
	}
	
	public void setPlayersPlaying(int players) {
		noPlayers = players;
	}
	
	public void setPlayerName(int index, String name) {
		playerNames[index] = name;
	}
	
	/**
	 * The breaker's group follows from the seat: with four players, player 3 gives group 1; with
	 * two players, player 1 gives group 1.
	 */
	public void setBreaker(int plNo) {
		firstPlayer = plNo;
		playerPlaying = plNo;
		if(noPlayers == 4) {
			breakerGroup = (plNo == 0 || plNo == 2) ? 0 : 1;
		}
		else {
			breakerGroup = plNo;
		}
	}
	
	/*
	 * called at the end of current board
	 */
	public void boardEnd() {
		// add coin points to the group that pocketed more coins
		if(!isBoardDarw()) {
			// A count above 8 means group 0 holds all nine of its coins. The winner gains the coin
			// difference, so 9 against 4 adds 5.
			if(coinsPocketed[0] > 8) {
				groupPoint[0] += (coinsPocketed[0] - coinsPocketed[1]);
				// The queen bonus of 5 is added only while the total is under 21, so 18 becomes 23
				// but 22 stays 22.
				if(queenTaker == 0 && groupPoint[0]<21) groupPoint[0] += 5;
			} else {
				groupPoint[1] += (coinsPocketed[1] - coinsPocketed[0]);
				if(queenTaker == 1 && groupPoint[1] < 21) groupPoint[1] += 5;
			}
		}
		else {
			// On a draw the break passes to the next seat, wrapping around, so with four players 3
			// becomes 0.
			playerPlaying = (playerPlaying + 1) % noPlayers;
		}
		firstPlayer = playerPlaying;
		setBreaker(firstPlayer);
	}
	
	public boolean isGameFinished() {
		if(groupPoint[0] >= 28 || groupPoint[1] >= 28) return true;

		return false;
	}
	
	public boolean isBoardDarw() {
		// queenTaker is -1 after newBoard or reset until coinPocketed records a group.
		return (coinsPocketed[0] == 9 || coinsPocketed[1] == 9) && queenTaker == -1;
	}
	
	public int getGroupPoints(int i) {
		return groupPoint[i];
	}
	
	public String getPlayerName() {
		return playerNames[playerPlaying];
	}
	
	public void newBoard() {
		queenTaker = -1;
		coinsPocketed[0] = coinsPocketed[1] = 0;
	}
	
	public void setFirstPlayer(int plNo) {
		firstPlayer = plNo;
		playerPlaying = plNo;
		if(noPlayers == 4) {
			breakerGroup = (plNo == 0 || plNo == 2) ? 0 : 1;
		}
		else {
			breakerGroup = plNo;
		}
	}
	
	public void setQueenTaker(int groupNo) {
		queenTaker = groupNo;
	}
	
	public int getPlayingGroup() {
		return (noPlayers == 4) 
				? ((playerPlaying == 0 || playerPlaying == 2) ? 0 : 1)
						: playerPlaying;
	}

	public int getNextPlayer() {
		return (noPlayers == 4) 
				? playerPlaying 
						: ((playerPlaying == 0) ? 0 : 2);
	}
	
	public void shotPlayed() {
		hasTakenOwnCoin = false;
	}
	
	public void reset() {
		queenTaker = -1;
		coinsPocketed[0] = coinsPocketed[1] = 0;
		playerPlaying = 0;
		groupPoint[0] = groupPoint[1] = 0;
	}
	
	public void shotEnd() {
		if(!hasTakenOwnCoin) {
			// If no own coin was pocketed this shot, the turn passes on; with two players, 1
			// becomes 0.
			playerPlaying = (playerPlaying + 1) % noPlayers;
			hasTakenOwnCoin = false;
		}
	}

	public String getPlayerName(int index) {
		return playerNames[index];
	}
	
	/**
	 * takenVal codes as read here: 1 is the queen, 2 to 10 count as the breaker's coins, and 11 or
	 * more count as the other side's coins.
	 */
	public void coinPocketed(int takenVal) {
		if(takenVal == 1) {  // queen coin taken
			queenTaker = getPlayingGroup();
			
			// A queen pocketed before any own coin in this shot must be covered later; a queen
			// pocketed after an own coin is cleared by the check below in the same call.
			if(!hasTakenOwnCoin) needCover = true;
			else queenDropped = true;
			
			hasTakenOwnCoin = true;
		}
		else {
			if(isBreakerPlaying()) {
				// If white or black coin taken
				if((1 < takenVal) && (11 > takenVal)) {
					hasTakenOwnCoin = true;
					needCover = false;
				}
			}
			else {
				// If white or black coin taken
				if(10 < takenVal) {
					hasTakenOwnCoin = true;
					needCover = false;
				}
			}
		}
	
		// queen has been covered by this shot
		if(queenDropped && hasTakenOwnCoin) {
			needCover = queenDropped = false;
		}
	}

	public void coinsPocketedByGroup(int grp, int noCoins) {
		coinsPocketed[grp] = noCoins;
	}
	
	public int queenTakenBy() {
		if(noPlayers == 4) {
			// With four players the group is reported only when it matches breakerGroup, otherwise
			// -1; with two players queenTaker is returned as is.
			if(breakerGroup == 0 && (queenTaker == 0 || queenTaker==2)) 
				return 0;
			if(breakerGroup == 1 && (queenTaker == 1 || queenTaker==3)) 
				return 1;
		}
		
		return (noPlayers == 2) ? queenTaker : -1;
	}
	
	public boolean isBreakerPlaying() {
		boolean rval = false;
		if(noPlayers == 4) {
			if(breakerGroup == 0 && (playerPlaying == 0 || playerPlaying ==2)) return true;
			if(breakerGroup == 1 && (playerPlaying == 1 || playerPlaying ==3)) return true;
		}
		else if(playerPlaying  == breakerGroup) rval = true;
		
		return rval;
	}
	
	public Vector2 getPlayerDirection() {
		// With four players each seat faces its own axis; with two players, seat 0 faces (0, -1)
		// and the other faces (0, 1).
		if(noPlayers == 4) {
			switch(playerPlaying) {
			case 0: return new Vector2(0, -1);
			case 1: return new Vector2(1, 0);
			case 2: return new Vector2(0, 1);
			case 3: return new Vector2(-1, 0);
			}
		}
		
		return (playerPlaying == 0 ) ? new Vector2(0, -1) : new Vector2(0, 1) ;
	}
}
