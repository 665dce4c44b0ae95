/*
 * Drives the running game's menu bar by clicks and checks the new-game confirmation, the level
 * settings, the sound toggle and its saved preference, the help pages' drag paging, the quit
 * prompt, and a board's save and reload. The shared screen, layers and textures are fetched once
 * after the game starts. Before each test the game goes back to the board and a level 0 board is
 * dealt on the GL thread, so each test begins with no cell opened. The helpers play and drag feed
 * clicks and raw touches, and UI checks compare the texture shown by identity.
 */
package com.prilatec.game.board;

import static com.prilatec.game.RunningGame.click;
import static com.prilatec.game.RunningGame.dialog;
import static com.prilatec.game.RunningGame.onGL;
import static com.prilatec.game.RunningGame.shown;
import static com.prilatec.game.RunningGame.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.CaroScreen;
import com.prilatec.game.MyCaro;
import com.prilatec.game.RunningGame;
import com.prilatec.game.assets.CaroSound;
import com.prilatec.game.assets.CaroTexture;
import com.prilatec.game.board.CaroPlayLayer.BrickState;
import com.prilatec.game.board.CaroPlayLayer.GameState;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The menu bar's buttons, clicked on a random board. */
public class MenuTest {
	/**
	 * Set once in start and shared by every test, so each test relies on newBeginnerBoard to reset
	 * the board rather than on fresh objects.
	 */
	static CaroScreen screen;
	static CaroMenuLayer menu;
	static CaroPlayLayer board;
	static CaroTexture texture;

	@BeforeClass
	public static void start() throws Exception {
		screen = RunningGame.start().caroScreen;
		menu = screen.menuLayer;
		board = screen.boardLayer;
		texture = MyCaro.game.caroTexture;
	}

	@Before
	public void newBeginnerBoard() throws Exception {
		// Going back to the board first closes any dialog or layer an earlier test left on top;
		// the level and newGame then run inside onGL, on the render thread.
		RunningGame.backToTheBoard();
		onGL(() -> {
			UserData.level = 0;
			board.newGame();
			return null;
		});
	}

	/**
	 * The preferences file read back to check what the sound button stored.
	 */
	static Preferences preferences() {
		return Gdx.app.getPreferences("minesweeper");
	}

	/** Opens the first cell that is not a bomb, so the game is being played. */
	static void play() throws Exception {
		// Cells are counted row by row: cell / width is the row and cell % width the column, so
		// with a width of 9, cell 10 is row 1, column 1. A negative value skips the cell, so the
		// loop needs at least one cell that is not negative.
		int cell = 0;
		while (board.data[cell / board.data[0].length][cell % board.data[0].length] < 0) {
			cell++;
		}
		click(board.arrayImage[cell / board.data[0].length][cell % board.data[0].length]);
		// Opening the first cell must move the game to PLAYING, which the confirmation and quit
		// checks depend on.
		assertEquals(GameState.PLAYING, board.gameState);
	}

	static String text(GameDialog dialog) {
		return dialog.content.getText().toString();
	}

	@Test
	public void theSmileyDealsANewBoardAtOnceUnlessAGameIsBeingPlayed() throws Exception {
		// The old array is kept because newGame replaces arrayImage, so assertNotSame shows that a
		// new board was dealt.
		GameImage[][] cells = board.arrayImage;
		click(menu.btnNewGame);
		assertNotSame(cells, board.arrayImage);
		// With no cell opened no confirmation is asked, so the menu stays on top.
		assertSame(menu, top());

		play();
		cells = board.arrayImage;
		click(menu.btnNewGame);
		GameDialog dialog = dialog();
		// Once a game is being played, the smiley asks first; Cancel keeps the same cell array and
		// the PLAYING state.
		assertEquals("Do you want to start new game?", text(dialog));
		click(dialog.btnCancel);
		assertSame(cells, board.arrayImage);
		assertEquals(GameState.PLAYING, board.gameState);

		click(menu.btnNewGame);
		// OK deals a new board and the state goes back to WAIT_PLAYING.
		click(dialog().btnOk);
		assertNotSame(cells, board.arrayImage);
		assertEquals(GameState.WAIT_PLAYING, board.gameState);
	}

	@Test
	public void theSettingsListTheLevelsAndOkDealsABoardOfTheChosenOne() throws Exception {
		click(menu.btnSetting);
		SettingLayer setting = screen.settingLayer;
		assertSame(setting, top());
		// Every label on the settings layer is collected; four are expected, among them the
		// Amateur line with its 16*16 size, 40 bombs and highscore 999.
		List<String> texts = new ArrayList<String>();
		for (Actor actor : setting.getActors()) {
			if (actor instanceof Label) {
				texts.add(((Label) actor).getText().toString());
			}
		}
		assertEquals(4, texts.size());
		assertTrue(texts.contains("Amateur (16*16), 40 Bombs, Highscore: 999"));

		// Clicking index 1 swaps the select and unSelect icons; OK then hides the layer, stores
		// level 1 and deals a 16 by 16 board with 40 bombs.
		click(setting.arrayLevel[1]);
		assertSame(texture.select, shown(setting.arrayLevel[1]));
		assertSame(texture.unSelect, shown(setting.arrayLevel[0]));
		click(setting.btnOk);
		assertFalse(setting.visible);
		assertEquals(1, UserData.level);
		assertEquals(16, board.arrayState.length);
		assertEquals(16, board.arrayState[0].length);
		assertEquals(40, board.numBom);
	}

