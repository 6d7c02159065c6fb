/*
 * Lists the flow modes a skin can choose from; VECTOR is the default.
 */
package com.jalsavel.hexapole.skin;

public enum FlowMode {

  NONE,
  RADIAL,
  VECTOR,
  ANT;

  public static final FlowMode DEFAULT = VECTOR;

}
