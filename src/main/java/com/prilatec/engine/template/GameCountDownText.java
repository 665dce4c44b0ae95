/*
 * Shows a whole-second countdown in a centered label: setTime or startTime loads a value, act
 * subtracts each frame's delta while unpaused, and the text is rewritten only when the integer
 * second changes. At zero the timer clamps, pauses itself and calls the optional listener. pause,
 * resume and reset all work on the same shared time.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prilatec.game.assets.CaroSound;

import java.util.List;

public class GameCountDownText extends Label{

	float time;
	float standardTime;
	float scale = 1;

	int oldTime = 0;

	boolean pause = true;
	int[] arrayNumber;
	List<TextureAtlas.AtlasRegion> numList;
	private float numberH;
	private IFinishCountDown countDownListener;
	private boolean playTime = false;

	public GameCountDownText(CharSequence text,LabelStyle labelStyle) {
		super(text,labelStyle);
		setAlignment(Align.center);
	}

	public void act(float delta) {
		super.act(delta);

		if (pause == false) {
			// Example: time 3.2 and delta 0.3 give oldTime 3 and time 2.9, so the text becomes "2"
			// and, with playTime on, the tick sound plays.
			oldTime = (int) time;
			time -= delta;
			if (time <= 0) {
				time = 0;
				pause = true;
				if (countDownListener != null) {
					countDownListener.finishCountDown();
				}
			}

			if (oldTime != (int) time) {
				setText(""+(int)time);
				if (playTime && time<=5){
					CaroSound.playTime();
				}
			}
		}

	}

	public void setCountDownListener(IFinishCountDown countDownListener) {
		this.countDownListener = countDownListener;
	}

	public void setTime(float time) {
		this.time = time;
		this.standardTime = time;
		setText(""+(int)time);
	}

	public void startTime(float time) {
		setTime(time);

		pause = false;
	}

	public void pause() {
		pause = true;
	}

	public void resume() {
		pause = false;
	}

	public void reset(){
		setTime(standardTime);
	}

	public void setPlayTime(boolean playTime){
		this.playTime = playTime;
	}

	public interface IFinishCountDown {
		public void finishCountDown();
	}

}
