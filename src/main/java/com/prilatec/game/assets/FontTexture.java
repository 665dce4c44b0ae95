/*
 * Loads the name font through a resolution-aware AssetManager and scales it to the screen once
 * loading completes.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

public class FontTexture extends GameManagerTexture{
	public float scale =1;
	public static FontTexture _instance;
	public BitmapFont nameFont;

	@Override
	public void unLoad() {


	}

	@Override
	public void reloadTexture() {

	}

	/**
	 * Resolves the path through the same resolver but builds the font directly, so the manager
	 * does not track or dispose it.
	 */
	public BitmapFont loadFont(String path){
		FileHandle fileHandle = resolver.resolve(path);
		return new BitmapFont(fileHandle, false);
	}

	public FontTexture(){
		float w = MyCaro.game.width;
		float h = MyCaro.game.height;
		// The sizes 320x240, 800x480 and 480x320 keep a factor of 1, and other sizes use the
		// averaged ratio, with the last branch dividing by 2.3. For example, 960x540 gives (1.2 +
		// 1.125) / 2.3 ≈ 1.01.
		if (w == 320 && h == 240){

		}else if(w == 800 &&  h == 480){}
		else if(w == 480 &&  h == 320){

		}
		else{
			if(w>=1000){
				scale = ((w/800f)+(h/480f))/2.2f;
			}else if(800>w+h ){

				scale = ((w/320f)+(h/240f))/2.3f;
			}else{

				scale = ((w/800f)+(h/480f))/2.3f;

			}


		}

		// Two resolutions let the resolver choose between the 240320 and 480800 folders by screen
		// size.
		resolutions = new ResolutionFileResolver.Resolution[2];
		resolutions[0]= new ResolutionFileResolver.Resolution(320, 240, "240320");
		resolutions[1]= new ResolutionFileResolver.Resolution(480, 800, "480800");
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
		manager  = new AssetManager(resolver);

	}
	@Override
	public void loadTexture() {
		manager.load("font/nameFont.fnt",BitmapFont.class);


	}

	@Override
	public void assignTask() {
		nameFont = manager.get("font/nameFont.fnt",BitmapFont.class);
		nameFont.setScale(scale);


	}
	public void resignFont(){

	}

}
