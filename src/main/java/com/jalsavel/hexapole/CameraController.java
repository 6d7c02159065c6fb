/*
 * Drives a perspective camera whose look-at point pans along z between two bounds, with a zoom
 * from 0 to 1 choosing the target pan. update must run every frame: it rebuilds the camera through
 * resize when the size is unknown or the orientation flipped, eases the pan toward its target and
 * refreshes the matrices. positionCamera places the camera from style bounds, derives the pan
 * bounds and starts at zoom 0.5. With camera swipe enabled, touch handlers drag the zoom and snap
 * it to quarter steps on release; otherwise applyZoom sets it directly.
 */
package com.jalsavel.hexapole;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.jalsavel.hexapole.skin.CameraBounds;
import com.jalsavel.hexapole.skin.Style;

public class CameraController {

    private final GameScreen game;
    private final Settings gameSettings;

    /**
     * NaN until the first resize; update treats NaN as not yet sized and calls resize.
     */
    private float screenWidth = Float.NaN;

    private float screenHeight = Float.NaN;

    /**
     * Z coordinate the camera currently looks at, eased toward targetPosition by update while
     * moving is set.
     */
    private float currentPosition;
    private float targetPosition;
    private boolean moving;

    private boolean dragging;
    /**
     * Pan range reached at zoom 1 (lowerBound) and zoom 0 (upperBound), computed in
     * positionCamera.
     */
    private float lowerBound;
    private float upperBound;

    /**
     * Last value given to setZoom; the touch paths keep it within 0 to 1.
     */
    private float zoom;

    private boolean touchHandled = false;
    private boolean dragPending = false;
    /**
     * touchDownX is fixed at touch-down for the release direction, while dragStartX advances on
     * each drag event so every drag delta is incremental.
     */
    private float touchDownX;
    private float dragStartX;

    private boolean touchMoved = false;

    private PerspectiveCamera camera;
    private float direction;

    public CameraController(GameScreen game, Settings gameSettings) {
        this.game = game;
        this.gameSettings = gameSettings;
    }

    /**
     * The camera exists only after resize, which update triggers on its first call.
     */
    public Ray pickRay(float screenX, float screenY) {
        return camera.getPickRay(screenX, screenY);
    }

    /**
     * Rebuilds the camera for the new screen size; it is placed for the style only once a style
     * exists.
     */
    public void resize() {
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        float FOV = 40f;
        // A fresh camera has no placement until positionCamera runs for it.
        camera = new PerspectiveCamera(FOV, screenWidth, screenHeight);

        Style style = game.getCurrentStyle();
        if (style != null) {
            positionCamera(style.orientation);
        }
    }

    public void applyZoom(float zoom) {
        // In swipe mode the touch handlers own the zoom, so outside requests are ignored.
        if (!gameSettings.cameraSwipeEnabled) {
            setZoom(zoom);
        }
    }

    public void onTouchDown(int screenX, int screenY) {
        if (gameSettings.cameraSwipeEnabled) {
            // While dragging is set from outside, a new touch neither moves the start point nor
            // arms a drag.
            if (!dragging) {
                touchDownX = screenX;
                dragStartX = touchDownX;
                dragPending = true;
            }
            touchHandled = false;
            touchMoved = false;
        }
    }

