package com.dramenex.game.carrom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * The board image and the four frame walls around the playing area. A new board plays a short
 * animation of the board's colour.
 */
public class Board {
	static final float HALF_SIZE = 1.64f;      // half the board image, frame included
	static final float INNER = 1.5f;           // inner faces of the frame walls
	static final float WALL = 0.25f;           // half the thickness of a wall
	static final float ANIMATION_TIME = 2.0f;  // seconds

	Texture tex = new Texture("board.png");
	Color color = new Color(Color.WHITE);
	float animTime = 0;
	boolean animating = false;

	public Board(World theWorld) {
		// groupIndex 1 and 2 are the left and right walls, 3 and 4 the top and bottom walls, as
		// the contact listener in MeraCarrom expects.
		float center = INNER + WALL;
		float length = INNER + WALL * 2;
		createWall(theWorld, 1, -center, 0, WALL, length);
		createWall(theWorld, 2, center, 0, WALL, length);
		createWall(theWorld, 3, 0, center, length, WALL);
		createWall(theWorld, 4, 0, -center, length, WALL);
	}

	private void createWall(World theWorld, int group, float x, float y, float halfWidth, float halfHeight) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(x, y);

		PolygonShape shape = new PolygonShape();
		shape.setAsBox(halfWidth, halfHeight);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		// Category 0x0008 must match the wall check in beginContact.
		fixtureDef.filter.categoryBits = 0x0008;
		fixtureDef.filter.groupIndex = (short)group;

		theWorld.createBody(bodyDef).createFixture(fixtureDef);
		shape.dispose();
	}

	public void startAnimation() {
		animTime = 0;
		animating = true;
	}

	public boolean isAnimating() {
		return animating;
	}

	public void update(float delta) {
		if (animating) {
			animTime += delta;
			if (animTime > ANIMATION_TIME) {
				animating = false;
			}
		}
	}

	/**
	 * The batch must be begun, in the game camera's projection.
	 */
	public void render(SpriteBatch batch) {
		if (animating) {
			// the hue runs once round the colour circle
			batch.setColor(color.fromHsv(360 * animTime / ANIMATION_TIME, 0.6f, 1));
		}
		batch.draw(tex, -HALF_SIZE, -HALF_SIZE, HALF_SIZE * 2, HALF_SIZE * 2);
		batch.setColor(Color.WHITE);
	}
}