	@Test
	public void theSoundButtonSwitchesItsIconSavesTheChoiceAndSilencesTheEffects() throws Exception {
		// The counter sits in an array so the lambda can raise it; the proxy answers only play,
		// returning the count so far, so the count shows whether playSound reached play.
		final int[] plays = {0};
		Sound sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
				(proxy, method, args) -> method.getName().equals("play") ? Long.valueOf(plays[0]++) : null);

		// The first click must turn sound off; each preference is read with the opposite default,
		// so a missing key fails the assertion.
		click(menu.btnSound);
		assertFalse(UserData.sound);
		assertSame(texture.btnSoundOff, shown(menu.btnSound));
		assertFalse(preferences().getBoolean(UserData.SOUND, true));
		CaroSound.playSound(sound);
		assertEquals(0, plays[0]);

		// The second click turns sound back on, and one play call must now get through.
		click(menu.btnSound);
		assertTrue(UserData.sound);
		assertSame(texture.btnSoundOn, shown(menu.btnSound));
		assertTrue(preferences().getBoolean(UserData.SOUND, false));
		CaroSound.playSound(sound);
		assertEquals(1, plays[0]);
	}

	/**
	 * Sends a press, a drag and a release at y 240 straight to the current input processor on the
	 * GL thread; fromX above toX drags leftwards. The touchUp result is returned only because onGL
	 * takes a value.
	 */
	static void drag(int fromX, int toX) throws Exception {
		onGL(() -> {
			Gdx.input.getInputProcessor().touchDown(fromX, 240, 0, 0);
			Gdx.input.getInputProcessor().touchDragged(toX, 240, 0);
			return Gdx.input.getInputProcessor().touchUp(toX, 240, 0, 0);
		});
	}

	@Test
	public void theHelpPagesSlideWithADragAndTheBackButtonClosesThem() throws Exception {
		click(menu.btnHelp);
		HelpDetailLayer help = screen.helpDetailLayer;
		assertSame(help, top());

		// A 200 pixel drag to the left moves to page 1, shows its image and moves the selected dot
		// from 0 to 1.
		drag(600, 400);
		assertEquals(1, help.currentIndex);
		assertSame(texture.help.get(1), shown(help.currentImage));
		assertSame(texture.circleSelect, shown(help.arrayCircle[1]));
		assertSame(texture.circle, shown(help.arrayCircle[0]));
		// The pause gives the slide started by the first drag 300 ms before the drag back to page
		// 0.
		Thread.sleep(300);
		drag(400, 600);
		assertEquals(0, help.currentIndex);
		assertSame(texture.circleSelect, shown(help.arrayCircle[0]));

		// Back hides the help and gives input back to the screen's own processor.
		click(help.btnBack);
		assertFalse(help.visible);
		assertSame(screen.input, Gdx.input.getInputProcessor());
	}

	@Test
	public void escOrTheBackButtonAskToQuitAndCancelGoesBackToTheGame() throws Exception {
		play();
		// Escape goes as a key event to whichever processor holds input at that moment.
		onGL(() -> Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE));
		GameDialog dialog = dialog();
		assertEquals("Do you want to quit the game?", text(dialog));
		// Cancel hides the dialog, gives input back to the screen and leaves the game PLAYING; the
		// menu's back button must then bring the same prompt.
		click(dialog.btnCancel);
		assertFalse(dialog.visible);
		assertSame(screen.input, Gdx.input.getInputProcessor());
		assertEquals(GameState.PLAYING, board.gameState);

		click(menu.btnBack);
		assertEquals("Do you want to quit the game?", text(dialog()));
	}

	@Test
	public void aSavedBoardReadsBackCellForCell() throws Exception {
		// Level 2 must give at least 16 rows and 30 columns, as the loops below read; (15, 29) is
		// the last cell they check.
		onGL(() -> {
			UserData.level = 2;
			board.newGame();
			return null;
		});
		play();
		// A BOMB state on the last cell and a time of 77 are values the round trip must carry.
		board.arrayState[15][29] = BrickState.BOMB;
		board.time = 77;
		// isPlaying is set for the save; the level is set to 0 before loading, so reading 2 back
		// shows that loading restored it.
		onGL(() -> {
			UserData.isPlaying = true;
			PreferenceHandler.saveData();
			UserData.level = 0;
			PreferenceHandler.loadPreference();
			return null;
		});
		UserData.isPlaying = false;
		assertEquals(2, UserData.level);
		// A delta of 1 lets the timer move on; data is compared cell by cell, states by ordinal.
		assertEquals(77, UserData.time, 1);
		for (int i = 0; i < 16; i++) {
			for (int j = 0; j < 30; j++) {
				assertEquals(board.data[i][j], UserData.data[i][j]);
				assertEquals(board.arrayState[i][j].ordinal(), UserData.dataOpen[i][j]);
			}
		}
	}
}
