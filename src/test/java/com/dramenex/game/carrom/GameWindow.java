package com.dramenex.game.carrom;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.dramenex.game.carrom.desktop.DesktopLauncher;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

/**
 * Runs the game in a real 480x800 window on a thread of its own, as the desktop launcher does, and
 * lets a test act in it. Every call runs on the game's thread between two frames; input goes to
 * whatever input processor the game has set.
 */
class GameWindow {
	MeraCarrom game;
	/** the sounds played, by file name */
	final List<String> played = new CopyOnWriteArrayList<>();
	private final Thread thread;
	private volatile Throwable failure;
	private static GameWindow last;

	/** A new process with the preferences in prefsDir; desktop as the launcher marks it. */
	GameWindow(File prefsDir, boolean desktop) throws Exception {
		freshGlobals().setRunOnDesktop(desktop);
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(480, 800);
		config.setForegroundFPS(60);
		config.disableAudio(true);
		config.setPreferencesConfig(prefsDir.getAbsolutePath(), FileType.Absolute);
		MeraCarrom carrom = new MeraCarrom() {
			@Override
			public void create() {
				Gdx.audio = recording(Gdx.audio);
				super.create();
			}
		};
		thread = start(() -> new Lwjgl3Application(carrom, config));
		game = call(() -> carrom); // after create()
	}

	GameWindow() throws Exception {
		this(Files.createTempDirectory("prefs").toFile(), true);
	}

	/** The desktop launcher's own start. */
	static GameWindow launch() throws Exception {
		freshGlobals();
		return new GameWindow(() -> DesktopLauncher.main(new String[0]));
	}

	private GameWindow(Runnable main) throws Exception {
		thread = start(main);
		game = call(() -> (MeraCarrom)Gdx.app.getApplicationListener());
	}

	/** What a new process would have: the first Globals. */
	private static Globals freshGlobals() throws Exception {
		Constructor<Globals> constructor = Globals.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		Field field = Globals.class.getDeclaredField("globals");
		field.setAccessible(true);
		field.set(null, constructor.newInstance());
		return Globals.getInstance();
	}

	private Thread start(Runnable main) throws Exception {
		// a window that a failed test left open goes first
		if (last != null && last.thread.isAlive()) {
			Gdx.app.postRunnable(() -> Gdx.app.exit());
			last.thread.join(20000);
		}
		last = this;
		Gdx.app = null;
		Thread t = new Thread(() -> {
			try {
				main.run();
			} catch (Throwable e) {
				failure = e;
			}
		});
		t.start();
		long end = System.currentTimeMillis() + 20000;
		while (Gdx.app == null && t.isAlive() && System.currentTimeMillis() < end)
			Thread.sleep(5);
		return t;
	}

