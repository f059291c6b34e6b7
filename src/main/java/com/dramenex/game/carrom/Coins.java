package com.dramenex.game.carrom;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

/**
 * This is to create and manage coins and strickers
 */
public class Coins {
	
	//COIN PARAMERE CONSTANS
	public static final float COIN_RADIUS = 0.07272728F;

	public static final float COIN_WIDTH = COIN_RADIUS * 2F;

	public static final float COIN_DENSITY = 1.5F;

	public static final float COIN_FRICTION = 0.03F;
	
	public static final float COIN_RESTITUTION = 0.35F;

	//STRICKER PARAMETERS
	public static final float STRIKER_RADIUS = 0.10909092F;

	public static final float STRIKER_WIDTH = STRIKER_RADIUS * 2F;

	public static final float STRIKER_DENSITY = 5.0F;

	public static final float STRIKER_FIRCTION = 0.01F;

	public static final float STRIKER_RESTITUTION = 0.9F;

	public static final float colRad = 0.18181819F;


	Sprite[] spWhites;
	Sprite[] spBlacks;

	float arrangeStarts = 3F; // each 90 degree coins arrangement roll around
	boolean[] droped = new boolean[20];

	boolean strickerDropped = false;
	int playingGroup = -1;
	int duePending[] = new int[2];
	int coinsDropped[] = new int[2];

	boolean queenDropped = false;
	boolean droppedOwnCoin = false;
	int queenTakerGroup = -1;

	boolean takenOwnCoin = false;

	Array<Integer> coinsDroppedInTrurn = new Array<Integer>();
	int breakerGroup = 0; //first coin player
	boolean coverPending = false;

	/**
	 * Index layout used throughout: 0 is the striker, 1 the queen, 2 to 10 the white coins and 11
	 * to 19 the black coins. droped shares this indexing.
	 */
	Body[] bodies = new Body[20];
	SpriteBatch batch = new SpriteBatch();


	Texture imgStriker = new Texture("striker.png");
	Texture imgQueen   = new Texture("queen.png");
	Texture imgWhite   = new Texture("white.png");
	Texture imgBlack   = new Texture("black.png");

	Sprite spWhite;
	Sprite spBlack;
	Sprite spStricker = new Sprite(imgStriker);
	Sprite spQueen  = new Sprite(imgQueen);

	Array<Integer> coinToDrop;

	public Coins(World theWorld){

		//create other coins or things
		//STRICKER PRE PARAMETERS
		BodyDef bodyDef = new BodyDef();
		bodyDef.type 		= BodyDef.BodyType.DynamicBody;
		bodyDef.allowSleep 	= false;
		// Bullet bodies get continuous collision in Box2D, so a fast striker cannot pass through a
		// coin between steps.
		bodyDef.bullet 		= true;
		bodyDef.active 		= true;
		bodyDef.fixedRotation = true;
		bodyDef.linearDamping = 3.5F;

		bodies[0] = theWorld.createBody(bodyDef);
		spStricker.setSize(STRIKER_WIDTH, STRIKER_WIDTH);

		bodies[0].setUserData(spStricker);

		CircleShape coinShape = new CircleShape();
		coinShape.setRadius(STRIKER_RADIUS);

		FixtureDef coinFixDef = new FixtureDef();
		coinFixDef.shape = coinShape;
		coinFixDef.density = STRIKER_DENSITY;
		coinFixDef.friction = STRIKER_FIRCTION;
		coinFixDef.restitution = STRIKER_RESTITUTION;

		coinFixDef.filter.categoryBits = 0x0010;
		coinFixDef.filter.groupIndex = 0;

		bodies[0].createFixture(coinFixDef);

		// Box2D copies the shape into the fixture, so the shape can be disposed once createFixture
		// has run.
		coinShape.dispose();


		for (int i = 1; i < 20; i++) {
			BodyDef coinBodyDef = new BodyDef();
			coinBodyDef.type = BodyDef.BodyType.DynamicBody;
			coinBodyDef.allowSleep = false;
			coinBodyDef.bullet = true;
			coinBodyDef.linearDamping = 3.95F;

			bodies[i] = theWorld.createBody(coinBodyDef);
			bodies[i].setFixedRotation(true);
			
			coinShape = new CircleShape();
			coinShape.setRadius(COIN_RADIUS);

			FixtureDef coinDef = new FixtureDef();
			coinDef.filter.categoryBits = 0x0020;
			// Each coin gets its own positive group index, so no two coins share a group and
			// collisions fall back to the category and mask bits.
			coinDef.filter.groupIndex = (short)i;
			coinDef.shape = coinShape;
			coinDef.density = COIN_DENSITY;
			coinDef.friction = COIN_FRICTION;
			coinDef.restitution = COIN_RESTITUTION;


			bodies[i].createFixture(coinDef);

			if (i == 1) {
				spQueen.setSize(COIN_WIDTH, COIN_WIDTH);
				spQueen.setOriginCenter();
				bodies[i].setUserData(spQueen);
			}
			else if (i < 11) {
				spWhite = new Sprite(imgWhite);
				spWhite.setSize(COIN_WIDTH, COIN_WIDTH);
				spWhite.setOriginCenter();
				bodies[i].setUserData(spWhite);
			}else{
				spBlack  = new Sprite(imgBlack);
				spBlack.setSize(COIN_WIDTH, COIN_WIDTH);
				spBlack.setOriginCenter();
				bodies[i].setUserData(spBlack);
			}


			coinShape.dispose();
		}

		coinToDrop = new Array<Integer>();
		arrange(0);
	}

