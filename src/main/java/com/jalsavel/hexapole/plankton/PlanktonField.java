/*
 * Builds three bubble layers from two textures loaded at construction, so it must be created once
 * Gdx.files is available. update and render run the large, far and near emitters in that order,
 * each render being its own batch pass. dispose frees the textures the emitters share.
 */
package com.jalsavel.hexapole.plankton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.Ray;

public class PlanktonField {
    private final Texture texture = new Texture(Gdx.files.internal("plankton.png"));
    private final Texture largeTexture = new Texture(Gdx.files.internal("plankton_large.png"));

    private PlanktonEmitter nearEmitter = new PlanktonEmitter(texture, 75, 0.02f, 0.8f, 10, false);
    private PlanktonEmitter farEmitter = new PlanktonEmitter(texture, 95, 0.025f, 0.4f, 5, false);
    private PlanktonEmitter largeEmitter = new PlanktonEmitter(largeTexture, 50, 0.02f, 0.4f, 3, true);

    public PlanktonField() {
    }

    public void update(float dt) {
        largeEmitter.update(dt);
        farEmitter.update(dt);
        nearEmitter.update(dt);
    }

    public void render(SpriteBatch spriteBatch, Matrix4 projectionMatrix) {
        largeEmitter.render(spriteBatch, projectionMatrix);
        farEmitter.render(spriteBatch, projectionMatrix);
        nearEmitter.render(spriteBatch, projectionMatrix);
    }

    /**
     * Only the far and near layers react; large bubbles are never scared.
     */
    public void scare(Ray ray) {
        farEmitter.scare(ray);
        nearEmitter.scare(ray);
    }

    public void dispose() {
        texture.dispose();
        largeTexture.dispose();
    }
}
