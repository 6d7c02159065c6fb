package com.jalsavel.hexapole.scene;

import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.jalsavel.hexapole.CameraController;
import com.jalsavel.hexapole.HexTile;

/**
 * On enter, adds one bright grey directional light to the shared environment, does nothing on
 * update, and empties the whole environment on exit.
 */
public class LightGreyScene extends Scene {
    private DirectionalLight light;

    @Override
    public void enter(Environment environment) {
        light = new DirectionalLight();
        // The colour is 0.6 on each channel and the direction (1, -0.8, -0.6) matches the dark
        // grey scene, so only the brightness differs.
        light.set(0.6f, 0.6f, 0.6f, 1.0f, -0.8f, -0.6f);
        environment.add(light);
    }

    @Override
    public void update(CameraController cameraController, Array<HexTile> tiles) {
    }

    @Override
    public void exit(Environment environment) {
        // Clears the whole shared environment, not just this scene's light.
        environment.clear();
    }
}
