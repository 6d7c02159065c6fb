package com.jalsavel.hexapole.plankton;

import com.badlogic.gdx.f;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.a.b;

/**
 * Three plankton layers that use shared textures and are each drawn on their own horizontal plane.
 */
public class PlanktonField {
    private final o texture = new o(f.files.internal("plankton.png"));
    private final o largeTexture = new o(f.files.internal("plankton_large.png"));

    private PlanktonEmitter nearEmitter = new PlanktonEmitter(texture, 75, 0.02f, 0.8f, 10, false);
    private PlanktonEmitter farEmitter = new PlanktonEmitter(texture, 95, 0.025f, 0.4f, 5, false);
    private PlanktonEmitter largeEmitter = new PlanktonEmitter(largeTexture, 50, 0.02f, 0.4f, 3, true);

    public PlanktonField() {
    }

    public void update(float dt) {
        // Update and render go from the large layer to the near one, so nearer layers draw on top.
        largeEmitter.update(dt);
        farEmitter.update(dt);
        nearEmitter.update(dt);
    }

    public void render(k spriteBatch, Matrix4 projectionMatrix) {
        largeEmitter.render(spriteBatch, projectionMatrix);
        farEmitter.render(spriteBatch, projectionMatrix);
        nearEmitter.render(spriteBatch, projectionMatrix);
    }

    /**
     * The large layer is left out, so its bubbles never flee.
     */
    public void scare(b ray) {
        farEmitter.scare(ray);
        nearEmitter.scare(ray);
    }
}
