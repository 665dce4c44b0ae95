/*
 * Builds the loading screen from LoadingTexture regions, and on each act stretches the middle of
 * the bar by the share of groups that have left ManageContent's queue. The bar is a track image
 * with a left cap, a stretchable centre and a right cap laid over it. The right cap is moved each
 * time to sit at the centre's end.
 */
package com.prilatec.game.login;

import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.LoadingTexture;
import com.prilatec.game.assets.ManageContent;

/**
 * Shown while ManageContent loads: the background, the logo and a bar that fills as each queued
 * group of assets finishes.
 */
public class ProgressLayer extends BaseLayer {

    private GameImage center, right;
    private float fullWidth;
    private int total;

    public ProgressLayer(float width, float height) {
        super(width, height);
        LoadingTexture texture = MyCaro.game.loadingTexture;
        GameImage bg = addImage(texture.background, 1);
        bg.setSize(width, height);

        GameImage logo = addImage(texture.logoLoading, texture.scale);
        logo.setPosition(width * 0.5f - logo.getWidth() * 0.5f, height * 0.45f);

        GameImage bar = addImage(texture.bgProgress, texture.scale);
        bar.setPosition(width * 0.5f - bar.getWidth() * 0.5f, height * 0.2f);

        GameImage left = addImage(texture.left, texture.scale);
        left.setPosition(bar.getX(), bar.getY() + (bar.getHeight() - left.getHeight()) * 0.5f);
        center = addImage(texture.center, texture.scale);
        center.setPosition(left.getX() + left.getWidth(), left.getY());
        right = addImage(texture.right, texture.scale);
        right.setY(left.getY());
        // The centre's width at one hundred percent is the track's width less both caps.
        fullWidth = bar.getWidth() - left.getWidth() - right.getWidth();
        // Sizes the bar once before the first frame, so the centre never draws at its atlas width.
        act(0);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The groups still queued; the most seen is the whole.
        int queued = ManageContent.texture.size();
        // total only grows, so it counts groups that were queued later too. With 4 groups queued
        // and 1 left, the centre gets 3/4 of fullWidth.
        total = Math.max(total, queued);
        // A total of 0 means nothing was ever queued, and the check keeps the division from
        // dividing by zero.
        center.setWidth(total == 0 ? 0 : fullWidth * (total - queued) / total);
        right.setX(center.getX() + center.getWidth());
    }
}
