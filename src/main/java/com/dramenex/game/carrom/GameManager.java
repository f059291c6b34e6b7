package com.dramenex.game.carrom;

import com.badlogic.gdx.math.Vector2;

/**
 * This class manage the player 
 * who is playing now and what are the states
 */
public class GameManager {
	
	boolean shotPlayed 	 = false;
	
	boolean ownCoinDroped= false;
	boolean queenDroped  = false;
	boolean strickerDroped   = false;
	boolean coverPending = false;


	int points[] = {0,0};
	int queenTaker = -1;

	int noOfCoinsTaken[] = {0,0};
	int nomberOfPlayerd = 2;

	int breakerGroup = 0;
	int playingGroup = 0;
	
	PlayerManager thePlayerManager;

	
	public GameManager(int noPlayer) {
		nomberOfPlayerd = noPlayer;
		thePlayerManager = new PlayerManager(noPlayer);
	}

	public void setPlayersPlaying(int nop) {
		thePlayerManager.setPlayersPlaying(nop);
		nomberOfPlayerd = nop;
		
	}

	/**
	 * Set Breaker by player position number <br>
	 * Counting starts from zero
	 * @param b
	 */
	public void setBreaker(int b){
		thePlayerManager.setFirstPlayer(b);
		thePlayerManager.setBreaker(b);
	}
	
	/**
	 * Set player name by position
	 * @param name
	 */
	public void setPlayerName(int position , String name){
		thePlayerManager.setPlayerName(position,name);
	}

	/**
	 *	Get current group points
	 * @param g
	 * @return
	 */
	public int getGroupPoints(int g){
		return thePlayerManager.getGroupPoints(g);
	}
	
	/**
	 * Get curren player name
	 * @return
	 */
	public String getPlayerName(){
		return thePlayerManager.getPlayerName();
	}

	/**
	 * Call from game when a shot is played
	 */
	public void shotPlayed() {
		// Per-shot flags are cleared before the player manager records the shot.
		clear();   //this just states checker like coin drop	
		 thePlayerManager.shotPlayed();
	}
	
	/**
	 * Get the playing group
	 * 0 or 1
	 * @return
	 */
	public  int getPlayingGroup() 	{
		return thePlayerManager.getPlayingGroup();
	}
	
	public void  shotEnd(){
		thePlayerManager.shotEnd();		
	}
	
	public void  coinDroped(int coinId){
		// Only the queen, id 1, sets queenDroped. Every id, including the striker's, is still
		// passed to the player manager.
		if (coinId == 0) {
			strickerDroped = true;
		}else if(coinId == 1){
			queenDroped = true;
		}
		
		thePlayerManager.coinPocketed(coinId);
	}
	
	/**
	 * Get  player playing
	 * @return player index 
	 */
	public int getPlayerPlaying(){	
		// This returns the same value as nextPlayerPlaying.
		return thePlayerManager.getNextPlayer();
	}
	
	/**
	 * Make the game ready for new board
	 */
	public void newBoard(){
		restState();
		thePlayerManager.boardEnd();		
	}
	
	/**
	 * if breaker playing
	 * @return
	 */
	public boolean isBreakerPlaying(){
		return thePlayerManager.isBreakerPlaying();
	}

	/**
	 * Clear temp state
	 */
	private void clear(){	
		 shotPlayed = false;		 
		 ownCoinDroped = false;
		 queenDroped  = false;
		 strickerDroped   = false;
	}
	
	
	/**
	 * Reset all state
	 */
	private void restState(){	
		 // Unlike clear, this also zeroes the taken counts. It does not touch queenTaker.
		 shotPlayed = false;		 
		 ownCoinDroped = false;
		 queenDroped  = false;
		 strickerDroped   = false;
		 
		 noOfCoinsTaken[0] = 0;
		 noOfCoinsTaken[1] = 0;
	}

	//ready methods to communicate from and to Game
	/**
	 * If either group has taken all nine coins
	 */
	public boolean isBoarFinshed() {
		// This needs exactly nine, while isBoardDraw accepts nine or more.
		return (noOfCoinsTaken[0] == 9 || noOfCoinsTaken[1] == 9 );
	}
	
	/**
	 * Set the coins taken from  
	 * @param g
	 * @param coins
	 */
	public void setCoinsDropped(int g,int coins){
		 // This also informs the player manager, which setCoinsTaken does not.
		 noOfCoinsTaken[g] = coins;
		 thePlayerManager.coinsPocketedByGroup(g,coins);
	}
	
	/**
	 * When our turn does not continues
	 * @return
	 */
	public int nextPlayerPlaying(){
		return thePlayerManager.getNextPlayer();
	}
	
	/**
	 * Get player direct to setup striker
	 * @return
	 */
	public Vector2 getPlayerDirection(){
		return thePlayerManager.getPlayerDirection();
	}
	
	
	public void retset(){
		//current state needs to reset
		restState();
		thePlayerManager.reset();
		// Reset clears queenTaker, which newBoard leaves unchanged.
		queenTaker  = -1;  //means no queen taker
	}

	public boolean isGameFinished() {
		return thePlayerManager.isGameFinished();
	}

	/**
	 * Setup the queen taker by given group
	 * @param g
	 */
	public void setQueenTaker(int g) {
		thePlayerManager.setQueenTaker(g);
		queenTaker = g;
	}

	public void setCoinsTaken(int g , int count) {
		noOfCoinsTaken[g] = count;
		
	}

	public boolean isBoardDraw() {
		// The board is a draw when a group has all nine coins but nobody has taken the queen.
		return (noOfCoinsTaken[0] >= 9 || noOfCoinsTaken[1] >= 9) && queenTaker == -1;
	}
	
	
}
