package com.prilatec.engine.core.gameroom;

import com.badlogic.gdx.InputProcessor;

/**
 * Input of the board screen: a touch on the menu goes to the menu layer, any other to the board
 * layer, and the drags and the up of that pointer follow it. Keys go to the board layer. The
 * layers are read at each event, since they are built after this.
 */
public class GameInputPlayStage implements InputProcessor {
	private final GamePlayScreen screen;
	/** The layer that took each pointer's touch down. */
	private final InputProcessor[] touchLayer = new InputProcessor[20];

	public GameInputPlayStage(GamePlayScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchLayer[pointer] = screen.menuLayer.isTouchMenu(screenX, screenY) ? screen.menuLayer : screen.boardLayer;
		return touchLayer[pointer].touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return touchLayer[pointer] != null && touchLayer[pointer].touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		InputProcessor layer = touchLayer[pointer];
		touchLayer[pointer] = null;
		return layer != null && layer.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean keyDown(int keycode) {
		return screen.boardLayer.keyDown(keycode);
	}

	@Override
	public boolean keyUp(int keycode) {
		return screen.boardLayer.keyUp(keycode);
	}

	@Override
	public boolean keyTyped(char character) {
		return screen.boardLayer.keyTyped(character);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
