/*
 * Moves game state between the "minesweeper" preferences store and UserData. loadPreference reads
 * settings, per-level best scores and any unfinished board; saveData writes the level, the playing
 * flag, the board and the timer; the other savers each write one value. A board is kept as two
 * digit strings, one character per cell in row order. The saved level decides the grid size used
 * to read them back, so both methods must agree with ConfigModel's per-level arrays.
 */
package com.prilatec.game.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prilatec.game.MyCaro;
import com.prilatec.game.board.CaroPlayLayer;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.UserData;

public class PreferenceHandler {

    public static void loadPreference() {
        Preferences preferences = Gdx.app.getPreferences("minesweeper");
        // Holds one best score per level, matching the four entries of ConfigModel's level arrays.
        UserData.highscore = new int[4];

        UserData.login = preferences.getBoolean(UserData.LOGIN, false);
        UserData.level = preferences.getInteger(UserData.LEVEL, 0);

        // load tutorial
        {
            UserData.tutorial = preferences.getBoolean(UserData.TUTORIAL, true);
        }

        // load music
        {
            UserData.music = preferences.getBoolean(UserData.MUSIC, true);

        }

        // load sound
        {
            UserData.sound = preferences.getBoolean(UserData.SOUND, true);
        }

        // load item
        {

            UserData.wing = preferences.getBoolean(UserData.WING, false);

        }

        // load score
        for (int i = 0; i < 4; i++) {
            // A level that was never saved reads as 999.
            UserData.highscore[i] = preferences.getInteger(UserData.HIGHSCORE + i,
                    999);
        }
        UserData.saveScore = preferences.getInteger(UserData.SAVE_SCORE, 0);
        // load data
        UserData.isPlaying = preferences.getBoolean(UserData.IS_PLAYING, false);
        if (UserData.isPlaying) {
            // The saved level picks the grid size, so it must be 0 to 3 to index these arrays.
            ConfigModel.NUM_ROW = ConfigModel.arrayRow[UserData.level];
            ConfigModel.NUM_COLUMN = ConfigModel.arrayColumn[UserData.level];
            ConfigModel.NUM_BOM = ConfigModel.arrayBom[UserData.level];

            UserData.data = new int[ConfigModel.NUM_ROW][ConfigModel.NUM_COLUMN];
            UserData.dataOpen = new int[ConfigModel.NUM_ROW][ConfigModel.NUM_COLUMN];
            UserData.time = preferences.getFloat(UserData.TIME, 0);
            String data = preferences.getString(UserData.DATA, "");
            String dataOpen = preferences.getString(UserData.DATA_OPEN, "");
            Log.println(data + "  " + data.length());
            // Cell i lands at row i / NUM_COLUMN and column i % NUM_COLUMN; with 8 columns, i = 10
            // gives row 1, column 2.
            for (int i = 0; i < data.length(); i++) {
                // Undoes the +1 applied when saving, so a stored '0' becomes -1.
                UserData.data[i
                        / ConfigModel.NUM_COLUMN][i % ConfigModel.NUM_COLUMN] = data.charAt(i) - '0' - 1;
                // This is read with the same index as data, so both strings are expected to hold
                // NUM_ROW * NUM_COLUMN characters.
                UserData.dataOpen[i
                        / ConfigModel.NUM_COLUMN][i % ConfigModel.NUM_COLUMN] = dataOpen.charAt(i) - '0';
            }
        }
    }

    public static void saveHighscore(int score) {
        Preferences preferences = Gdx.app.getPreferences("minesweeper");
        // save score, and keep it for the next win's comparison
        UserData.highscore[UserData.level] = score;
        preferences.putInteger(UserData.HIGHSCORE + UserData.level,
                score);
        preferences.flush();
    }

    public static void saveData() {
        Preferences preferences = Gdx.app.getPreferences("minesweeper");
        // save level
        preferences.putInteger(UserData.LEVEL, UserData.level);

        // save data
        preferences.putBoolean(UserData.IS_PLAYING, UserData.isPlaying);
        // These stay empty when no game is in progress, which clears any board saved before.
        String data = "";
        String dataOpen = "";

        if (UserData.isPlaying) {
            for (int i = 0; i < ConfigModel.NUM_ROW; i++) {
                for (int j = 0; j < ConfigModel.NUM_COLUMN; j++) {
                    // Shifts each value up by one so -1 is written as "0"; a cell stays one
                    // character only while its value is -1 to 8.
                    data += (MyCaro.game.caroScreen.boardLayer.data[i][j] + 1) + "";
                    String temp;
                    // Writes 0 for CLOSE, 1 for OPEN and 2 for any other state.
                    if (MyCaro.game.caroScreen.boardLayer.arrayState[i][j] == CaroPlayLayer.BrickState.CLOSE) {
                        temp = "0";
                    } else if (MyCaro.game.caroScreen.boardLayer.arrayState[i][j] == CaroPlayLayer.BrickState.OPEN) {
                        temp = "1";
                    } else {
                        temp = "2";
                    }
                    dataOpen += temp;
                }
            }

            // Time is written only during a game; otherwise the earlier stored value is left in
            // place.
            preferences.putFloat(UserData.TIME, MyCaro.game.caroScreen.getPlayLayer().time);
        }
        Log.println("SAVE " + data);
        preferences.putString(UserData.DATA, data);
        preferences.putString(UserData.DATA_OPEN, dataOpen);
        // Nothing reaches storage until flush.
        preferences.flush();
    }

    // save sound
    public static void saveSound() {
        Preferences preferences = Gdx.app.getPreferences("minesweeper");

        preferences.putBoolean(UserData.SOUND, UserData.sound);
        preferences.flush();
    }

    public static void saveTutorial() {
        Log.println("SAVE TUTORIAL ");
        Preferences preferences = Gdx.app.getPreferences("minesweeper");

        preferences.putBoolean(UserData.TUTORIAL, UserData.tutorial);
        preferences.flush();
    }
}
