package com.dramenex.game.carrom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

/**
 * Draws the guide line from the striker, the mark on the striker while it is dragged and the
 * circles where the striker would first touch a coin. All positions are in world units.
 */
public class AimingDirection {
	public boolean showCrossHair = false;

	OrthographicCamera camera;
	ShapeRenderer shapes = new ShapeRenderer();

	Vector2 lineStart = new Vector2();
	Vector2 lineEnd = new Vector2();
	Vector2 strickerPos = new Vector2();
	Vector2 strickerCircle = new Vector2(-10, -10);
	Vector2 coinCircle = new Vector2(-10, -10);

	boolean drawLine = false;
	boolean errorPos = false;
	boolean breakerPlaying = true;

	public void setCamera(OrthographicCamera cam) {
		camera = cam;
	}

	public void setDrawLine(boolean v) {
		drawLine = v;
	}

	public void setLineStart(Vector2 pos) {
		lineStart.set(pos);
	}

	public void setLineEnd(Vector2 pos) {
		lineEnd.set(pos);
	}

	public Vector2 getLineStart() {
		return lineStart;
	}

	public Vector2 getLineEnd() {
		return lineEnd;
	}

	public void setStrickerPos(float x, float y) {
		strickerPos.set(x, y);
	}

	public void setErrorPos(boolean v) {
		errorPos = v;
	}

	public void setBreakerPlaying(boolean v) {
		breakerPlaying = v;
	}

	/**
	 * @param striker where the striker centre would first touch a coin
	 * @param coin the centre of that coin
	 */
	public void setCirclePos(Vector2 striker, Vector2 coin) {
		strickerCircle.set(striker);
		coinCircle.set(coin);
	}

	public void render() {
		shapes.setProjectionMatrix(camera.combined);
		shapes.begin(ShapeRenderer.ShapeType.Line);
		if (drawLine) {
			// the breaker's group plays the white coins
			shapes.setColor(breakerPlaying ? Color.WHITE : Color.BLACK);
			shapes.line(lineStart, lineEnd);
		}
		if (showCrossHair) {
			shapes.setColor(errorPos ? Color.RED : Color.GREEN);
			float r = Coins.STRIKER_RADIUS;
			shapes.circle(strickerPos.x, strickerPos.y, r, 24);
			shapes.line(strickerPos.x - r * 2, strickerPos.y, strickerPos.x + r * 2, strickerPos.y);
			shapes.line(strickerPos.x, strickerPos.y - r * 2, strickerPos.x, strickerPos.y + r * 2);
		}
		shapes.end();
	}

	public void renderCircle(OrthographicCamera cam) {
		if (drawLine) {
			shapes.setProjectionMatrix(cam.combined);
			shapes.begin(ShapeRenderer.ShapeType.Line);
			shapes.setColor(Color.YELLOW);
			shapes.circle(strickerCircle.x, strickerCircle.y, Coins.STRIKER_RADIUS, 24);
			shapes.circle(coinCircle.x, coinCircle.y, Coins.COIN_RADIUS, 24);
			shapes.end();
		}
	}
}
