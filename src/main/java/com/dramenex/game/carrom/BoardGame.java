/*
 * Runs one carrom board on top of the physics coins. Touch input places the striker inside the
 * shooting band of the current player, then sets the aim by dragging on the board or with fine
 * nudges on the frame, and fires through a force slider. After a shot, update polls the simulation
 * each frame until it settles, passes the results to GameManager, and rearranges the board when it
 * is drawn or finished. All handlers share the flags below, so gestures are spread over touchDown,
 * touchDragged and touchUp. setCamera must be called before any touch arrives, because the
 * handlers unproject through camera.
 */
package com.dramenex.game.carrom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.World;

public class BoardGame implements InputProcessor
{
	MeraCarrom parent;
	Coins coins;
	AimingDirection aimDir;

	GameManager theGameManager;
	UserAction userAction;
	Score score;
	
	Slider slForce;
	
	
	/**
	 * Set when touchDown lands inside the striker and cleared on touchUp, whether the drop is
	 * accepted or rejected.
	 */
	boolean strikerDradging = false; // striker dragging
	/**
	 * True only after the striker is dropped inside its band; both aiming and firing from the
	 * slider wait for it.
	 */
	boolean strikerPosSet = false; //striker Position is set
	
	boolean newBoard = true; // a new board beginning
	
	boolean pointDragged = false; // Point dragged
	boolean vc = true; // visulalise collision ?
	OrthographicCamera camera;
	/**
	 * Holds screen pixels, not world units; setScreenSize fills it and touchDown tests raw screen
	 * coordinates against it.
	 */
	Rectangle rectDragable = new Rectangle();
	boolean touchedInDragble = false; // touched in dragable rect
	
	boolean touchOnSlider = false; 
	boolean touchOnStickerPos = false;
	
	/**
	 * Where the striker was when a drag began, so a drop outside the band can put it back.
	 */
	Vector2 strickerOldPos = new Vector2();
	
	//0 = no friction area
	// 1 = top / bottom frame
	// 2 = left / right frame
	private int frameSide = 0; 
	/**
	 * Set when a press starts on the frame; frameSide then decides whether later drags nudge the
	 * guide line end in y (2) or in x (1).
	 */
	private boolean angleSetting = false;
	Vector2 startAngleDrag = new Vector2();
	Vector2 startAnglePoint = new Vector2();
	Vector2 tmpV = new Vector2();
	Vector3 tmpV3 = new Vector3();
	Vector2 tempPos2 = new Vector2();
	
	/**
	 * An axis-aligned rectangle in world units; the band checks include their bounds.
	 */
	public class FreedomOfMovement
	{
		float minX;
		float maxX;
		float minY;
		float maxY;
		
		public FreedomOfMovement(float minX, float maxX,
				float minY, float maxY)
		{
			this.minX = minX;
			this.maxX = maxX;
			this.minY = minY;
			this.maxY = maxY;
		}
	}
	/**
	 * Indexed by the player playing. Each entry is a thin strip along one side, e.g. fom[0] allows
	 * x from -0.82 to 0.82 and y from -1.15 to -1.05.
	 */
	FreedomOfMovement[] fom;
	FreedomOfMovement[] fod;
	
	public BoardGame (MeraCarrom _parent, World world)
	{
		parent = _parent;
		coins = new Coins(world);
		aimDir = new AimingDirection();
		Gdx.input.setInputProcessor(this);
		theGameManager = new GameManager(4);
		Vector2 strickerPos = theGameManager.getPlayerDirection(); 
		// Places the striker at the player direction scaled by 1.12. If that direction were
		// (0,-1), the striker would sit at (0,-1.12), inside fom[0]'s y range. The same scaling is
		// repeated wherever the striker is reset.
		coins.setStrikerPosition(strickerPos.x * 1.12f, strickerPos.y * 1.12f);
		userAction = new UserAction();
		score = new Score();
		//create freedom of movement for seratings
		fom = new FreedomOfMovement[4];
		fod = new FreedomOfMovement[4];
		fom[0] = new FreedomOfMovement(-0.82f, 0.82f, -1.15f, -1.05f);
		fom[1] = new FreedomOfMovement(1.05f, 1.15f, -0.82f, 0.82f);
		fom[2] = new FreedomOfMovement(-0.82f, 0.82f, 1.05f, 1.15f);
		fom[3] = new FreedomOfMovement(-1.15f, -1.05f, -0.82f, 0.82f);
		fod[0] = new FreedomOfMovement(-0.82f, 0.95f, -1.15f, -1.15f);
		fod[1] = new FreedomOfMovement(1.15f, 1.15f, -0.96f, 0.82f);
		fod[2] = new FreedomOfMovement(-0.82f, 0.95f, 1.05f, 1.25f);
		fod[3] = new FreedomOfMovement(-1.15f, -1.05f, -0.92f, 0.82f);
		
		// create the slider
		vc = Globals.getInstance().isVisualiseCollision();
		// The slider value becomes the impulse speed in playShot, but touchUp fires only above 3.5
		// of the 0..30 range.
		slForce = new Slider(-1.0f, 2.44f);
		slForce.setRange(0, 30f);
	}
	
