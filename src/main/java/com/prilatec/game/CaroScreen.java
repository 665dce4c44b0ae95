/*
 * Runs the layers of the Caro play screen, building each one on its first show and then reusing
 * it, with this screen passed to each through setScreen. PortalGame calls showBoardLayer once
 * loading ends, and it then works through the UserData flags in order: the resume prompt, the
 * one-time tutorial and the update prompt. showDialog and showOldGame share one GameDialog, so
 * whichever runs first builds it and every later call reuses it. Ads are hidden on the board and
 * help layers and shown on the settings and help-detail layers.
 */
package com.prilatec.game;

import com.prilatec.engine.core.gameroom.GameInputPlayStage;
import com.prilatec.engine.core.gameroom.GamePlayScreen;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.board.CaroMenuLayer;
import com.prilatec.game.board.CaroPlayLayer;
import com.prilatec.game.board.HelpDetailLayer;
import com.prilatec.game.board.HelpLayer;
import com.prilatec.game.board.SettingLayer;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;
import com.prilatec.game.login.LoadingLayer;
import com.prilatec.game.login.ProgressLayer;

public class CaroScreen extends GamePlayScreen {

	/**
	 * Progress, dialog and loading layers are private and built lazily; the setting and help
	 * layers are public so PortalGame.onBackPress can check helpDetailLayer.visible.
	 */
	private ProgressLayer progressLayer;

	// dialog
	private GameDialog dialogLayer;

	private LoadingLayer loadingLayer;
	public SettingLayer settingLayer;
	public HelpLayer helpLayer;
	public HelpDetailLayer helpDetailLayer;

	public CaroScreen(float _w, float _h) {
		super(_w, _h);
	}

	/**
	 * The first call builds the layer; later calls only make it visible again. getProgressLayer
	 * and getProgressPlayer both return this same field.
	 */
	public void showProgressLayer() {
		if (progressLayer == null) {
			progressLayer = new ProgressLayer(width, height);
			progressLayer.setScreen(this);
		}
		progressLayer.setVisible();
	}

	public ProgressLayer getProgressLayer() {
		return progressLayer;
	}

	public void showLoadingLayer() {
		if (loadingLayer == null) {
			loadingLayer = new LoadingLayer(width, height);
			loadingLayer.setScreen(this);
		}
		loadingLayer.show();
	}

	/**
	 * The null check lets callers such as PortalGame.onTimeOut hide the loading layer even if
	 * showLoadingLayer never ran.
	 */
	public void hideLoadingLayer() {
		if(loadingLayer != null){
			loadingLayer.hide();
		}
	}

	/**
	 * menuLayer, boardLayer and input come from GamePlayScreen and are built together, so a null
	 * menuLayer means none of the three exists yet.
	 */
	public void showBoardLayer() {
		if (menuLayer == null) {
			menuLayer = new CaroMenuLayer(width, height);
			boardLayer = new CaroPlayLayer(width, height);
			menuLayer.setScreen(this);
			boardLayer.setScreen(this);
			input = new GameInputPlayStage(this);
		}
		boardLayer.setVisible();
		menuLayer.setVisible();
		UtilityGettor.inst().showAds(false);
		// With a saved game in progress the player is asked to continue; OK keeps the board as it
		// is, and Cancel starts a fresh game on it.
		if(UserData.isPlaying){
			MyCaro.game.caroScreen.showOldGame(new GameDialog.ClickListener() {
				@Override
				public void onOk() { 
				}
				
				@Override
				public void onCancel() {
					boardLayer.newGame();
				}
			});
		}
		// The flag is cleared and saved before the screen is next shown, so the help appears only
		// on the first run.
		if(UserData.tutorial){
			UserData.tutorial = false;
			showHelpLayer();
			PreferenceHandler.saveTutorial();
		}
		// When update is 1, OK opens the store at updateLink and then ends the activity, so the
		// player cannot keep playing from this prompt.
		if(UserData.update == 1){
			MyCaro.game.caroScreen.showDialog("Please update new version", GameDialog.OK, new GameDialog.ClickListener() {
				
				@Override
				public void onOk() {
					//open market
					UtilityGettor.inst().openStore(UserData.updateLink);
					UtilityGettor.inst().endActivity();
				}
				
				@Override
				public void onCancel() { }
			});
		}
	}

	public void showSettingLayer() {
		if (settingLayer == null) {
			settingLayer = new SettingLayer(width, height);
			settingLayer.setScreen(this);
		}
		settingLayer.setVisible();
		UtilityGettor.inst().showAds(true);
	}

	public CaroPlayLayer getPlayLayer() {
		return boardLayer;
	}

	/**
	 * A type equal to GameDialog.OK gives an OK dialog, and any other value gives a cancel-style
	 * one; a null listener picks the overload that takes no listener.
	 */
	public void showDialog(String content, int type,
			GameDialog.ClickListener listener) {
		if (dialogLayer == null) {
			dialogLayer = new GameDialog(width, height,
					MyCaro.game.caroTexture.bgDark,
					MyCaro.game.caroTexture.bgDialog, MyCaro.game.caroTexture.btnOk,MyCaro.game.caroTexture.btnCancel,
					MyCaro.game.fontTexture.nameFont, MyCaro.game.caroTexture.getScale());
			dialogLayer.setScreen(this);
		}
		dialogLayer.setVisible();
		if (type == GameDialog.OK) {
			if (listener == null) {
				dialogLayer.showOk(content);
			} else {
				dialogLayer.showOk(content, listener);
			}
		} else {
			if (listener == null) {
				dialogLayer.showCancel(content);
			} else {
				dialogLayer.showCancel(content, listener);
			}
		}
	}

	/**
	 * dialogLayer is only built by showDialog or showOldGame, so one of them must run before this.
	 */
	public void hideDialog() {
		dialogLayer.hide();
	}

	public void showDialog(String content, int type) {
		showDialog(content, type, null);
	}

	public ProgressLayer getProgressPlayer() {
		return progressLayer;
	}

	@Override
	protected void setAssetNeed() { }

	@Override
	public void onInit() { }

	@Override
	public void onBackPress() {
		MyCaro.game.onBackPress();
	}
	
	/**
	 * The listener is set straight on the dialog before showNewGame, so OK and Cancel both go to
	 * the caller's handler.
	 */
	public void showOldGame(GameDialog.ClickListener listener){
		if (dialogLayer == null) {
			dialogLayer = new GameDialog(width, height,
					MyCaro.game.caroTexture.bgDark,
					MyCaro.game.caroTexture.bgDialog, MyCaro.game.caroTexture.btnOk,MyCaro.game.caroTexture.btnCancel,
					MyCaro.game.fontTexture.nameFont, MyCaro.game.caroTexture.getScale());
			dialogLayer.setScreen(this);
		}
		dialogLayer.setVisible();
		dialogLayer.listener = listener;
		dialogLayer.showNewGame("Do you want to continue the last Game?");
	}
	
	/**
	 * Ads stay hidden while help is up, the same as on the board.
	 */
	public void showHelpLayer(){
		if(helpLayer == null){
			helpLayer = new HelpLayer(width, height);
			helpLayer.setScreen(this);
		}
		helpLayer.setVisible();
		UtilityGettor.inst().showAds(false);
	}
	
	/**
	 * Unlike the help layer, the detail view turns ads on.
	 */
	public void showHelpDetailLayer(){
		if(helpDetailLayer == null){
			helpDetailLayer = new HelpDetailLayer(width, height);
			helpDetailLayer.setScreen(this);
		}
		helpDetailLayer.setVisible();
		UtilityGettor.inst().showAds(true);
	}
}
