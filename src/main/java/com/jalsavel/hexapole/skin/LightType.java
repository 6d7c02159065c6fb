/*
 * Maps each light type to a scene. apply replaces the SceneManager's current scene with a newly
 * built scene object: a light grey, dark grey or bloom scene. Calling apply twice therefore builds
 * two separate scenes.
 */
package com.jalsavel.hexapole.skin;

import com.jalsavel.hexapole.scene.BloomScene;
import com.jalsavel.hexapole.scene.DarkGreyScene;
import com.jalsavel.hexapole.scene.LightGreyScene;
import com.jalsavel.hexapole.scene.SceneManager;

public enum LightType {

  SHADOW_LIGHT {
    @Override
    public void apply(SceneManager sceneManager) {
      sceneManager.setScene(new LightGreyScene());
    }
  },
  SHADOW_LIGHT_2 {
    @Override
    public void apply(SceneManager sceneManager) {
      sceneManager.setScene(new DarkGreyScene());
    }
  },
  POINT_LIGHT {
    @Override
    public void apply(SceneManager sceneManager) {
      sceneManager.setScene(new BloomScene());
    }
  };

  /**
   * Each constant overrides this, so adding a light type needs its own body choosing a scene.
   */
  public abstract void apply(SceneManager sceneManager);

}