	/**
	 * get breaker group
	 * @return
	 */
	public int getBreakerGroup() {
		return breakerGroup;
	}

	/**
	 * Set the breaker group
	 * @param breakerGroup
	 */
	public void setBreakerGroup(int breakerGroup) {
		this.breakerGroup = breakerGroup;
	}

	/**
	 * is striker dropped
	 * @return
	 */
	public boolean isStrickerDropped() {
		return strickerDropped;
	}


	/**
	 * Main render call
	 * @param theCamera
	 */
	public void render(OrthographicCamera theCamera){
		batch.setProjectionMatrix(theCamera.combined);

		batch.begin();

		Sprite spTemp;
		Vector2 pos;

		for (int i = 1; i < 20; i++) {
			
			pos = bodies[i].getPosition();
			spTemp = (Sprite) bodies[i].getUserData();
			// Sprites draw from their lower-left corner, so the body centre is shifted back by the
			// radius.
			spTemp.setPosition(pos.x - COIN_RADIUS, pos.y - COIN_RADIUS);
			spTemp.draw(batch);
		}

		// The striker is drawn after the coins so it stays on top of them.
		pos = bodies[0].getPosition();
		spTemp = (Sprite) bodies[0].getUserData();
		spTemp.setPosition(pos.x - STRIKER_RADIUS, pos.y - STRIKER_RADIUS);
		spTemp.draw(batch);

		batch.end();
	}

	/**
	 * Manually sets a coin position by body id
	 * @param id body id
	 * @param x new x
	 * @param y new y
	 */
	public void setPosition(int id, float x, float y ){
		bodies[id].setTransform(x, y, 0);
		bodies[id].setLinearVelocity(0, 0);
	}

	public void roll(){
		// Cycles through 0 to 3. Starting from 3, the first roll gives 0.
		arrangeStarts = (arrangeStarts + 1)%4;
		arrange(0);
	}

	/**
	 * Initialy arrange the coins in standerd manner
	 */
	public void arrange(int theMode){

		//first reset all
		for (int i = 0; i < 20; i++) {
			droped[i] = false;
		}

		float W = COIN_WIDTH;
		int i = 0;
		setPosition(1, 0,  0);

		// The same offset is applied again before the outer ring, so both rings share one
		// rotation.
		float startAngle = arrangeStarts * (float) Math.PI / 2F + 61.1F;

		double deltaAngle60 = 1.04719755;
		double deltaAngle30 = 0.523598775;

		// The inner ring sits at one coin width, touching the queen, with white and black
		// alternating every 60 degrees. This loop places whites 2 to 4 and blacks 11 to 13.
		for (i = 0; i < 3; i++) {
			setPosition(2+i, (float) Math.sin(startAngle) * W,(float) Math.cos(startAngle) * W); // white

			startAngle = (float) (startAngle + deltaAngle60);
			setPosition(11+i, (float) Math.sin(startAngle) * W,(float) Math.cos(startAngle) * W); // black

			startAngle = (float) (startAngle + deltaAngle60);

		}

		startAngle = 61.1F + arrangeStarts * (float) Math.PI / 2F;

		// i carries on from 3, so this loop places whites 5 to 10 and blacks 14 to 19 on the outer
		// ring, alternating every 30 degrees.
		while(i < 9){

			setPosition(2+i, (float) Math.sin(startAngle) * W * 2F,(float) Math.cos(startAngle) * W *2F); // white
			startAngle = (float) (startAngle + deltaAngle30);

			// slightly inside and offset so outer ring coins do not touch
			double blackAngle = startAngle - 0.0008726646F;
			setPosition(11+i, (float) Math.sin(blackAngle) * 0.25090912F,(float) Math.cos(blackAngle) * 0.25090912F); // black
			startAngle = (float) (startAngle + deltaAngle30);
			i++;
		}

		queenDropped    = false;
		queenTakerGroup = -1;  //means no queen taker
		coverPending    = false;
	}

