/*
 * Starts one running game for the class and runs each step on its GL thread through onGL. The test
 * thread then polls or sleeps while the game's timers act later.
 */
package com.prilatec.engine.core;

import static com.prilatec.game.RunningGame.onGL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.game.PortalGame;
import com.prilatec.game.RunningGame;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;

/** The two tween managers of the running game: the timer thread's and the GL thread's. */
public class BaseGameTest {
	static PortalGame game;

	@BeforeClass
	public static void start() throws Exception {
		game = RunningGame.start();
	}

	@Test
	public void aDelayedRemoveTakesTheActorOffTheSceneOnTheGLThread() throws Exception {
		// An array, so that the anonymous Actor can record which thread took it off its parent.
		final Thread[] removedOn = {null};
		final Actor actor = new Actor() {
			@Override
			public boolean remove() {
				// Only a removal from a parent counts; remove() on an actor that is already
				// detached is not recorded.
				if (getParent() != null) {
					removedOn[0] = Thread.currentThread();
				}
				return super.remove();
			}
		};
		Thread gl = onGL(() -> {
			game.caroScreen.menuLayer.addActor(actor);
			game.remove(actor, 50);
			return Thread.currentThread();
		});
		RunningGame.waitUntil(() -> removedOn[0] != null);
		assertSame(gl, removedOn[0]);
	}

	@Test
	public void everyCallStartedFromTheGLThreadWhileTheTimerUpdatesFires() throws Exception {
		final AtomicInteger fired = new AtomicInteger();
		int started = onGL(() -> {
			int count = 0;
			// Queues zero-delay calls for one second of wall time. count is how many were started,
			// and the timer must fire every one of them.
			for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; count++) {
				game.call((type, source) -> fired.incrementAndGet(), 0);
			}
			return count;
		});
		// Gives the queued calls time to fire before the counts are compared.
		Thread.sleep(1000);
		assertEquals(started, fired.get());
	}
}
