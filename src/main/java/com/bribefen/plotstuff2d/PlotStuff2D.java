package com.bribefen.plotstuff2d;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.grapher2d.Grapher2D;

import java.awt.Graphics2D;

/**
 * A plain data series. On a polar grapher with polar on, dataX holds r and dataY theta.
 */
public class PlotStuff2D extends PlotStuff {

  /**
   * The data are handed in with setDataX and setDataY, so there is nothing to build.
   */
  public void createData() {
  }

  /**
   * grapher must be a DataGrapher2D.
   */
  public void plotData(Grapher2D grapher, Graphics2D g2d) {
    g2d.setColor(plotColor);
    if (plotStyle == 10) {
      ((DataGrapher2D) grapher).plotLine(dataX.length, plotSize, dataX, dataY,
        g2d);
    } else {
      ((DataGrapher2D) grapher).plotPoints(dataX.length, plotSize, dataX,
        dataY, g2d);
    }
  }
}
