/*
 * Declares the platform calls the shared game code makes, so that code depends on no platform.
 * Each platform supplies one implementation, which UtilityGettor holds. Text fields are addressed
 * by string ids, so a field made under one id is later shown, hidden, read, filled or hinted by
 * that same id.
 */
package com.prilatec.engine.utility;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * What the game asks of the platform it runs on: dialogs, text fields, store, ads and sharing.
 */
public interface IUtility {
	/**
	 * Takes a plain Object so this interface names no platform type.
	 */
	void setActivity(Object object);

	void showProgressDialog(String title, String message);

	void hideProgressDialog();

	void runOnUiThread(Runnable runnable);

	void downloadPictureAsync(String id, String url, int width, int height, String name, IPictureDownloadListener listener);

	void showStringDialog(String string, String text);

	void toast(String toast, boolean shortTime);

	void makeTextFieldWithScreenCoordinate(Stage stage, String id, String text, float width, float height, float marginTop, float marginLeft);

	void hideTextField(String id);

	String getString(String id);

	void visibleTextField(String id);

	void showSoftKeyBoard(String id);

	boolean isOnline();

	void setTextField(String id, String text);

	void likePage();

	void showAds(boolean visible);

	void openStore(String id);

	void sharePng(FileHandle image, String message);

	void showPopup();

	void submitScore(int score);

	void unlockAchi(int id);

	void getAchi();

	void getLeader();

	void openStoreDeveloper();

	void shareFace(int whichBonus);

	void hideSoftKeyboard();

	void setTextFieldHint(String hintText, String id);

	void endActivity();

	void connectFacebook();

	void getGiftCode(int charId);
}
