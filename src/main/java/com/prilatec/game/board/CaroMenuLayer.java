/*
 * Builds the top bar and side panels that frame a Caro board, with two counter panels, five
 * buttons and win or lose images. The constructor runs init, which creates every actor and sets
 * its size and the button positions. The bar, side panels and counter panels get their positions
 * only from setWidthMenu, which needs the board width. Button listeners reach the shared game
 * through the static MyCaro.game, read the play layer's state, change UserData flags and persist
 * them through PreferenceHandler. newGame and endGame bracket each round: newGame resets the
 * smiley and hides the result images, while endGame swaps the smiley, plays a sound, animates one
 * result image and saves data.
 */
package com.prilatec.game.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.gameroom.GameMenuLayer;
import com.prilatec.engine.core.gameroom.GameRectangle;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameNumberLinesGroup;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CaroSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

public class CaroMenuLayer extends GameMenuLayer{
	
	GameImage bgLeft;
	GameImage bgRight;
	
	Image bgBomb;
	Image bgMenu;
	public GameImage bgNumBom;
	public GameImage bgTime;
	GameEffectButton btnNewGame;
	GameEffectButton btnSetting;
	GameEffectButton btnSound;
	GameEffectButton btnHelp;
	GameEffectButton btnBack;
	public GameImage gameFinish;
	public GameImage gameOver;
	
	public Group numBom;
	public Group time;
	public float heightTop;
	
	public CaroMenuLayer(float width, float height) {
		super(width, height);
		init();
	}

	@Override
	public GameRectangle getRectangleBound() {
		return null;
	}

	/**
	 * Last value that setTime drew. setTime compares against it so the digit group is rebuilt only
	 * when the value changes.
	 */
	int oldTime;
	
	private void init(){
		bgLeft = addImage(MyCaro.game.caroTexture.layerDark, MyCaro.game.caroTexture.getScale());
		bgRight =  addImage(MyCaro.game.caroTexture.layerDark, MyCaro.game.caroTexture.getScale());
		bgLeft.setHeight(MyCaro.game.height);
		bgRight.setHeight(MyCaro.game.height);
		
		// The bar is 1.6 scaled digit heights tall. For example, a 20 px digit at scale 1.5 gives
		// 20 * 1.6 * 1.5 = 48.
		heightTop = MyCaro.game.caroTexture.digit.get(0).getRegionHeight() * 1.6f * MyCaro.game.caroTexture.getScale();
		NinePatch nine = new NinePatch(MyCaro.game.caroTexture.bgMenu, 8, 8, 8, 8);
		bgMenu = new Image(nine);
		addActor(bgMenu);
		bgMenu.setWidth(getWidth() * 0.95f);
		bgMenu.setHeight(heightTop);
		
		NinePatch nine1 = new NinePatch(MyCaro.game.caroTexture.bgBomb, 12, 12, 12, 12);
		bgBomb = new Image(nine1);
		addActor(bgBomb);
		// The bomb panel fills the full height below the bar.
		bgBomb.setHeight(MyCaro.game.height - heightTop);
		
		bgNumBom = addImage(MyCaro.game.caroTexture.layerDark, MyCaro.game.caroTexture.getScale());
		// Each counter panel is 1.1 digits tall and 3.6 digits wide, which leaves room for about
		// three digits plus a margin.
		bgNumBom.setHeight(MyCaro.game.caroTexture.digit.get(0).getRegionHeight() * MyCaro.game.caroTexture.getScale() * 1.1f);
		bgNumBom.setWidth(MyCaro.game.caroTexture.digit.get(0).getRegionWidth() * 3.6f * MyCaro.game.caroTexture.getScale());
		
		bgTime = addImage(MyCaro.game.caroTexture.layerDark, MyCaro.game.caroTexture.getScale());
		bgTime.setHeight(bgNumBom.getHeight());
		bgTime.setWidth(bgNumBom.getWidth());
		
		btnNewGame = addEffectButton(MyCaro.game.caroTexture.md_sm_smile, MyCaro.game.caroTexture.getScale());
		// The new-game button is centred horizontally, and its bottom sits 20% of the bar height
		// above the bar's lower edge.
		btnNewGame.setRealX(MyCaro.game.width * 0.5f - btnNewGame.getWidth() * 0.5f);
		btnNewGame.setRealY(MyCaro.game.height - heightTop + heightTop * 0.2f);
		
		
		btnSetting = addEffectButton(MyCaro.game.caroTexture.btnSetting, MyCaro.game.caroTexture.getScale());
		// Buttons are spaced 1.3 button widths apart. Settings and sound are placed to the left of
		// the centre button, and help and back to the right.
		btnSetting.setRealX(btnNewGame.getRealX() - btnNewGame.getWidth() * 1.3f);
		btnSetting.setRealY(btnNewGame.getRealY());
		
		
		btnSound = addEffectButton(MyCaro.game.caroTexture.btnSoundOn, MyCaro.game.caroTexture.getScale());
		btnSound.setRealX(btnSetting.getRealX() - btnSetting.getWidth() * 1.3f);
		btnSound.setRealY(btnNewGame.getRealY());
		// The starting icon follows the saved sound flag, so it matches the state the sound
		// listener toggles.
		if (UserData.sound) {
			btnSound.setImage(MyCaro.game.caroTexture.btnSoundOn);
		}else {
			btnSound.setImage(MyCaro.game.caroTexture.btnSoundOff);
		}
		
		
		
		
		btnHelp = addEffectButton(MyCaro.game.caroTexture.btnHelp, MyCaro.game.caroTexture.getScale());
		btnHelp.setRealX(btnNewGame.getRealX() + btnNewGame.getWidth() * 1.3f);
		btnHelp.setRealY(btnNewGame.getRealY());
		
		
		btnBack = addEffectButton(MyCaro.game.caroTexture.btnBack, MyCaro.game.caroTexture.getScale());
		btnBack.setRealX(btnHelp.getRealX() + btnHelp.getWidth() * 1.3f);
		btnBack.setRealY(btnNewGame.getRealY());
		
		oldTime = 0;
		
		initListener();
		
		// These images are added after the other actors, so scene2d draws them on top of the bar
		// and buttons.
		gameFinish = addImage(MyCaro.game.caroTexture.complete, MyCaro.game.caroTexture.getScale());
		gameOver = addImage(MyCaro.game.caroTexture.gameover, MyCaro.game.caroTexture.getScale());
	}
	
