/*
 * Holds shared game settings: board sizes and mine counts per level, the current board size, and
 * experience tiers that are built on first use.
 */
package com.prilatec.game.data;

public class ConfigModel {

    public static int[] bet = new int[]{1000, 5000, 50000, 100000, 500000, 1000000};
    public static int version = 4;
    public static int update = 0;
    public static String updateString = "";

    public static int NUM_COLUMN = 30;
    public static int NUM_ROW = 20;
    public static int NUM_BOM = 70;

    /**
     * Indexed by UserData.level; for example, level 2 is 16 rows by 30 columns with 99 mines.
     */
    public static int[] arrayRow = new int[]{8, 16, 16, 24};
    public static int[] arrayColumn = new int[]{8, 16, 30, 36};
    public static int[] arrayBom = new int[]{10, 40, 99, 170};

    public static ExpModel[] exp;

    public static String getNameExp(int id) {
        if (exp == null) {
            exp = new ExpModel[10];
            for (int i = 0; i < exp.length; i++) {
            	
                exp[i] =  new ExpModel();
            }
        }
        for (int i = 0; i < exp.length; i++) {
            // Returns the name of the first tier whose end exceeds id, or an empty string when
            // none does.
            if (exp[i].end > id || i == exp.length) {
                return exp[i].name;
            }
        }
        return "";
    }

}
