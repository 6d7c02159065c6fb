package com.jalsavel.hexapole.scene;

import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.jalsavel.hexapole.CameraController;
import com.jalsavel.hexapole.HexTile;

public class BloomScene extends Scene {
    @Override
    public void enter(Environment renderables) {
        // One white point light at (-8, 20, 5) with intensity 300.
        PointLight pointLight = new PointLight();
        pointLight.set(1, 1, 1, -8f, 20, 5f, 300f);
        renderables.add(pointLight);
    }

    @Override
    public void update(CameraController cameraController,
                       Array<HexTile> wallHexes) {
    }

    @Override
    public void exit(Environment renderables) {
        // Clears the whole shared list, including anything not added by this scene.
        renderables.clear();
    }
}
