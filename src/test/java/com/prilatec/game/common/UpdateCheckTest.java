/*
 * Starts a local HTTP update server in its own process, points the game's update URL at it with
 * version 1 and starts the game, so the answer asks for an update. OK on the update dialog is
 * checked by swapping UtilityGettor's instance for a proxy that records openStore and endActivity
 * and passes every other call to the saved instance. Version 2 must then bring no dialog, and
 * version 1 after loading must bring the dialog back.
 */
package com.prilatec.game.common;

import static com.prilatec.game.RunningGame.click;
import static com.prilatec.game.RunningGame.dialog;
import static com.prilatec.game.RunningGame.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.IUtility;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.RunningGame;
import com.prilatec.game.data.UserData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The update check against the stand-in update server of stubs/, its latest version 2. */
public class UpdateCheckTest {
	static Process server;
	static String address;

	@BeforeClass
	public static void startTheServerAndTheGameAskingWithVersion1() throws Exception {
		// Port 0 lets the server pick a free port; its first printed line ends with the port, so
		// "Update server on port 51234" gives 51234.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/UpdateServer.java", "0", "2",
				"com.example.store").start();
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		// The address ends in "v=", so appending a number gives the version asked with.
		address = "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1) + "/?a=11&v=";
		// Set before start so the check run while the game loads asks with version 1.
		System.setProperty("caro.update.url", address + 1);
		RunningGame.start();
	}

	@AfterClass
	public static void stopTheServer() {
		server.destroy();
	}

	/** Clicks OK on the update dialog on top, and returns the store and end calls it made. */
	static List<String> okOnTheUpdateDialog() throws Exception {
		GameDialog dialog = dialog();
		assertEquals("Please update new version", dialog.content.getText().toString());
		// The instance is put back in finally, even when the click throws, so later code uses the
		// saved one again.
		final IUtility desktop = UtilityGettor._instance;
		final List<String> calls = new ArrayList<String>();
		UtilityGettor._instance = (IUtility) Proxy.newProxyInstance(IUtility.class.getClassLoader(),
				new Class<?>[] {IUtility.class}, (proxy, method, args) -> {
					if (method.getName().equals("openStore") || method.getName().equals("endActivity")) {
						// A call is recorded as its name, followed by its first argument when it
						// has any.
						calls.add(method.getName() + (args == null ? "" : " " + args[0]));
						return null;
					}
					return method.invoke(desktop, args);
				});
		try {
			click(dialog.btnOk);
		} finally {
			UtilityGettor._instance = desktop;
		}
		return calls;
	}

	@Test
	public void anOlderVersionIsAskedToUpdateAndOkOpensTheStoreAndEnds() throws Exception {
		// the answer came while the game was loading: the board brings the dialog
		assertEquals(Arrays.asList("openStore com.example.store", "endActivity"), okOnTheUpdateDialog());
		// Closes the quick help shown on the first start, leaving the menu on top.
		click(MyCaro.game.caroScreen.helpLayer.btnBack);

		// the latest version gets no dialog
		System.setProperty("caro.update.url", address + 2);
		// run is called directly on this thread; update 0 and the menu on top show that version 2
		// got no dialog.
		new UpdateVersionTask().run();
		assertEquals(0, UserData.update);
		assertSame(MyCaro.game.caroScreen.menuLayer, top());

		// an answer after loading brings the dialog itself
		System.setProperty("caro.update.url", address + 1);
		new UpdateVersionTask().run();
		assertEquals(Arrays.asList("openStore com.example.store", "endActivity"), okOnTheUpdateDialog());
	}
}
