/*
 * Draws a horizontal bar with a draggable button and maps the button's horizontal position to a
 * value between a set minimum and maximum. setSize builds the camera that render, clicked and
 * dragTo use, so it must run before them. setRange sets the scale that getValue reads. Pointer
 * positions arrive in screen pixels and are unprojected into world units before being tested.
 */
package com.dramenex.game.carrom;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class Slider {
    private final float BUTTON_SIZE = 3f;
    private final float SLIDER_HEIGHT = 1.75f;
    private final float SLIDER_WIDTH = BUTTON_SIZE * 10f;
    private Vector3 pos = new Vector3();
    private Vector3 temp1 = new Vector3();
    private final Texture txSlider;
    private final Texture txButton;
    private final Sprite spSlider;
    private final Sprite spButton;
    private final SpriteBatch spBatch;
    /**
     * Band the button centre may occupy. It is inset by half a button on each side of the bar, so
     * the 30-unit bar gives a band 27 units wide, 3 units tall, starting 0.75 below the bar.
     */
    private final Rectangle rcSlider;

    private OrthographicCamera camera;
    float topBtn = 0f;
    float left = 0f;
    private float min = 0f;
    private float max = 0f;
    float range = 0f;
    private float value = 0f;
    float tic = 0f;
    float btnX = 0f;

    Vector2 tv = new Vector2();

    public Slider(float x, float y) {
        left = x;
        // the button is taller than the bar, so centre it vertically on the bar
        topBtn = y - (BUTTON_SIZE - SLIDER_HEIGHT) / 2f;

        txSlider = new Texture("slider2.png");
        txButton = new Texture("btn.png");

        spSlider = new Sprite(txSlider);
        spButton = new Sprite(txButton);

        spButton.setSize(BUTTON_SIZE, BUTTON_SIZE);
        spSlider.setSize(SLIDER_WIDTH, SLIDER_HEIGHT);

        spSlider.setPosition(x, y);
        spButton.setPosition(x, topBtn);

        spBatch = new SpriteBatch();
        rcSlider = new Rectangle();
        Rectangle temp = spSlider.getBoundingRectangle();
        rcSlider.x = temp.x + 1.5f;
        rcSlider.y = temp.y - 0.75f;
        rcSlider.width = temp.width - BUTTON_SIZE;
        rcSlider.height = BUTTON_SIZE;
        btnX = rcSlider.x;
    }

    public void setSize(int width, int height) {
        // The world width is fixed at 40 and the height follows the aspect ratio, so 800x480 gives
        // 24. The bar is centred horizontally, 6 units below the top edge (y = 6 there).
        float viewHeight = (float) height / width * 40f;
        float viewWidth = 40f;
        camera = new OrthographicCamera(viewWidth, viewHeight);

        float sliderY = viewHeight / 2f - 6f;

        topBtn = sliderY - (BUTTON_SIZE - SLIDER_HEIGHT) / 2f;
        spSlider.setPosition(-SLIDER_WIDTH / 2f, sliderY);
        spButton.setPosition(-SLIDER_WIDTH / 2f, topBtn);
        left = -SLIDER_WIDTH / 2f;
        Rectangle temp = spSlider.getBoundingRectangle();
        rcSlider.x = temp.x + 1.5f;
        rcSlider.y = temp.y - 0.75f;
        rcSlider.width = temp.width - BUTTON_SIZE;
        rcSlider.height = BUTTON_SIZE;
        btnX = rcSlider.x;
    }

    public void setRange(float min, float max) {
        this.max = max;
        this.min = min;
        range = max - min;
        // World units per value step: with the 27-unit band and a range of 0..100, tic is 0.27.
        tic = rcSlider.width / range;
    }

    public float getValue() {
        // Inverse of the tic scaling: a button centre 13.5 units into the band with tic 0.27 gives
        // min + 50.
        return min + (btnX - rcSlider.x) / tic;
    }

    public void reset() {
        spButton.setPosition(left, topBtn);
    }

    public void render() {
        camera.update();
        spBatch.setProjectionMatrix(camera.combined);

        spBatch.begin();
        spSlider.draw(spBatch);
        spButton.draw(spBatch);
        spBatch.end();
    }

    public void dispose() {
        txSlider.dispose();
        txButton.dispose();
        spBatch.dispose();
    }

    public boolean clicked(int x, int y) {
        temp1.set(x, y, 0f);
        pos.set(camera.unproject(temp1));
        if (spButton.getBoundingRectangle().contains(pos.x, pos.y)) {
            return true;
        }
        return false;
    }

    public void dragTo(int x, int y) {
        temp1.set(x, y, 0f);

        pos.set(camera.unproject(temp1));
        // Pointer positions outside the band are ignored, which keeps btnX, and so getValue,
        // between min and max.
        if (rcSlider.contains(pos.x, pos.y)) {
            btnX = pos.x;
            // A sprite is placed by its lower-left corner, so it is shifted left by half its width
            // to centre it on btnX.
            spButton.setPosition(btnX - BUTTON_SIZE * 0.5f, topBtn);
        }
    }
}
