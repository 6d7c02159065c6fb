package com.jalsavel.hexapole.scene;

import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.jalsavel.hexapole.CameraController;
import com.jalsavel.hexapole.HexTile;

/**
 * On enter, adds one dim grey directional light to the shared environment, does nothing on update,
 * and empties the whole environment on exit.
 */
public class DarkGreyScene extends Scene {
    private DirectionalLight light;

    @Override
    public void enter(Environment environment) {
        light = new DirectionalLight();
        // The colour is 0.18 on each channel and the light shines along direction (1, -0.8, -0.6),
        // which is downward and away.
        light.set(0.18f, 0.18f, 0.18f, 1.0f, -0.8f, -0.6f);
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
