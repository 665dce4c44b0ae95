/*
 * Is the libgdx game object that creates the assets, the CaroScreen and the content loading, and
 * that receives connection timeouts. create sets the tween limits and the timeout listener, loads
 * sound and preferences, checks the version, shows the screen and loading textures, and then
 * starts an asynchronous content load. render calls ManageContent.updateContent on every frame to
 * push that load forward. When the load finishes, setNextStep waits and then swaps the progress
 * layer for the board.
 */
package com.prilatec.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.prilatec.engine.core.BaseGame;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.assets.CaroSound;
import com.prilatec.game.assets.CaroTexture;
import com.prilatec.game.assets.FontTexture;
import com.prilatec.game.assets.LoadingTexture;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.assets.ParticleTexture;
import com.prilatec.game.common.CheckTimeout;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UpdateVersion;

public class PortalGame extends BaseGame implements
		CheckTimeout.ITimeoutListener {
	/**
	 * Log tag used by pause and resume.
	 */
	private String tag = "Caro Game";

	public CaroScreen caroScreen;

	public CaroTexture caroTexture;
	public FontTexture fontTexture;
	public ParticleTexture particleTexture;
	public LoadingTexture loadingTexture;

	public String lastScreen;
	public int nextStep;

	public boolean canPlayGame = true;
    public boolean playNow= false;
    public boolean networkOk = false;

	// state of the game
	public final int LOGIN = 0;
	/**
	 * These step constants are the values held in nextStep.
	 */
	public final int WAIT = 1;
	public final int GAME_MENU = 2;
	public boolean loadingGame = true;
	public boolean loadingContent = true;
	public boolean canPlayProgress = false;
	Boolean tmpSound = null;
	public boolean finishResume = true;

	@Override
	public void create() {
		super.create();

		// config Tween engine
		Tween.setWaypointsLimit(10);
		Tween.setCombinedAttributesLimit(5);

		CheckTimeout.getInstance().listener = this;

		// create sound
		CaroSound.load();
		PreferenceHandler.loadPreference();

		// check version
		nextStep = WAIT;
		// nextStep stays WAIT during the version check and is set back to LOGIN afterwards.
		UpdateVersion.getVersion();
		nextStep = LOGIN;

		caroScreen = new CaroScreen(width, height);
		setScreen(caroScreen);
		// If the loading textures fail, a restart notice is shown and create returns, so neither
		// the progress layer nor the content load starts.
		try {
			loadingTexture = new LoadingTexture();
			loadingTexture.loadAll();
		} catch (Exception e) {
			handleErrorInLoadTexture();
			return;
		}
	
		// The progress layer shows while ManageContent loads; onFinish clears loadingContent
		// before setNextStep, which would do nothing otherwise.
		caroScreen.showProgressLayer();
		// start load Texture
		ManageContent.loadContentGame(new ManageContent.IOnFinishLoadContent() {
			@Override
			public void onFinish() {
				loadingContent = false;
				nextStep = LOGIN;
				setNextStep();
			}
		});
	}

	/**
	 * Passes the callback to call with a delay of 1300; once it fires, every layer is removed and
	 * the board shown, and only then does loadingGame become false.
	 */
	public void setNextStep() {
		if (!loadingContent) {
			call(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					caroScreen.removeAllLayer();
					caroScreen.showBoardLayer();
					loadingGame = false;
				}
			}, 1300f);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		Gdx.app.log(tag, "ON PAUSE");
	}

	/**
	 * If the base resume throws, the trace is printed and the activity ended; finishResume is set
	 * true either way.
	 */
	@Override
	public void resume() {
		try {
			super.resume();
		} catch (Exception e) {
			e.printStackTrace();
			UtilityGettor.inst().endActivity();
		}
		finishResume = true;
		Gdx.app.log(tag, "ON RESUME");
	}

	@Override
	public void quitGame() {
	}

	@Override
	public void handleException() {
	}

	@Override
	public void dispose() {
	}

	/**
	 * Shows a notice that asks the user to restart the game.
	 */
	public void handleErrorInLoadTexture() {
		UtilityGettor.inst().showStringDialog("Thông báo",
				"Vui lòng khởi động lại.");
	}

	@Override
	public void render() {
		super.render();
		// Moves the content load started in create forward by one step on each frame.
		ManageContent.updateContent();
	}

	@Override
	public void onPing() {
	}

	@Override
	public void onTimeOut() {
		// On timeout, hides any loading layer before showing the dialog that asks the user to
		// check the network.
		MyCaro.game.caroScreen.hideLoadingLayer();
		MyCaro.game.caroScreen.showDialog("Kiểm tra lại kết nối mạng của bạn", GameDialog.OK);
	}

	/**
	 * A visible menu layer takes the back press first; the help-detail layer gets it only when no
	 * menu is showing, and otherwise the press is ignored.
	 */
	public void onBackPress() {
		if(caroScreen.menuLayer != null && caroScreen.menuLayer.visible){
			caroScreen.menuLayer.onBackPress();
		}
		else
		if(caroScreen.helpDetailLayer != null && caroScreen.helpDetailLayer.visible){
			caroScreen.helpDetailLayer.onBackPress();
		}
	}
}
