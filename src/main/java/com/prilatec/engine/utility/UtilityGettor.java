package com.prilatec.engine.utility;

/**
 * Holds the platform helper; each platform's start sets _instance before the game runs.
 */
public class UtilityGettor {
	public static IUtility _instance;

	public static IUtility inst() {
		return _instance;
	}
}
