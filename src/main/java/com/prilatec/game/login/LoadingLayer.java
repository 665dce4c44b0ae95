/*
 * Full-screen loading overlay that stretches a dark background to the layer size and spins a
 * centred logo on every frame. show makes the layer visible, clears any actions on the logo and
 * resets the angle to zero. act then advances the angle by a fixed 7 degrees per call, whatever
 * delta is, before handing off to the base layer.
 */
package com.prilatec.game.login;

import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;

public class LoadingLayer extends BaseLayer{

    public float goal;

    private GameImage loading;

    float maxScale;

    public float speed = 100f;

    public float rotation = 0;

    public LoadingLayer(float width, float height) {
        super(width, height);
        init();
    }

    public void init() {
        GameImage bg = addImage(MyCaro.game.caroTexture.bgDark, 1);
        bg.setSize(getWidth(), getHeight());
        loading = addImage(MyCaro.game.loadingTexture.logoLoading, MyCaro.game.loadingTexture.scale);

        // Center the spinner and rotate it around its middle
        loading.setPosition(getWidth() * 0.5f - loading.getWidth() * 0.5f,
                getHeight() * 0.5f - loading.getHeight() * 0.5f);
        loading.setOrigin(loading.getWidth() * 0.5f, loading.getHeight() * 0.5f);

    }

    public void show() {
        setVisible();
        loading.clearActions();
        rotation = 0;
    }

    @Override
    public void act(float delta) {
        // Fixed step per frame, wrapped to a full turn
        rotation += 7f;
        // Keeps the angle below 360, e.g. 357 + 7 = 364 wraps to 4.
        rotation %= 360;
        loading.setRotation(rotation);
        super.act(delta);
    }
}
