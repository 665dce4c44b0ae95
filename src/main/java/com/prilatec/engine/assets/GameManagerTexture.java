package com.prilatec.engine.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of assets: loadTexture() queues them on manager, and assignTask() fills the fields once
 * the manager has finished.
 */
public abstract class GameManagerTexture {
	/** Loads internal files; a group that resolves by screen size sets its own. */
	public AssetManager manager = new AssetManager();
	public ResolutionFileResolver resolver;
	public ResolutionFileResolver.Resolution[] resolutions;
	/** True once the loaded assets are in the fields. */
	public boolean assigned;
	public float scale = 1;

	public abstract void assignTask();

	public abstract void loadTexture();

	public abstract void unLoad();

	public abstract void reloadTexture();

	/**
	 * Called once the manager has finished loading.
	 */
	public void assignContent() {
		assignTask();
		assigned = true;
	}

	/**
	 * Loads and assigns at once, for assets needed before anything is drawn.
	 */
	public void loadAll() {
		loadTexture();
		manager.finishLoading();
		assignContent();
	}

	/**
	 * Fills each public AtlasRegion field from the region of the same name, and each List field
	 * from the regions of that name in index order.
	 */
	public void autoAssignAtlas(TextureAtlas atlas) {
		try {
			for (Field field : getClass().getFields()) {
				if (field.getType() == TextureAtlas.AtlasRegion.class) {
					field.set(this, atlas.findRegion(field.getName()));
				} else if (field.getType() == List.class) {
					List<TextureAtlas.AtlasRegion> regions = new ArrayList<TextureAtlas.AtlasRegion>();
					for (TextureAtlas.AtlasRegion region : atlas.findRegions(field.getName())) {
						regions.add(region);
					}
					field.set(this, regions);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
