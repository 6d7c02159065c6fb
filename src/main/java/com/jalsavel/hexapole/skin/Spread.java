/*
 * Spread presets holding an amount from 0 for NONE up to 40 for HARD.
 */
package com.jalsavel.hexapole.skin;

public enum Spread {

  NONE(0f),
  SMALL(8f),
  MEDIUM(20f),
  HARD(40f);

  public static final Spread DEFAULT = MEDIUM;

  public final float amount;

  private Spread(float amount) {
    this.amount = amount;
  }

}
