/*
 * Motion presets that pair an amplitude with a frequency; slower presets have the larger amplitude
 * and the lower frequency.
 */
package com.jalsavel.hexapole.skin;

public enum Motion {

  SLOW(1.5f, 0.7f), MEDIUM(1f, 1.2f), FAST(0.6f, 2f);

  public static final Motion DEFAULT = MEDIUM;

  public final float amplitude;
  public final float frequency;

  private Motion(float amplitude, float frequency) {
    this.amplitude = amplitude;
    this.frequency = frequency;
  }

}
