/*
 * Loads four particle effects through the inherited AssetManager and stores them in public fields
 * once loading finishes.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.prilatec.engine.assets.GameManagerTexture;

public class ParticleTexture extends GameManagerTexture {
    public ParticleEffect Xwin;
    public ParticleEffect Owin;
    public ParticleEffect bomb;
    public ParticleEffect fire;
    public static final String tag = "Particle Texture";

    @Override
    public void assignTask() {
        Xwin = manager.get("particle/particleWin.p",ParticleEffect.class);
        Owin = manager.get("particle/particleOWin.p",ParticleEffect.class);
        fire = manager.get("particle/fire.p",ParticleEffect.class);
        bomb = manager.get("particle/bom.p",ParticleEffect.class);

        // Sets the flag itself after fetching all four effects, and each get throws if its effect
        // has not finished loading.
        assigned = true;
        Gdx.app.log(tag,"DA FINISH ");
    }

    /**
     * Left empty, so these effects are not unloaded through this holder.
     */
    @Override
    public void unLoad() {

    }

    @Override
    public void reloadTexture() {

    }

    @Override
    public void loadTexture() {
        manager.load("particle/particleWin.p",ParticleEffect.class);
        manager.load("particle/particleOWin.p",ParticleEffect.class);
        manager.load("particle/bom.p",ParticleEffect.class);
        manager.load("particle/fire.p",ParticleEffect.class);
    }
}
