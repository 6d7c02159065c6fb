/*
 * Speed presets, each holding one scale factor from 0.01 up to 0.08.
 */
package com.jalsavel.hexapole.skin;

public enum Speed {

  SLOW(0.01f), MEDIUM(0.04f), FAST(0.08f);

  public static final Speed DEFAULT = MEDIUM;

  public final float scale;

  private Speed(float scale) {
    this.scale = scale;
  }

}
