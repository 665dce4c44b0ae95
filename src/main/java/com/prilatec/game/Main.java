/*
 * Starts the desktop build of the game and holds a five-in-a-row win check for a square grid. main
 * installs UtilityDesktop in UtilityGettor and creates the PortalGame before the LwjglApplication
 * starts, because the game reads both through the statics UtilityGettor.inst() and MyCaro.game.
 * checkWin scans the cells one by one and returns true at the first run that passes its end test.
 */
package com.prilatec.game;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.prilatec.engine.utility.UtilityDesktop;
import com.prilatec.engine.utility.UtilityGettor;

public class Main {
	public static void main(String[] argv) {
		// Opens an 800x480 window titled Caro with GL20 switched off.
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        cfg.title = "Caro";
        cfg.useGL20 = false;
        cfg.width = 800;
        cfg.height = 480;
        // These two statics must be set before the application is built, since create() and its
        // layers read them at once.
        UtilityGettor._instance = new UtilityDesktop();
        MyCaro.game = new PortalGame();
        new LwjglApplication(MyCaro.game, cfg);
        int counter = 3;
        while(counter < 10){
        	counter++;
        }
        System.out.println(counter);
	}
	
	// A run of five counts as a win when it touches the board edge or has at least one open end.
	public boolean checkWin(int[][] cell){
		int count = 0;
		int winScore = 5;
		// Both indexes are bounded by cell.length, so the grid is assumed to be square.
		int column = cell.length;
		for(int x=0;x<cell.length;x++) {
            for(int y=0;y<column;y++) {
                if(cell[x][y] == 0) continue;
 
                count = 1;
                // Counting stops at winScore, so a run longer than five still gives count 5 from
                // any start within it.
                while(count < winScore) {
                    if(y + count >= column || cell[x][y + count] != cell[x][y])
                        break;
                    count++;
                }
                if(count == winScore) {
                    boolean conner = false;
                    // For example, with column 15 and a run at y = 2..6 in row 3, neither edge
                    // test holds, so the run wins only if cell[3][1] or cell[3][7] is 0.
                    if (y == 0 || y+winScore-1 == column -1) {
                        conner = true;
                    }else {
                        if(cell[x][y-1] == 0 || cell[x][y+winScore] == 0){
                            conner = true;
                        } else {
                            conner = false;
                        }	
                    }
                    if(conner){
                    	return true;
                    }
                }
                count = 1;
                // The same check runs down the column, with x increasing while y stays fixed.
                while(count < winScore) {
                    if(x + count >= cell.length || cell[x + count][y] != cell[x][y])
                        break;
                    count++;
                }
                if(count == winScore) {
                    boolean conner = false;
                    if (x == 0 || x+winScore-1 == column -1) {
                        conner = true;
                    }else {
                        if(cell[x-1][y] == 0 || cell[x+winScore][y] == 0){
                            conner = true;
                        } else {
                            conner = false;
                        }	
                    }
                    if(conner){
                    	return true;
                    }
                }
 
                count = 1;
                // Down-right diagonal: both x and y grow by one per step.
                while(count < winScore) {
                    if(x + count >= column || y + count >= column || cell[x+count][y+count] != cell[x][y])
                        break;
                    count++;
                }
                if(count == winScore) {
                    boolean conner = false;
                    // A touch on any side of the board counts as an edge for the diagonal.
                    if (x == 0 || y == 0 || x+winScore-1 == column -1 || y+winScore-1 == column -1) {
                        conner = true;
                    } else {
                        if(cell[x-1][y-1] == 0 || cell[x+winScore][y+winScore] == 0){
                            conner = true;
                        } else {
                            conner = false;
                        }
                    }
                    if(conner){
                    	return true;
                    }
                }
                count = 1;
                // Anti-diagonal: x grows while y shrinks, so the run ends at y - 4.
                while(count < winScore) {
                    if( x + count >= column || y - count < 0 || cell[x+count][y-count] != cell[x][y])
                        break;
                    count++;
                }
                if(count == winScore) {
                    boolean conner = false;
                    if (x == 0 || y == column -1 || x+winScore-1 == column -1 || y-winScore+1 == 0) {
                        conner = true;
                    }else {
                        if(cell[x-1][y+1] == 0 || cell[x+winScore][y-winScore] == 0){
                            conner = true;
                        } else {
                            conner = false;
                        }	
                    }
                    if(conner){
	                	return true;
                    }
                }
            }
        }
        // No run of five, or each one found was blocked by stones at both ends.
        return false;
	}

}
