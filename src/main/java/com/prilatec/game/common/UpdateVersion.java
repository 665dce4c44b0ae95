package com.prilatec.game.common;

/**
 * Asks the update server for the latest version on a thread of its own, so start-up goes on while
 * the request blocks.
 */
public class UpdateVersion {
    public static void getVersion() {
        new Thread(new UpdateVersionTask()).start();
    }
}
