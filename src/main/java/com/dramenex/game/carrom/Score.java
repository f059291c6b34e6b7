/*
 * Draws the score text: the current player's name and each group's label with its points, in its
 * own camera and sprite batch. setScreenSize creates the camera, so it must run before render. The
 * group labels are only built by setPlayerName(int, String), and setNoPlayers must come first for
 * the four-player labels.
 */
package com.dramenex.game.carrom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Score {
	OrthographicCamera camera;
	BitmapFont 	font;
	SpriteBatch spriteBatch;
	int[] groupPoints = new int[2];
	String playerName, group1Label, group2Label;
	String []playerNames = new String[4];
	int playerPlaying, noPlayers;
	float width, height, scoreHeight;
	
	private static float VIEW_SIZE = 400; 

	public Score() {
		font = new BitmapFont();
		spriteBatch = new SpriteBatch();
		groupPoints[0] = groupPoints[1] = 0;
		playerName = "";
		playerNames[0] = playerNames[1] = playerNames[2] = playerNames[3] = "";
		playerPlaying = noPlayers = 0;
		scoreHeight = 120;
	}
	
	public void setNoPlayers(int n) {
		noPlayers = n;
	}
	
	/**
	 * With two players only index 0 changes playerName; any other index leaves the previous name
	 * in place.
	 */
	public void setPlayerPlaying(int n) {
		playerPlaying = n;
		if(noPlayers == 4) {
			playerName = playerNames[playerPlaying];
		}
		else {
			if(playerPlaying == 0) {
				playerName = playerNames[playerPlaying];
			}
		}
	}
	
	public void setPlayerName(int index, String plName) {
		playerNames[index] = plName;
		// The labels are rebuilt when the last name arrives, index 3 for four players or index 1
		// otherwise.
		if(noPlayers == 4 && index == 3) {
			group1Label = String.format("Group1: (%s, %s) ", playerNames[0], playerNames[2]);
			group2Label = String.format("Group2: (%s, %s) ", playerNames[1], playerNames[3]);
		}
		else if (index == 1) {
				group1Label = String.format("Group1: (%s) ", playerNames[0]);
				group2Label = String.format("Group2: (%s) ", playerNames[1]);
		}
	}

	public void setScreenSize(int w, int h) {
		// The view is fixed at 400 units wide, with its height scaled by h/w. For 1080x1920 the
		// ratio is about 1.778, so the view is 400x711 and the half extents are 200 and 355.5.
		float ratio = (float)h/w;

		camera = new OrthographicCamera(VIEW_SIZE, VIEW_SIZE * ratio); 
		camera.update();
		width = VIEW_SIZE/2;
		height = VIEW_SIZE * (ratio * 0.5f);
	}
	
	/*
	 * Set player name playing this board.
	 */
	public void setPlayerName(String name) {
		playerName = name;
	}
	
	/*
	 * Set points of groups
	 */
	public void setGroupPonts(int grNo, int points) {
		groupPoints[grNo] = points;
	}
	
	/*
	 * Set all values to zero.
	 */
	public void reset() {
		groupPoints[0] = 0;
		groupPoints[1] = 0;
	}
	
	
	/*
	 * Render the data to be shown.
	 */
	public void render() {
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		
		String group1Info = "";
		String group2Info = "";
		String playerInfo = "Player playing: " + playerName +"\n";
		
		group1Info += group1Label +Integer.toString(groupPoints[0])+"\n";
		group2Info += group2Label +Integer.toString(groupPoints[1]) +"\n";

		String fullStr = playerInfo + group1Info + group2Info;

		font.setColor(Color.LIGHT_GRAY); // shadow color
		// The shadow is drawn first, one unit right of and one unit below the text, so the blue
		// text lies on top of it.
		font.draw(spriteBatch, fullStr, -width+4, -height+59); // shadow
	
		font.setColor(Color.BLUE); // text color
		font.draw(spriteBatch, fullStr, -width+3, -height+60); // text
		
		spriteBatch.end();
	}
};
