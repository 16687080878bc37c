package com.bribefen.convert;

public class Convert {

  /**
   * The nearest whole number; halves round up.
   */
  public static int toRoundedInt(double x) {
    return (int) Math.round(x);
  }
}
