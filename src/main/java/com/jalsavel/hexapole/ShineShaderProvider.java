/*
 * Shader provider that creates one ShineMaterial per renderable from a shared config and keeps
 * each one, so setShine updates every shader made so far and sets the value for later ones.
 */
package com.jalsavel.hexapole;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.utils.BaseShaderProvider;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;

import java.util.ArrayList;

public class ShineShaderProvider extends BaseShaderProvider {

  private float defaultShine = 0.3f;
  private ArrayList<ShineMaterial> materials = new ArrayList<ShineMaterial>();  

  public ShineShaderProvider(DefaultShader.Config config) {
    // A null config falls back to the default shader config.
    this.config = config == null ? new DefaultShader.Config() : config;
  }

  public ShineShaderProvider(String vertex, String fragment) {
    this(new DefaultShader.Config(vertex, fragment));
  }

  @Override
  protected Shader createShader(Renderable renderable) {
    ShineMaterial mat = new ShineMaterial(renderable, config, defaultShine);    
    materials.add(mat);
    return mat;
  }

  public void setShine(float shine) {
    defaultShine = shine;
    for(ShineMaterial mat : materials) {
      mat.setShine(shine);
    }
  }
  
  public final DefaultShader.Config config;
}
