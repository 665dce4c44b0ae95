/*
 * Loads the main game atlas through an AssetManager and exposes its regions as public fields,
 * together with a UI Skin and a size factor for actors. The constructor picks the factor from the
 * screen size in MyCaro.game, then calls create() to build the resolver and manager. loadTexture()
 * queues the atlas and reads the skin at once. assignTask() may only run after the manager reports
 * the atlas loaded, and unLoad() releases the atlas only when the assigned flag is set.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

import java.util.List;

public class CaroTexture extends GameManagerTexture {
    // AtlasRegion
    public TextureAtlas.AtlasRegion bg;
    /**
     * No method of this class writes these region fields; assignTask passes the loaded atlas to
     * the inherited autoAssignAtlas.
     */
    public TextureAtlas.AtlasRegion bgMenu;
    public TextureAtlas.AtlasRegion bgDialog;
    public TextureAtlas.AtlasRegion bgDark;
    public TextureAtlas.AtlasRegion bgButton;
    public TextureAtlas.AtlasRegion layerDark;
    public TextureAtlas.AtlasRegion circle;
    public TextureAtlas.AtlasRegion btnNewGame;
    public TextureAtlas.AtlasRegion btnOk;
    public TextureAtlas.AtlasRegion btnCancel;
    public TextureAtlas.AtlasRegion btnSetting;
    public TextureAtlas.AtlasRegion btnBack;
    public TextureAtlas.AtlasRegion btnHelp;
    public TextureAtlas.AtlasRegion btnSound;
    public TextureAtlas.AtlasRegion md_sm_smile;
    public TextureAtlas.AtlasRegion md_sm_victory;
    public TextureAtlas.AtlasRegion md_sm_losse;
    public TextureAtlas.AtlasRegion btnSoundDis;
    public TextureAtlas.AtlasRegion cell_mine;
    public TextureAtlas.AtlasRegion cell_flag;
    public TextureAtlas.AtlasRegion cell_mine_explode;
    public TextureAtlas.AtlasRegion cell_closed;
    public TextureAtlas.AtlasRegion cell_no_mine;
    public TextureAtlas.AtlasRegion bgBomb;
    public TextureAtlas.AtlasRegion btnReady;
    public TextureAtlas.AtlasRegion circleSelect;
    public TextureAtlas.AtlasRegion unSelect;
    public TextureAtlas.AtlasRegion btnSoundOff;
    public TextureAtlas.AtlasRegion btnSoundOn;
    public TextureAtlas.AtlasRegion select;
    public TextureAtlas.AtlasRegion minus;
    public TextureAtlas.AtlasRegion gameover;
    public TextureAtlas.AtlasRegion fastHelp;
    public TextureAtlas.AtlasRegion complete;
    public TextureAtlas.AtlasRegion digit_none;

    public List<TextureAtlas.AtlasRegion> number;
    public List<TextureAtlas.AtlasRegion> help;
    public List<TextureAtlas.AtlasRegion> digit;

    /**
     * Read straight from its JSON file in loadTexture, outside the manager, so unLoad leaves it in
     * place.
     */
    public Skin skin;


    public CaroTexture() {

        float w = MyCaro.game.width;
        float h = MyCaro.game.height;

        // Two fixed sizes get hand-set factors and 800x480 keeps the default of 1, while other
        // sizes use an averaged ratio. For example, 1280x720 gives (1.6 + 1.5) / 2.2 ≈ 1.41,
        // 400x300 gives (1.25 + 1.25) / 2.3 ≈ 1.09, and 960x540 gives (1.2 + 1.125) / 2.1 ≈ 1.11.
        if (w == 320 && h == 240) {
            setScale(0.42f);
        } else if (w == 800 && h == 480) {

        } else if (w == 480 && h == 320) {
            setScale(0.59f);

        } else {
            if (w >= 1000) {
                setScale(((w / 800f) + (h / 480f)) / 2.2f);
            } else if (800 > w + h) {

                setScale(((w / 320f) + (h / 240f)) / 2.3f);
            } else {

                setScale(((w / 800f) + (h / 480f)) / 2.1f);

            }


        }

        // Builds the manager, which loadTexture dereferences, so loadTexture must not run before
        // the constructor finishes.
        create();


    }
    @Override
    public void assignTask() {
        // AssetManager.get throws if the atlas has not finished loading, so this must wait until
        // manager.update() has returned true.
        TextureAtlas atlas = manager.get("caro/content/caro.atlas",TextureAtlas.class);
        autoAssignAtlas(atlas);

    }

    @Override
    public void loadTexture() {
        skin = new Skin(Gdx.files.internal("skin/uiskin.json"));
        manager.load("caro/content/caro.atlas",TextureAtlas.class);
    }

    public void create(){
        // With a single entry the resolver always selects the 480x800 resolution folder for asset
        // lookups.
        ResolutionFileResolver.Resolution[] resolutions = { new ResolutionFileResolver.Resolution(480, 800, "480800")};
        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
        manager = new AssetManager(resolver);
    }

    @Override
    public void unLoad() {
        if(assigned){
            manager.unload("caro/content/caro.atlas");
        }
    }

    @Override
    public void reloadTexture() {

    }

    /**
     * Java runs this initializer before the constructor body, so the constructor's setScale calls
     * are not reset to 1.
     */
    private float scale = 1f;

    public float getScale() {
        return scale;
    }

    /**
     * Multiplies the actor's current size, so applying it twice to the same actor compounds the
     * factor.
     */
    public void scaleActor(Actor actor) {
        actor.setWidth(actor.getWidth() * scale);
        actor.setHeight(actor.getHeight() * scale);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
