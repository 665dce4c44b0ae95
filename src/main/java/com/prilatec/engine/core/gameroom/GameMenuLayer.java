package com.prilatec.engine.core.gameroom;

import com.prilatec.engine.core.BaseLayer;

/**
 * The menu of a board screen; GameInputPlayStage asks it which touches are its own.
 */
public abstract class GameMenuLayer extends BaseLayer {

	public GameMenuLayer(float width, float height) {
		super(width, height);
	}

	public abstract GameRectangle getRectangleBound();

	public abstract boolean isTouchMenu(float x, float y);
}
