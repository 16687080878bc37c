package com.bribefen.grapher2d;

import com.bribefen.convert.Convert;
import com.bribefen.myclasses.MachineEpsilon;
import com.bribefen.numberlabel.NumberLabel;
import com.bribefen.plotstuff2d.PlotStuff;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * A panel that shows the world window xMin..xMax by yMin..yMax. It draws a grid, the axes and its
 * registered objects into an image, shows the cursor place in its number label, and pans on drag
 * or, with usingMouseDragForZoom, zooms into the rectangle dragged.
 */
public class Grapher2D extends JPanel implements MouseListener,
  MouseMotionListener {

  public Grapher2D() {
    addMouseListener(this);
    addMouseMotionListener(this);
  }

  protected double xMin = -4.0;

  protected double xMax = 4.0;

  protected double yMin = -4.0;

  protected double yMax = 4.0;

  /**
   * The pixels that span the window: the panel's width and height, taken when it is painted.
   */
  protected int xAxisLength = 0;

  protected int yAxisLength = 0;

  /**
   * The pixel of world (0, 0).
   */
  protected int originX = 0;

  public void setOriginX(int x) {
    originX = x;
  }

  protected int originY = 0;

  public void setOriginY(int y) {
    originY = y;
  }

  protected double eps = MachineEpsilon.getEpsilon();

  private BufferedImage bI = null;

  protected Graphics2D gBI = null;

  /**
   * null means no readout.
   */
  protected NumberLabel numberLabel = null;

  public void setNumberLabel(NumberLabel label) {
    numberLabel = label;
  }

  protected boolean usingMouseDragForZoom = false;

  public void setUsingMouseDragForZoom(boolean b) {
    usingMouseDragForZoom = b;
  }

  protected boolean plotZoomRectangle = false;

  private int zoomLeft = 0;

  private int zoomTop = 0;

  private int zoomRight = 0;

  private int zoomBottom = 0;

  protected int mousePressedXPixel = 0;

  protected int mousePressedYPixel = 0;

  protected int oldOriginX = 0;

  protected int oldOriginY = 0;

  private ArrayList<PlotStuff> registeredObjects = new ArrayList<PlotStuff>();

  /**
   * The object is drawn on every paint; its data are built by updateRegisteredObjects or by its
   * own createData.
   */
  public void registerObject(PlotStuff p) {
    registeredObjects.add(p);
  }

  public void updateRegisteredObjects() {
    for (int i = 0; i <= registeredObjects.size() - 1; i++) {
      registeredObjects.get(i).createData();
    }
    repaint();
  }

  public int getXPixel(double x) {
    return Convert.toRoundedInt(originX + x / (xMax - xMin) * xAxisLength);
  }

  /**
   * Subtracts because pixel y grows downward.
   */
  public int getYPixel(double y) {
    return Convert.toRoundedInt(originY - y / (yMax - yMin) * yAxisLength);
  }

  public double getXVal(int xPixel) {
    return (xPixel - originX) * (xMax - xMin) / xAxisLength;
  }

  public double getYVal(int yPixel) {
    return (originY - yPixel) * (yMax - yMin) / yAxisLength;
  }

  /**
   * After the origin has moved, the window follows it and keeps its scale.
   */
  public void locateAxes() {
    setWindowToPixels(0, 0, xAxisLength, yAxisLength);
  }

  /**
   * The window becomes the world rectangle under these pixels, and the origin follows it.
   */
  private void setWindowToPixels(int left, int top, int right, int bottom) {
    double newXMin = getXVal(left);
    double newXMax = getXVal(right);
    double newYMin = getYVal(bottom);
    double newYMax = getYVal(top);

    xMin = newXMin;
    xMax = newXMax;
    yMin = newYMin;
    yMax = newYMax;
    locateOrigin();
    repaint();
  }

  private void locateOrigin() {
    originX = Convert.toRoundedInt(-xMin / (xMax - xMin) * xAxisLength);
    originY = Convert.toRoundedInt(yMax / (yMax - yMin) * yAxisLength);
  }

  /**
   * A line at each whole x and each whole y inside the window, in the colour already set.
   */
  protected void drawGrid() {
    for (int i = (int) Math.ceil(xMin); i <= Math.floor(xMax); i++) {
      gBI.drawLine(getXPixel(i), 0, getXPixel(i), yAxisLength);
    }
    for (int j = (int) Math.ceil(yMin); j <= Math.floor(yMax); j++) {
      gBI.drawLine(0, getYPixel(j), xAxisLength, getYPixel(j));
    }
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    // On the first paint and after a resize the lengths come from the size and the origin from
    // the window.
    if (bI == null || bI.getWidth() != getWidth()
      || bI.getHeight() != getHeight()) {
      xAxisLength = getWidth();
      yAxisLength = getHeight();
      locateOrigin();
      bI = new BufferedImage(xAxisLength, yAxisLength,
        BufferedImage.TYPE_INT_RGB);
      gBI = bI.createGraphics();
    }
    // The last object's stroke is not kept for the grid.
    gBI.setStroke(new BasicStroke());
    gBI.setColor(Color.white);
    gBI.fillRect(0, 0, xAxisLength, yAxisLength);
    gBI.setColor(Color.lightGray);
    drawGrid();
    gBI.setColor(Color.black);
    gBI.drawLine(0, originY, xAxisLength, originY);
    gBI.drawLine(originX, 0, originX, yAxisLength);
    for (int i = 0; i <= registeredObjects.size() - 1; i++) {
      registeredObjects.get(i).plotData(this, gBI);
    }
    g.drawImage(bI, 0, 0, null);
    if (plotZoomRectangle) {
      g.setColor(Color.black);
      g.drawRect(zoomLeft, zoomTop, zoomRight - zoomLeft,
        zoomBottom - zoomTop);
    }
  }

  public void grapherMouseMoved(MouseEvent evt) {
    if (numberLabel != null) {
      numberLabel.setCursorLocation(getXVal(evt.getX()), getYVal(evt.getY()));
    }
  }

  public void mouseMoved(MouseEvent evt) {
    grapherMouseMoved(evt);
  }

  public void mousePressed(MouseEvent evt) {
    mousePressedXPixel = evt.getX();
    mousePressedYPixel = evt.getY();
    oldOriginX = originX;
    oldOriginY = originY;
  }

  public void mouseDragged(MouseEvent evt) {
    if (usingMouseDragForZoom) {
      plotZoomRectangle = true;
      findCornersofZoomRect(evt);
    } else {
      // The origin as it was at press time is shifted by the total drag distance.
      setOriginX(oldOriginX + (evt.getX() - mousePressedXPixel));
      setOriginY(oldOriginY + (evt.getY() - mousePressedYPixel));
      updateRegisteredObjects();
      locateAxes();
      grapherMouseMoved(evt);
    }
  }

  /**
   * Keeps the zoom rectangle between the press point and the point of evt.
   */
  public void findCornersofZoomRect(MouseEvent evt) {
    zoomLeft = Math.min(mousePressedXPixel, evt.getX());
    zoomRight = Math.max(mousePressedXPixel, evt.getX());
    zoomTop = Math.min(mousePressedYPixel, evt.getY());
    zoomBottom = Math.max(mousePressedYPixel, evt.getY());
    repaint();
  }

  /**
   * Zooms into the rectangle shown; one with no width or no height zooms nothing.
   */
  public void mouseReleased(MouseEvent evt) {
    if (plotZoomRectangle) {
      plotZoomRectangle = false;
      if (zoomRight > zoomLeft && zoomBottom > zoomTop) {
        setWindowToPixels(zoomLeft, zoomTop, zoomRight, zoomBottom);
      }
      repaint();
    }
  }

  public void mouseClicked(MouseEvent evt) {
  }

  public void mouseEntered(MouseEvent evt) {
  }

  public void mouseExited(MouseEvent evt) {
  }
}
