/*
 * Loads the loading-screen atlas through an AssetManager and exposes its regions, with a size
 * factor chosen from the screen size. The constructor sets the inherited scale and calls create().
 * loadTexture() queues the atlas, and assignTask() reads it only once the manager has finished.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

public class LoadingTexture extends GameManagerTexture {
    // AtlasRegion
    public TextureAtlas.AtlasRegion left;
    public TextureAtlas.AtlasRegion center;
    public TextureAtlas.AtlasRegion right;
    public TextureAtlas.AtlasRegion background;
    public TextureAtlas.AtlasRegion bgProgress;
    public TextureAtlas.AtlasRegion bgBottom;
    public TextureAtlas.AtlasRegion logoLoading;
    public TextureAtlas.AtlasRegion SplashScreenImage;

    public LoadingTexture() {

       float  w = MyCaro.game.width;
        float h = MyCaro.game.height;

        // Same size rules as the main game textures except 320x240, which gets 0.45. For example,
        // 1280x720 gives (1.6 + 1.5) / 2.2 ≈ 1.41.
        if (w == 320 && h == 240){
            scale = 0.45f;
        }else if(w == 800 &&  h == 480){}
        else if(w == 480 &&  h == 320){
            scale = 0.59f;

        }
        else{
            if(w>=1000){
                scale = ((w/800f)+(h/480f))/2.2f;
            }else if(800>w+h ){

                scale = ((w/320f)+(h/240f))/2.3f;
            }else{

                scale = ((w/800f)+(h/480f))/2.1f;

            }


        }
        create();
        System.out.println("LDJF ");
    }
    @Override
    public void assignTask() {
        System.out.println("DCM ");
        TextureAtlas atlas = manager.get("loading/loading.atlas",TextureAtlas.class);
        System.out.println("DCM ");
        autoAssignAtlas(atlas);
        // Set after autoAssignAtlas, so this lookup of the jpg/background region replaces whatever
        // that call left in the field.
        background = atlas.findRegion("jpg/background");
        System.out.println("DCM ");



    }

    @Override
    public void loadTexture() {
        manager.load("loading/loading.atlas",TextureAtlas.class);
    }
    public void create(){
        ResolutionFileResolver.Resolution[] resolutions = { new ResolutionFileResolver.Resolution(480, 800, "480800")};

        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
        manager = new AssetManager(resolver);
    }

    @Override
    public void unLoad() {
        // Skips unloading when the atlas was never assigned, so no unload call is made for it.
        if(assigned){
            manager.unload("loading/loading.atlas");
        }
    }

    @Override
    public void reloadTexture() {

    }


}
