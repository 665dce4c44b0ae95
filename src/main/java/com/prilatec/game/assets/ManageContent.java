/*
 * Drives the asynchronous loading of the game's texture, font and particle holders and notifies
 * one listener once every queued manager has finished.
 */
package com.prilatec.game.assets;

import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;

import java.util.ArrayList;

public class ManageContent {
	public static ArrayList<GameManagerTexture> texture = new ArrayList<GameManagerTexture>();
	static int count;

	/**
	 * Meant to be called once per frame, and each call advances every pending manager one step. A
	 * manager whose update() returns true is assigned and removed, and the index steps back so the
	 * next entry is not skipped.
	 */
	public static void updateContent() {
		try {
			for (int i = 0; i
					< texture.size(); i++) {
				if (texture.get(i).manager.update()) {
					try {

						texture.get(i).assignContent();
						if (texture.get(i) instanceof FontTexture) {
							FontTexture fontTexture = (FontTexture) texture.get(i);
							fontTexture.resignFont();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					texture.remove(i);

					i--;
				}
			}

			// The listener fires once and is then cleared. If the list is already empty, a newly
			// set listener fires on the next call.
			if (texture.size() == 0 && listener != null) {
				listener.onFinish();
				listener = null;
			}
		} catch (Exception e) {

			e.printStackTrace();
			UtilityGettor
					.inst()
					.showStringDialog(
							"Cảnh báo",
							"Nova Arcade gặp lỗi trong quá trình khởi động, vui lòng khởi chạy lại game nhé!");
		}

	}

	public static IOnFinishLoadContent listener;

	public static void loadContentGame(IOnFinishLoadContent listener) {

		ManageContent.listener = listener;
		// Only the first call creates and queues the three holders; later calls just replace the
		// listener.
		if (MyCaro.game.caroTexture == null) {
			MyCaro.game.caroTexture = new CaroTexture();
			MyCaro.game.caroTexture.loadTexture();
			texture.add(MyCaro.game.caroTexture);
			MyCaro.game.fontTexture = new FontTexture();
			MyCaro.game.fontTexture.loadTexture();
			texture.add(MyCaro.game.fontTexture);
			MyCaro.game.particleTexture = new ParticleTexture();
			MyCaro.game.particleTexture.loadTexture();
			texture.add(MyCaro.game.particleTexture);
		}
	}

	public interface IOnFinishLoadContent {
		void onFinish();
	}
}
