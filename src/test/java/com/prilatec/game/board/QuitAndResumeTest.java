/*
 * Runs QuitMidGame in a second JVM with the same home directory and class path, after deleting the
 * saved preferences so that its start is a first start. That JVM plays part of a game and quits
 * with OK. This JVM then starts on the saved preferences and checks that the board, time and bomb
 * count came back, that the quick help is absent and that the continue dialog appears. New Game on
 * it must deal a fresh board.
 */
package com.prilatec.game.board;

import static com.prilatec.game.RunningGame.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.CaroScreen;
import com.prilatec.game.RunningGame;
import com.prilatec.game.board.CaroPlayLayer.BrickState;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class QuitAndResumeTest {

	@Test
	public void aGameQuitMidwayComesBackAtTheNextStartAndNewGameDealsAFreshOne() throws Exception {
		new File(System.getProperty("user.home"), ".prefs/minesweeper").delete();
		Process quit = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Duser.home=" + System.getProperty("user.home"), "-cp", System.getProperty("java.class.path"),
				QuitMidGame.class.getName()).inheritIO().start();
		// The child gets 60 seconds to end; destroyForcibly then stops it if it hung, and ended
		// stays false in that case.
		boolean ended = quit.waitFor(60, TimeUnit.SECONDS);
		quit.destroyForcibly();
		assertTrue("OK on the quit dialog ends the program", ended);

		CaroScreen screen = RunningGame.startOnSavedPreferences().caroScreen;
		CaroPlayLayer board = screen.boardLayer;
		// Only the 8 by 8 corner is compared against BoardPlayTest.BOMBS; (5, 2) was opened and
		// (7, 0) flagged in the child, and the flag comes back as the BOMB state.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				assertEquals(BoardPlayTest.BOMBS[i][j], board.data[i][j]);
				BrickState state = i == 5 && j == 2 ? BrickState.OPEN : i == 7 && j == 0 ? BrickState.BOMB : BrickState.CLOSE;
				assertEquals(state, board.arrayState[i][j]);
			}
		}
		assertEquals(42, board.time, 1);
		assertEquals(9, board.numBom);
		// the quick help shows on the first start only
		assertNull(screen.helpLayer);
		GameDialog dialog = RunningGame.dialog();
		assertEquals("Do you want to continue the last Game?", dialog.content.getText().toString());

		// New Game closes (5, 2) again and sets the time back to 0.
		click(dialog.btnNewGame);
		assertEquals(BrickState.CLOSE, board.arrayState[5][2]);
		assertEquals(0, board.time, 0);
	}
}
