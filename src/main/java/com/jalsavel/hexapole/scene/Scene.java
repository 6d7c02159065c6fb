package com.jalsavel.hexapole.scene;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.jalsavel.hexapole.CameraController;
import com.jalsavel.hexapole.HexTile;

/**
 * Base class for all scenes
 */
public abstract class Scene {
    /**
     * Scenes add their lights to the shared environment on enter and are expected to remove them
     * on exit.
     */
    public abstract void enter(Environment environment);
    public abstract void update(CameraController cameraController, Array<HexTile> tiles);
    public abstract void exit(Environment environment);
}
