/*
 * Checks the rays and circles PolarGrid builds, read back as point series, and that a
 * DataGrapher2D draws them in the colours set.
 */
package com.bribefen.plotstuff2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.bribefen.datagrapher2d.DataGrapher2D;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class PolarGridTest {

  /**
   * Point 1 of a ray is its tip, which must be radius · (cos θ, sin θ).
   */
  static void assertTip(PlotStuff ray, double radius, double theta) {
    assertEquals(radius * Math.cos(theta), ray.getDataX()[1], 1e-12);
    assertEquals(radius * Math.sin(theta), ray.getDataY()[1], 1e-12);
  }

  @Test
  void fullTurnAndSectorGeometry() {
    PolarGrid grid = new PolarGrid();
    grid.createData();
    assertEquals(6, grid.getRays().length);
    for (int r = 0; r <= 5; r++) {
      // By default six rays π/3 apart reach radius 3, and three circles have radii 1, 2 and 3.
      assertTip(grid.getRays(r), 3, r * Math.PI / 3);
    }
    for (int c = 0; c <= 2; c++) {
      // 100 points evenly spaced from 0 to 2π
      for (int k = 0; k <= 99; k++) {
        double theta = k * 2 * Math.PI / 99;
        assertEquals((c + 1) * Math.cos(theta), grid.getCircles(c).getDataX()[k], 1e-12);
        assertEquals((c + 1) * Math.sin(theta), grid.getCircles(c).getDataY()[k], 1e-12);
      }
    }

    grid.setThetaMax(Math.PI / 2);
    grid.createData();
    assertEquals(8, grid.getRays().length);
    assertTip(grid.getRays(0), 3, 0);
    // With the sector 0..π/2 there are eight rays, π/14 apart, the last on the edge at π/2.
    assertTip(grid.getRays(1), 3, Math.PI / 14);
    assertTip(grid.getRays(7), 3, Math.PI / 2);

    // counts changed after a createData are taken by the next one
    grid.setNumRays(2);
    grid.setNumCircles(4);
    grid.createData();
    assertEquals(4, grid.getRays().length);
    assertTip(grid.getRays(3), 3, Math.PI / 2);
    assertEquals(4, grid.getCircles().length);
    // Point 0 of a circle lies at θ = 0, so its x is the radius: 3 / 4 = 0.75.
    assertEquals(0.75, grid.getCircles(0).getDataX()[0], 1e-12);
  }

  @Test
  void raysAndCirclesAreDrawnInTheirColours() {
    DataGrapher2D grapher = new DataGrapher2D();
    grapher.setSize(200, 200);
    PolarGrid grid = new PolarGrid();
    grid.createData();
    grid.setRayColor(Color.magenta);
    grid.setCircleColor(Color.orange);
    grapher.registerObject(grid);
    // a point on the ray along θ = 0 between two circles, and a corner of the circle of radius 2
    int rayX = 137;
    int circleX = 144;
    int circleY = 76;

    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    // This first paint fixes the 200-pixel lengths and the origin at (100, 100).
    grapher.paint(image.getGraphics());
    assertEquals(Color.magenta.getRGB(), image.getRGB(rayX, 100));
    assertEquals(Color.orange.getRGB(), image.getRGB(circleX, circleY));

    // with no rays even a sector's two edge rays are left out
    grid.setNumRays(0);
    grid.setThetaMax(Math.PI / 2);
    // This runs the grid's createData again so the new counts take effect; (150, 100) is world (2,
    // 0), on the circle of radius 2.
    grapher.updateRegisteredObjects();
    grapher.paint(image.getGraphics());
    assertNotEquals(Color.magenta.getRGB(), image.getRGB(rayX, 100));
    assertEquals(Color.orange.getRGB(), image.getRGB(150, 100));
  }
}
