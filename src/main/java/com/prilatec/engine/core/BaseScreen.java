package com.prilatec.engine.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A screen is a stack of layers. Only the visible layers are in layers, bottom first; the game acts
 * and draws them in that order, so the last one is on top.
 */
public abstract class BaseScreen {
	public BaseGame game;
	public float width, height;
	/**
	 * Layers are shown and hidden from the tween timer thread too, so the list copies on write and
	 * a render pass never sees it change.
	 */
	public final List<BaseLayer> layers = new CopyOnWriteArrayList<BaseLayer>();

	public BaseScreen(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void act(float delta) {
		for (BaseLayer layer : layers) {
			layer.act(delta);
		}
	}

	public void draw() {
		for (BaseLayer layer : layers) {
			layer.draw();
		}
	}

	public void removeAllLayer() {
		for (BaseLayer layer : layers) {
			layer.visible = false;
		}
		layers.clear();
	}

	protected abstract void setAssetNeed();

	public abstract void onInit();

	public abstract void onBackPress();
}
