/*
 * Runs the libGDX application loop, driving two tween managers and drawing a current and a
 * previous screen each frame. glTweenManager is advanced inside render by the frame delta, so its
 * callbacks run on the GL thread. tweenManger is advanced by a java.util.Timer thread, so every
 * start on it is wrapped in a synchronized block on that same object. Screens get a back-reference
 * to the game through addScreen or setScreen, and dispose needs create to have run first because
 * it cancels the timer created there.
 */
package com.prilatec.engine.core;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.engine.tween.SpriteAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseGame implements ApplicationListener {

	public static boolean transform = true;
	public float width, height;
	private Timer timer;
	private BitmapFont font;
	private long oldTime = 0;
	private long nowTime = 0;

	public void addScreen(BaseScreen baseScreen) {
		baseScreen.game = this;
	}

	public void runInGLThread(TweenCallback action, float delay) {
		// The action fires inside a later render call, whose update is fed milliseconds, so delay
		// is in milliseconds.
		Tween.call(action).delay(delay).start(glTweenManager);
	}

	static {
		// Registered once when the class loads, before any instance can start a tween on an Actor
		// or Sprite.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
	}

	/**
	 * Removal runs on the GL thread, which draws the scene; delay is in milliseconds.
	 */
	public void remove(final Actor actor, float delay) {
		Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				actor.remove();
			}
		}).delay(delay).start(glTweenManager);
	}

	public void visible(final Actor actor, float delay) {
		// The lock is held because the timer thread updates tweenManger concurrently; the callback
		// therefore runs on the timer thread, not the GL thread.
		synchronized (tweenManger) {
			Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					actor.setVisible(true);
				}
			}).delay(delay).start(tweenManger);
		}
	}

	public void call(final TweenCallback action, float delay) {
		synchronized (tweenManger) {
			Tween.call(action).delay(delay).start(tweenManger);
		}
	}

	public abstract void handleException();

	public final List<GameManagerTexture> assetList = new ArrayList<GameManagerTexture>();
	SpriteBatch batch;

	public void create() {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();

		batch = new SpriteBatch();
		timer = new Timer();
		// Time for tween engine
		oldTime = System.currentTimeMillis();
		// Every 33 ms, advance tweenManger by the measured wall-clock gap in milliseconds, holding
		// it against the starts from other threads; any exception kills all of its tweens.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				nowTime = System.currentTimeMillis();
				if (tweenManger != null) {
					synchronized (tweenManger) {
						try {
							tweenManger.update((int) (nowTime - oldTime));
						} catch (Exception e) {
							tweenManger.killAll();
							e.printStackTrace();
						}
					}
				}
				// oldTime advances even when tweenManger is null, so a later update never receives
				// a gap covering skipped ticks; e.g. oldTime 1000 and nowTime 1034 give
				// update(34).
				oldTime = nowTime;
			}
		}, 33, 33);
	}

	Image image;
	public BaseScreen previousScreen;
	public TweenManager tweenManger = new TweenManager();
	public TweenManager glTweenManager = new TweenManager();

	@Override
	public void render() {
		// Advanced before drawing so GL-thread callbacks such as removals show in this frame; a
		// 0.016 s delta becomes 16 ms after the int cast.
		glTweenManager.update((int) (Gdx.graphics.getDeltaTime() * 1000));
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Draw current screen
		if (currentScreen != null) {
			currentScreen.act(Gdx.graphics.getDeltaTime());
			try {
				currentScreen.draw();
			} catch (Exception ex) {
				ex.printStackTrace();
				handleException();
				// A failed draw may leave a layer's batch begun, so every layer is ended, each in
				// its own try so one failure does not skip the rest.
				for (BaseLayer b : currentScreen.layers) {
					try {
						b.endSpriteBatch();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Drawn after currentScreen, so it paints on top; unlike currentScreen it draws before
		// acting and skips handleException on failure.
		if (previousScreen != null) {
			try {
				previousScreen.draw();
				previousScreen.act(Gdx.graphics.getDeltaTime());
			} catch (Exception ex) {
				ex.printStackTrace();
				for (BaseLayer b : previousScreen.layers) {
					try {
						b.endSpriteBatch();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public BaseScreen currentScreen;

	public void setScreen(BaseScreen defaultScreen) {
		currentScreen = defaultScreen;
		// A null argument throws here, after currentScreen has already been set to null.
		currentScreen.game = this;
	}

	@Override
	public void resume() {

	}

	public abstract void quitGame();

	@Override
	public void dispose() {
		timer.cancel();
	}
}
