/*
 * Extends DataGrapher2D so that, while polar is true, each data pair is read as a radius and an
 * angle rather than x and y, and the grid is drawn as rays and circles around the pixel origin.
 * The shared r and theta fields carry a point between steps: plotLine and plotPoints load them
 * from the data before calling getXPixel and getYPixel, and computeRandTheta fills them from a
 * mouse position for the cursor label. When polar is false, drawing and labeling fall back to the
 * superclass or to its Cartesian values.
 */
package com.bribefen.polargrapher2d;

import com.bribefen.convert.Convert;
import com.bribefen.datagrapher2d.DataGrapher2D;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class PolarGrapher2D extends DataGrapher2D {

  protected double radialGridSpacing = 0.5;

  public double getRadialGridSpacing() {
    return radialGridSpacing;
  }

  public void setRadialGridSpacing(double r) {
    radialGridSpacing = r;
  }

  protected double r = 0.0;

  protected double theta = 0.0;

  protected boolean polar = true;

  public double getR() {
    return r;
  }

  public void setR(double R) {
    r = R;
  }

  public double getTheta() {
    return theta;
  }

  public void setTheta(double Theta) {
    theta = Theta;
  }

  public boolean isPolar() {
    return polar;
  }

  public void setPolar(boolean b) {
    polar = b;
  }

  public void computeRandTheta(int xPixel, int yPixel) {
    double x;
    double y;
    double absRe;
    double absIm;
    double temp;

    // Pixel offsets from the origin are scaled by the axis range over the axis length; y is
    // flipped because pixel rows grow downward.
    x = (xPixel - originX) * (xMax - xMin) / xAxisLength;
    y = (originY - yPixel) * (yMax - yMin) / yAxisLength;

    // overflow-safe hypotenuse
    absRe = Math.abs(x);
    absIm = Math.abs(y);
    if (absRe == 0.0 && absIm == 0.0)
      r = 0;
    else {
      // Dividing the smaller magnitude by the larger keeps temp at most 1, so no coordinate is
      // squared directly: for x 3 and y 4, temp is 0.75 and r is 4 × 1.25 = 5.
      if (absRe > absIm) {
        temp = absIm / absRe;
        r = absRe * Math.sqrt(1 + temp * temp);
      } else {
        temp = absRe / absIm;
        r = absIm * Math.sqrt(1 + temp * temp);
      }
    }

    // atan2 gives an angle from -π to π, so points below the origin get negative angles.
    theta = Math.atan2(y, x);
  }

  public void grapherMouseMoved(MouseEvent evt) {
    if (numberLabel != null) {
      if (polar) {
        computeRandTheta(evt.getX(), evt.getY());
        numberLabel.setCursorLocation(r, theta);
      } else {
        numberLabel.setCursorLocation(getXVal(evt.getX()), getYVal(evt.getY()));
      }
    }
  }

  public void mouseDragged(MouseEvent evt) {
    if (usingMouseDragForZoom) {
      plotZoomRectangle = true;
      findCornersofZoomRect(evt);
    } else {
      // The new origin is the stored old origin plus the whole drag distance from
      // mousePressedXPixel, so the pan is not accumulated event by event.
      setOriginX(oldOriginX + (evt.getX() - mousePressedXPixel));
      setOriginY(oldOriginY + (evt.getY() - mousePressedYPixel));
      updateRegisteredObjects();
      locateAxes();
      if (numberLabel != null) {
        if (polar) {
          computeRandTheta(evt.getX(), evt.getY());
          numberLabel.setCursorLocation(r, theta);
        } else {
          numberLabel
          .setCursorLocation(getXVal(evt.getX()), getYVal(evt.getY()));
        }
      }
    }
  }

  public int getXPixel() {

    // Inverse of computeRandTheta; it reads the shared r and theta, so callers set them first, and
    // plotting overwrites any values computeRandTheta left there.
    return Convert.toRoundedInt(originX + r * Math.cos(theta) / (xMax - xMin)
      * xAxisLength);
  }

  public int getYPixel() {

    return Convert.toRoundedInt(originY - r * Math.sin(theta) / (yMax - yMin)
     * yAxisLength);
  }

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

    // Leading points with NaN in either coordinate are skipped; if every point is NaN, startI
    // reaches localNumPoints and nothing is drawn.
    while ((startI <= localNumPoints - 1)
      && (Double.isNaN(dataX[startI]) || Double.isNaN(dataY[startI]))) {
      startI++;
    }

    if (polar) {
      if (startI <= localNumPoints - 1) {
        // In polar mode dataX holds the radius and dataY holds the angle.
        r = dataX[startI];
        theta = dataY[startI];
        graphX1 = getXPixel();
        graphY1 = getYPixel();
      }
      for (int i = startI + 1; i <= localNumPoints - 1; i++) {
        if (!Double.isNaN(dataX[i]) && !Double.isNaN(dataY[i])) {
          r = dataX[i];
          theta = dataY[i];
          graphX2 = getXPixel();
          graphY2 = getYPixel();
          g2d.drawLine(graphX1, graphY1, graphX2, graphY2); // draw a line
          // between two data points
          graphX1 = graphX2;
          graphY1 = graphY2;
        } else {
          // A zero-length line marks the last valid point before a gap.
          graphX2 = graphX1;
          graphY2 = graphY1;
          g2d.drawLine(graphX1, graphY1, graphX2, graphY2); // draw a point at
          // the start of a gap
          // - skip until the next legitimate datum is reached
          while ((i <= localNumPoints - 1)
            && (Double.isNaN(dataX[i]) || Double.isNaN(dataY[i])))
            i++;
          // The first valid point after a gap becomes the new start with no line drawn to it, and
          // the for loop's increment then moves past it: for valid points 0, 1, 4 and 5 this draws
          // 0 to 1, a dot at 1, then 4 to 5.
          if (i <= localNumPoints - 1) {
            r = dataX[i];
            theta = dataY[i];
            graphX1 = getXPixel();
            graphY1 = getYPixel();
          }
        }
      }
    } else {
      super.plotLine(localNumPoints, size, dataX, dataY, g2d);
    }

  } //plotLine

  public void plotPoints(int localNumPoints, int size, double[] dataX,
    double[] dataY, Graphics2D g2d) {
    //draw data points as a "blob" (filled circle) of diameter 2 * size + 1

    if (polar) {
      // The blob's bounding box is centered on the point's pixel: size 2 gives a 5-pixel box
      // starting 2 pixels left of and above it.
      for (int k = 0; k <= localNumPoints - 1; k++) {
        r = dataX[k];
        theta = dataY[k];
        g2d.fillOval(getXPixel() - size, getYPixel() - size, 2 * size + 1, 2
          * size + 1);
      }
    } else {
      super.plotPoints(localNumPoints, size, dataX, dataY, g2d);
    }
  }

  protected void drawGrid() {
    int ii, j;
    double gridRadius = 0.0;
    double currentRadius = 0.0;
    int numThetaPoints = 75;
    int numRays = 16;
    double deltaTheta = 2 * Math.PI / numRays;
    int endX = 0;
    int endY = 0;
    int startX = 0;
    int startY = 0;

    if (polar) {
      // The outer circle uses the larger of xMax and yMax, rounded to a multiple of the spacing
      // and stepped down one spacing if rounding overshot by more than eps: yMax 3.3 with spacing
      // 0.5 rounds to 3.5, then drops to 3.0.
      if (yMax > xMax) {
        gridRadius = Convert.toRoundedInt(yMax / radialGridSpacing)
          * radialGridSpacing;
        if (gridRadius > yMax && Math.abs(gridRadius - yMax) > eps) {
          gridRadius = gridRadius - radialGridSpacing;
        }
      } else {
        gridRadius = Convert.toRoundedInt(xMax / radialGridSpacing)
          * radialGridSpacing;
        if (gridRadius > xMax && Math.abs(gridRadius - xMax) > eps) {
          gridRadius = gridRadius - radialGridSpacing;
        }
      }
      //draw the rays from the center of the polar grid
      for (ii = 0; ii <= numRays; ii++) {
        // ii runs up to numRays inclusive, so 17 rays are drawn and the last one repeats the ray
        // at angle 0.
        endX = getXPixel(gridRadius * Math.cos(ii * deltaTheta));
        endY = getYPixel(gridRadius * Math.sin(ii * deltaTheta));
        gBI.drawLine(originX, originY, endX, endY);
      }
      // draw the circles
      deltaTheta = 2 * Math.PI / (numThetaPoints - 1);
      // The circle count is gridRadius / spacing and the radii are ii * spacing; with spacing 0.5
      // and gridRadius 3, six circles reach 3.0.
      for (ii = 1; ii <= Convert.toRoundedInt(gridRadius / radialGridSpacing); ii++) {
        currentRadius = ii * radialGridSpacing;
        // Each circle starts at angle 0 and, after 73 intermediate points, closes back onto that
        // same start pixel instead of computing the angle 2π.
        startX = getXPixel(currentRadius);
        startY = getYPixel(0.0);
        for (j = 1; j <= numThetaPoints - 2; j++) {
          endX = getXPixel(currentRadius * Math.cos(j * deltaTheta));
          endY = getYPixel(currentRadius * Math.sin(j * deltaTheta));
          gBI.drawLine(startX, startY, endX, endY);
          startX = endX;
          startY = endY;
        }
        endX = getXPixel(currentRadius);
        endY = getYPixel(0.0);
        gBI.drawLine(startX, startY, endX, endY);
      }
    } else {
      super.drawGrid();
    }
  }



}
