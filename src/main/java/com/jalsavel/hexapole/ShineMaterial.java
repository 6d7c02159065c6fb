/*
 * A default libGDX shader that also uploads a float "shine" uniform before each render; the value
 * given at construction can be changed later through setShine.
 */
package com.jalsavel.hexapole;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;

public class ShineMaterial extends DefaultShader {
  
  public final int shineUniform = register("shine");

  /**
   * Create a ShineMaterial from the supplied arguments.
   */
  public ShineMaterial(Renderable renderable, DefaultShader.Config config, float shine) {
    super(renderable, config);
    this.shine = shine;
  }

  private float shine;

  public void setShine(float shine) {
    this.shine = shine;
  }

  @Override
  public void render(Renderable renderable) {
    // set shader uniform here
    set(shineUniform, shine);
    super.render(renderable);
  }
}