	/**
	 * if we are at start
	 * RST the state for new shot or turn
	 * @param player
	 */
	public void newShot(int player){
		// playingGroup indexes duePending, so it must be 0 or 1 before coinDroped or shotEnd runs.
		playingGroup = player;
		strickerDropped = false;
		coinsDroppedInTrurn.clear();

		droppedOwnCoin = false;
 	}

	/**
	 * coin id if 0 means striker
	 * @param coinId
	 */
	public void coinDroped(int coinId){
		
		if (coinId == 0) {
			strickerDropped = true;
			// Each striker pocketing adds one coin owed by the playing group. The debt is repaid
			// in shotEnd.
			duePending[playingGroup]+=1;
		}

		if(coinId == 1){
			queenDropped    = true;
			queenTakerGroup = playingGroup;
		}

		droped[coinId] = true;
		// Body changes are deferred to doDropCoins, which also clears this list.
		coinToDrop.add(coinId);
		if(coinId > 1){

			// Only ordinary coins are kept here. The striker and queen are excluded from the queen
			// cover check.
			coinsDroppedInTrurn.add(coinId);

		}
	}
	/**
	 * Apply pending penalties and queen cover rules after a shot
	 */
	public void shotEnd(){

		int taken =0;

		// The debt is paid only with coins this group has already pocketed. For example, with 2
		// owed and 1 pocketed, one coin returns and 1 stays owed.
		if(duePending[playingGroup] > 0){
			taken = droppedGroupCoins();
			if (taken > 0) {
				for (int i=0 ; i < taken;i++) {
					if(duePending[playingGroup] <= 0){
						break;
					}

					returnCoin(playingGroup);
					duePending[playingGroup]-=1;
				}
			}
		}

		// The cover opens on the shot that pockets the queen. Pocketing one of the group's own
		// coins in the same turn completes it at once. The breaker group owns 2 to 10 and the
		// other group owns 11 to 19.
		if(queenDropped && !coverPending){
			coverPending = true;

			int fBody ;
			if(playingGroup == breakerGroup){
				fBody = 2;

			}else{
				fBody = 11;
			}
			int lBody = fBody + 8;

			for(int coin : coinsDroppedInTrurn){

				if(coin >= fBody && coin <= lBody){

					// cover successfull
					queenTakerGroup = playingGroup;
					queenDropped = false;
					coverPending = false;
				}
			}

		}else 	if (coverPending) {  //cover fail
			if (!droppedOwnCoin) {//return
				returnQueen();
			}

			coverPending = false;
			queenDropped = false;
		}
	}

	/**
	 * Squared distance between two Vector3
	 * @param t
	 * @param g
	 * @return
	 */
	public float dist2(Vector3 t, Vector3 g){
		float dx = t.x - g.x;
		float dy = t.y - g.y;
		float dz = t.z - g.z;

		return dx*dx+dy*dy+dz*dz;
	}

	/**
	 * get the striker position
	 * @return
	 */
	public Vector2 getStrikerPosition(){
		return bodies[0].getPosition();
	}

	/**
	 * Get queen taker group
	 * @return
	 */

	public int getQueenTaker(){
		return queenTakerGroup;
	}