	private void initListener(){
		btnNewGame.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CaroSound.playClick();
				// A confirmation dialog appears only while a round is being played. In any other
				// state the new game starts at once.
				if(MyCaro.game.caroScreen.getPlayLayer().gameState == CaroPlayLayer.GameState.PLAYING){
					MyCaro.game.caroScreen.showDialog("Do you want to start new game?" , GameDialog.CANCEL, new GameDialog.ClickListener() {
						
						@Override
						public void onOk() {
							MyCaro.game.caroScreen.getPlayLayer().newGame();
						}
						
						@Override
						public void onCancel() {
							
						}
					});
				}else{
					MyCaro.game.caroScreen.getPlayLayer().newGame();			
				}
			}
		});
		
		btnSetting.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CaroSound.playClick();
				MyCaro.game.caroScreen.showSettingLayer();
			}
		});
		
		btnSound.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CaroSound.playClick();
				// Toggles the global flag, swaps the icon to match it and then saves it, so the
				// choice persists.
				UserData.sound = !UserData.sound;
				if (UserData.sound) {
					btnSound.setImage(MyCaro.game.caroTexture.btnSoundOn);
				}else {
					btnSound.setImage(MyCaro.game.caroTexture.btnSoundOff);
				}
				PreferenceHandler.saveSound();
			}
		});
		
		btnHelp.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CaroSound.playClick();
				MyCaro.game.caroScreen.showHelpDetailLayer();
			}
		});
		
		btnBack.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The back button reuses onBackPress, so both paths show the same quit dialog.
				onBackPress();
			}
		});
	}
	
	
	
	public void setWidthMenu(float widthBom){
		bgMenu.setWidth(widthBom);
		// Centres the bar horizontally at the top of the screen. With a screen width of 480 and a
		// board width of 400, the bar starts at x = 40.
		bgMenu.setPosition(MyCaro.game.width * 0.5f - widthBom * 0.5f, MyCaro.game.height - heightTop);
		
		bgBomb.setWidth(widthBom);
		bgBomb.setPosition(bgMenu.getX(), 0);
		
		// The side panels split the leftover width equally. In the example above each is 40 wide,
		// and the right panel starts at 40 + 400 = 440.
		bgLeft.setWidth((MyCaro.game.width - widthBom) / 2);
		bgRight.setWidth((MyCaro.game.width - widthBom) / 2);
		bgLeft.setPosition(0, 0);
		bgRight.setPosition(((MyCaro.game.width - widthBom) / 2) + widthBom, 0);
		
		// The counters are inset by 2% of the screen width from the bar's edges and raised by 12%
		// of the bar height. The time panel is right-aligned against the bar's right edge.
		bgNumBom.setPosition(bgMenu.getX() + MyCaro.game.width * 0.02f, bgMenu.getY() + heightTop * 0.12f);
		setNumBom(0);
		
		
		bgTime.setPosition(bgMenu.getX() + bgMenu.getWidth() - MyCaro.game.width * 0.02f - bgTime.getWidth(), bgNumBom.getY());
		setTime(0);
	}
	
	public void newGame(){
		btnNewGame.setImage(MyCaro.game.caroTexture.md_sm_smile);
		// Alpha 0 keeps the result images invisible until showEffect fades one in.
		gameFinish.setColor(0, 0, 0, 0);
		gameOver.setColor(0, 0, 0, 0);
		// The value -1 differs from any count passed in, so the next setTime call, including
		// setTime(0), always rebuilds the digits.
		oldTime = -1;
	}
	
	public void onBackPress(){
		MyCaro.game.caroScreen.showDialog("Do you want to quit the game?" , GameDialog.CANCEL, new GameDialog.ClickListener() {
			
			@Override
			public void onOk() {
				// Records that a round was still in progress before the data is saved and the
				// activity ends.
				if (MyCaro.game.caroScreen.getPlayLayer().gameState == CaroPlayLayer.GameState.PLAYING) {
					UserData.isPlaying = true;
				}
				PreferenceHandler.saveData();
				UtilityGettor.inst().endActivity();
			}
			
			@Override
			public void onCancel() {
				
			}
		});
	}
	
	@Override
	public void setInputListener() {
		// Both references are checked because the listener can be requested before the game or its
		// screen exists.
		if(MyCaro.game != null && MyCaro.game.caroScreen != null){
			Gdx.input.setInputProcessor(MyCaro.game.caroScreen.input);
		}
	}
	
	@Override
	public boolean isTouchMenu(float x, float y) {
		// Anything outside the board area counts as a menu touch
		return !(x >= bgLeft.getWidth() && x <= getWidth() - bgRight.getWidth() && MyCaro.game.height - y < bgMenu.getY());
	}
	
	public void setNumBom(int num) {
		// The previous digit group is removed before a new one is built, so the old digits do not
		// stay drawn underneath. Unlike setTime, this method rebuilds on every call.
		if (numBom != null) {
			numBom.remove();
		}
		numBom = GameNumberLinesGroup.convertNum(num, MyCaro.game.caroTexture.digit, MyCaro.game.caroTexture.getScale(), 0);
		addActor(numBom);
		numBom.setPosition(bgNumBom.getX() + bgNumBom.getWidth() * 0.02f, bgNumBom.getY() + bgNumBom.getHeight() * 0.05f);
	}
	
	public void setTime(int num) {
		if (oldTime != num) {
			oldTime = num;
			if (time != null) {
				time.remove();
			}
			time = GameNumberLinesGroup.convertNum(num, MyCaro.game.caroTexture.digit, MyCaro.game.caroTexture.getScale(), 0);
			addActor(time);
			time.setPosition(bgTime.getX() + bgTime.getWidth() * 0.02f, bgTime.getY() + bgTime.getHeight() * 0.02f);
		}
	}
	
	public void endGame(boolean win) {
		// The device vibrates for 250 ms at every round end, whether the round was won or lost.
		Gdx.input.vibrate(250);
		if (win) {
			btnNewGame.setImage(MyCaro.game.caroTexture.md_sm_victory);
			CaroSound.playWin();
			showEffect(gameFinish);
		}else		
		{
			showEffect(gameOver);
			CaroSound.playLose();
			btnNewGame.setImage(MyCaro.game.caroTexture.md_sm_losse);
		}
		
		// The in-progress flag is cleared and saved, so a finished round is not recorded as one
		// still being played.
		UserData.isPlaying = false;
		PreferenceHandler.saveData();
		
		// The popup appears only when the board layer's time value is above 20. Ads are requested
		// after every round end.
		if (MyCaro.game.caroScreen.boardLayer.time > 20) {
			UtilityGettor.inst().showPopup();
		}
		UtilityGettor.inst().showAds(true);
		
	}
	
	
	/**
	 * Runs a fade and a move in parallel, each taking 0.2 s in, a 0.5 s hold and 0.6 s out, for
	 * 1.3 s in total. The image starts transparent at 30% of the layer height and becomes fully
	 * opaque as it reaches 45%. After the hold it fades out while rising to 75%, keeping its
	 * horizontal position throughout.
	 */
	public void showEffect(final GameImage image){
		image.setPosition(getWidth() * 0.5f - image.getWidth() * 0.5f, getHeight() * 0.3f);
		// The image starts at alpha 0, and the final fade also ends at alpha 0, so the image is
		// hidden again once the effect finishes.
		image.setColor(1, 1, 1, 0);
		
		ColorAction fadeIn = new ColorAction();
		fadeIn.setEndColor(new Color(1, 1,1,1));
		fadeIn.setDuration(0.2f);	

		DelayAction fadeHold = new DelayAction(0.5f);
		
		ColorAction fadeOut = new ColorAction();
		fadeOut.setEndColor(new Color(1, 1,1,0));
		fadeOut.setDuration(0.6f);
		
		SequenceAction fade = new SequenceAction(fadeIn, fadeHold, fadeOut);
		
		MoveToAction riseIn = new MoveToAction();
		riseIn.setY(getHeight() * 0.45f);
		riseIn.setX(image.getX());
		riseIn.setDuration(0.2f);
		
		DelayAction riseHold = new DelayAction(0.5f);
		
		MoveToAction riseOut = new MoveToAction();
		riseOut.setY(getHeight() * 0.75f);
		riseOut.setX(image.getX());
		riseOut.setDuration(0.6f);
		
		SequenceAction rise = new SequenceAction(riseIn, riseHold, riseOut);
		
	
		
		ParallelAction fadeAndRise = new ParallelAction(fade, rise);
		image.addAction(fadeAndRise);
	}
}