	 /**
	  * Length of the drawn guide line in world units; every aim update rescales the direction to
	  * it.
	  */
	 private static final float LINE_RADIUS = 3.5f;
	  
	  int buttonPressed = 0;
	  double shootAngle = 0;
	  double strickerImpulseVelo=0;
	  
	  /**
	   * Ignored while the simulation runs. Outside the drag rectangle a press goes to the slider
	   * or an action button, and is then checked for a frame hit. Inside it, the press either
	   * grabs the striker or only refreshes the breaker flag.
	   */
	  @Override
	  public boolean touchDown (int screenX, int screenY, int pointer,
			  int button)
	  {
		  if (simRunning )
			  return true;		  
		  touchOnSlider = false;
		  touchOnStickerPos = false;
		  angleSetting = false;
		//hitting x,y screen co-ordinates in to world coordinates
		float realX = screenX;
		float realY = screenY;
		
		touchedInDragble = rectDragable.contains(realX, realY);
		Vector3 touch = new Vector3(realX, realY, 0);
		camera.unproject(touch);
		if (!touchedInDragble)
		{
			// Both branches test the same slider hit. Before the striker is placed, only
			// touchOnStickerPos is set, and touchUp never fires from that flag.
			if (strikerPosSet && slForce.clicked(screenX, screenY))
			{
				touchOnSlider = true;
			}
			else if (slForce.clicked(screenX, screenY))
			{
				touchOnStickerPos  = true;
			}
			else 
			{
				int actionAry = userAction.actionClick(realX, realY);
				switch (actionAry)
				{
					// After the coins are rolled, the striker goes back to the player's start spot
					// and must be placed again before aiming.
					case UserAction.ACTION_ROTATE: // roll the coins
						coins.roll();
						Vector2 strickerPos = theGameManager.getPlayerDirection(); 
						coins.setStrikerPosition(strickerPos.x * 1.12f, strickerPos.y * 1.12f);
						aimDir.setDrawLine(false);
						strikerPosSet = false;
					break;						
					case UserAction.ACTION_RESET:
						reset();
						break;
				}
			}
			angleSetting = false;
			// Runs after any button handling, using world coordinates. The x test has no upper
			// bound, while the y test stops at 2.2, so side presses take frameSide 2 first.
			if (Math.abs(touch.x) >= Board.INNER) // its in the friction area
			{
				frameSide = 2; 
				angleSetting = true;
				startAngleDrag.set(realX, realY);
			}
			else if (Math.abs(touch.y) >= Board.INNER && Math.abs(touch.y) <= 2.2f)
			{
				frameSide = 1;
				angleSetting = true;
				startAngleDrag.set(realX, realY);
			}
			else
				frameSide = 0;
		}
		else 
		{
			Vector2 stickerPos= coins.getStrikerPosition();
			// A press within STRIKER_RADIUS of the striker's centre starts a drag. Placement is
			// cleared, so aiming and firing wait for a new drop.
			if (touch.dst(stickerPos.x, stickerPos.y, 0f)		
					<=  Coins.STRIKER_RADIUS) // inside the striker
			{			
				strickerOldPos.set(stickerPos.x, stickerPos.y);
				buttonPressed |=  1;				
				
				strikerDradging = true;
				strikerPosSet = false;
				angleSetting = false;
			}
			else
			{
				aimDir.setBreakerPlaying(theGameManager.isBreakerPlaying());
			}
		}
		return true;
	  }
	  
