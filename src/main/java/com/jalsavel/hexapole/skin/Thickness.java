package com.jalsavel.hexapole.skin;

public enum Thickness {

  /**
   * Only HIGH has unequal chance and factor values.
   */
  MINIMAL(0.1f, 0.1f), LOW(0.2f, 0.2f), MEDIUM(0.3f, 0.3f), HIGH(0.7f, 0.6f);

  public static final Thickness DEFAULT = LOW;

  public final float chance;
  public final float factor;

  private Thickness(float chance, float factor) {
    this.chance = chance;
    this.factor = factor;
  }

}
