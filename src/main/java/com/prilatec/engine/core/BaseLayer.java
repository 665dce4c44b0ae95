package com.prilatec.engine.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;

/**
 * A stage shown on a screen. Every layer draws with the game's one SpriteBatch, so a layer can be
 * built off the GL thread.
 */
public class BaseLayer extends Stage {
	public boolean visible;
	public BaseScreen screen;

	public BaseLayer(float width, float height) {
		super(width, height, false, ((BaseGame) MyCaro.game).batch);
	}

	public void setScreen(BaseScreen screen) {
		this.screen = screen;
	}

	/**
	 * Puts this layer on top of its screen and gives it the input.
	 */
	public void setVisible() {
		screen.layers.remove(this);
		screen.layers.add(this);
		visible = true;
		setInputListener();
	}

	public void setInputListener() {
		Gdx.input.setInputProcessor(this);
	}

	/**
	 * Takes this layer off its screen and gives the input back to the top layer left.
	 */
	public void hide() {
		visible = false;
		screen.layers.remove(this);
		if (!screen.layers.isEmpty()) {
			screen.layers.get(screen.layers.size() - 1).setInputListener();
		}
	}

	public GameImage addImage(TextureAtlas.AtlasRegion region, float scale) {
		return add(new GameImage(region), scale);
	}

	public GameEffectButton addEffectButton(TextureAtlas.AtlasRegion region, float scale) {
		return add(new GameEffectButton(region), scale);
	}

	private <T extends Image> T add(T image, float scale) {
		image.setSize(image.getWidth() * scale, image.getHeight() * scale);
		addActor(image);
		return image;
	}

	/**
	 * Ends the batch that a failed draw left open; a batch that is not drawing is left as it is.
	 */
	public void endSpriteBatch() {
		try {
			getSpriteBatch().end();
		} catch (IllegalStateException notDrawing) {
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Esc on the desktop, Back on Android
		if (keyCode == Keys.ESCAPE || keyCode == Keys.BACK) {
			screen.onBackPress();
		}
		return super.keyDown(keyCode);
	}
}
