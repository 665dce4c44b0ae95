/*
 * Base for a play screen holding a menu layer, a board layer and an input stage built with this
 * screen at construction.
 */
package com.prilatec.engine.core.gameroom;

import com.prilatec.engine.core.BaseScreen;
import com.prilatec.game.board.CaroMenuLayer;
import com.prilatec.game.board.CaroPlayLayer;

public abstract class GamePlayScreen extends BaseScreen{ 
	public CaroMenuLayer menuLayer;
	// board layer
	public CaroPlayLayer boardLayer;
	public GameInputPlayStage input = new GameInputPlayStage(this);
	
	public GamePlayScreen(float width, float height) {
		super(width, height);
	}

}
