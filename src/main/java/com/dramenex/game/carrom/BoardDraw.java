package com.dramenex.game.carrom;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Shown for a few seconds when a board ends in a draw.
 */
public class BoardDraw {
	float startTime = 0;
	boolean visible = false;

	Texture tex = new Texture("boarddraw.png");
	SpriteBatch batch = new SpriteBatch();

	public boolean isVisible() {
		return visible;
	}

	public void setVisible() {
		visible = true;
		startTime = 0;
	}

	public void update(float delta) {
		if (visible) {
			startTime += delta;
			if (startTime > 3) {
				visible = false;
				startTime = 0;
			}
		}
	}

	public void Render(OrthographicCamera camera) {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// in world units, centred in the view
		batch.draw(tex, -1.2f, -0.6f, 2.4f, 1.2f);
		batch.end();
	}
}