    public void positionCamera(CameraBounds bounds) {
        camera.direction.set(0f, 0f, -1f);
        camera.up.set(0f, 1f, 0f);

        camera.update();

        if (screenWidth < screenHeight) {
            // Portrait
            camera.position.set(bounds.minX, bounds.minY, bounds.minZ);

        } else {
            // Landscape
            float s = MathUtils.clamp(screenWidth / screenHeight, 1.2f, 1.5f);
            // Maps the clamped aspect 1.2 to 0 and 1.5 to about 1: 1920x1080 gives 1.78, clamped
            // to 1.5, so the camera sits at the max corner; 1600x1200 gives 1.33 and ratio about
            // 0.44.
            float ratio = (s - 1.2f) / 0.29999995f;

            float x = bounds.minX + (ratio * (bounds.maxX - bounds.minX));
            float y = bounds.minY + (ratio * (bounds.maxY - bounds.minY));
            float z = bounds.minZ + (ratio * (bounds.maxZ - bounds.minZ));

            camera.position.set(x, y, z);
        }

        camera.lookAt(-1.8f, 0f, 0f);
        // Matches the z passed to lookAt above, so easing starts from the current view.
        currentPosition = 0f;

        camera.near = 3f;
        camera.far = 100f;

        camera.update(true);

        // tan of half the FOV times height times 2 is the view height at distance y; times aspect
        // it becomes the width. Example: y 10 gives 7.28, at 16:9 about 12.94, so upperBound is
        // about 1.21 and lowerBound about -1.98.
        float FOVrad = camera.fieldOfView * MathUtils.degreesToRadians;
        float vertView = (float) Math.tan(FOVrad / 2f) * camera.position.y * 2f;
        vertView *= (screenWidth / screenHeight);

        upperBound = 15.6f / vertView;
        lowerBound = -32f * 0.8f / vertView;

        // Starts midway between the bounds.
        setZoom(0.5f);
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean isBoundsVisible(Vector3 center, Vector3 dimensions) {
        return camera.frustum.boundsInFrustum(center, dimensions);
    }

    public void update() {
        if (Float.isNaN(screenWidth)
                // Check if window has changed rotation
                || (Gdx.graphics.getWidth() > Gdx.graphics.getHeight() && screenHeight > screenWidth)
                || (Gdx.graphics.getWidth() < Gdx.graphics.getHeight() && screenHeight < screenWidth)) {
            resize();
        }

        // Once currentPosition equals targetPosition, easing stops until setZoom picks a new
        // target.
        if (moving && currentPosition != targetPosition) {
            float t = gameSettings.cameraSpeed.scale;
            currentPosition = MathUtils.lerp(currentPosition, targetPosition, t);

            // Snapping within 0.05 ends the easing; otherwise the lerp only approaches the target.
            if (Math.abs(currentPosition - targetPosition) < 0.05f) {
                currentPosition = targetPosition;
                camera.lookAt(-1.8f, 0f, currentPosition);
            } else {
                camera.lookAt(-1.8f, 0f, currentPosition);
            }
        }

        camera.update();
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        // Zoom 0 targets upperBound and zoom 1 lowerBound; with bounds -2 and 1.2, zoom 0.5 gives
        // -2 + 3.2 * 0.5 = -0.4. No clamping happens here.
        targetPosition = lowerBound + ((upperBound - lowerBound) * (1f - zoom));
        moving = true;
    }

    public void onTouchUp(int x, int y) {
        if (gameSettings.cameraSwipeEnabled && dragPending) {
            // Sign of the whole swipe since touch-down; no movement gives 0, which takes the ceil
            // branch.
            direction = Math.signum(x - touchDownX);

            // Snap to the next quarter step in the swipe direction
            float rZoom;
            if (direction > 0) {
                // Example: zoom 0.6 snaps to 0.5 after a rightward swipe and to 0.75 otherwise; an
                // exact quarter stays put.
                rZoom = (float) (0.25f * Math.floor(zoom / 0.25f));
            } else {
                rZoom = (float) (0.25f * Math.ceil(zoom / 0.25f));
            }

            rZoom = (rZoom < 0) ? 0 : rZoom;
            rZoom = (rZoom > 1) ? 1 : rZoom;

            setZoom(rZoom);

            // Cleared so a later release without a new touch-down does not snap again.
            dragPending = false;
            return;
        }
    }

    public PerspectiveCamera getCamera() {
        return camera;
    }

    public void onTouchDrag(int screenX, int screenY) {
        if (gameSettings.cameraSwipeEnabled) {

            if (dragPending) {
                // Fraction of screen width moved since the last event: 200 px right on a 1000 px
                // screen lowers zoom by 0.05.
                float delta = (screenX - dragStartX) / screenWidth;
                float s = zoom + (-delta * 0.25f);
                dragStartX = screenX;

                s = (s < 0) ? 0 : s;
                s = (s > 1) ? 1 : s;

                setZoom(s);
            }

            touchMoved = true;
        }
    }

}
