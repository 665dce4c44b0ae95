package com.prilatec.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainCheckWinTest {

	/** A 10x10 board with player 1 on the given cells, as {x, y} pairs. */
	private static int[][] board(int... cells) {
		int[][] board = new int[10][10];
		for (int i = 0; i < cells.length; i += 2) {
			board[cells[i]][cells[i + 1]] = 1;
		}
		return board;
	}

	@Test
	public void fiveInARowWinsAtAnEdgeOrWithAnOpenEnd() {
		Main main = new Main();
		// a row from the edge
		assertTrue(main.checkWin(board(4, 0, 4, 1, 4, 2, 4, 3, 4, 4)));
		// a column in the middle, both ends open
		assertTrue(main.checkWin(board(2, 5, 3, 5, 4, 5, 5, 5, 6, 5)));
		// the diagonal down to the right
		assertTrue(main.checkWin(board(1, 1, 2, 2, 3, 3, 4, 4, 5, 5)));
		// the other diagonal
		assertTrue(main.checkWin(board(1, 6, 2, 5, 3, 4, 4, 3, 5, 2)));
	}

	@Test
	public void fiveClosedAtBothEndsOrFourDoNotWin() {
		Main main = new Main();
		int[][] blocked = board(3, 2, 3, 3, 3, 4, 3, 5, 3, 6);
		blocked[3][1] = 2;
		blocked[3][7] = 2;
		assertFalse(main.checkWin(blocked));

		int[][] oneEndOpen = board(3, 2, 3, 3, 3, 4, 3, 5, 3, 6);
		oneEndOpen[3][1] = 2;
		assertTrue(main.checkWin(oneEndOpen));

		assertFalse(main.checkWin(board(3, 2, 3, 3, 3, 4, 3, 5)));
		assertFalse(main.checkWin(new int[10][10]));
	}
}
