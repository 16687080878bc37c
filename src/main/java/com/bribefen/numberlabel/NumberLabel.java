package com.bribefen.numberlabel;

import javax.swing.JLabel;

/**
 * Shows a cursor place as a pair of numbers, e.g. (3.000, 0.927).
 */
public class NumberLabel extends JLabel {

  public void setCursorLocation(double a, double b) {
    setText(String.format("(%.3f, %.3f)", a, b));
  }
}
