package com.prilatec.game;

import com.badlogic.gdx.Gdx;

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
}
