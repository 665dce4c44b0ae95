/*
 * Plays the beginner board through real mouse events and through the board's own press. After each
 * new game the bombs are laid from BOMBS, so every outcome is known in advance. The quick help is
 * closed once for the class, and each test starts from the board with anything above the menu
 * hidden. Input and changes to game state go through onGL on the GL thread, while sleeps and waits
 * give holds, double clicks and dialogs time to land.
 */
package com.prilatec.game.board;

import static com.prilatec.game.RunningGame.click;
import static com.prilatec.game.RunningGame.hold;
import static com.prilatec.game.RunningGame.onGL;
import static com.prilatec.game.RunningGame.screenCentre;
import static com.prilatec.game.RunningGame.shown;
import static com.prilatec.game.RunningGame.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.template.GameParticleActor;
import com.prilatec.game.CaroScreen;
import com.prilatec.game.MyCaro;
import com.prilatec.game.RunningGame;
import com.prilatec.game.assets.CaroTexture;
import com.prilatec.game.board.CaroPlayLayer.BrickState;
import com.prilatec.game.board.CaroPlayLayer.GameState;
import com.prilatec.game.data.UserData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The beginner board played with the mouse, on a board whose bombs the test lays itself. */
public class BoardPlayTest {
	/** Row 0 is the bottom row: ten bombs on the top row and the left of the row below. */
	static final int[][] BOMBS = {
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{2, 2, 1, 0, 0, 0, 0, 0},
			{-1, -1, 4, 3, 3, 3, 3, 2},
			{-1, -1, -1, -1, -1, -1, -1, -1}};

	/**
	 * Shared by every test and set once in the class setup.
	 */
	static CaroScreen screen;
	static CaroPlayLayer board;
	static CaroTexture texture;

	@BeforeClass
	public static void startAndCloseTheQuickHelp() throws Exception {
		screen = RunningGame.start().caroScreen;
		board = screen.boardLayer;
		texture = MyCaro.game.caroTexture;
		// After a first start the help sits on top and takes the input, so it is closed before any
		// board click.
		click(screen.helpLayer.btnBack);
	}

	@Before
	public void deal() throws Exception {
		// Hides what a former test left above the menu, such as a best-time dialog, so that clicks
		// reach the board.
		RunningGame.backToTheBoard();
		layBombs();
	}

	/** A new beginner board with the bombs of BOMBS. */
	static void layBombs() throws Exception {
		onGL(() -> {
			// The bombs are laid after newGame, overwriting the board data it set.
			board.newGame();
			for (int i = 0; i < BOMBS.length; i++) {
				// Each row is cloned, so the game's writes into data never reach BOMBS or later
				// tests.
				board.data[i] = BOMBS[i].clone();
			}
			return null;
		});
	}

	static Actor cell(int row, int column) {
		// The cell's image; its screen centre is where clicks land.
		return board.arrayImage[row][column];
	}

	static void doubleClick(int row, int column) throws Exception {
		click(cell(row, column));
		// The 50 ms pause separates the two clicks while the test still expects them to act as one
		// double click.
		Thread.sleep(50);
		click(cell(row, column));
	}

	/** Opens every cell that is not a bomb and flags every bomb, the last flag winning. */
	static void win() throws Exception {
		// Row 0 is all zeros, so one click at (0,0) floods every cell that is not a bomb.
		click(cell(0, 0));
		flagEveryBomb();
	}

	static void flagEveryBomb() throws Exception {
		// The ten bombs are the eight in row 7 and two in row 6, columns 0 and 1, which matches
		// the starting count of 10.
		for (int j = 0; j < 8; j++) {
			flag(7, j);
		}
		flag(6, 0);
		flag(6, 1);
	}

	/** What a hold does once it has lasted: the press on the cell. */
	static void flag(int row, int column) throws Exception {
		Vector2 point = onGL(() -> screenCentre(cell(row, column)));
		onGL(() -> {
			// press takes screen coordinates, the form screenCentre returns.
			board.press(point.x, point.y);
			return null;
		});
	}

