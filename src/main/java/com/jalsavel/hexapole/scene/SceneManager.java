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
    protected final Environment environment = new Environment();

    public Environment getEnvironment() {
        return environment;
    }

    /**
     * The old scene is given the shared environment before the new one fills it; a null scene
     * throws NullPointerException.
     */
    public void setScene(Scene scene) {
        if (this.scene != null) {
            this.scene.exit(environment);
        }

        this.scene = scene;
        this.scene.enter(environment);
    }

    public void update(CameraController cameraController, Array<HexTile> tiles) {
        if (scene != null) scene.update(cameraController, tiles);
    }

    /**
     * The current scene is kept, so a later setScene calls exit on it again.
     */
    public void exitScene() {
        if (scene != null) {
            scene.exit(environment);
        }
    }
}
