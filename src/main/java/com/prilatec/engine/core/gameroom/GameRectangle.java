package com.prilatec.engine.core.gameroom;

import com.badlogic.gdx.math.Rectangle;

/**
 * The bounds of a menu layer.
 */
public class GameRectangle extends Rectangle {
}