	/**
	 * Get nearest object intersects to ray from provided start and direction
	 * return x as object id and y z for intersection position
	 * if no interest then x = 0
	 * @param fromX
	 * @param fromY
	 * @param atX
	 * @param atY
	 * @return
	 */
	public Vector3 getNearestCoin(float fromX,float fromY, float atX, float atY ){
		Vector3 res = new Vector3(-10,-10,-1);

		Vector2 otgin = new Vector2(fromX, fromY);
		Vector3 orgin3 = new Vector3(fromX, fromY,1);
		Vector2 directon = new Vector2(atX,atY).cpy().sub(otgin.cpy()).nor();
		Ray theRay = new Ray();
		theRay.set(fromX, fromY, 0, directon.x, directon.y, 0);

		Vector3 result = new Vector3(0, 0, 0);

		float dstToClossest = 100;
		int closset = 0;

		Vector2 cP;
		for (int i = 1; i < 20; i++) {
			if (droped[i]) continue; // pocketed coins are parked off the board
			cP = bodies[i].getPosition();
			// colRad equals COIN_RADIUS plus STRIKER_RADIUS (0.0727 + 0.1091 = 0.1818). The ray
			// therefore finds where the striker centre would first touch a coin.
			if(Intersector.intersectRaySphere(theRay, new Vector3(cP.x,cP.y,0),colRad, result)){
				// The origin has z = 1 while hits lie at z = 0. This adds the same term to every
				// distance, so it never changes which coin is nearest.
				float d = orgin3.dst(result);

				if(d < dstToClossest){
					res.set(i,result.x,result.y);
					closset = i;
					dstToClossest = d;
				}

			}
		}

		// The id is 0 when nothing is hit, and y and z then stay at -10.
		res.x = closset;
		return res;
	}

	/**
	 * if striker overlaps any other object
	 * @return
	 */
	public boolean isStrickerOverlaps(){
		Vector2 strickerPos = bodies[0].getPosition();
		Vector2 temp;
		for (int i = 1; i < 20; i++) {
			temp = bodies[i].getPosition();

			// Centres closer than the sum of both radii mean the striker and coin shapes
			// intersect.
			if (strickerPos.dst(temp) < colRad) {
				return true;
			}
		}
		return false;
	}

	/**
	 * get Coin position by id
	 * @param id
	 * @param pos
	 */
	public boolean getCoinPosition(int id,Vector2 pos){
		// Only coin ids 1 to 19 are accepted. pos is left untouched when false is returned.
		if(id > 0 && id<20 ){
			pos.set(bodies[id].getPosition());
			return true;
		}

		return false;
	}

	/**
	 * program the striker position
	 * @param x
	 * @param y
	 */
	public void setStrikerPosition(float x, float y) {
		// Unlike setPosition, this keeps the current velocity.
		bodies[0].setTransform(x, y, 0);
	}

	/**
	 * Set the striker by vector2 position
	 * @param pos
	 */
	public void setStrikerPosition(Vector2 pos) {
		bodies[0].setTransform(pos, 0);
	}

