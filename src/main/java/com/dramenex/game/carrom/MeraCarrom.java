package com.dramenex.game.carrom;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

/**
 * Runs the game as a libGDX application. It owns the Box2D world and draws exactly one screen per
 * frame, picked in the order that render() checks them. When a game finishes it notifies the
 * single registered ad observer.
 */
public class MeraCarrom extends ApplicationAdapter implements AdObserver
{
	static final float RATIO = 400.0f;       // scale used for tiling the background image
	SpriteBatch batch;
	Texture bgTex;
	
	World theWorld;
	BoardGame theGame;
	Board theBoard;
	BoardDraw boardDraw;

	OrthographicCamera orthographicCamera;
	Box2DDebugRenderer debugRenderer;
	Vector2 gravity = new Vector2(0, 0);

	Logo logo;
	GameSettingDialog gsd; // dialog for game setting
	Help help;
	Stage stage; //to implement gsd
	Globals globals;

	float width, height, bottomY, leftX, vTop, uRight;

	// game states
	boolean gameSetting = true;

	MyObserver observer = null; // observer for showing banner ad

	public MeraCarrom() {
		bottomY = 0;
		leftX =0;
	}
	
	@Override
	public void create() 
	{
		//======== Set backgroud image
		Random rand = new Random(TimeUtils.millis());
		// nextInt(7) returns 0 to 6, so the name runs from tile1.png to tile7.png, and all seven
		// must exist as assets.
		int ranNum = rand.nextInt(7) + 1;
		String texFileName = String.format("tile%d.png", ranNum);
		
		bgTex = new Texture(texFileName);
		// Repeat wrap is required because resize() sets the texture coordinates far above 1.
		// Without it the edge pixels would be stretched instead of the image being tiled.
		bgTex.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		batch = new SpriteBatch();

		//======== create physics world.
		theWorld = new World(gravity, true);
		// create pockets
		createPockets();
		// create the court 
		theGame = new BoardGame(this, theWorld);
		// create animation board frames
		theBoard = new Board(theWorld);
		// Continuous collision keeps fast-moving bodies from passing through other fixtures
		// between two steps.
		theWorld.setContinuousPhysics(true);
		theWorld.setAutoClearForces(true);
		
		theWorld.setContactListener(new ContactListenerImpl(theGame));

		//===================== Game Setting
		stage = new Stage(new StretchViewport(450, 700));
		
		gsd = new GameSettingDialog(stage);
		
		logo = new Logo(this);
		
		logo.setVisible(!Globals.getInstance().getRunOnDesktop()); //set visible unless on PC
		
		help = new Help();
		
		boardDraw = new BoardDraw();
		
		// initialize Preference
		globals = Globals.getInstance();
		// Preferences must be loaded before the dialog is filled below, or the dialog would show
		// default values.
		globals.loadPref();
		globals.prepareSounds();
		
		gsd.setShowHelp(globals.isShowHelp());
		gsd.setPlaySounds(globals.isPlaySound());
		gsd.cbVC.setChecked(globals.isVisualiseCollision());
		
		for(int i = 0; i< 4; i++) {
			String plname = globals.getPlayerName(i);
			gsd.setPlayerName(i, plname);
		}
	}

	@Override
	public void resize(int w, int h)
	{
		super.resize(w, h);

		width = w;
		height = h;
		
		bottomY = -height/2;
		leftX = -width/2;
		
		// textures
		uRight = width *RATIO / bgTex.getWidth();
		vTop = height *RATIO / bgTex.getHeight();

		// The shorter screen side is always 3.28 world units. A 480x800 screen gives 3.28 x 5.47,
		// and 800x480 gives 5.47 x 3.28. The pockets at ±1.38 therefore always fit inside the
		// view.
		float ratio = (float)w / h; // aspect ratio
		// set the camera
		if(w < h)
			orthographicCamera = new OrthographicCamera(3.28f, 3.28f * h / w);
		else
			orthographicCamera = new OrthographicCamera(3.28f * ratio, 3.28f);

		// A new camera is built on every resize, so the game has to be given the new instance
		// again.
		theGame.setCamera(orthographicCamera);
		theGame.setScreenSize(w, h);
		
		logo.setScreenSize(width, height);
		help.setSize(width, height);
		stage.getViewport().update(w, h, true);
	}

