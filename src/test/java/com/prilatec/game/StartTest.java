/*
 * Starts the game on cleared preferences and checks the first screen. Loading must be finished,
 * the board and menu shown, level 0 set, an 8x8 board all closed, and the quick help on top.
 * Clicking the help's back button must hide it, hand the input back to the screen's processor and
 * save the tutorial flag as false.
 */
package com.prilatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.prilatec.game.board.CaroPlayLayer;
import com.prilatec.game.data.UserData;

import org.junit.Test;

public class StartTest {

	@Test
	public void firstStartShowsAClosedBeginnerBoardUnderTheQuickHelpThatReadyCloses() throws Exception {
		PortalGame game = RunningGame.start();
		CaroScreen screen = game.caroScreen;

		assertFalse(game.loadingGame);
		assertFalse(screen.getProgressLayer().visible);
		assertTrue(screen.boardLayer.visible);
		assertTrue(screen.menuLayer.visible);
		assertEquals(0, UserData.level);
		assertEquals(8, screen.boardLayer.arrayState.length);
		for (CaroPlayLayer.BrickState[] row : screen.boardLayer.arrayState) {
			assertEquals(8, row.length);
			for (CaroPlayLayer.BrickState cell : row) {
				assertEquals(CaroPlayLayer.BrickState.CLOSE, cell);
			}
		}
		assertSame(screen.helpLayer, screen.layers.get(screen.layers.size() - 1));

		RunningGame.click(screen.helpLayer.btnBack);
		assertFalse(screen.helpLayer.visible);
		assertSame(screen.input, Gdx.input.getInputProcessor());
		// The default of true makes a missing key fail the check.
		assertFalse(Gdx.app.getPreferences("minesweeper").getBoolean(UserData.TUTORIAL, true));
	}
}
