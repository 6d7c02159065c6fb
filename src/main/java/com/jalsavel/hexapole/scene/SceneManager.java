package com.jalsavel.hexapole.scene;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.jalsavel.hexapole.CameraController;
import com.jalsavel.hexapole.HexTile;

/**
 * Manages and updates the various scenes in the game.
 */
public class SceneManager {
    protected Scene scene;
    protected final Environment renderables = new Environment();

    public Environment getRenderables() {
        return renderables;
    }

    /**
     * The old scene is given the shared list before the new one fills it; a null scene throws
     * NullPointerException.
     */
    public void setScene(Scene scene) {
        if (this.scene != null) {
            this.scene.exit(renderables);
        }

        this.scene = scene;
        this.scene.enter(renderables);
    }

    public void update(CameraController cameraController, Array<HexTile> wallHexes) {
        if (scene != null) scene.update(cameraController, wallHexes);
    }

    /**
     * The current scene is kept, so a later setScene calls exit on it again.
     */
    public void exitScene() {
        if (scene != null) {
            scene.exit(renderables);
        }
    }
}
