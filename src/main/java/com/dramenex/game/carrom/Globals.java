/*
 * Holds process-wide game state in one instance created at class load: settings flags, four player
 * names and a GameSound that is built on first use. loadPref and savePref move the help,
 * collision, sound and name values to and from the "MCBPref" preferences store. dispose saves
 * those values and then releases the sounds.
 */
package com.dramenex.game.carrom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Globals {

	private boolean serveEnded; 
	private boolean runOnDesktop; 
	private boolean showHelp; 	
	private boolean playSound;
	private GameSound gameSounds;
	private String[] playerNames = new String[4];
	private boolean visualiseCollision; 
	
	/**
	 * Created at class load, so getInstance never returns null.
	 */
	private static Globals globals = new Globals(); 
	
	private Globals(){
		serveEnded = false; 
		runOnDesktop = false;
		showHelp = true;
		playSound = true;
		gameSounds = null; 
		playerNames[0] = "Player1"; 
		playerNames[1] = "Player2"; 
		playerNames[2] = "Player3"; 
		playerNames[3] = "Player4"; 		
		visualiseCollision = true; 
	}

	public void prepareSounds(){
		gameSounds = new GameSound(); 
	}
	
	public boolean isServeEnded() {
		return serveEnded;
	}

	
	public void setViualiseCollision(boolean v){
		visualiseCollision = v; 
		savePref();
	}
	
	public boolean isVisualiseCollision(){
		return visualiseCollision; 
	}
	
	
	
	private static final String 
		PREF_NAME = "MCBPref", 
		PREF_SHOW_HELP = "SH", 
		PREF_VISUALIZE_CP = "VC", 
		PREF_PLAY_SOUNDS = "PS", 
		PREF_PLAYER_NAME = "PN"; 
	
	
	/**
	 * Clears the store before writing, so after flush it holds exactly these three flags and the
	 * keys PN0 to PN3.
	 */
	private void savePref(){
		Preferences p = Gdx.app.getPreferences(PREF_NAME);
		if (p!=null){
			p.clear();
			
			// save other preferences 
			p.putBoolean(PREF_SHOW_HELP, this.showHelp);
			p.putBoolean(PREF_VISUALIZE_CP, this.visualiseCollision);
			p.putBoolean(PREF_PLAY_SOUNDS, this.playSound);
			
			for (int i=0; i<4; i++){
				String name = playerNames[i];
				p.putString(PREF_PLAYER_NAME + i, name); 
			}
			
			// save 
			p.flush(); 			
		}
	}
	
	
	/**
	 * Not saved here; the name reaches storage at the next savePref, through setViualiseCollision
	 * or dispose.
	 */
	public void setPlayerName(int idx, String name){
		playerNames[idx] = name; 
	}

	public String getPlayerName(int idx){
		return playerNames[idx];
	}
	

	public static Globals getInstance(){
		return globals; 
	}
	
	/**
	 * A desktop run also turns help off.
	 */
	public void setRunOnDesktop(boolean v){
		runOnDesktop = v;
		showHelp = false; 
	}

	public void loadPref(){
		Preferences p = Gdx.app.getPreferences(PREF_NAME);
		if (p!=null){
			// Missing keys fall back to true, matching the constructor defaults.
			this.showHelp = p.getBoolean(PREF_SHOW_HELP, true); 
			this.visualiseCollision = p.getBoolean(PREF_VISUALIZE_CP, true);
			this.playSound = p.getBoolean(PREF_PLAY_SOUNDS, true);
			
			for (int i=0; i<4; i++){
				String name = p.getString(PREF_PLAYER_NAME + i);
				// getString without a default gives an empty string for a missing key, so names
				// never saved keep "Player1" to "Player4".
				if (!name.isEmpty()){
					playerNames[i] = name; 	
				} 
			}
		}
	}
	
	
	public boolean getRunOnDesktop(){
		return runOnDesktop; 
	}


	public boolean isShowHelp() {
		return showHelp;
	}

	public void setShowHelp(boolean showHelp) {
		this.showHelp = showHelp;
	}

	public boolean isPlaySound() {
		return playSound;
	}

	public void setPlaySound(boolean playSound) {
		this.playSound = playSound; 
	}

	/**
	 * GameSound is built on the first call even when sound is off, so the sound files load at
	 * first use.
	 */
	public void playSound(int idx){
		if (gameSounds == null){
			gameSounds = new GameSound(); 
		}
		
		if (playSound){
			gameSounds.play(idx); 
		}
	}
	
	public void playSound(int idx, float volume){
		if (gameSounds == null){
			gameSounds = new GameSound(); 
		}
		
		if (playSound){
			gameSounds.play(idx, volume); 
		}
	}
	
	public void disposeSound(){
		if (gameSounds!=null){
			gameSounds.dispose(); 
		}
		// Nulled so that a later playSound builds a fresh GameSound.
		gameSounds = null; 
	}
	
	public void dispose(){
		savePref(); 
		disposeSound(); 
	}
	

}
