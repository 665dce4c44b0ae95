/*
 * Shows an atlas region as an image and darkens it only while its own ClickListener reports a
 * press. The Real position accessors pass straight through to the actor's x and y, and setImage
 * swaps the drawable.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * An image button that is drawn darker while it is pressed. Clicks reach the ClickListeners added
 * to it.
 */
public class GameEffectButton extends GameImage {
	/**
	 * Kept in a field so that draw can ask, on each frame, whether a pointer is down on the
	 * button.
	 */
	private final ClickListener press = new ClickListener();

	public GameEffectButton(TextureAtlas.AtlasRegion region) {
		super(region);
		addListener(press);
	}

	public void setRealX(float x) {
		setX(x);
	}

	public void setRealY(float y) {
		setY(y);
	}

	public float getRealX() {
		return getX();
	}

	public float getRealY() {
		return getY();
	}

	public void setImage(TextureAtlas.AtlasRegion region) {
		setDrawable(new TextureRegionDrawable(region));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (!press.isPressed()) {
			super.draw(batch, parentAlpha);
			return;
		}
		Color color = getColor();
		float r = color.r, g = color.g, b = color.b;
		// Scales each colour channel by 0.6 and keeps alpha, so white (1, 1, 1) draws as (0.6,
		// 0.6, 0.6). The channels are put back afterwards because getColor returns the actor's own
		// Color; left dimmed, each later press would darken it further.
		color.set(r * 0.6f, g * 0.6f, b * 0.6f, color.a);
		super.draw(batch, parentAlpha);
		color.set(r, g, b, color.a);
	}
}