	/**
	 * Is somebody still running
	 * @return
	 */
	public boolean isSimRunning() {
		for (int i = 0; i < 20; i++) {
			// Speeds up to 0.02 count as stopped, so slow drift does not hold up the turn.
			if(bodies[i].getLinearVelocity().len() > 0.02F){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Drop the coins
	 * This is called after each round is finished
	 */
	public void doDropCoins() {
		
		
		for(int coin : coinToDrop){
			if(coin > 0){
				droped[coin] = true;
			}
			
			// For the breaker group any id from 1 to 10 counts as its own, and for the other group
			// any id above 10.
			if(playingGroup == breakerGroup){
				if(coin > 0 && coin < 11){
					takenOwnCoin   = true;
					droppedOwnCoin = true;
				}
			}else{
				if(coin > 10){
					takenOwnCoin   = true;
					droppedOwnCoin = true;
				
				}
			}

			Body theC = bodies[coin];			
			theC.setLinearVelocity(0, 0);
			theC.setActive(false);
			theC.setAwake(false);


			// Pocketed bodies are parked off the board at distinct spots. For example, coin 3 goes
			// to (4.5, 1.5).
			theC.setTransform(4.5F, coin*0.5F, 0);
		}
		
		coinToDrop.clear();
	}

	/**
	 * Enable all bodies
	 */
	public void enableAll() {
		for (int i = 0; i < 20; i++) {
			// Pocketed bodies stay inactive. Coins returned by returnCoin or returnQueen have
			// droped cleared, so they are reactivated here.
			if (!droped[i]) {
				bodies[i].setAwake(true);
				bodies[i].setActive(true);
			}
		}
	}

	/**
	 * disable all bodies
	 * except striker
	 */
	public void disableAll() {
		// The striker is skipped, so it remains active.
		for (int i = 1; i < 20; i++) {
			bodies[i].setActive(false);
		}
	}

	/**
	 * Set strickers velocity to vX and Vy
	 * @param vX
	 * @param vY
	 */
	public void setStrikerVelocity(float vX, float vY){

		// Box2D does not simulate an inactive body, so it is activated before the velocity is set.
		bodies[0].setActive(true);
		bodies[0].setLinearVelocity(vX, vY);
	}

	private boolean isOvelapping(Vector2 thePos, Array<Vector2> posArray){
		for(Vector2 vec: posArray){
			if(vec.dst(thePos) < Coins.COIN_WIDTH){
				return true;
			}
		}
		return false;
	}

	/**
	 * Searches rings of radius 0, 0.05 up to 0.30 in 1 degree steps. Returns the first point at
	 * least one coin width from every undropped coin lying within maxRad of the centre. If every
	 * point fails, the last point tried is returned.
	 */
	public Vector2 getSafePlace() {

		float maxRad = 0.32727274F;
		float r = 0.0F ;
		double angleStep = 1;

		double degToRad = 1F/ 57.2957795F;
		double angle = 0;
		Vector2 safePoint = new Vector2(0,0),center = new Vector2(0,0),temp;

		Array<Vector2> coinsAround = new Array<Vector2>();

		for (int i = 1; i < 20; i++) {
			if (!droped[i]) {

				temp = bodies[i].getPosition();
				if ( temp.dst(center) >= maxRad ) { //coin ounside the safe place all are okay
					continue;
				}

				coinsAround.add(temp);
			}

		}

		if (coinsAround.size <= 0) {

			safePoint.set(0, 0);
		}else{
			
			double rad = 0;
			while (r < maxRad) {
				for (angle = 0; angle < 360; angle += angleStep) {
					rad = degToRad * angle;
					safePoint.x = (float) Math.sin(rad) * r;
					safePoint.y = (float) Math.cos(rad) * r;

					//for each coin around compure
					if(!isOvelapping(safePoint, coinsAround)){
						return safePoint;
					}
				}

				r = (float) (r + 0.05);
			}
		}
		return safePoint;
	}


	/**
	 * Return a coin to center as it can not be evoled for queen cover; Example: not covered or maliciouly dropped
	 * bc it poket diff coin in a same turn
	 *
	 */
	public void returnCoin(int g) {

		// Returns the lowest-numbered pocketed coin of group g. Nothing happens if that group has
		// none pocketed.
		int fStart = (g==breakerGroup)?(2):(11);

		Vector2 safePLace = getSafePlace();
		
		for (int i = 0; i < 9; i++) {
			if (droped[i+fStart]) {
				bodies[i+fStart].setTransform(safePLace, 0);
				droped[i+fStart] = false;	
				break;
			}
		}
	}
	
	/**
	 * Return queen to bod when covering fail
	 */
	public void returnQueen() {
		Vector2 safePLace = getSafePlace();
		bodies[1].setTransform(safePLace, 0);		
		
		droped[1] = false;	
		queenDropped = false;
		queenTakerGroup = -1;
	}

	/**
	 * Count how may dropped by playing grup
	 * @return
	 */
	private int droppedGroupCoins() {

		int fStart = (playingGroup == breakerGroup)?(2):(11);

		int count = 0;
		for (int i=0;i<9;i++) {
			if (droped[fStart+i]) {
				count+=1;
			}
		}

		return count;
	}

	public int droppedCoinCount(int group){
		// As in droppedGroupCoins, the breaker group owns the white coins 2 to 10.
		int  fStart = (group == breakerGroup)?(2):(11);
		int count = 0;
		for (int i=0;i<9;i++) {
			if (droped[fStart+i]) {
				count+=1;
			}
		}

		return count;
	}

	/**
	 * All coin dropped
	 * we need this because when some if dropped with queen then full coins get dropped
	 * in case of queen but it does not mean queend already here
	 * @return
	 */
	public boolean allCoinsDropped(){
		
		int g1 = droppedCoinCount(0);
		int g2 = droppedCoinCount(1);
		
		// Nine is a full group, coins 2 to 10 or 11 to 19.
		return (g1 >= 9 || g2 >= 9);
	}

	public void dispose(){
		imgStriker.dispose();
		imgQueen.dispose();
		imgWhite.dispose();
		imgBlack.dispose();
		batch.dispose();
	}
}