	/**
	 * Each early return ends the frame. Screens take priority in this order: board draw, logo,
	 * settings dialog, help, board animation, game-over check. The physics step only runs after
	 * all of them are passed.
	 */
	@Override
	public void render() 
	{
		float delta = Gdx.graphics.getDeltaTime();

		// update camera
		orthographicCamera.update();
		// update the game data (may not be Sprite)
		theGame.update(delta);
		// update board data
		theBoard.update(delta);
		// set the projection (camera) matrix
		batch.setProjectionMatrix(orthographicCamera.combined);
		// set the color
		Gdx.gl.glClearColor(0.6f, 0.6f, 0.85f, 1);
		// clear the color
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		logo.update(delta);
		
		boardDraw.update(delta);
		if(boardDraw.isVisible()) {
			boardDraw.Render(orthographicCamera);
			return;
		}
		
		if(logo.isVisible()) {
			logo.render(orthographicCamera);
			return;
		}

		// Displaying dialog to get information from user
		if(gameSetting) {
			if(!gsd.isOk()) {
				stage.act(delta);
				// draw the stage
				batch.begin();
				stage.draw();
				batch.end();
				
				if(Globals.getInstance().isShowHelp()) {
					//Manage visibility of Game instruction
					help.setVisible();
				}
				return;
			} 
			// This is reached once per confirmed dialog. It copies the choices into the game and
			// the preferences, then starts a new game behind the board animation.
			gameSetting = false;
			final int noPlayers = gsd.getPlayers();
			// set data
			theGame.setPlayersPlaying(noPlayers);
			for(int i = 0; i<noPlayers; i++) {
				String playerName = gsd.getPlayerName(i);
				theGame.setPlayerName(i, playerName);
				globals.setPlayerName(i, playerName); // set the names in globals too
			}
			globals.setShowHelp(gsd.showHelp());
			globals.setPlaySound(gsd.playSounds());
			
			theGame.setBreaker(gsd.getBreaker());

			theBoard.startAnimation();
			//---- Start new game.
			theGame.reset_all();
		}

		// Display help
		if(Globals.getInstance().isShowHelp() && help.isVisible()) {
			help.update(delta);
			help.render();
			return;
		}

		// Game is started 
		batch.begin();
		batch.draw(
				bgTex,
				leftX, bottomY,
				width, height,
				0, 0, // uLeft, vLeft,
				uRight, vTop); 
		batch.end();

		// Update animation of board colors.
		if(theBoard.isAnimating()) {
			batch.begin();
			theBoard.render(batch);
			batch.end();

			// Switch over to next input mode.
			theGame.endBoadAnim();
			return;
		}

		// Check for if all board has been played and
		// by default next will be a new board.
		if(theGame.hasGameFinished()) {
			// The ad observer is notified before the dialog is shown again on the next frame.
			showAdNow();
			// Show gsd and allow user to take decision.
			enableGameSetting();
			return;
		}

		if(theGame.isSimRunning()) {
			// The physics step uses the variable frame time, with 8 velocity and 4 position
			// iterations.
			theWorld.step(delta, 8, 4);
		}

		// start the board animation when the game asks for it
		if(theGame.beginBoadAnim()) {
			// Starting the animation skips the rest of this frame's drawing.
			theBoard.startAnimation();
			return;
		}

		// drop coins in pocket
		theGame.dropCoins();

		// draw the board and then other stuffs.
		batch.begin();
	    theBoard.render(batch);
		theGame.render(batch);
		batch.end();

		// These draws run after batch.end(), outside the shared batch.
		theGame.render();
		theGame.renderActions();

		// This block runs only when debugRenderer has been assigned.
		if(debugRenderer != null) // used for debug only.
		{
			debugRenderer.render(theWorld, orthographicCamera.combined);
		}
	
	}

	public void enableGameSetting() {
		gsd.reset();
		gameSetting = true;
	}
	
	@Override
	public void dispose() {
		globals.dispose();             
		batch.dispose();
		theGame.dispose();
	}
	
	//-------------------------------------------------------------------------
	public void setBoardDraw() {
		boardDraw.setVisible();
	}
	
