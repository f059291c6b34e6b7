/*
 * Builds the start-of-game settings screen on the given Stage, using fixed positions: a two- or
 * four-player choice, four name fields each with a breaker box, and toggles for help, collision
 * display and sound. The constructor adds click listeners that keep a single breaker chosen and
 * that enable or disable rows three and four to match the player count. Pressing Start sets a flag
 * that the caller polls through isOk. The caller then reads the choices through getPlayers,
 * getPlayerName and getBreaker. reset clears the flag and gives input back to the stage for
 * another round.
 */
package com.dramenex.game.carrom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * GameSettingDialog is a dialog that is presented during the start of the game
 * to tell the game how many players are there, and who will be the breaker.
 */
public class GameSettingDialog {
	/**
	 * Set true by the Start listener and cleared by reset, so isOk reports a fresh press once per
	 * round.
	 */
	private boolean okPressed = false;
	private Skin skin;
	private Stage stage;

	/**
	 * The player-count pair; getPlayers reads only np2, so any state with np2 unchecked counts as
	 * four players.
	 */
	CheckBox np2;
	CheckBox np4;

	/**
	 * Breaker boxes for rows one to four, which getBreaker maps to indices 0 to 3.
	 */
	CheckBox cb1;
	CheckBox cb2;
	CheckBox cb3;
	CheckBox cb4;
	CheckBox cbShowHelp;
	CheckBox cbVC;
	CheckBox cbPlaySounds;
	

	TextField textFieldp1;
	TextField textFieldp2;
	TextField textFieldp3;
	TextField textFieldp4;
	
	/**
	 * A text field used as the centred heading above the rows.
	 */
	TextField title;
	

