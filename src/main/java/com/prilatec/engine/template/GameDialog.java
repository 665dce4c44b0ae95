/*
 * Builds a modal dialog layer: a full-size dark backdrop, a centered panel, a wrapped message, and
 * OK, Cancel and New Game buttons sharing one row. Each show method sets the message, picks which
 * buttons appear and lays them out. It then makes the layer visible and scales it from 0.2 to 1
 * about its center over 0.2 seconds. A button click calls the stored ClickListener, if there is
 * one, and then hides the layer.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CaroSound;

public class GameDialog extends BaseLayer{
	public static int OK = 0;
	public static int CANCEL = 1;

	public GameEffectButton btnOk;
	public GameEffectButton btnCancel;
	public GameEffectButton btnNewGame;

	public Label content;
	public Image bgDialog;
	public ClickListener listener;

	public GameDialog(float width, float height) {
		super(width, height);
	}

	public GameDialog(float width, float height,TextureAtlas.AtlasRegion bgDark,TextureAtlas.AtlasRegion bg, TextureAtlas.AtlasRegion ok, TextureAtlas.AtlasRegion cancel,BitmapFont font,float scale) {
		super(width,height);

		final Image dark = new Image(bgDark);
		this.addActor(dark);
		dark.setWidth(width);
		dark.setHeight(height);

		bgDialog = new Image(bg);
		this.addActor(bgDialog);

		MyCaro.game.caroTexture.scaleActor(bgDialog);
		// The panel takes 60% of the width and 70% of the height and is centered, and the button
		// row sits 15% of its height above its bottom edge.
		bgDialog.setWidth(0.6f*width);
		bgDialog.setHeight(0.7f*height);
		bgDialog.setX(getWidth()*0.5f - bgDialog.getWidth()*0.5f);
		bgDialog.setY(getHeight()*0.5f - bgDialog.getHeight()*0.5f);

		btnOk = addEffectButton(ok, scale);
		btnOk.setRealY(bgDialog.getY()+bgDialog.getHeight()*0.15f);

		btnCancel = addEffectButton(cancel, scale);
		btnCancel.setRealY(btnOk.getRealY());
		
		btnNewGame = addEffectButton(MyCaro.game.caroTexture.btnNewGame,MyCaro.game.caroTexture.getScale());
		btnNewGame.setRealY(btnOk.getRealY());
		
		content = new Label("", new Label.LabelStyle(font, new Color(1,1,1,1)));
		addActor(content);
		content.setWidth(bgDialog.getWidth()*0.85f);
		content.setWrap(true);
		content.setAlignment(Align.center);
		content.setX(width/2 - content.getWidth()/2);
		// The message sits three OK-button heights above the button row.
		content.setY(btnOk.getRealY() + btnOk.getHeight()*3);

		btnCancel.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (listener != null) {
					listener.onCancel();
				}

				hide();
			}
		});

		btnNewGame.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (listener != null) {
					// New Game reports through onCancel, the same callback as Cancel.
					listener.onCancel();
				}

				hide();
			}
		});
		
		btnOk.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (listener != null) {
					listener.onOk();
				}

				hide();
			}
		});

		// Centering the origin makes the show animations grow from the middle of the layer.
		getRoot().setOrigin(getWidth() / 2, getHeight() / 2);

	}

	public void showOk(String s) {
		content.setText(s);

		btnCancel.setVisible(false);
		btnNewGame.setVisible(false);
		btnOk.setRealX((bgDialog.getWidth() - btnOk.getWidth()) / 2 + bgDialog.getX());
		// Clears any listener left from an earlier show, so the two-argument showOk must set its
		// listener after this call.
		listener = null;
		CaroSound.playAppear();
		this.setVisible();

		ScaleToAction action = new ScaleToAction();
		getRoot().setScale(0.2f);
		action.setScale(1);
		action.setDuration(0.2f);
		getRoot().addAction(action);
	}
	
	public void showOk(String s, ClickListener listener) {
		showOk(s);
		this.listener = listener;
	}
	
	public void showCancel(String s) {
		content.setText(s);

		btnNewGame.setVisible(false);
		btnCancel.setVisible(true);

		// Three equal gaps split the free width: left of OK, between the buttons, and right of
		// Cancel. Example: with a panel 600 wide and buttons 150 each, pad is 100, so OK sits at
		// panel x+100 and Cancel at x+350, leaving 100 on the right.
		float pad = (bgDialog.getWidth() - btnOk.getWidth() - btnCancel.getWidth()) / 3;
		btnOk.setRealX(bgDialog.getX() + pad);
		btnCancel.setRealX(btnOk.getWidth() + btnOk.getRealX() + pad);
		
		listener = null;

		this.setVisible();

		ScaleToAction action = new ScaleToAction();
		getRoot().setScale(0.2f);
		action.setScale(1);
		action.setDuration(0.2f);
		getRoot().addAction(action);
	}
	
	/**
	 * Unlike the other show methods, this one leaves the listener unchanged, so a listener from an
	 * earlier call stays in effect.
	 */
	public void showNewGame(String s) {
		content.setText(s);

		btnCancel.setVisible(false);
		btnNewGame.setVisible(true);

		float pad = (bgDialog.getWidth() - btnOk.getWidth() - btnNewGame.getWidth()) / 3;
		btnOk.setRealX(bgDialog.getX() + pad);
		btnNewGame.setRealX(btnOk.getWidth() + btnOk.getRealX() + pad);

		this.setVisible();

		ScaleToAction action = new ScaleToAction();
		getRoot().setScale(0.2f);
		action.setScale(1);
		action.setDuration(0.2f);
		getRoot().addAction(action);
	}

	public void showCancel(String s, ClickListener clickListener) {
		showCancel(s);
		listener = clickListener;
	}
	
	/**
	 * Tints only the message label.
	 */
	public void setColor(Color color){
		content.setColor(color);
	}

	public interface ClickListener {
		public void onOk();

		public void onCancel();
	}

}