	//-------------------------------------------------------------------------
	// Create four pockets
	private void createPockets() {
		BodyDef bodyDef1 = new BodyDef(); // top right pocket
		BodyDef bodyDef2 = new BodyDef();// top left pocket
		BodyDef bodyDef3 = new BodyDef(); // bottom right pocket
		BodyDef bodyDef4 = new BodyDef(); // bottom left pocket

		{
			bodyDef1.type = BodyDef.BodyType.StaticBody;
			bodyDef2.type = BodyDef.BodyType.StaticBody;
			bodyDef3.type = BodyDef.BodyType.StaticBody;
			bodyDef4.type = BodyDef.BodyType.StaticBody;

			bodyDef1.position.set(1.3816665f, 1.3816665f);
			bodyDef2.position.set(-1.3816665f, 1.3816665f);
			bodyDef3.position.set(1.3816665f, -1.3816665f);
			bodyDef4.position.set(-1.3816665f, -1.3816665f);
		}

		FixtureDef fixtureDef1 = new FixtureDef();
		FixtureDef fixtureDef2 = new FixtureDef();
		FixtureDef fixtureDef3 = new FixtureDef();
		FixtureDef fixtureDef4 = new FixtureDef();

		{
			fixtureDef1.isSensor = true;
			fixtureDef2.isSensor = true;
			fixtureDef3.isSensor = true;
			fixtureDef4.isSensor = true;

			// Category 0x0004 must match the pocket check in beginContact.
			fixtureDef1.filter.categoryBits = 0x0004;
			fixtureDef2.filter.categoryBits = 0x0004;
			fixtureDef3.filter.categoryBits = 0x0004;
			fixtureDef4.filter.categoryBits = 0x0004;

			// fix shape
			CircleShape shape1 = new CircleShape();
			shape1.setRadius(0.05f);
			fixtureDef1.shape = shape1;

			CircleShape shape2 = new CircleShape();
			shape2.setRadius(0.05f);
			fixtureDef2.shape = shape2;

			CircleShape shape3 = new CircleShape();
			shape3.setRadius(0.05f);
			fixtureDef3.shape = shape3;

			CircleShape shape4 = new CircleShape();
			shape4.setRadius(0.05f);
			fixtureDef4.shape = shape4;
		}

		theWorld.createBody(bodyDef1).createFixture(fixtureDef1);
		theWorld.createBody(bodyDef2).createFixture(fixtureDef2);
		theWorld.createBody(bodyDef3).createFixture(fixtureDef3);
		theWorld.createBody(bodyDef4).createFixture(fixtureDef4);
		fixtureDef1.shape.dispose();
		fixtureDef2.shape.dispose();
		fixtureDef3.shape.dispose();
		fixtureDef4.shape.dispose();

	}
	
	//================== Implement AdObserver
	@Override
	public void register(MyObserver obj) {
		// Only one observer is kept, so registering replaces any earlier one.
		observer = obj;
	}

	@Override
	public void unregister(MyObserver obj) {
		// The observer is cleared whatever argument is passed.
		observer = null;
	}

	@Override
	public void notifyObservers() {
		
		// When no observer is registered, this does nothing.
		if(observer != null) {
			observer.update(true);
		}
	}
	
	private void showAdNow() {
		notifyObservers();
	}
	
	/**
	 * These callbacks run inside theWorld.step(), while the world is stepping.
	 */
	private class ContactListenerImpl implements ContactListener {
		BoardGame thGame;
		
		public ContactListenerImpl(BoardGame game) {
			thGame = game;
		}
		
		@Override
		public void beginContact(Contact contact) {
			Filter fi1 = contact.getFixtureA().getFilterData();
			Filter fi2 = contact.getFixtureB().getFilterData();
			// a coin touched a pocket
			if((fi1.categoryBits == 0x0004) || (fi2.categoryBits == 0x0004)) {
				// The coin kind is read from the groupIndex of the fixture that is not the pocket.
				// Group 0 and group 1 each get their own sound, and the other groups share one.
				short groupIndex = (fi1.categoryBits == 0x0004) ? fi2.groupIndex : fi1.groupIndex;
				
				theGame.coinDroped(groupIndex);
				
				switch(groupIndex) {
				case 0:
					globals.playSound(GameSound.SOUND_STRICKER_SROPPED);
					break;

				case 1:
					globals.playSound(GameSound.SOUND_QUEEN_DROPPED);
					break;

				default:
					globals.playSound(GameSound.SOUND_BALL_DROPPED);
					break;
				}	
			}

			// a body hit a wall
			if(fi1.categoryBits == 0x0008) {
				short groupIndex = fi1.groupIndex;

				Vector2 dir = new Vector2();
				dir.set(contact.getFixtureB().getBody().getLinearVelocity());

				switch(groupIndex)
				{
				case 1:
				case 2:
					dir.x *= -1; // reverse direction in X
					globals.playSound(GameSound.SOUND_BALL_HIT_FRAME);
					break;
				case 3:
				case 4:
					dir.y *= -1; // reverse direction in Y
					globals.playSound(GameSound.SOUND_BALL_HIT_FRAME);
					break;
				}

				contact.getFixtureB().getBody().setLinearVelocity(dir);
			}
		}

		@Override
		public void endContact(Contact contact) {
			// Nothing to do
		}

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {
			// Nothing to do
		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {
			// Nothing to do	
		}
	}
	
}
