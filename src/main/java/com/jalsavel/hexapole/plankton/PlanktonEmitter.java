/*
 * Owns a fixed set of bubbles that share one texture and places them on a horizontal plane at a
 * given height. update and scare forward to every bubble. render draws them all in one batch whose
 * projection maps each bubble's x and y onto world x and z at that height, which is why scare
 * passes the hit's x and z.
 */
package com.jalsavel.hexapole.plankton;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class PlanktonEmitter {
    private final Texture texture;
    private float height;
    private Matrix4 transform;
    private Plane plane;
    private final Vector3 hitPoint = new Vector3();
    private final PlanktonBubble[] bubbles;

    public PlanktonEmitter(Texture texture, int numBubbles, float baseScale, float baseAlpha, float height, boolean large) {
        this.texture = texture;
        this.height = height;
        bubbles = createBubbles(numBubbles, baseScale, baseAlpha, large);
        transform = new Matrix4();
        plane = new Plane(Vector3.Y, new Vector3(0, height, 0f));
    }

    private PlanktonBubble[] createBubbles(int numberOfBubbles, float baseScale, float baseAlpha, boolean large) {
        ArrayList<PlanktonBubble> bubbles = new ArrayList<PlanktonBubble>(numberOfBubbles);

        for (int i = 0; i < numberOfBubbles; i++) {
            bubbles.add(new PlanktonBubble(texture, baseScale, baseAlpha, large));
        }

        return bubbles.toArray(new PlanktonBubble[bubbles.size()]);
    }

    public void update(float dt) {
        for (int i = 0, length = bubbles.length; i < length; i++) {
            bubbles[i].update(dt);
        }
    }

    /**
     * Translating and then rotating 90 degrees about X turns the batch's y axis into world z at y
     * = height. The batch keeps this projection after the call.
     */
    public void render(SpriteBatch spriteBatch, Matrix4 projectionMatrix) {
        transform.set(projectionMatrix);
        transform.translate(0, height, 0);
        transform.rotate(Vector3.X, 90);

        spriteBatch.setProjectionMatrix(transform);
        spriteBatch.begin();

        for (int i = 0, length = bubbles.length; i < length; i++) {
            bubbles[i].draw(spriteBatch);
        }

        spriteBatch.end();
    }

    public void scare(Ray ray) {
        // Finds where the ray meets the plane y = height; that point's x and z are the bubbles' 2D
        // coordinates.
        Intersector.intersectRayPlane(ray, plane, hitPoint);

        for (int i = 0, length = bubbles.length; i < length; i++) {
            bubbles[i].scare(hitPoint.x, hitPoint.z);
        }
    }
}
