/*
 * On enter, adds one white point light to the shared environment and leaves it unchanged on each
 * update. On exit, it empties the whole environment.
 */
package com.jalsavel.hexapole.scene;

import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.jalsavel.hexapole.CameraController;
import com.jalsavel.hexapole.HexTile;

public class BloomScene extends Scene {
    @Override
    public void enter(Environment environment) {
        PointLight pointLight = new PointLight();
        // The arguments are the colour (1, 1, 1), the position (-8, 20, 5) and intensity 300, so
        // the light shines strongly from above.
        pointLight.set(1, 1, 1, -8f, 20, 5f, 300f);
        environment.add(pointLight);
    }

    @Override
    public void update(CameraController cameraController,
                       Array<HexTile> tiles) {
    }

    @Override
    public void exit(Environment environment) {
        // Clears the whole shared environment, including anything not added by this scene.
        environment.clear();
    }
}
