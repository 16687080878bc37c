package com.bribefen.datagrapher2d;

import com.bribefen.grapher2d.Grapher2D;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * A grapher that draws data series, dataX against dataY.
 */
public class DataGrapher2D extends Grapher2D {

  public void plotLine(int localNumPoints, int size, double[] dataX,
    double[] dataY, Graphics2D g2d) {
    int graphX1 = 0;
    int graphY1 = 0;
    int graphX2 = 0;
    int graphY2 = 0;
    int startI = 0;

    // - A data series may have data values that represent a hole in
    // - the display of lines.  The data values will be NaN's
    // - (not a number) and are skipped.

    g2d.setStroke(new BasicStroke(size, BasicStroke.CAP_ROUND,
      BasicStroke.JOIN_BEVEL));

    // Leading NaN points are skipped; if every point is NaN, nothing is drawn.
    while ((startI <= localNumPoints - 1)
      && (Double.isNaN(dataX[startI]) || Double.isNaN(dataY[startI]))) {
      startI++;
    }

    if (startI <= localNumPoints - 1) {
      graphX1 = getXPixel(dataX[startI]);
      graphY1 = getYPixel(dataY[startI]);
    }
    for (int i = startI + 1; i <= localNumPoints - 1; i++) {
      if (!Double.isNaN(dataX[i]) && !Double.isNaN(dataY[i])) {
        graphX2 = getXPixel(dataX[i]);
        graphY2 = getYPixel(dataY[i]);
        g2d.drawLine(graphX1, graphY1, graphX2, graphY2); // draw a line
        // between two data points
        graphX1 = graphX2;
        graphY1 = graphY2;
      } else {
        graphX2 = graphX1;
        graphY2 = graphY1;
        g2d.drawLine(graphX1, graphY1, graphX2, graphY2); // draw a point at
        // the start of a gap
        // - skip until the next legitimate datum is reached
        while ((i <= localNumPoints - 1)
          && (Double.isNaN(dataX[i]) || Double.isNaN(dataY[i])))
          i++;
        if (i <= localNumPoints - 1) {
          graphX1 = getXPixel(dataX[i]);
          graphY1 = getYPixel(dataY[i]);
        }
      }
    }
  } //plotLine

  /**
   * No NaN check here.
   */
  public void plotPoints(int localNumPoints, int size, double[] dataX,
    double[] dataY, Graphics2D g2d) {
    //draw data points as a "blob" (filled circle) of diameter 2 * size + 1

    for (int k = 0; k <= localNumPoints - 1; k++) {
      g2d.fillOval(getXPixel(dataX[k]) - size, getYPixel(dataY[k]) - size,
        2 * size + 1, 2 * size + 1);
    }
  }
}
