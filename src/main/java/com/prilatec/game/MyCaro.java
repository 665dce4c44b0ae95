package com.prilatec.game;

/**
 * Holds the running game, so screens, layers and assets reach it. Main sets it before the
 * application starts.
 */
public class MyCaro {
	public static PortalGame game;
}
