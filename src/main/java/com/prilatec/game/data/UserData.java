/*
 * Keeps the game's shared user state in static fields, along with the preference keys
 * PreferenceHandler uses to load and save it.
 */
package com.prilatec.game.data;

public class UserData {

    public static String LOGIN = "login";
    public static String TUTORIAL = "tutorial";
    public static String MUSIC = "music";
    public static String SOUND = "sound";
    public static String LEVEL = "level";
    public static String WING = "wing";

    public static String HIGHSCORE = "highscore";
    public static String SAVE_SCORE = "saveScore";
    public static String DATA = "data";
    public static String DATA_OPEN = "dataOpen";
    public static String IS_PLAYING = "isPlaying";
    public static String TIME = "time";

    public static int[] highscore;
    /**
     * Holds the cell values of the saved board, read back one lower than stored.
     */
    public static int[][] data;
    /**
     * Holds a state code per cell: 0 closed, 1 open, 2 other.
     */
    public static int[][] dataOpen;
    public static float time;

    public static int level = 0;
    public static boolean login = false;
    public static boolean sound = true;
    public static boolean music = true;
    public static boolean tutorial = false;
    public static boolean wing = false;

    public static int saveScore = 0;
    public static boolean isPlaying = false;

    public static int update = 0;
    public static int fake = 0;
    /**
     * This default store id goes to openStore until an update reply replaces it.
     */
    public static String updateLink = "com.example.minesweeper";

}
