/*
 * Drives graphers without a screen: each is sized and painted into a BufferedImage, and mouse
 * events go straight to the listener methods. The checks read pixel colours, the protected window
 * and origin fields, which this package can see, and the label's text.
 */
package com.bribefen.grapher2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.numberlabel.NumberLabel;
import com.bribefen.plotstuff2d.PlotStuff2D;
import com.bribefen.polargrapher2d.PolarGrapher2D;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Graphers of 200 by 200 pixels on the window -4..4: 25 pixels a unit, origin at (100, 100).
 */
class Grapher2DTest {

  static final int GREY = Color.lightGray.getRGB();

  static final int BLUE = Color.blue.getRGB();

  /**
   * Before this first paint xAxisLength and yAxisLength are 0, so every point would map to pixel
   * (0, 0).
   */
  static <T extends Grapher2D> T sized(T grapher) {
    grapher.setSize(200, 200);
    paint(grapher);
    return grapher;
  }

  static BufferedImage paint(Grapher2D grapher) {
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    grapher.paint(image.getGraphics());
    return image;
  }

  static MouseEvent mouse(Grapher2D grapher, int id, int x, int y) {
    return new MouseEvent(grapher, id, 0, 0, x, y, 1, false);
  }

  static void assertWindow(Grapher2D grapher, double xMin, double xMax, double yMin,
    double yMax) {
    assertEquals(xMin, grapher.xMin, 1e-9);
    assertEquals(xMax, grapher.xMax, 1e-9);
    assertEquals(yMin, grapher.yMin, 1e-9);
    assertEquals(yMax, grapher.yMax, 1e-9);
  }

  static PlotStuff2D series(double[] dataX, double[] dataY, int style) {
    PlotStuff2D series = new PlotStuff2D();
    series.setDataX(dataX);
    series.setDataY(dataY);
    series.setPlotStyle(style);
    return series;
  }

  @Test
  void gridIsPolarWithPolarOnAndWholeUnitsWithPolarOff() {
    PolarGrapher2D grapher = sized(new PolarGrapher2D());
    grapher.setRadialGridSpacing(0.25);
    // a corner of the outer circle (radius 4), a point on the ray at π/8 between two circles, and
    // a point on the Cartesian line x = 1 away from any circle or ray
    double corner = 8 * 2 * Math.PI / 74;
    int circleX = grapher.getXPixel(4 * Math.cos(corner));
    int circleY = grapher.getYPixel(4 * Math.sin(corner));
    int rayX = grapher.getXPixel(3.125 * Math.cos(Math.PI / 8));
    int rayY = grapher.getYPixel(3.125 * Math.sin(Math.PI / 8));

    BufferedImage image = paint(grapher);
    assertEquals(GREY, image.getRGB(circleX, circleY));
    assertEquals(GREY, image.getRGB(rayX, rayY));
    // (125, 60) is world (1, 1.6): on the grid line x = 1 but off every whole y.
    assertNotEquals(GREY, image.getRGB(125, 60));

    grapher.setPolar(false);
    image = paint(grapher);
    assertNotEquals(GREY, image.getRGB(circleX, circleY));
    assertEquals(GREY, image.getRGB(125, 60));
  }

  @Test
  void cursorReadoutIsRAndThetaWithPolarOnAndXAndYWithPolarOff() {
    PolarGrapher2D grapher = sized(new PolarGrapher2D());
    NumberLabel label = new NumberLabel();
    grapher.setNumberLabel(label);

    // Pixel (175, 0) is world (3, 4), so r = 5 and θ = atan2(4, 3) ≈ 0.927.
    grapher.mouseMoved(mouse(grapher, MouseEvent.MOUSE_MOVED, 175, 0));
    assertEquals("(5.000, 0.927)", label.getText());
    grapher.mouseMoved(mouse(grapher, MouseEvent.MOUSE_MOVED, 100, 100));
    assertEquals("(0.000, 0.000)", label.getText());
    grapher.setPolar(false);
    grapher.mouseMoved(mouse(grapher, MouseEvent.MOUSE_MOVED, 175, 0));
    assertEquals("(3.000, 4.000)", label.getText());
  }

  @Test
  void dragPansOriginAndWindowOnPolarAndCartesianGraphers() {
    Grapher2D[] graphers = {new PolarGrapher2D(), new DataGrapher2D()};
    String[] readouts = {"(2.828, 0.785)", "(2.000, 2.000)"};
    for (int i = 0; i <= graphers.length - 1; i++) {
      Grapher2D grapher = sized(graphers[i]);
      NumberLabel label = new NumberLabel();
      grapher.setNumberLabel(label);

      grapher.mousePressed(mouse(grapher, MouseEvent.MOUSE_PRESSED, 150, 50));
      grapher.mouseDragged(mouse(grapher, MouseEvent.MOUSE_DRAGGED, 120, 60));
      grapher.mouseDragged(mouse(grapher, MouseEvent.MOUSE_DRAGGED, 180, 30));

      // Each drag adds its total offset from the press to the origin saved at press time, so only
      // the last drag counts: (100, 100) + (30, -20).
      assertEquals(130, grapher.originX);
      assertEquals(80, grapher.originY);
      // The window follows at 25 pixels a unit: xMin = (0 - 130) · 0.04 = -5.2 and yMax = (80 - 0)
      // · 0.04 = 3.2. The readout at (180, 30) is (2, 2), which the polar grapher shows as r =
      // 2.828 and θ = π/4.
      assertWindow(grapher, -5.2, 2.8, -4.8, 3.2);
      assertEquals(readouts[i], label.getText());
    }
  }

