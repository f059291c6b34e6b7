/*
 * Holds the on-screen action buttons, draws them through their own camera and reports which
 * enabled button a screen click landed on. setScreenSize must run first, because it builds the
 * camera and places the buttons. render and each Action's click depend on that camera. Buttons are
 * addressed by 1-based position in the actions list, the numbering shared by actionClick,
 * isActionEnabled and setActionEnabled.
 */
package com.dramenex.game.carrom;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class UserAction {

    public static final int ACTION_ROTATE = 1;
    public static final int ACTION_RESET = 2;

    private static final float WIEW_SIZE = 400f;
    private static final float BUTTON_SIZE = 24f;
    final float texWidth = 32f;
    final float left = 2f;
    float hy = 0f;
    float spSize = 16f;

    int noPlayers = 2;
    int playerPlaying = 0;

    private float width;
    private float height;

    private OrthographicCamera camera;
    SpriteBatch batch = new SpriteBatch();
    Array<Rectangle> actionPos = new Array<>();
    Array<Integer> actionClickable = new Array<>();

    Array<Action> actions = new Array<>();

    public UserAction() {
        // List order fixes each button's number: this one is 1 and the next is 2.
        actions.add(new Action(0, 0, "roll.png", "rolld.png"));
        actions.add(new Action(0, 0, "exit.png", "exit.png"));
    }

    public void setPlayerPlaying(int index) {
        playerPlaying = index;
    }

    public void setNoPlayers(int number) {
        noPlayers = number;
    }

    public void setScreenSize(int width, int height) {
        float viewHeight = (float) height / width * WIEW_SIZE;
        // The world is 400 units wide and centred on the origin, with its height following the
        // aspect ratio.
        camera = new OrthographicCamera(WIEW_SIZE, viewHeight);
        camera.update();

        // Half extents of the view anchor the buttons to the top corners. On 800x480 they are 200
        // and 120, which puts the buttons' lower-left corners at (-185, 95) and (160, 95).
        this.width = WIEW_SIZE / 2f;
        this.height = viewHeight / 2f;

        // one button in the top-left corner, the other in the top-right corner
        actions.get(0).setPosition(-(this.width - 40f + 25f), this.height - 25f);
        actions.get(1).setPosition(this.width - 40f, this.height - 25f);
    }

    public void render() {
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for (Action a : actions)
            a.render(batch);
        batch.end();
    }

    public int actionClick(float x, float y) {
        // Every button is counted, enabled or not, so the returned number matches its list
        // position. A return of 0 means no enabled button was hit.
        int ret = 1;
        for (Action action : actions) {
            if (action.isEnabled()) {
                if (action.click(x, y)) {
                    return ret;
                }
            }
            ret++;
        }
        return 0;
    }

    public boolean isActionEnabled(int index) {
        // Indices outside 1..size are reported as disabled instead of throwing.
        if (index < 1 || index > actions.size)
            return false;
        return actions.get(index - 1).isEnabled();
    }

    public void setActionEnabled(int index, boolean val) {
        if (index < 1 || index > actions.size)
            return;
        actions.get(index - 1).setEnabled(val);
    }

    class Action {
        Vector3 pos = new Vector3();
        Vector3 pos1 = new Vector3();
        Texture tex;
        Texture texGray;
        Sprite spDisabled;
        Sprite sprite;
        boolean enabled;

        public Action(float x, float y, String texName, String texNameG) {
            tex = new Texture(texName);

            // An empty name leaves spDisabled null, so a disabled button with no gray texture is
            // not drawn at all.
            if (!texNameG.isEmpty()) {
                texGray = new Texture(texNameG);
                spDisabled = new Sprite(texGray);
            }

            sprite = new Sprite(tex);

            // Buttons are 16 world units square on desktop and 24 otherwise, inside the
            // 400-unit-wide view.
            if (!Globals.getInstance().getRunOnDesktop()) {
                sprite.setSize(BUTTON_SIZE, BUTTON_SIZE);
                if (spDisabled != null)
                    spDisabled.setSize(BUTTON_SIZE, BUTTON_SIZE);
            } else {
                sprite.setSize(spSize, spSize);
                if (spDisabled != null)
                    spDisabled.setSize(spSize, spSize);
            }
            sprite.setPosition(x, y);
            if (spDisabled != null)
                spDisabled.setPosition(x, y);

            enabled = true;
        }

        public void setPosition(float x, float y) {
            sprite.setPosition(x, y);
            if (spDisabled != null)
                spDisabled.setPosition(x, y);
        }

        public boolean click(float x, float y) {
            pos.set(x, y, 1f);
            // Only the enabled-state sprite's bounds are tested here; whether the button is
            // enabled is checked by the caller, actionClick.
            pos1.set(camera.unproject(pos));
            if (sprite.getBoundingRectangle().contains(pos1.x, pos1.y)) {
                return true;
            }
            return false;
        }

        public void setEnabled(boolean val) {
            enabled = val;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void render(SpriteBatch b) {
            if (enabled)
                sprite.draw(b);
            else if (spDisabled != null)
                spDisabled.draw(b);
        }

    }
}