	  /**
	   * A slider release fires only if it still lies on the slider, the striker overlaps nothing,
	   * and the value is above 3.5. Either way the placement is cleared, so a weak release, e.g. a
	   * value of 2, means the striker must be placed again.
	   */
	  @Override
	  public boolean touchUp (int screenX, int screenY, int pointer, int button)
	  {
		  if (touchOnStickerPos)
		  {
			  touchOnStickerPos = false;
		  }
		  aimDir.showCrossHair = false;
		  angleSetting = false;
		  
		  if (touchOnSlider)
		  {
			  if (slForce.clicked(screenX, screenY))
			  {
				  boolean startShot = true;
				  if (coins.isStrickerOverlaps())
					  startShot = false;
				  if (startShot)
				  {
					  strickerImpulseVelo = slForce.getValue();
					  if (strickerImpulseVelo > 3.5)
					  {
						  playShot();
					  }
				  }
				  buttonPressed = 0;
				  strikerDradging = false;
				  strikerPosSet = false;
				  touchOnSlider = false;
				  slForce.reset();
				  aimDir.setDrawLine(false);
				  return true;
			  }
		  }
		  slForce.reset();
		  pointDragged = false;
		  touchOnSlider = false;
		  touchedInDragble = false;
		  angleSetting = false;
		  // Checks the final unprojected drop against the current player's band. Inside it, the
		  // striker counts as placed; outside it, the striker returns to where the drag began.
		  if (strikerDradging)
		  {
			  int playerPlaying = theGameManager.getPlayerPlaying();
			  Vector3 touch = new Vector3(screenX, screenY, 0);
			  camera.unproject(touch);
			  FreedomOfMovement fo = fom[playerPlaying];
			  if (touch.x >= fo.minX && touch.x <= fo.maxX &&
					  touch.y >= fo.minY && touch.y <= fo.maxY)
			  {
				  strikerDradging = false;
				  strikerPosSet = true;
			  }
			  else
			  {
				  strikerDradging = false;
				  strikerPosSet = false;				  
				  coins.setStrikerPosition(strickerOldPos);
			  }
		  }
		return true;
	  }
	  
	   
	  