	private Audio recording(Audio audio) {
		return (Audio)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Audio.class },
				(proxy, method, args) -> {
					Object result = method.invoke(audio, args);
					if (!method.getName().equals("newSound"))
						return result;
					String name = ((FileHandle)args[0]).name();
					return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Sound.class },
							(p, m, a) -> {
								if (m.getName().equals("play"))
									played.add(name);
								return m.invoke(result, a);
							});
				});
	}

	/** An ad observer that counts the update(true) calls. */
	static MyObserver observer(int[] updates) {
		return new MyObserver() {
			public void hideAd(boolean yes) {
			}

			public int adHight() {
				return 0;
			}

			public void update(boolean bVal) {
				assertTrue(bVal);
				updates[0]++;
			}
		};
	}

	<T> T call(Callable<T> callable) throws Exception {
		FutureTask<T> task = new FutureTask<>(callable);
		Gdx.app.postRunnable(task);
		long end = System.currentTimeMillis() + 20000;
		while (!task.isDone()) {
			if (!thread.isAlive())
				throw new AssertionError("the game stopped", failure);
			assertTrue("the game does not answer", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
		return task.get();
	}

	void run(Runnable runnable) throws Exception {
		call(() -> {
			runnable.run();
			return null;
		});
	}

	/** Frame after frame until the condition holds. */
	void until(Callable<Boolean> condition, float seconds) throws Exception {
		long end = System.currentTimeMillis() + (long)(seconds * 1000);
		while (!call(condition))
			assertTrue("timed out", System.currentTimeMillis() < end);
	}

	boolean stopped(float seconds) throws Exception {
		thread.join((long)(seconds * 1000));
		if (failure != null)
			throw new AssertionError("the game failed", failure);
		return !thread.isAlive();
	}

	void exit() throws Exception {
		if (thread.isAlive())
			Gdx.app.postRunnable(() -> Gdx.app.exit());
		assertTrue(stopped(20));
	}

	// ---- input, in screen pixels (y down)

	/** The roll and exit buttons at the top of the 480x800 window */
	static final float ROLL_X = 28, EXIT_X = 442, BUTTON_Y = 20;

	private InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}

	void tap(float x, float y) throws Exception {
		run(() -> {
			input().touchDown((int)x, (int)y, 0, 0);
			input().touchUp((int)x, (int)y, 0, 0);
		});
	}

	/** Presses at the first point, drags through the others and releases at the last. */
	void drag(Vector2... points) throws Exception {
		run(() -> input().touchDown((int)points[0].x, (int)points[0].y, 0, 0));
		for (int i = 1; i < points.length; i++) {
			Vector2 p = points[i];
			run(() -> input().touchDragged((int)p.x, (int)p.y, 0));
		}
		Vector2 last = points[points.length - 1];
		run(() -> input().touchUp((int)last.x, (int)last.y, 0, 0));
	}

	/** The screen point of a board point in world units. */
	Vector2 screen(float x, float y) throws Exception {
		return call(() -> {
			Vector3 v = game.orthographicCamera.project(new Vector3(x, y, 0));
			return new Vector2(v.x, Gdx.graphics.getHeight() - v.y);
		});
	}

	/** A click on a widget of the Game Setting dialog. */
	void click(Actor actor) throws Exception {
		Vector2 p = call(() -> game.stage.stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() - 4, actor.getHeight() / 2))));
		tap(p.x, p.y);
	}

	/** Start in the dialog without help, then waits until the new board is ready to play. */
	void startGame() throws Exception {
		if (call(() -> game.gsd.showHelp()))
			click(game.gsd.cbShowHelp);
		pressStart();
		until(() -> !game.gameSetting && !game.theBoard.isAnimating() && !game.theGame.beginBoadAnim(), 10);
	}

	/** A button of the dialog, by its label. */
	TextButton button(String text) throws Exception {
		return call(() -> (TextButton)game.stage.getActors()
				.select(a -> a instanceof TextButton && ((TextButton)a).getText().toString().equals(text))
				.iterator().next());
	}

	void pressStart() throws Exception {
		click(button("Start"));
	}

	// ---- play

	Vector2 striker() throws Exception {
		return call(() -> game.theGame.coins.getStrikerPosition().cpy());
	}

	/** A tap on the striker, which confirms its place in the band. */
	void tapStriker() throws Exception {
		Vector2 s = screen(striker().x, striker().y);
		tap(s.x, s.y);
	}

	/** A drag on the board at (x, y), which aims the placed striker there. */
	void aim(float x, float y) throws Exception {
		Vector2 p = screen(x, y);
		drag(p, p);
	}

	/** Drags the force slider's button to the given force and releases it on the button. */
	void shoot(float force) throws Exception {
		float unit = 480 / 40f; // the slider's view is 40 units across the window
		float x = 240 - 13.5f * unit, y = 400 - 28.2f * unit;
		drag(new Vector2(x, y), new Vector2(x + force * 0.9f * unit, y));
	}

	/** A weak shot along the baseline that touches no coin. */
	void shootAside() throws Exception {
		tapStriker();
		aim(striker().x + 1, striker().y);
		shoot(5);
		assertTrue(call(() -> game.theGame.shotPlayed));
	}

	/** The coins numbered from to to - 1 fall into a pocket, as the contact listener reports them. */
	void pocket(int from, int to) throws Exception {
		run(() -> {
			for (int i = from; i < to; i++)
				game.theGame.coinDroped(i);
		});
	}

	void untilShotEnds() throws Exception {
		until(() -> !game.theGame.shotPlayed, 20);
	}
}
