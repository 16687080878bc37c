package com.bribefen.myclasses;

public class MachineEpsilon {

  /**
   * The machine epsilon of double: halved until adding half of it to 1 no longer changes 1.
   */
  public static double getEpsilon() {
    double eps = 1.0;
    while (1.0 + eps / 2.0 != 1.0) {
      eps = eps / 2.0;
    }
    return eps;
  }
}
