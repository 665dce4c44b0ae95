/*
 * Backs the shared IUtility calls with desktop behavior. Text fields are built on a Stage from the
 * skin's TextFieldStyle and stored in a map by a caller-chosen id, and the hide, show, set-text
 * and read calls all look them up there. Platform services such as ads, sharing, stores, scores
 * and the soft keyboard have empty bodies, and isOnline answers true without checking.
 */
package com.prilatec.engine.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.prilatec.game.MyCaro;

import java.util.HashMap;
import java.util.Map;

/**
 * Desktop IUtility. Text fields work for real, endActivity ends the program, a few calls only log,
 * and the rest do nothing.
 */
public class UtilityDesktop implements IUtility{
	private static final String tag = "UtilityDesktop" ;
	/**
	 * A second make call with the same id replaces the map entry, but the earlier field stays on
	 * its stage.
	 */
	private Map<String, TextField> mapTextField = new HashMap<String, TextField>();
	
	@Override
	public void setActivity(Object object) {
		Gdx.app.log(tag, "setActivity");
	}

	@Override
	public void showProgressDialog(String title, String message) {
		Gdx.app.log(tag, "showProgressDialog : " + title + "| " + message);
	}

	@Override
	public void hideProgressDialog() {
		Gdx.app.log(tag, "hideProgressDialog ");
	}

	/**
	 * The runnable is dropped and never run.
	 */
	@Override
	public void runOnUiThread(Runnable runnable) {
		
	}

	@Override
	public void downloadPictureAsync(String id, String url, int width, int height, String name, IPictureDownloadListener listener) {
		
	}

	@Override
	public void showStringDialog(String string, String text) {
		
	}

	@Override
	public void toast(String toast, boolean shortTime) {
		Gdx.app.log(tag, "Toast : " + toast);
	}

	@Override
	public void makeTextFieldWithScreenCoordinate(Stage stage, String id, String text, float width, float height, float marginTop, float marginLeft) {
		TextField.TextFieldStyle textFieldStyle = MyCaro.game.caroTexture.skin.get(TextField.TextFieldStyle.class);
		TextField textfield = new TextField(text, textFieldStyle);

		mapTextField.put(id, textfield);
		textfield.setWidth(width);
		textfield.setHeight(height);
		// marginLeft and marginTop are window pixels taken against Gdx.graphics. Example: a window
		// 800 high with marginTop 100 and height 50 gives y 650, putting the field's top edge 100
		// below the window top.
		textfield.setX(marginLeft);
		// screen coordinates start at the top, stage coordinates at the bottom
		textfield.setY(Gdx.graphics.getHeight() - marginTop - height);
		stage.addActor(textfield);
	}

	@Override
	public void hideTextField(String id) {
		TextField textfield = mapTextField.get(id);
		if (textfield!=null){
			// Hiding keeps the field and its text, so visibleTextField can bring it back; an
			// unknown id is ignored.
			textfield.setVisible(false);
		}
		
	}

	@Override
	public String getString(String id) {
		// Unlike the other lookups, this one has no null check, so an unknown id throws
		// NullPointerException.
		return mapTextField.get(id).getText();
	}

	@Override
	public void visibleTextField(String id) {
		TextField textfield = mapTextField.get(id);
		if (textfield!=null){
			textfield.setVisible(true);
		}
		
		
	}

	@Override
	public void showSoftKeyBoard(String id) {
		
	}

	@Override
	public boolean isOnline() {
		// Always reports a connection without checking the network.
		return true;
	}

	@Override
	public void setTextField(String id, String text) {
		TextField textfield = mapTextField.get(id);
		if (textfield!=null){
			textfield.setText(text);
		}
	}

	@Override
	public void likePage() {
		
	}

	@Override
	public void showAds(boolean visible) {
		
	}

	@Override
	public void openStore(String id) {
		
	}

	@Override
	public void sharePng(FileHandle image, String message) {
		
	}

	@Override
	public void showPopup() {
		
	}

	@Override
	public void submitScore(int score) {
		
	}

	@Override
	public void unlockAchi(int id) {
		
	}

	@Override
	public void getAchi() {
		
	}

	@Override
	public void getLeader() {
		
	}

	@Override
	public void openStoreDeveloper() {
		
	}

	@Override
	public void shareFace(int whichBonus) {
		
	}

	@Override
	public void hideSoftKeyboard() {
		
	}

	@Override
	public void setTextFieldHint(String hintText, String id) {
		
	}

	@Override
	public void endActivity() {
		// Asks libGDX to close the application through Gdx.app.
		Gdx.app.exit();
	}
	
	@Override
	public void connectFacebook() {
		
	}

	@Override
	public void getGiftCode(int charId) {
		
	}
}