	  /**
	   * Priority order: slider drag, then a drag that began in the board rectangle (moving the
	   * striker or aiming), then the slider used for placement, and finally frame nudges.
	   */
	  @Override
	  public boolean touchDragged (int screenX, int screenY, int pointer)
	  {
		  if (touchOnSlider)
		  {
			  slForce.dragTo(screenX, screenY);
			  return true;
		  }
		  aimDir.showCrossHair = false;
		  if (touchedInDragble)
		  {
			  pointDragged = true;
			  if (strikerDradging)
			  {
				  aimDir.showCrossHair = true;
				  int playerPlaying = theGameManager.getPlayerPlaying();
				  Vector3 touch = new Vector3(screenX, screenY, 0);
				  camera.unproject(touch);
				  boolean good = false;
				  FreedomOfMovement fo = fom[playerPlaying];
				  // The error flag starts true, is cleared inside the band, and is then replaced
				  // by the overlap test, so it flags both an out-of-band position and an overlap.
				  aimDir.setErrorPos(true);
				  if (touch.x >= fo.minX && touch.x <= fo.maxX &&
						  touch.y >= fo.minY && touch.y <= fo.maxY)
				  {
					  aimDir.setErrorPos(false);
					  good = true;
				  }
				  if (good) // trigger only when validated
				  {
					  good = coins.isStrickerOverlaps();
					  aimDir.setErrorPos(good);
				  }
				  aimDir.setStrickerPos(touch.x, touch.y);
				  // The striker follows the finger even outside the band; touchUp decides whether
				  // to keep the position.
				  coins.setStrikerPosition(touch.x, touch.y);
				  aimDir.setDrawLine(false);
			  }
			  else
			  {
				  if (strikerPosSet && !angleSetting)
				  {
					  aimDir.setLineStart(coins.getStrikerPosition());
					  Vector3 touch = new Vector3(screenX, screenY, 0);
					  camera.unproject(touch);
					  Vector2 strickerPos = coins.getStrikerPosition();
					  Vector2 mouseWorldPos = new Vector2(touch.x, touch.y);
					  Vector2 directionVector = new Vector2(mouseWorldPos.cpy().sub(strickerPos));

					  // Calculate the angle of the direction vector for the force's direction.
					  float angle = MathUtils.atan2(directionVector.x, directionVector.y);
					  shootAngle = angle;
					  float dirx = MathUtils.sin(angle) * LINE_RADIUS;
					  float diry = MathUtils.cos(angle) * LINE_RADIUS;
					  Vector2 vTmp = new Vector2(dirx, diry);		  
					  Vector2 lineTo = new Vector2(strickerPos).add(vTmp);
					  aimDir.setLineEnd(lineTo);
					  aimDir.setDrawLine(true);
				  }
			  }
			  return true;
		  }
		  
		  if (touchOnStickerPos)
		  {
			  slForce.dragTo(screenX, screenY);
			  return true;
		  }
		  
		  // Each event moves the current line end by the pixel delta divided by 1000, then
		  // recomputes the angle and rescales the line to LINE_RADIUS. A 50 px drag on a side
		  // frame shifts the end 0.05 units, about 0.014 rad at a radius of 3.5. Screen y grows
		  // downward, so dragging up gives a positive deltaY.
		  if (angleSetting && strikerPosSet)
		  {
			  startAnglePoint.set(screenX, screenY);
			  Vector2 linePoint = new Vector2(aimDir.getLineEnd());	
			  pointDragged = false;
			  if (frameSide == 2)
			  {
				  float deltaY = startAngleDrag.y - startAnglePoint.y;
				  // A zero delta returns early, leaving the angle and the drag anchor untouched.
				  if (deltaY == 0)
					  return true;
				  linePoint.y += deltaY / 1000.0f;
			  }
			  if (frameSide == 1)
			  {
				  float deltaX = startAnglePoint.x - startAngleDrag.x;
				  if (deltaX == 0)
					  return true;
				  linePoint.x += deltaX / 1000.0f;
			  }
			  
			  Vector2 strickerPos = coins.getStrikerPosition();			  
			  tempPos2.set(linePoint.cpy().sub(strickerPos));

			  // Calculate the angle of the direction vector for the force's direction.
			  double angle = Math.atan2(tempPos2.x, tempPos2.y);
			  shootAngle = angle;
			  float dirx = (float)Math.sin(angle) * LINE_RADIUS;
			  float diry = (float)Math.cos(angle) * LINE_RADIUS;
			  Vector2 vTmp = new Vector2(dirx, diry);		  
			  Vector2 lineTo = new Vector2(strickerPos).add(vTmp);
			  aimDir.setLineEnd(lineTo);
			  pointDragged = true;
			  aimDir.setDrawLine(true);

			  // Re-anchoring makes each later event apply only the movement since the previous
			  // one.
			  startAngleDrag.set(screenX, screenY);
		  }
		  return true;
	  }
	  
	  @Override
	  public boolean keyDown (int keycode)
	  {
		return false;
	  }
	
	  @Override
	  public boolean scrolled (float amountX, float amountY)
	  {
		return false;
	  }
	    
	  /**
	   * Reports startNewBoard, which reset_all and the end-of-board paths in update set;
	   * endBoadAnim clears it.
	   */
	  public boolean beginBoadAnim ()
	  {
		  return startNewBoard;
	  }
	  
	  public void endBoadAnim ()
	  {
		  startNewBoard  = false;
	  }
	  
	  public  void setCamera(OrthographicCamera cam)
	  {
		  camera = cam;
		  aimDir.setCamera(cam);
	  }
	  /**
	   * Copied from GameManager after each shot and by setBreaker; coins.arrange uses it to lay
	   * out the next board.
	   */
	  int playerPlaying = 0;
	  int currentState = 0;
	  int[] groupPoints = {0, 0};
	  boolean simRunning = false;
	  boolean shotPlayed = false;
	  float laps = 0;
	  
