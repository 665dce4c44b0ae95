/*
 * Keeps the game's sound effects as static libGDX Sound objects that load() creates together from
 * internal files and destroy() releases together. Each playX method hands one effect to playSound.
 * playSound plays it only while UserData.sound is true and discards any exception, so a call made
 * before load() stays silent. load() must run before destroy(), and a Sound used after destroy()
 * has already been disposed.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.data.UserData;

public class CaroSound {
	private static Sound Win;
	private static Sound Lose;
	private static Sound soundClick;
	private static Sound ScreenAppear;
	private static Sound TimeCountDown;
	private static Sound openDouble;
	private static Sound doubleFail;
	private static Sound fixBom;
	private static Sound noFixBom;
	private static Sound bom;
	private static Sound multi;

	/**
	 * Reads UserData.sound on every call, so a change to that flag applies to the next play
	 * without reloading anything.
	 */
	public static void playSound(Sound sound) {
		try {
			if (UserData.sound) {
				sound.play();
			}
		} catch (Exception e) {

		}
	}

	public static void load() {
		soundClick = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/ButtonClick.mp3"));
		Lose = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Lose.ogg"));
		ScreenAppear = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/ScreenAppear.mp3"));
		TimeCountDown = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/TimeCountDown.mp3"));
		Win = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/stageclear.mp3"));
		openDouble = Gdx.audio
				.newSound(Gdx.files.internal("caro/sound/hit.ogg"));
		doubleFail = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/EggLands.ogg"));
		fixBom = Gdx.audio
				.newSound(Gdx.files.internal("caro/sound/ticktock.ogg"));
		// Opens the same file as TimeCountDown but as a separate Sound, so the two are played and
		// disposed independently.
		noFixBom = Gdx.audio.newSound(Gdx.files
				.internal("caro/sound/TimeCountDown.mp3"));
		bom = Gdx.audio.newSound(Gdx.files.internal("caro/sound/bom.mp3"));
		multi = Gdx.audio.newSound(Gdx.files.internal("caro/sound/lighton.mp3"));
	}

	public static void playMulti() {
		playSound(multi);
	}

	public static void playClick() {

		playSound(soundClick);
	}

	public static void playAppear() {
		playSound(ScreenAppear);
	}

	public static void playWin() {

		playSound(Win);
	}

	public static void playLose() {
		playSound(Lose);
	}

	public static void playTime() {
		playSound(TimeCountDown);
	}

	public static void playOpenDouble() {
		playSound(openDouble);
	}

	public static void playDoubleFail() {
		playSound(doubleFail);
	}

	public static void playNoFixBom() {
		playSound(noFixBom);
	}

	public static void playFixBom() {
		playSound(fixBom);
	}

	public static void playBom() {
		playSound(bom);
	}

	/**
	 * Disposes each effect without null checks, so load() must have run first. Otherwise the first
	 * null field throws NullPointerException and the remaining effects are not disposed.
	 */
	public static void destroy() {
		soundClick.dispose();
		Lose.dispose();
		ScreenAppear.dispose();
		TimeCountDown.dispose();
		Win.dispose();
		openDouble.dispose();
		doubleFail.dispose();
		fixBom.dispose();
		noFixBom.dispose();
		bom.dispose();
		multi.dispose();
	}

}
