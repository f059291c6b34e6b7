/*
 * Draws help.png across the size given by setSize until it has been visible for more than 15
 * seconds of update time; setVisible restarts that count.
 */
package com.dramenex.game.carrom;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Help {
	float startTime = 0;    
	boolean visible = true; 
	float width, height; 
	
	Texture tex = new Texture("help.png");
	SpriteBatch batch = new SpriteBatch();
	
	public Help() {
		
	}

	/**
	 * Until this is called, width and height are 0.
	 */
	public void setSize(float w, float h){
		width = w; 
		height = h; 
	}
	
	public void render(){
		if (visible){
			batch.begin();
			batch.draw(tex, 0, 0, width, height);
			batch.end();
		}
	}
	
	public boolean isVisible(){
		return visible; 	
	}
	
	public void setVisible(){
		visible = true; 
		startTime = 0; 
	}
	
	public void update(float delta){
		if (visible){
			startTime += delta; 
			if (startTime>15){
				visible = false;
				startTime = 0; 
			}
		}
	}
	
	
}
