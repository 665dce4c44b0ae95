package com.prilatec.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameDialog;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the game the way Main does, once per test JVM, and runs test steps on its GL thread.
 */
public class RunningGame {
	static final long TIMEOUT_MS = 30000;

	/** Starts the game on clean preferences and waits for its board. */
	public static PortalGame start() throws Exception {
		new File(System.getProperty("user.home"), ".prefs/minesweeper").delete();
		return startOnSavedPreferences();
	}

	/** Starts the game on whatever preferences are saved and waits for its board. */
	public static PortalGame startOnSavedPreferences() throws Exception {
		Main.main(new String[0]);
		waitUntil(() -> MyCaro.game.caroScreen != null && !MyCaro.game.loadingGame);
		// let the board draw a frame
		onGL(() -> null);
		return MyCaro.game;
	}

	public static <T> T onGL(Callable<T> step) throws Exception {
		FutureTask<T> task = new FutureTask<T>(step);
		Gdx.app.postRunnable(task);
		return task.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
	}

	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** The screen point at the centre of an actor, as its stage's camera shows it now. */
	public static Vector2 screenCentre(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		return actor.getStage().stageToScreenCoordinates(point);
	}

	/** A mouse click at the actor's centre, through Gdx.input's processor. */
	public static void click(Actor actor) throws Exception {
		hold(actor, 0);
	}

	/** The mouse held down for a while at the actor's centre, through Gdx.input's processor. */
	public static void hold(final Actor actor, long millis) throws Exception {
		hold(onGL(() -> screenCentre(actor)), millis);
	}

	/** The mouse held down for a while at a screen point, through Gdx.input's processor. */
	public static void hold(final Vector2 point, long millis) throws Exception {
		onGL(() -> Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, 0));
		Thread.sleep(millis);
		onGL(() -> Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, 0));
		onGL(() -> null);
	}

	public static InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}

	/** The layer on top of the board screen. */
	public static BaseLayer top() {
		CaroScreen screen = MyCaro.game.caroScreen;
		return screen.layers.get(screen.layers.size() - 1);
	}

	/** Hides what a test left above the menu bar, such as a dialog. */
	public static void backToTheBoard() throws Exception {
		onGL(() -> {
			while (top() != MyCaro.game.caroScreen.menuLayer) {
				top().hide();
			}
			return null;
		});
	}

	/** The dialog on top, once its pop-in has ended. */
	public static GameDialog dialog() throws InterruptedException {
		Thread.sleep(300);
		return (GameDialog) top();
	}

	/** The region an image shows. */
	public static TextureRegion shown(Image image) {
		return ((TextureRegionDrawable) image.getDrawable()).getRegion();
	}
}
