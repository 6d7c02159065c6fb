package com.jalsavel.hexapole.skin;

/**
 * Where the camera stands for a style: the min position in portrait, the max position for the
 * widest landscape, and the wave that a touch starts.
 */
public enum CameraBounds {

  /**
   * Columns: min x, y, z, then max x, y, z.
   */
  SIDE_WAY(-1.8f, 51f, 30f, 20.2f, 38.1f, 0f),
  TOP_DOWN(-1.8f, 66f, 7f, 4.5f, 70.9f, 10.8f);

  public final float minX, minY, minZ;
  public final float maxX, maxY, maxZ;

  /**
   * The wave values are the same for every style.
   */
  public final float waveDelay = 0.06f;
  public final float waveAttenuation = 0.1f;
  public final float waveStrength = 6f;

  private CameraBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    this.minX = minX;
    this.minY = minY;
    this.minZ = minZ;
    this.maxX = maxX;
    this.maxY = maxY;
    this.maxZ = maxZ;
  }

}