	@Test
	public void aClickOpensACellAndAZeroOpensItsRegionAndItsBorder() throws Exception {
		// (5,2) has one bomb neighbour, (6,1), so only that cell opens and shows 1, while (4,2)
		// stays closed.
		click(cell(5, 2));
		assertEquals(BrickState.OPEN, board.arrayState[5][2]);
		assertSame(texture.number.get(1), shown(board.arrayImage[5][2]));
		assertEquals(BrickState.CLOSE, board.arrayState[4][2]);
		assertEquals(GameState.PLAYING, board.gameState);

		click(cell(0, 0));
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				// After the zero flood, all 54 safe cells are open and the 10 bombs stay closed.
				assertEquals(BOMBS[i][j] < 0 ? BrickState.CLOSE : BrickState.OPEN, board.arrayState[i][j]);
			}
		}
		// (6,2) borders (6,1) and three cells of row 7, so it shows 4.
		assertSame(texture.number.get(4), shown(board.arrayImage[6][2]));
		Thread.sleep(100);
		// The clock has been running since the first opening.
		assertTrue(board.time > 0);
	}

	@Test
	public void theFloodFillNeverOpensAFlag() throws Exception {
		flag(2, 2);
		click(cell(0, 0));
		// The flag at (2,2) survives the flood even though its neighbours (2,3) and (3,2) open.
		assertEquals(BrickState.BOMB, board.arrayState[2][2]);
		assertEquals(BrickState.OPEN, board.arrayState[2][3]);
		assertEquals(BrickState.OPEN, board.arrayState[3][2]);
	}

	@Test
	public void aClickOrAHoldOnTheFrameOffTheCellsDoesNothingAndTheGamePlaysOn() throws Exception {
		Actor right = cell(3, 7);
		Actor top = cell(7, 3);
		// The points lie two pixels past the right edge of column 7 and the top edge of row 7, so
		// they touch no cell.
		Vector2[] frame = onGL(() -> new Vector2[] {
				board.stageToScreenCoordinates(new Vector2(right.getX() + right.getWidth() + 2, right.getY())),
				board.stageToScreenCoordinates(new Vector2(top.getX(), top.getY() + top.getHeight() + 2))});
		for (Vector2 point : frame) {
			hold(point, 0);
			// Each point gets a click and a 400 ms hold, long enough to flag a cell, as the next
			// test shows.
			hold(point, 400);
		}
		for (BrickState[] row : board.arrayState) {
			for (BrickState state : row) {
				assertEquals(BrickState.CLOSE, state);
			}
		}
		// Nothing opened and nothing was flagged, so the count stays at 10 and the game still
		// waits for its first move.
		assertEquals(10, board.numBom);
		assertEquals(GameState.WAIT_PLAYING, board.gameState);

		// The board must still take a click after the missed touches.
		click(cell(5, 2));
		assertEquals(BrickState.OPEN, board.arrayState[5][2]);
	}

	@Test
	public void aHoldFlagsAClosedCellAndAnotherHoldTakesTheFlagAway() throws Exception {
		// A 400 ms hold flags the bomb at (7,0), and the counter drops from 10 to 9.
		hold(cell(7, 0), 400);
		assertEquals(BrickState.BOMB, board.arrayState[7][0]);
		assertSame(texture.cell_flag, shown(board.arrayImage[7][0]));
		assertEquals(9, board.numBom);

		// A second hold on the flag closes the cell again and brings the count back to 10.
		hold(cell(7, 0), 400);
		assertEquals(BrickState.CLOSE, board.arrayState[7][0]);
		assertSame(texture.cell_closed, shown(board.arrayImage[7][0]));
		assertEquals(10, board.numBom);
	}

	@Test
	public void aDoubleClickOnANumberOpensItsNeighboursOnlyWhenItsFlagsAreThere() throws Exception {
		// The first click opens (5,2), which shows 1. No flag borders it yet, so the chord opens
		// nothing and its closed neighbour (4,2) only gets an action running.
		doubleClick(5, 2);
		assertEquals(BrickState.CLOSE, board.arrayState[4][2]);
		assertTrue(board.arrayImage[4][2].getActions().size > 0);

		// Flagging (6,1), the one bomb next to (5,2), makes the flag count match the number.
		hold(cell(6, 1), 400);
		// Waits out the effects of the first chord and of the hold.
		Thread.sleep(500);
		doubleClick(5, 2);
		// Now the chord opens every unflagged neighbour, (4,2) and (6,2) among them, and the game
		// plays on.
		assertEquals(BrickState.OPEN, board.arrayState[4][2]);
		assertEquals(BrickState.OPEN, board.arrayState[6][2]);
		assertEquals(BrickState.BOMB, board.arrayState[6][1]);
		assertEquals(GameState.PLAYING, board.gameState);
	}

	@Test
	public void aChordOverWrongFlagsOpensABombLosesAndOpensNoMore() throws Exception {
		// (6,2) shows 4; its real bombs are (6,1), (7,1), (7,2) and (7,3).
		click(cell(6, 2));
		// Four wrong flags on safe neighbours match the 4 but leave the bombs unflagged, so the
		// chord opens a bomb.
		flag(5, 1);
		flag(5, 2);
		flag(5, 3);
		flag(6, 3);
		Thread.sleep(500);
		doubleClick(6, 2);
		assertEquals(GameState.END_GAME, board.gameState);
		// (6,1) is the bomb the chord opened, and the wrong flag at (5,1) is shown as no mine.
		// (7,1) was also under the chord but stays closed and is only shown as a mine.
		assertSame(texture.cell_mine_explode, shown(board.arrayImage[6][1]));
		assertSame(texture.cell_no_mine, shown(board.arrayImage[5][1]));
		assertEquals(BrickState.CLOSE, board.arrayState[7][1]);
		assertSame(texture.cell_mine, shown(board.arrayImage[7][1]));
	}

	@Test
	public void openingABombLosesShowsEveryBombAndClearsTheSavedGame() throws Exception {
		Preferences preferences = Gdx.app.getPreferences("minesweeper");
		// A saved game in progress, which losing must clear.
		preferences.putBoolean(UserData.IS_PLAYING, true);
		preferences.putString(UserData.DATA, "1111");
		preferences.flush();
		// A wrong flag at (0,0) and a right one at (7,7), to see how each is shown after the loss.
		flag(0, 0);
		flag(7, 7);

		// (7,0) is a bomb, so this first click loses.
		click(cell(7, 0));
		assertEquals(GameState.END_GAME, board.gameState);
		assertSame(texture.cell_mine_explode, shown(board.arrayImage[7][0]));
		assertSame(texture.cell_mine, shown(board.arrayImage[6][0]));
		assertSame(texture.cell_flag, shown(board.arrayImage[7][7]));
		assertSame(texture.cell_no_mine, shown(board.arrayImage[0][0]));
		// Counts the particle effects the loss added to the board.
		int particles = 0;
		for (Actor actor : board.getActors()) {
			if (actor instanceof GameParticleActor) {
				particles++;
			}
		}
		assertEquals(2 * 8, particles);
		assertSame(texture.md_sm_losse, shown(screen.menuLayer.btnNewGame));
		assertTrue(screen.menuLayer.gameOver.getActions().size > 0);
		// Each default is the opposite of the expected value, so a missing key fails the check.
		assertFalse(preferences.getBoolean(UserData.IS_PLAYING, true));
		assertEquals("", preferences.getString(UserData.DATA, "x"));
	}

	@Test
	public void aWinShowsTheVictoryAndABestTimeIsSavedAndAnnounced() throws Exception {
		// A stored best of 999, which any real win beats.
		UserData.highscore[0] = 999;
		Preferences preferences = Gdx.app.getPreferences("minesweeper");
		preferences.putBoolean(UserData.IS_PLAYING, true);
		win();
		assertFalse(preferences.getBoolean(UserData.IS_PLAYING, true));
		assertEquals(GameState.END_GAME, board.gameState);
		assertSame(texture.md_sm_victory, shown(screen.menuLayer.btnNewGame));
		assertTrue(screen.menuLayer.gameFinish.getActions().size > 0);
		// The best time is saved as the whole seconds of board.time.
		int best = (int) board.time;
		assertEquals(best, UserData.highscore[0]);
		assertEquals(best, Gdx.app.getPreferences("minesweeper").getInteger(UserData.HIGHSCORE + 0));
		GameDialog dialog = RunningGame.dialog();
		assertEquals("New best time: " + best, dialog.content.getText().toString());
		// Closing the dialog starts a new game, so the board waits again with (0,0) closed.
		click(dialog.btnOk);
		assertFalse(dialog.visible);
		assertEquals(GameState.WAIT_PLAYING, board.gameState);
		assertEquals(BrickState.CLOSE, board.arrayState[0][0]);
	}

	@Test
	public void aWinningClickWhoseZeroOpensTheLastCellsEndsTheGameOnce() throws Exception {
		// With all ten bombs flagged first, the zero at (0,0) opens the last safe cells, and the
		// win comes from the flood.
		flagEveryBomb();
		onGL(() -> {
			// Cleared so that the count below sees only the finish action from this click.
			screen.menuLayer.gameFinish.clearActions();
			return null;
		});
		click(cell(0, 0));
		assertEquals(GameState.END_GAME, board.gameState);
		assertEquals(1, screen.menuLayer.gameFinish.getActions().size);
	}

	@Test
	public void aSlowerSecondWinKeepsTheFirstBestTime() throws Exception {
		UserData.highscore[0] = 999;
		// The clock is set rather than waited for, and the short win keeps it below 501, so the
		// best saved is 500.
		board.time = 500;
		win();
		assertEquals(500, UserData.highscore[0]);

		// deal() is called by hand to start a second game within the same test.
		deal();
		board.time = 600;
		win();
		assertEquals(GameState.END_GAME, board.gameState);
		// A slower time keeps the old best and shows no dialog, so the menu stays on top.
		assertEquals(500, UserData.highscore[0]);
		assertEquals(500, Gdx.app.getPreferences("minesweeper").getInteger(UserData.HIGHSCORE + 0));
		assertSame(screen.menuLayer, top());
	}

	@Test
	public void theTimerShowsWholeSecondsAndTheGameIsLostAt999() throws Exception {
		click(cell(0, 0));
		Thread.sleep(1200);
		// oldTime holds the whole seconds the menu last showed, read on the GL thread; it may
		// trail the clock by one.
		int shown = onGL(() -> screen.menuLayer.oldTime);
		assertTrue(shown >= 1);
		assertEquals((int) board.time, shown, 1);

		// Just under 999, so the running clock reaches 999 almost at once and the game is lost.
		board.time = 998.9f;
		RunningGame.waitUntil(() -> board.gameState == GameState.END_GAME);
		assertSame(texture.md_sm_losse, shown(screen.menuLayer.btnNewGame));
	}

	@Test
	public void leftAltAndADragZoomTheBoardADragPansItAndATapOpensTheCellUnderIt() throws Exception {
		// Holding left Alt turns a one-pointer drag into a zoom.
		onGL(() -> RunningGame.input().keyDown(Keys.ALT_LEFT));
		Thread.sleep(300);
		onGL(() -> {
			// A drag of 80 by 50 pixels in ten steps, released where the last step left the
			// pointer.
			RunningGame.input().touchDown(500, 300, 0, 0);
			for (int step = 1; step <= 10; step++) {
				RunningGame.input().touchDragged(500 + 8 * step, 300 + 5 * step, 0);
			}
			RunningGame.input().touchUp(580, 350, 0, 0);
			return RunningGame.input().keyUp(Keys.ALT_LEFT);
		});
		float zoom = board.pinch.camera.zoom;
		// The zoom must fall below 0.9 but not under 0.2, and the gesture must open no cell.
		assertTrue(zoom < 0.9f && zoom >= 0.2f);
		for (BrickState[] row : board.arrayState) {
			for (BrickState state : row) {
				assertEquals(BrickState.CLOSE, state);
			}
		}

		float x = board.pinch.camera.position.x;
		// Without Alt, a 30 pixel drag pans the camera instead.
		onGL(() -> {
			RunningGame.input().touchDown(400, 240, 0, 0);
			RunningGame.input().touchDragged(430, 240, 0);
			return RunningGame.input().touchUp(430, 240, 0, 0);
		});
		assertNotEquals(x, board.pinch.camera.position.x, 0.5f);

		// The screen point (400, 240) is turned into board coordinates and then into a cell, which
		// a click must open after the pan and zoom.
		Vector2 centre = onGL(() -> board.screenToStageCoordinates(new Vector2(400, 240)));
		Vector2 under = board.getCoordinate(centre.x, centre.y);
		click(cell((int) under.x, (int) under.y));
		assertEquals(BrickState.OPEN, board.arrayState[(int) under.x][(int) under.y]);
	}
}
