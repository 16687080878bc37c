/*
 * Builds and draws a polar grid as a set of polyline plot objects: concentric circles and radial
 * rays around a center, limited to the sector from thetaMin to thetaMax and reaching out to
 * radiusMax. Setters record whether the arrays must be rebuilt (a count changed) or only refilled
 * (center, angles or radius changed). createData reads these flags, allocates the PlotStuff2D
 * arrays and then fills the coordinates through updateData. plotData hands each ray and circle to
 * a DataGrapher2D as a line, so createData must run first because the arrays start null.
 */
package com.bribefen.plotstuff2d;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.grapher2d.Grapher2D;
import com.bribefen.myclasses.MachineEpsilon;

import java.awt.Color;
import java.awt.Graphics2D;

public class PolarGrid extends PlotStuff {

  public PolarGrid() {
    super();
    // Machine epsilon sets the tolerance createData uses to decide whether the angular span is a
    // full turn.
    epsilon = MachineEpsilon.getEpsilon();
    plotSize = 1;
    plotStyle = 10;
  }

  /**
   * Set by the count setters and cleared only by allocateCircleData; createData reallocates the
   * circles while it is true.
   */
  protected boolean needToAllocateCircleData = true;

  public boolean isNeedToAllocateCircleData() {
    return needToAllocateCircleData;
  }

  public void setNeedToAllocateCircleData(boolean b) {
    needToAllocateCircleData = b;
  }

  protected boolean needToAllocateRayData = true;

  public boolean isNeedToAllocateRayData() {
    return needToAllocateRayData;
  }

  public void setNeedToAllocateRayData(boolean b) {
    needToAllocateRayData = b;
  }

  private double centerX = 0.0;

  public double getCenterX() {
    return centerX;
  }

  public void setCenterX(double x) {
    centerX = x;
    // Geometry changes keep the array sizes, so they only mark the coordinates for recomputation,
    // not reallocation.
    needToUpdateCircleData = true;
    needToUpdateRayData = true;
  }

  private double centerY = 0.0;

  public double getCenterY() {
    return centerY;
  }

  public void setCenterY(double y) {
    centerY = y;
    needToUpdateCircleData = true;
    needToUpdateRayData = true;
  }

  private double thetaMin = 0.0;

  public double getThetaMin() {
    return thetaMin;
  }

  public void setThetaMin(double theta) {
    thetaMin = theta;
    needToUpdateCircleData = true;
    needToUpdateRayData = true;
  }

  private double thetaMax = 2 * Math.PI;

  public double getThetaMax() {
    return thetaMax;
  }

  public void setThetaMax(double theta) {
    thetaMax = theta;
    needToUpdateCircleData = true;
    needToUpdateRayData = true;
  }

  private int numRays = 6;

  public int getNumRays() {
    return numRays;
  }

  public void setNumRays(int n) {
    // The ray count changes array sizes, so only the allocation flag is set; createData also
    // reallocates when the total ray count it derives differs from the previous total.
    numRays = n;
    needToAllocateRayData = true;
  }

  private int numCircles = 3;

  public int getNumCircles() {
    return numCircles;
  }

  public void setNumCircles(int n) {
    numCircles = n;
    needToAllocateCircleData = true;
  }

  private int numCirclePoints = 100;

  public int getNumCirclePoints() {
    return numCirclePoints;
  }

  public void setNumCirclePoints(int n) {
    numCirclePoints = n;
    needToAllocateCircleData = true;
  }

  private int numRayPoints = 2;

  public int getNumRayPoints() {
    return numRayPoints;
  }

  public void setNumRayPoints(int n) {
    numRayPoints = n;
    needToAllocateRayData = true;
  }

  private double radiusMax = 3.0;

  public double getRadiusMax() {
    return radiusMax;
  }

  public void setRadiusMax(double r) {
    radiusMax = r;
    needToUpdateCircleData = true;
    needToUpdateRayData = true;
  }

  public void createData() {
    int tempNumTotalRays = 0;
    // a full turn needs no extra boundary rays; a partial sector adds both edges
    if (Math.abs(thetaMax - thetaMin - 2 * Math.PI) <= 2.0 * epsilon)
      tempNumTotalRays = numRays;
    else
      tempNumTotalRays = numRays + 2;
    // Switching between a full turn and a sector changes the total by two (6 rays become 8), so
    // the arrays must be rebuilt even if numRays was never set.
    if (tempNumTotalRays != numTotalRays)
      needToAllocateRayData = true;
    numTotalRays = tempNumTotalRays;
    // Allocation comes before the update because updateData writes into the row arrays that
    // allocateRayData and allocateCircleData create.
    if (needToAllocateRayData)
      allocateRayData();
    if (needToAllocateCircleData)
      allocateCircleData();
    if (needToUpdateRayData || needToUpdateCircleData)
      updateData();
  }

