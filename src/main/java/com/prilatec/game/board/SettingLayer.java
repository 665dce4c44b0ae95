/*
 * Offers four difficulty levels as selectable rows on a dialog, each labelled with its grid size,
 * bomb count and stored high score. The row for UserData.level starts selected. Clicking a row
 * moves the highlight and starts a new game on the play layer. The OK button writes the selected
 * level back to UserData.level, hides the layer, starts a new game on the board layer and calls
 * showAds with false.
 */
package com.prilatec.game.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CaroSound;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.UserData;

public class SettingLayer extends BaseLayer
{
    GameEffectButton btnOk;
    GameEffectButton[] arrayLevel;
    /**
     * Index of the highlighted row; UserData.level only receives it when OK is pressed.
     */
    int currentSelect = 0;
	/**
	 * Only the entry for the stored level is set true.
	 */
	boolean[] arrayCheck;
	public SettingLayer(float wW, float wH)
	{
		super(wW, wH);
        Image dark = addImage(MyCaro.game.caroTexture.bgDark, 1.0f);
        dark.setWidth(wW);
        dark.setHeight(wH);

        GameImage bg = addImage(MyCaro.game.caroTexture.bgDialog, MyCaro.game.caroTexture.getScale());
        bg.setPosition(wW * 0.5f - bg.getWidth() * 0.5f, wH * 0.5f - bg.getHeight() * 0.5f);

        String[] arrayNameLevel = {"Beginner ", "Amateur ", "Intermediate ", "Expert "};
        String[] arrayNameText = new String[4];
        arrayCheck = new boolean[4];
        arrayLevel = new GameEffectButton[4];
        for(int i=0;i <4 ;i++)
        {
            // Labels are built once here, so a high score reached later does not show until a new
            // SettingLayer is made.
            arrayNameText[i] = arrayNameLevel[i] + "(" + ConfigModel.arrayColumn[i] +
                    "*" + ConfigModel.arrayRow[i] + "), " + ConfigModel.arrayBom[i] + " Bombs, Highscore: " + UserData.highscore[i];
            arrayLevel[i] = addEffectButton(MyCaro.game.caroTexture.unSelect, MyCaro.game.caroTexture.getScale());
            arrayLevel[i].setRealX(bg.getX() + bg.getWidth() * 0.07f);
            // Rows run downward from 80% of the dialog height, each 1.5 button heights below the
            // previous one.
            arrayLevel[i].setRealY(bg.getY() + bg.getHeight() * 0.8f - arrayLevel[i].getHeight() * 1.5f * i);

            Label labelLevel = new Label(arrayNameText[i], new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1f)));
            addActor(labelLevel);
            // The label sits half a button width to the right of its button, on the same baseline.
            labelLevel.setPosition(arrayLevel[i].getRealX() + arrayLevel[i].getWidth() * 1.5f, arrayLevel[i].getRealY());
        }
        // UserData.level must be 0 to 3, since it indexes the four-entry arrays here.
        arrayCheck[UserData.level] = true;
        currentSelect = UserData.level;
        arrayLevel[currentSelect].setImage(MyCaro.game.caroTexture.select);

        btnOk = addEffectButton(MyCaro.game.caroTexture.btnOk, MyCaro.game.caroTexture.getScale());
        btnOk.setRealX(wW * 0.5f - btnOk.getWidth() * 0.5f);
        btnOk.setRealY(bg.getY() + bg.getHeight() * 0.05f);
        initListener();
	}

    private void initListener()
    {
        for(int i=0;i<4;i++)
        {
            // Copied into a final local so each listener keeps its own row index.
            final int level = i;
            arrayLevel[i].addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    // Unselects the previous row before selecting the clicked one, so only one row
                    // is highlighted.
                    arrayLevel[currentSelect].setImage(MyCaro.game.caroTexture.unSelect);
                    arrayLevel[level].setImage(MyCaro.game.caroTexture.select);
                    currentSelect = level;
                    CaroSound.playClick();
                    MyCaro.game.caroScreen.getPlayLayer().newGame();
                }
            });
        }

        btnOk.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // The choice is committed only here, before the board layer starts its new game.
                UserData.level = currentSelect;
                hide();
                MyCaro.game.caroScreen.boardLayer.newGame();
                UtilityGettor.inst().showAds(false);
            }
        });
    }
}