  @Test
  void dragWithZoomOnZoomsIntoTheRectangle() {
    DataGrapher2D grapher = sized(new DataGrapher2D());
    grapher.setUsingMouseDragForZoom(true);

    // a rectangle with no width zooms nothing
    grapher.mousePressed(mouse(grapher, MouseEvent.MOUSE_PRESSED, 60, 40));
    grapher.mouseDragged(mouse(grapher, MouseEvent.MOUSE_DRAGGED, 60, 140));
    grapher.mouseReleased(mouse(grapher, MouseEvent.MOUSE_RELEASED, 60, 140));
    assertWindow(grapher, -4, 4, -4, 4);

    grapher.mousePressed(mouse(grapher, MouseEvent.MOUSE_PRESSED, 110, 140));
    grapher.mouseDragged(mouse(grapher, MouseEvent.MOUSE_DRAGGED, 60, 40));
    // The rectangle spans x 60..110 and y 40..140, so (60, 90) is on its left edge.
    assertEquals(Color.black.getRGB(), paint(grapher).getRGB(60, 90));
    grapher.mouseReleased(mouse(grapher, MouseEvent.MOUSE_RELEASED, 60, 40));

    // Left 60 and right 110 give x from -1.6 to 0.4, and bottom 140 and top 40 give y from -1.6 to
    // 2.4; the origin moves to 1.6 / 2 · 200 = 160.
    assertWindow(grapher, -1.6, 0.4, -1.6, 2.4);
    assertEquals(160, grapher.originX);
    // Release clears the flag, so the rectangle is no longer drawn.
    assertNotEquals(Color.black.getRGB(), paint(grapher).getRGB(60, 90));
  }

  @Test
  void lineJoinsPointsInPolarCoordinatesWithGapsAtNaN() {
    PolarGrapher2D grapher = sized(new PolarGrapher2D());
    // (2, 0) to (2, π/2), a gap, then (2, π) to (2, -π/2)
    grapher.registerObject(series(new double[] {2, 2, Double.NaN, 2, 2},
      new double[] {0, Math.PI / 2, 0, Math.PI, -Math.PI / 2}, 10));

    BufferedImage image = paint(grapher);
    // (2, 0) and (2, π/2) are pixels (150, 100) and (100, 50), so (125, 75) is the middle of their
    // segment; (75, 125) is the middle of the one after the gap, and (75, 75) would lie on a
    // segment across it.
    assertEquals(BLUE, image.getRGB(100, 50));
    assertEquals(BLUE, image.getRGB(125, 75));
    assertEquals(BLUE, image.getRGB(75, 125));
    assertNotEquals(BLUE, image.getRGB(75, 75));

    // with polar off the arrays are x and y: after the gap, (2, π) to (2, -π/2)
    grapher.setPolar(false);
    image = paint(grapher);
    // Now the last two points are x = 2 with y = π and -π/2, pixels (150, 21) and (150, 139), so
    // their line passes (150, 30).
    assertEquals(BLUE, image.getRGB(150, 30));
    assertNotEquals(BLUE, image.getRGB(100, 50));
  }

  @Test
  void defaultStyleDrawsBlobsAtThePoints() {
    PolarGrapher2D grapher = sized(new PolarGrapher2D());
    grapher.registerObject(series(new double[] {3, 3},
      new double[] {Math.PI / 2, Math.PI}, 0));

    BufferedImage image = paint(grapher);
    // Blobs of diameter 5 sit at world (0, 3) and (-3, 0); with no joining line, (62, 62) between
    // them is not blue.
    assertEquals(BLUE, image.getRGB(100, 25));
    assertEquals(BLUE, image.getRGB(25, 100));
    assertNotEquals(BLUE, image.getRGB(62, 62));

    grapher.setPolar(false);
    image = paint(grapher);
    assertEquals(BLUE, image.getRGB(175, grapher.getYPixel(Math.PI / 2)));
    assertEquals(BLUE, image.getRGB(175, grapher.getYPixel(Math.PI)));
    // Pixel y 40 is world 2.4, between the blobs at π/2 (pixel 61) and π (pixel 21).
    assertNotEquals(BLUE, image.getRGB(175, 40));
  }
}