  /**
   * Derived by createData; the starting value matters only as the comparison baseline on the first
   * call.
   */
  private int numTotalRays = 3;

  public int getNumTotalRays() {
    return numTotalRays;
  }

  public PlotStuff getRays(int index) {
    return rays[index];
  }

  public PlotStuff[] getRays() {
    return rays;
  }

  public void setRays(int index, PlotStuff p) {
    rays[index] = p;
  }

  public void setRays(PlotStuff[] stuff) {
    rays = stuff;
  }

  private PlotStuff[] rays;

  public PlotStuff getCircles(int index) {
    return circles[index];
  }

  public PlotStuff[] getCircles() {
    return circles;
  }

  public void setCircles(int index, PlotStuff p) {
    circles[index] = p;
  }

  public void setCircles(PlotStuff[] stuff) {
    circles = stuff;
  }

  private PlotStuff[] circles;

  public void setCirclesDataX(int numCircle, int numPoint, double dataVal) {
    circles[numCircle].setDataX(numPoint, dataVal);
  }

  public void setCirclesDataY(int numCircle, int numPoint, double dataVal) {
    circles[numCircle].setDataY(numPoint, dataVal);
  }

  public void setRaysDataX(int numRay, int numPoint, double dataVal) {
    rays[numRay].setDataX(numPoint, dataVal);
  }

  public void setRaysDataY(int numRay, int numPoint, double dataVal) {
    rays[numRay].setDataY(numPoint, dataVal);
  }

  private Color rayColor = new Color(0, 102, 0);

  public Color getRayColor() {
    return rayColor;
  }

  public void setRayColor(Color c) {
    rayColor = c;
    // Recolors rays that already exist; later allocations read rayColor themselves.
    if (rays != null) {
      for (int nRay = 0; nRay <= rays.length - 1; nRay++) {
        rays[nRay].setPlotColor(c);
      }
    }
  }

  private Color circleColor = Color.red;

  public Color getCircleColor() {
    return circleColor;
  }

  public void setCircleColor(Color c) {
    circleColor = c;
    if (circles != null) {
      for (int nCircle = 0; nCircle <= circles.length - 1; nCircle++) {
        circles[nCircle].setPlotColor(c);
      }
    }
  }

  private double radius = 0.0;

  private double theta = 0.0;

  private double deltaRadius = 0.0;

  private double deltaTheta = 0.0;

  private double deltaThetaRay = 0.0;

  private double deltaRadiusTheta = 0.0;

  private double[][] raysDataX = null;

  private double[][] raysDataY = null;

  private boolean needToUpdateRayData = true;

  private double[][] circlesDataX = null;

  private double[][] circlesDataY = null;

  private boolean needToUpdateCircleData = true;

  public void updateCircleData() {
    // Radii are evenly spaced and the outermost equals radiusMax: with radiusMax 3 and 3 circles
    // they are 1, 2 and 3.
    deltaRadiusTheta = radiusMax / numCircles;
    // The sector is split into numCirclePoints - 1 intervals, so 100 points over a full turn are
    // 2π/99 apart; at least two points are needed for the first and last points to be distinct.
    deltaTheta = (thetaMax - thetaMin) / (numCirclePoints - 1);
    for (int nCircle = 0; nCircle <= numCircles - 1; nCircle++) {
      radius = (nCircle + 1) * deltaRadiusTheta;
      circlesDataX[nCircle][0] = centerX + radius * Math.cos(thetaMin);
      circlesDataY[nCircle][0] = centerY + radius * Math.sin(thetaMin);
      for (int nPoint = 1; nPoint <= numCirclePoints - 2; nPoint++) {
        theta = thetaMin + nPoint * deltaTheta;
        circlesDataX[nCircle][nPoint] = centerX + radius * Math.cos(theta);
        circlesDataY[nCircle][nPoint] = centerY + radius * Math.sin(theta);
      }
      // The last point is computed directly at thetaMax rather than from accumulated steps, so
      // each arc ends exactly on the sector edge.
      circlesDataX[nCircle][numCirclePoints - 1] = centerX + radius
      * Math.cos(thetaMax);
      circlesDataY[nCircle][numCirclePoints - 1] = centerY + radius
      * Math.sin(thetaMax);
    }
  }