	public GameSettingDialog(Stage stage) {
		this.stage = stage;
		skin = new Skin(Gdx.files.internal("data/rusty-robot-ui.json"));

		np2 = new CheckBox("Tow players", skin);
		np4 = new CheckBox("Four players", skin);
		new ButtonGroup<CheckBox>(np2, np4); // a click on the checked box keeps it checked

		cb1 = new CheckBox("Breaker", skin);
		cb2 = new CheckBox("Breaker", skin);
		cb3 = new CheckBox("Breaker", skin);
		cb4 = new CheckBox("Breaker", skin);
		new ButtonGroup<CheckBox>(cb1, cb2, cb3, cb4); // exactly one breaker

		cbShowHelp = new CheckBox("Show help", skin);
		cbVC = new CheckBox("Visualise collision\n(while aiming)", skin);
		cbPlaySounds = new CheckBox("Play sounds", skin);

		textFieldp1 = new TextField("Player1", skin);
		textFieldp2 = new TextField("Player2", skin);
		textFieldp3 = new TextField("Player3", skin);
		textFieldp4 = new TextField("Player4", skin);
		
		title = new TextField("Game Setting", skin);
		title.setAlignment(Align.center); 
		
		// The help and collision boxes start from the shared Globals values, so the screen shows
		// what the last Start stored or what loadPref read; the play-sounds box is set only
		// through setPlaySounds.
		cbShowHelp.setChecked(Globals.getInstance().isShowHelp());
		cbVC.setChecked(Globals.getInstance().isVisualiseCollision());
		
		// Disable the title from changing
		title.setDisabled(true); 
		
		
		if (skin!=null) {

			TextButton button1 = new TextButton("Start", skin, "default");
			TextButton button2 = new TextButton("Quit", skin);

			np2.setPosition(130, 600);
			np4.setPosition(270, 600);

			// The screen opens with two players and player one breaking, and rows three and four
			// greyed out to match.
			np2.setChecked(true);
			cb1.setChecked(true);
			
			cb4.setChecked(false);
			cb3.setChecked(false);
			np4.setChecked(false);

			textFieldp3.setDisabled(true);
			textFieldp4.setDisabled(true);
			cb3.setDisabled(true);
			cb4.setDisabled(true);

			// set the first player as breaker
			cb1.setChecked(true);

			title.setPosition(150, 640);

			
			// Rows stack downward 50 units apart from y=540, so player 1 sits on top at 540 and
			// player 4 at 390; the fields start at x=120 and, at width 150, end at 270, just left
			// of the breaker boxes at 285.
			textFieldp4.setPosition(120, 540 - 150);
			cb4.setPosition(285, 540 - 150); 

			textFieldp3.setPosition(120, 540 - 100);
			cb3.setPosition(285, 540 - 100);

			textFieldp2.setPosition(120, 540 - 50);
			cb2.setPosition(285, 540 - 50);

			textFieldp1.setPosition(120, 540);
			cb1.setPosition(285, 540);
			
			
			
			cbShowHelp.setPosition(155, 150);
			cbVC.setPosition(155, 150 - 40);
			cbPlaySounds.setPosition(155, 150 - 80);
			
			
			// Typed names are capped at 10 characters.
			textFieldp1.setMaxLength(10);
			textFieldp2.setMaxLength(10);
			textFieldp3.setMaxLength(10);
			textFieldp4.setMaxLength(10);
			

			textFieldp1.setWidth(150);
			textFieldp2.setWidth(150);
			textFieldp3.setWidth(150);
			textFieldp4.setWidth(150);
			
			
			
			// Actors draw in the order they are added, so later ones sit on top where they
			// overlap.
			stage.addActor(title);

			stage.addActor(np2);
			stage.addActor(np4);

			stage.addActor(textFieldp1);
			stage.addActor(cb1);

			stage.addActor(textFieldp2);
			stage.addActor(cb2);

			stage.addActor(textFieldp3);
			stage.addActor(cb3);

			stage.addActor(textFieldp4);
			stage.addActor(cb4);

			stage.addActor(button1);
			stage.addActor(button2);
			
			stage.addActor(cbPlaySounds);
			stage.addActor(cbShowHelp);
			stage.addActor(cbVC);

			
			// Each of the four breaker listeners unchecks the other three once its own box is
			// checked, so getBreaker finds one checked box.
			cb1.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (cb1.isChecked()) {
						cb2.setChecked(false);
						cb3.setChecked(false);
						cb4.setChecked(false);
					}
				}
			});
			
			cb2.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (cb2.isChecked()) {
						cb1.setChecked(false);
						cb3.setChecked(false);
						cb4.setChecked(false);
					}
				}
			});
			
			cb3.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (cb3.isChecked()) {
						cb1.setChecked(false);
						cb2.setChecked(false);
						cb4.setChecked(false);
					}
				}
			});
			
			cb4.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (cb4.isChecked()) {
						cb1.setChecked(false);
						cb2.setChecked(false);
						cb3.setChecked(false);
					}
				}
			});
			
			
			// Choosing four players enables rows three and four and moves the breaker back to
			// player one.
			np4.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (np4.isChecked()) {
						cb1.setChecked(true);
						cb2.setChecked(false);
						cb3.setChecked(false);
						
						np2.setChecked(false);
						
						textFieldp3.setDisabled(false);
						textFieldp4.setDisabled(false);
						cb3.setDisabled(false);
						cb4.setDisabled(false);
					}
				}
			});

			// Going back to two players disables rows three and four and moves the breaker back to
			// player one, so a breaker left on row three or four does not carry over.
			np2.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (np2.isChecked()) {
						cb1.setChecked(true);
						cb4.setChecked(false);
						cb3.setChecked(false);
						np4.setChecked(false);
						
						textFieldp3.setDisabled(true);
						textFieldp4.setDisabled(true);
						cb3.setDisabled(true);
						cb4.setDisabled(true);
					}
				}
			});

			// Start sits at y=290, and Quit sits below it at y=190.
			button1.setPosition(150,350-60);

			button2.setPosition(150, 190);

			// Help is written before collision because setViualiseCollision saves preferences, so
			// the stored values already include the new help setting.
			button1.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					okPressed = true;
					Globals.getInstance().setShowHelp(cbShowHelp.isChecked());
					Globals.getInstance().setViualiseCollision(cbVC.isChecked());
				}
			});
			button2.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Gdx.app.exit();
				}
			});

			// Hands input to the stage so the widgets respond; reset does the same when the screen
			// comes back.
			Gdx.input.setInputProcessor(stage);
			
		} else {
			okPressed = true;
		}
		
	}

	/**
	 * Two when np2 is checked, otherwise four.
	 */
	public int getPlayers() {
		return np2.isChecked()?2:4;
	}

	/**
	 * Index 0 to 3 returns that row's typed text; any other index gives an empty string.
	 */
	public String getPlayerName(int i) {
		switch (i) {
		case 0:
			return textFieldp1.getText();
		case 1:
			return textFieldp2.getText();
		case 2:
			return textFieldp3.getText();
		case 3:
			return textFieldp4.getText();
		}
		return "";
	}

	/**
	 * Returns the index of the first checked box among rows one to three, and falls back to 3 when
	 * none of them is checked.
	 */
	public int getBreaker() {
		if (cb1.isChecked()) return 0;
		if (cb2.isChecked()) return 1;
		if (cb3.isChecked()) return 2;
		return 3;
	}

	public boolean isOk() {
		return okPressed;
	}

	/**
	 * Clears the Start flag and takes input back, so the caller can show the screen again and poll
	 * isOk afresh.
	 */
	public void reset() {
		okPressed = false;
		Gdx.input.setInputProcessor(stage);
	}

	/**
	 * Start does not copy this box into Globals, so the caller reads it here.
	 */
	public boolean playSounds() {
		return cbPlaySounds.isChecked();
	}

	public void setPlaySounds(boolean v) {
		cbPlaySounds.setChecked(v);  
	}

	public void setShowHelp(boolean v) {
		cbShowHelp.setChecked(v); 		
	}

	public boolean showHelp() {
		return cbShowHelp.isChecked(); 
	}
	
	/**
	 * Mirrors getPlayerName; indices outside 0 to 3 are ignored.
	 */
	public void setPlayerName(int i, String name){
		switch (i) {
		case 0:
			textFieldp1.setText(name); 
			break;
		case 1:
			textFieldp2.setText(name); 
			break;
		case 2:
			textFieldp3.setText(name); 
			break;
		case 3:
			textFieldp4.setText(name); 
			break;

		}
	}
	
}
