/*
 * A mutable pair of float coordinates, held in public fields.
 */
package com.prilatec.engine.core.gameroom;

public class GamePoint {
	public float x, y;

	public GamePoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
