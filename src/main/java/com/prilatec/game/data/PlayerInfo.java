/*
 * Holds one player's profile and record: name, avatar, experience and level, win, draw and loss
 * counts, ids and gold.
 */
package com.prilatec.game.data;

public class PlayerInfo {
    public String username = "";
    public int exp;
    public String strLevel = "";
    public String avatar = "";
    
    public int win;
    public int draw;
    public int lose;
    public int level;
	public int playerID;
	public int id;
    public long gold;

    public void setLevelUser() {
    }
}
