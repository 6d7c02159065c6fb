/*
 * Spawn rate presets as a minimum and maximum delay pair. MORE_FREQUENT has the shortest delays,
 * and NEVER sets both to positive infinity.
 */
package com.jalsavel.hexapole.skin;

public enum SpawnRate {

  NEVER(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
  LESS_FREQUENT(4f, 6.0f),
  NORMAL(2f, 4.0f),
  MORE_FREQUENT(0.5f, 1.0f);

  public static final SpawnRate DEFAULT = LESS_FREQUENT;

  public final float minDelay;
  public final float maxDelay;

  private SpawnRate(float minDelay, float maxDelay) {
    this.minDelay = minDelay;
    this.maxDelay = maxDelay;
  }

}
