package com.jalsavel.hexapole.scene;

import com.badlogic.gdx.graphics.a.c_2;
import com.jalsavel.hexapole.CameraController;
import com.jalsavel.hexapole.HexTile;

/**
 * Base class for all scenes
 */
public abstract class Scene {
    /**
     * Scenes add their lights to the shared list on enter and are expected to remove them on exit.
     */
    public abstract void enter(c_2 renderables);
    public abstract void update(CameraController cameraController, com.badlogic.gdx.utils.a_2<HexTile> wallHexes);
    public abstract void exit(c_2 renderables);
}