	  /**
	   * Lays out the coins for the current player, enables rolling again, starts a new board, and
	   * returns the striker to its start spot.
	   */
	  public void reset_all()
	  {
			coins.arrange(playerPlaying);
			userAction.setActionEnabled (UserAction.ACTION_ROTATE, true);
			theGameManager.newBoard();
			startNewBoard = true;
			Vector2 strickerPos = theGameManager.getPlayerDirection(); 
			coins.setStrikerPosition(strickerPos.x * 1.12f, strickerPos.y * 1.12f);
			Globals.getInstance().playSound(GameSound.SOUND_GAME_STARTED);
			
    }
	boolean startNewBoard = false;
	/**
	 * Once a shot is played, the coins are polled each frame. When they stop, the results go to
	 * GameManager in order: the shot end, dropped counts for groups 0 and 1, then the queen taker.
	 * Only after that are the next player and the board state read.
	 */
	public void update(float deltaTime)
	{
		laps += deltaTime;
		// A frame longer than one second also refreshes both group scores.
		if (deltaTime > 1) // frame took longer than a second
		{
			score.setGroupPonts(0, theGameManager.getGroupPoints(0));
			score.setGroupPonts(1, theGameManager.getGroupPoints(1));
		}
		if (shotPlayed)
		{
			// simRunning also blocks touchDown, so input stays locked until the physics settles.
			simRunning = coins.isSimRunning();
			if (!simRunning)
			{
				theGameManager.shotEnd();
				coins.shotEnd();
				theGameManager.setCoinsDropped(0, coins.droppedCoinCount(0));
				theGameManager.setCoinsDropped(1, coins.droppedCoinCount(1));
				theGameManager.setQueenTaker(coins.getQueenTaker());

				// Read after GameManager has processed the shot, so it names the next shooter used
				// to lay out any new board.
				playerPlaying = theGameManager.getPlayerPlaying();
				boolean boardFinished = false;
				// The draw and finished branches reset the board the same way; they differ only in
				// notifying the parent or playing a sound.
				if (theGameManager.isBoardDraw()) // draw
				{
					coins.arrange(playerPlaying);
					userAction.setActionEnabled (UserAction.ACTION_ROTATE, true);
					theGameManager.newBoard();
					int pg = theGameManager.getPlayingGroup();
					setBreaker(pg);
					score.setGroupPonts(0, theGameManager.getGroupPoints(0));
					score.setGroupPonts(1, theGameManager.getGroupPoints(1));
					startNewBoard = true;
					parent.setBoardDraw ();
				}
				else 
				{
					boardFinished = theGameManager.isBoarFinshed();
					if (boardFinished)
					{
						coins.arrange(playerPlaying);
						userAction.setActionEnabled (UserAction.ACTION_ROTATE, true);
						theGameManager.newBoard();
						int pg = theGameManager.getPlayingGroup();
						setBreaker(pg);
						score.setGroupPonts(0, theGameManager.getGroupPoints(0));
						score.setGroupPonts(1, theGameManager.getGroupPoints(1));
						startNewBoard = true;
						Globals.getInstance().playSound(GameSound.SOUND_BOARD_FINISHED);
					}
				}
				score.setPlayerPlaying (playerPlaying);
				userAction.setPlayerPlaying (playerPlaying);
				Vector2 strickerPos = theGameManager.getPlayerDirection(); 
				coins.setStrikerPosition(strickerPos.x * 1.12f, strickerPos.y * 1.12f);
				shotPlayed = false;
				score.setPlayerName (theGameManager.getPlayerName());
			}
		}
		
		// The collision preview reads x of the result as a coin index and y, z as the contact
		// point. lineStart is reused to receive that coin's position, and the circle is drawn from
		// the contact point to the coin.
		if (vc)
		{
			if (pointDragged)
			{
				// find the nearest coin on the guide line and mark the collision
					Vector2 lineStart = new Vector2(aimDir.getLineStart());	
					Vector2 lineEnd = new Vector2(aimDir.getLineEnd());	
					
					Vector3 nearstPoint = coins.getNearestCoin (lineStart.x, lineStart.y, lineEnd.x, lineEnd.y);
					lineEnd.x = nearstPoint.y;
					lineEnd.y = nearstPoint.z;
					
					coins.getCoinPosition((int)nearstPoint.x, lineStart);
					aimDir.setCirclePos (lineEnd, lineStart);
			}
		}
	}
	
	public void render()
	{
		coins.render(camera);
		aimDir.renderCircle(camera);
		aimDir.render();
		score.render();
		slForce.render();
	}

