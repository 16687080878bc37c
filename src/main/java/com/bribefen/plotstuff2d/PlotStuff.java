package com.bribefen.plotstuff2d;

import com.bribefen.grapher2d.Grapher2D;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Something a grapher draws on every paint: createData fills the data, plotData draws them.
 */
public abstract class PlotStuff {

  protected int plotSize = 2;

  public int getPlotSize() {
    return plotSize;
  }

  /**
   * Style 10 joins the points with lines; any other style draws them as blobs.
   */
  protected int plotStyle = 0;

  public void setPlotStyle(int s) {
    plotStyle = s;
  }

  protected Color plotColor = Color.blue;

  public Color getPlotColor() {
    return plotColor;
  }

  public void setPlotColor(Color c) {
    plotColor = c;
  }

  /**
   * The arrays are kept, not copied, so later writes into them are drawn.
   */
  protected double[] dataX;

  public double[] getDataX() {
    return dataX;
  }

  public void setDataX(double[] data) {
    dataX = data;
  }

  public void setDataX(int index, double value) {
    dataX[index] = value;
  }

  protected double[] dataY;

  public double[] getDataY() {
    return dataY;
  }

  public void setDataY(double[] data) {
    dataY = data;
  }

  public void setDataY(int index, double value) {
    dataY[index] = value;
  }

  public abstract void createData();

  public abstract void plotData(Grapher2D grapher, Graphics2D g2d);
}
