/*
 * Shows logo.png as a zoom-in that hides after more than 5 seconds of update time. setVisible
 * starts a scale factor at 0.1, and each update multiplies it by 1.1 up to 1. render scales both
 * the size and the centred position from setScreenSize by that factor, so the image grows from
 * near the origin toward the centre.
 */
package com.dramenex.game.carrom;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Logo {
	float startTime = 0;
	float factor = 0; 
	Texture tex;
	Rectangle rect;
	boolean visible;
	float screenWidth;
	float screenHeight;
	MeraCarrom parent; 
	float left; 
	float top; 
	
	
	float scalex; 
	float scaley; 
	
	SpriteBatch batch;
	
	Sprite spriteNewGame;
	
	public Logo(MeraCarrom parent) {
		this.parent = parent; 
		tex = new Texture("logo.png");
		rect = new Rectangle();
		rect.x = 0;
		rect.y = 0;
		rect.height = tex.getHeight();
		rect.width  = tex.getWidth();
		visible = false;

		batch = new SpriteBatch();
	}
	
	
	public boolean isVisible(){
		return visible; 
	}
	
	public void setVisible(boolean v){
		visible = v; 
		this.factor = 0.1f; 
		this.startTime = 0; 
	}
	
	
	public void update(float delta){
		if (visible){
			startTime += delta; 
			if (startTime> 5)
				visible =false;
			// Starting from 0.1, the factor passes 1 on the 25th update (1.1^25 ≈ 10.8), where it
			// is capped.
			factor *= 1.1f; 
			if (factor>1){
				factor = 1; 
			}
		}
	}
	
	public void setScreenSize(float w, float h){
		// Centres the unscaled image; for w=800 and a 200-wide texture rect.x is 300, so a frame
		// at factor 0.1 draws at x=30 with width 20.
		rect.y =  h/2 - tex.getHeight()/2; 
		rect.x =  w/2 - tex.getWidth()/2; 
	}
	
	
	public void render(OrthographicCamera camera){
		if (visible){
			float x = rect.x * factor; 
			float y = rect.y * factor;
			scaley = tex.getHeight() * factor;
			scalex = rect.width * factor;
			
			batch.begin();
			
			batch.draw(tex, x, y, scalex, scaley);   
			
			batch.end();
		}
			
	}
	
	
	
}
