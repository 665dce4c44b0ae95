package com.prilatec.game.board;

import static com.prilatec.game.RunningGame.click;
import static com.prilatec.game.RunningGame.dialog;

import com.prilatec.game.RunningGame;

/**
 * Run by QuitAndResumeTest in a JVM of its own: a game in progress on the bombs of BoardPlayTest,
 * with (5, 2) open and a flag on (7, 0), quit with the back button and OK.
 */
public class QuitMidGame {
	public static void main(String[] args) throws Exception {
		BoardPlayTest.startAndCloseTheQuickHelp();
		BoardPlayTest.layBombs();
		click(BoardPlayTest.cell(5, 2));
		BoardPlayTest.flag(7, 0);
		BoardPlayTest.board.time = 42;
		click(BoardPlayTest.screen.menuLayer.btnBack);
		// OK ends the program, this JVM with it
		click(dialog().btnOk);
		RunningGame.waitUntil(() -> false);
	}
}
