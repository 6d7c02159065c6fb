package com.jalsavel.hexapole;

import com.badlogic.gdx.graphics.a.f.b;

import java.util.ArrayList;

public class ShineShaderProvider extends com.badlogic.gdx.graphics.a.g.a_2 {

  private float defaultShine = 0.3f;
  /**
   * Every created shader is kept so later shine changes reach all existing materials as well as
   * new ones.
   */
  private ArrayList<ShineMaterial> materials = new ArrayList<ShineMaterial>();  

  public ShineShaderProvider(b.a_2 program) {
    this.program = program == null ? new b.a_2() : program;
  }

  public ShineShaderProvider(String vertex, String fragment) {
    this(new b.a_2(vertex, fragment));
  }

  @Override
  protected com.badlogic.gdx.graphics.a.j createShader(com.badlogic.gdx.graphics.a.h renderable) {
    ShineMaterial mat = new ShineMaterial(renderable, program, defaultShine);    
    materials.add(mat);
    return mat;
  }

  /**
   * Updates the default for shaders created later and pushes the value to every material already
   * created.
   */
  public void setShine(float shine) {
    defaultShine = shine;
    for(ShineMaterial mat : materials) {
      mat.setShine(shine);
    }
  }
  
  public final b.a_2 program;
}
