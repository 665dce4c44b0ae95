/*
 * Wraps a libGDX ParticleEffect in a scene2d Actor so that it moves, updates and draws with the
 * stage. loadParticleEffect reads an effect file through a resolution resolver, and each actor
 * copies that prototype, so many actors can share one loaded effect. In act the effect advances;
 * once complete, it restarts when forever is set, and otherwise the actor removes itself.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.game.MyCaro;

public class GameParticleActor extends Actor {
	private static final String tag = "GsnParticleActor";
	ParticleEffect effect;
	public boolean forever = false;

	public static ParticleEffect loadParticleEffect(
			ResolutionFileResolver resolver, String filePath) {
		ParticleEffect particleEffect = new ParticleEffect();
		FileHandle effectFile = resolver.resolve(filePath);
		FileHandle imageDir = effectFile.parent();
		// Emitter images are looked up in the effect file's own directory.
		particleEffect.load(effectFile, imageDir);
		return particleEffect;
	}

	public GameParticleActor(ParticleEffect part) {
		// The copy gives this actor its own emitter state, apart from the prototype.
		this.effect = new ParticleEffect(part);
	}

	public void allowCompletion() {
		effect.allowCompletion();
	}

	@Override
	public void setPosition(float x, float y) {
		effect.setPosition(x, y);
		this.setX(x);
		this.setY(y);
	}

	public boolean isCompleted() {
		return effect.isComplete();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		effect.draw(batch);
	}

	public void setDuration(int dur) {
		effect.setDuration(dur);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		effect.update(delta);
		if (effect.isComplete()) {
			if (forever)
				effect.start();
			else
				this.remove();

		}
	}

	/**
	 * Advances the effect only; unlike act, it never restarts or removes on completion.
	 */
	public void update(float delta) {
		effect.update(delta);
	}

	public void start() {
		effect.start();
	}

	public ParticleEffect getEffect() {
		return effect;
	}
	
	public void setScale(float scale){
		// Only the first emitter changes. Its high velocity, scale and gravity ranges are
		// multiplied by the global texture scale times scale, starting from their current values,
		// so repeated calls compound. Example: high min 100, global 0.5 and scale 4 give 200, and
		// a second call gives 400.
		ParticleEmitter e = effect.getEmitters().first();
		e.getVelocity().setHigh(e.getVelocity().getHighMin() * MyCaro.game.caroTexture.getScale() * scale, e.getVelocity().getHighMax()*MyCaro.game.caroTexture.getScale()*scale);
		e.getScale().setHigh(e.getScale().getHighMin() * MyCaro.game.caroTexture.getScale() * scale, e.getScale().getHighMax()*MyCaro.game.caroTexture.getScale()*scale);
		e.getGravity().setHigh(e.getGravity().getHighMin() * MyCaro.game.caroTexture.getScale() * scale, e.getGravity().getHighMax()*MyCaro.game.caroTexture.getScale()*scale);
	}
}
