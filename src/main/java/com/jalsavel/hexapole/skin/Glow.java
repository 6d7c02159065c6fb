/*
 * Glow levels, each holding a float amount from 0 for NONE up to 3.8 for HIGH.
 */
package com.jalsavel.hexapole.skin;

public enum Glow {

  NONE(0.0f),
  LOW(1.0f),
  MEDIUM(2.2f),
  HIGH(3.8f);

  public static final Glow DEFAULT = MEDIUM;

  public final float amount;

  private Glow(float amount) {
    this.amount = amount;
  }

}