  public void updateData() {
    updateRayData();
    updateCircleData();
  }

  public void updateRayData() {
    deltaRadius = radiusMax / (numRayPoints - 1);
    if (numTotalRays == numRays) {
      // In a full turn a ray at thetaMax would coincide with the one at thetaMin, so the span is
      // divided by the ray count: 6 rays sit 60 degrees apart, from 0 to 300.
      deltaThetaRay = (thetaMax - thetaMin) / numTotalRays;
    } else {
      // In a sector the first and last rays land on thetaMin and thetaMax: from 0 to π with 6 rays
      // there are 8 rays, π/7 apart.
      deltaThetaRay = (thetaMax - thetaMin) / (numTotalRays - 1);
    }
    for (int nRay = 0; nRay <= numTotalRays - 1; nRay++) {
      theta = thetaMin + nRay * deltaThetaRay;
      // Each ray starts at the center and ends at radiusMax; with the default two points the inner
      // loop does not run and the ray is a single segment.
      raysDataX[nRay][0] = centerX;
      raysDataY[nRay][0] = centerY;
      for (int r = 1; r <= numRayPoints - 2; r++) {
        radius = r * deltaRadius;
        raysDataX[nRay][r] = centerX + radius * Math.cos(theta);
        raysDataY[nRay][r] = centerY + radius * Math.sin(theta);
      }
      raysDataX[nRay][numRayPoints - 1] = centerX + radiusMax * Math.cos(theta);
      raysDataY[nRay][numRayPoints - 1] = centerY + radiusMax * Math.sin(theta);
    }
  }

  public void plotData(Grapher2D grapher, Graphics2D g2d) {
    // With numRays zero no rays are drawn, including the two edge rays a sector would otherwise
    // add.
    if (numRays > 0) {
      for (int nRay = 0; nRay <= numTotalRays - 1; nRay++) {
        // Each element's own color is used, so colors set through setRays or setRayColor show
        // here; grapher must be a DataGrapher2D or the cast throws ClassCastException.
        g2d.setColor(rays[nRay].getPlotColor());
        ((DataGrapher2D) grapher).plotLine(getNumRayPoints(), getPlotSize(),
        getRays(nRay).getDataX(), getRays(nRay).getDataY(), g2d);
      }
    }
    // Loops over numCircles, so the circles must have been reallocated since numCircles last
    // changed.
    for (int nCircle = 0; nCircle <= numCircles - 1; nCircle++) {
      g2d.setColor(circles[nCircle].getPlotColor());
      ((DataGrapher2D) grapher).plotLine(getNumCirclePoints(), getPlotSize(),
      getCircles(nCircle).getDataX(), getCircles(nCircle).getDataY(), g2d);
    }
  }

  /**
   * Set once by the constructor.
   */
  private double epsilon = 0.0;

  public void allocateCircleData() {
    // Replaces any array installed with setCircles, giving every circle fresh zeroed rows,
    // circleColor and plotStyle; the coordinates stay zero until updateCircleData runs.
    circles = new PlotStuff[numCircles];
    circlesDataX = new double[numCircles][numCirclePoints];
    circlesDataY = new double[numCircles][numCirclePoints];
    for (int nCircle = 0; nCircle <= numCircles - 1; nCircle++) {
      circles[nCircle] = new PlotStuff2D();
      circles[nCircle].setDataX(circlesDataX[nCircle]);
      circles[nCircle].setDataY(circlesDataY[nCircle]);
      circles[nCircle].setPlotColor(circleColor);
      circles[nCircle].setPlotStyle(plotStyle);
    }
    needToAllocateCircleData = false;
  }

  public void allocateRayData() {
    // Rows are sized by numTotalRays, so createData must derive that total before calling this.
    raysDataX = new double[numTotalRays][numRayPoints];
    raysDataY = new double[numTotalRays][numRayPoints];
    rays = new PlotStuff[numTotalRays];
    for (int nRay = 0; nRay <= numTotalRays - 1; nRay++) {
      rays[nRay] = new PlotStuff2D();
      rays[nRay].setDataX(raysDataX[nRay]);
      rays[nRay].setDataY(raysDataY[nRay]);
      rays[nRay].setPlotColor(rayColor);
      rays[nRay].setPlotStyle(plotStyle);
    }
    needToAllocateRayData = false;
  }
}
