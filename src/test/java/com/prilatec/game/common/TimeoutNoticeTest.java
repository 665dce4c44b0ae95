/*
 * Checks CheckTimeout when a request gets no answer. With the loading layer on top, update is
 * called and the test polls until a dialog with the network message appears and no loading layer
 * is left among the screen's layers. After the dialog is hidden, 2.5 seconds with the menu still
 * on top show that the notice came once. Switching to NAP_THE with count 20 and lastSend 5 leaves
 * 15 without an answer, which must bring no dialog.
 */
package com.prilatec.game.common;

import static com.prilatec.game.RunningGame.onGL;
import static com.prilatec.game.RunningGame.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.CaroScreen;
import com.prilatec.game.RunningGame;
import com.prilatec.game.login.LoadingLayer;

import org.junit.Test;

public class TimeoutNoticeTest {

	@Test
	public void noAnswerForTenSecondsHidesTheLoadingLayerAndTellsOnceAndANapTheSendWaitsLonger() throws Exception {
		CaroScreen screen = RunningGame.start().caroScreen;
		onGL(() -> {
			// The quick help is hidden first so the loading layer is on top.
			screen.helpLayer.hide();
			screen.showLoadingLayer();
			return null;
		});
		assertEquals(LoadingLayer.class, top().getClass());

		CheckTimeout.getInstance().update();
		// The dialog arrives later on its own, so the test polls for it rather than asserting at
		// once.
		RunningGame.waitUntil(() -> top() instanceof GameDialog);
		assertEquals("Kiểm tra lại kết nối mạng của bạn", ((GameDialog) top()).content.getText().toString());
		for (BaseLayer layer : screen.layers) {
			assertEquals(false, layer instanceof LoadingLayer);
		}

		onGL(() -> {
			top().hide();
			return null;
		});
		Thread.sleep(2500);
		assertSame(screen.menuLayer, top());

		// a nap-the send waits 30 seconds: 15 without an answer tell nothing
		CheckTimeout.type = CheckTimeout.NAP_THE;
		CheckTimeout.getInstance().count = 20;
		CheckTimeout.getInstance().lastSend = 5;
		Thread.sleep(2500);
		assertSame(screen.menuLayer, top());
	}
}
