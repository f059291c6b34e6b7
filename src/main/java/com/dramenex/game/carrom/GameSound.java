package com.dramenex.game.carrom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

/**
 * GameSound is used to manage sounds in the game.
 * It consists of static integer variables that can be used to play different sound.
 * This are: 
 * <li>PLAYED - When striker is played for hitting other balls</li> 
 * <li>BALL_HIT_BALL - when a ball hits to other ball</li>
 * <li>BALL_DROPPED - When a ball is dropped on player's area</li>  
 * <li>BALL_HIT_FRAME - when some balls hits the outer frame</li>
 * <li>QUEEN_DROPPED - When queen is dropped</li>
 * <li>COVER_DROPPED - when a cover (big ball) is dropped</li>
 * <li>STRICKER_SROPPED - When striker (small ball) is dropped</li>
 * <li>QUEEN_RETURNED - When a queen is returned by paying due</li> 
 * <li>DUE_PAID - when a due for a single ball dropping is paid</li>  
 * <li>BOARD_FINISHED - when all balls are dropped in the board</li>
 * <li>GAME_STARTED - when a new game is started</li>
 * <li>OPONENT_BALL_DROPPED - When oponent's ball is dropped</li>
 * 
 * Examples:
 *    <pre>
 *        // simple sound play
 * 		  mySound = new GameSound();
 *		  mySound.play(GameSound.SOUND_BOARD_FINISHED);
 *        
 *        // play with volume
 * 		  mySound = new GameSound();
 *		  float volume = 10.0f;
 *		  mySound.play(GameSound.SOUND_BALL_HIT_FRAME, volume);        
 *    </pre>         
 *    
 */
public class GameSound {

	public static final int SOUND_PLAYED = 0; 
	public static final int SOUND_BALL_HIT_BALL = 1;
	public static final int SOUND_BALL_DROPPED = 2;
	public static final int SOUND_BALL_HIT_FRAME = 3;
	public static final int SOUND_QUEEN_DROPPED = 4;
	public static final int SOUND_COVER_DROPPED = 5; 
	public static final int SOUND_STRICKER_SROPPED = 6;
	public static final int SOUND_QUEEN_RETURNED = 7;
	public static final int SOUND_DUE_PAID = 8;
	public static final int SOUND_BOARD_FINISHED = 9;
	public static final int SOUND_GAME_STARTED = 10;
	public static final int SOUND_OPONENT_BALL_DROPPED = 11;

	String[] files = { "", "BHB", "BD", "BHF", "QD", "", "SD", "", "DP", "BF", "GS", "" };
	private static final String PATH = "sounds/";
	Array<Sound> sounds = new Array<Sound>();

	
	public GameSound() {
		for (int i = 0; i < files.length; i++) {
			if (files[i].length() > 0) {
				Sound s = Gdx.audio.newSound(Gdx.files
						.internal(PATH + files[i] + ".ogg"));
				sounds.add(s);
			} else {
				sounds.add(null);
			}
		}

	}

	/**
	 * plays a sound
	 * @param idx Index are constants of GameSound.
	 * 			E.g.  SOUND_PLAYED 
	 */
	public void play(int idx) {
		Sound s = sounds.get(idx); 
		if (s!= null){
			s.stop();  
			s.play(1.0f);
		}
	}

	/**
	 * plays a sound
	 * @param idx Index are constants of GameSound.
	 * 			E.g.  SOUND_PLAYED 
	 * @param volume raw strength; divided by 75 and capped at 1,
	 * 			nothing is played at 4 or below
	 */
	public void play(int idx, float volume) {
		Sound s = sounds.get(idx); 
		if (s!= null){
			s.stop();  
			
			float scaled = volume / 75.0f; 
			if (scaled>1.0f){
				scaled = 1.0f; 
			} 
			
			if (volume>4.0f)
				s.play(scaled);
		}
	}
	
	public void dispose() {
		for (Sound s : sounds) {
			if (s != null) {
				s.dispose();
			}
		}
		sounds.clear();

	}
	
}
