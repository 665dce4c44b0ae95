/*
 * Shows a single quick-help image near the top of a darkened full-screen backdrop. Below it sits a
 * centred ready button that plays a click and hides the layer.
 */
package com.prilatec.game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CaroSound;

public class HelpLayer extends BaseLayer
{
    public GameEffectButton btnBack;
    public HelpLayer(float wW, float wH)
    {
        super(wW, wH);
        // The backdrop is stretched to the full layer size rather than scaled like the other
        // textures.
        GameImage bg = addImage(MyCaro.game.caroTexture.layerDark, 1.0f);
        bg.setWidth(wW);
        bg.setHeight(wH);

        GameImage help = addImage(MyCaro.game.caroTexture.fastHelp, MyCaro.game.caroTexture.getScale());
        help.setX(getWidth() * 0.5f - help.getWidth() * 0.5f);
        // Aligns the image's top edge at 98% of the layer height.
        help.setY(getHeight() * 0.98f - help.getHeight());

        btnBack = addEffectButton(MyCaro.game.caroTexture.btnReady, MyCaro.game.caroTexture.getScale());
        btnBack.setRealX(getWidth() * 0.5f - btnBack.getWidth() * 0.5f);
        btnBack.setRealY(getHeight() * 0.03f);

        btnBack.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                CaroSound.playClick();
                hide();
            }
        });
    }

    @Override
    public boolean keyDown(int keycode)
    {
        // Every key is passed straight to the base layer.
        switch (keycode) {
            default:
                return super.keyDown(keycode);
        }
    }
}
