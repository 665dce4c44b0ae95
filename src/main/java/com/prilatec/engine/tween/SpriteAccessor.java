/*
 * Gives the tween engine a two-value view of a sprite's position. The tween type is ignored, so
 * every type moves the sprite.
 */
package com.prilatec.engine.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Tweens a sprite's position: values are x and y.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		returnValues[0] = target.getX();
		returnValues[1] = target.getY();
		// The returned count tells the engine how many array slots hold values.
		return 2;
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		target.setPosition(newValues[0], newValues[1]);
	}
}