	public void renderActions()
	{
		userAction.render();
	}
	
	public void render(SpriteBatch batch)
	{
		
	}
	
	// sets the screen size
	public void setScreenSize(int width, int height)
	{
		float block = width / 3.28f;
		float minSize = 0.27999997f * block;
		float startY = height / 2 - block * 3.0f / 2.0f;
		float margin = minSize / 2.0f;
		rectDragable.x = margin;
		rectDragable.y = startY;
		rectDragable.width = width - margin * 2; 
		rectDragable.height = width - margin * 2;
		slForce.setSize(width, height);
		score.setScreenSize(width, height);
		userAction.setScreenSize(width, height);
		slForce.setSize(width, height);
	}

	/**
	 * Both the physics coins and the game rules must learn about a pocketed coin.
	 */
	public void coinDroped(int coinId)
	{
		coins.coinDroped(coinId);
		theGameManager.coinDroped(coinId);
	}
	
	public void dropCoins()
	{
		coins.doDropCoins();
	}
	
	/**
	 * The velocity uses the guide line's sin/cos convention, so angle 0 with a value of 10 gives
	 * (0, 10) along +y. Coins are enabled before the velocity is set, and rolling stays disabled
	 * until a new board enables it again.
	 */
	private void playShot()
	{
		coins.enableAll();
		double computedVX = Math.sin(shootAngle) * strickerImpulseVelo;
		double computedVY = Math.cos(shootAngle) * strickerImpulseVelo;
		coins.setStrikerVelocity((float)computedVX, (float)computedVY);
		aimDir.setDrawLine(false);
		simRunning = true;
		shotPlayed = true;
		theGameManager.shotPlayed();
		newBoard = false;
		userAction.setActionEnabled (UserAction.ACTION_ROTATE, false);
		coins.newShot(theGameManager.getPlayingGroup());
	}
	
	public boolean isSimRunning()
	{
		return simRunning;
	}
	public void renderGuideLine()
	{
		aimDir.render();
	}
	
	public boolean hasGameFinished()
	{
		return theGameManager.isGameFinished();
	}
	
	/**
	 * Clearing shotPlayed stops update from settling a shot before control passes to the parent's
	 * settings.
	 */
	private void reset()
	{	
		shotPlayed = false;
		parent.enableGameSetting();
	}
	
	
	/**
	 * The game manager is reset before the player count is set, and the class registers itself as
	 * input processor again so touches return here.
	 */
	public void setPlayersPlaying (int numberOfPlayers)
	{
		// a new game starts at 0 points
		theGameManager.retset();
		theGameManager.setPlayersPlaying(numberOfPlayers);
		Gdx.input.setInputProcessor(this);
		userAction.setActionEnabled (UserAction.ACTION_RESET, true);
		score.setPlayerName (theGameManager.getPlayerName());
		userAction.setNoPlayers(numberOfPlayers);
		score.setNoPlayers(numberOfPlayers);
	}
	
	/**
	 * After GameManager takes the breaker, the striker spot, player name and coin group are read
	 * from it. The collision-preview setting is re-read here, and when it is off the circle is
	 * parked at (-10,-10), far outside the bands used above.
	 */
	public void setBreaker (int breaker)
	{
		theGameManager.setBreaker (breaker);
		playerPlaying = breaker;
		Vector2 strickerPos = theGameManager.getPlayerDirection(); 
		coins.setStrikerPosition(strickerPos.x * 1.12f, strickerPos.y * 1.12f);
		score.setPlayerName (theGameManager.getPlayerName());
		coins.setBreakerGroup(theGameManager.getPlayingGroup());
		userAction.setPlayerPlaying(breaker);
		vc = Globals.getInstance().isVisualiseCollision();
		if (!vc)
		{
			Vector2 v = new Vector2(-10, -10);
			aimDir.setCirclePos(v, v);
		}
		score.reset();
	}
	
	public void setPlayerName (int index, String name)
	{
		theGameManager.setPlayerName (index, name);
		score.setPlayerName (index, name);
	}
	
	/**
	 * Releases the slider and the coins; nothing else here is disposed.
	 */
	public void dispose()
	{
		slForce.dispose();
		coins.dispose();
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
}
