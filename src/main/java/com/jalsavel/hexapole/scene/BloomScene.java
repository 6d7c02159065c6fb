package com.jalsavel.hexapole.scene;

import com.badlogic.gdx.graphics.a.c_2;
import com.jalsavel.hexapole.CameraController;
import com.jalsavel.hexapole.HexTile;

public class BloomScene extends Scene {
    @Override
    public void enter(c_2 renderables) {
        // One white point light at (-8, 20, 5) with intensity 300.
        com.badlogic.gdx.graphics.a.b.d pointLight = new com.badlogic.gdx.graphics.a.b.d();
        pointLight.set(1, 1, 1, -8f, 20, 5f, 300f);
        renderables.add(pointLight);
    }

    @Override
    public void update(CameraController cameraController,
                       com.badlogic.gdx.utils.a_2<HexTile> wallHexes) {
    }

    @Override
    public void exit(c_2 renderables) {
        // Clears the whole shared list, including anything not added by this scene.
        renderables.clear();
    }
}
