package com.prilatec.game.common;

/**
 * Debug output of the game.
 */
public class Log {
    public static void println(String line) {
        System.out.println(line);
    }
}
