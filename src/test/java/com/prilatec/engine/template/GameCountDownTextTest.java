/*
 * Steps a count-down label by hand, one second of act at a time. At each step it checks the text
 * and how often the listener has run.
 */
package com.prilatec.engine.template;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.game.MyCaro;
import com.prilatec.game.RunningGame;

import org.junit.Test;

public class GameCountDownTextTest {

	@Test
	public void countsDownWholeSecondsAndCallsItsListenerOnceAtZero() throws Exception {
		RunningGame.start();
		GameCountDownText text = new GameCountDownText("",
				new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, Color.WHITE));
		final int[] finished = {0};
		text.setCountDownListener(() -> finished[0]++);

		text.startTime(3);
		assertEquals("3", text.getText().toString());
		text.act(1);
		assertEquals("2", text.getText().toString());
		text.act(1);
		assertEquals("1", text.getText().toString());
		assertEquals(0, finished[0]);
		text.act(1);
		assertEquals("0", text.getText().toString());
		assertEquals(1, finished[0]);
		// A further second past zero must not call the listener again.
		text.act(1);
		assertEquals(1, finished[0]);
	}
}
