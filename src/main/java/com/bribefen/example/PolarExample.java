/*
 * Builds two graphers side by side that write to one NumberLabel: a PolarGrapher2D holding two
 * PlotStuff2D series handed in as arrays, and a DataGrapher2D holding a PolarGrid whose rays and
 * circles it builds itself with createData.
 */
package com.bribefen.example;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.numberlabel.NumberLabel;
import com.bribefen.plotstuff2d.PlotStuff2D;
import com.bribefen.plotstuff2d.PolarGrid;
import com.bribefen.polargrapher2d.PolarGrapher2D;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Left: a polar grapher with the curve r = 3 cos 3θ and a few points; drag to pan. Right: a
 * Cartesian grapher with a polar grid sector; drag a rectangle to zoom. The label shows the cursor
 * place.
 */
public class PolarExample {

  public static void main(String[] args) {
    // Swing components must be built and shown on the event dispatch thread, so the work is queued
    // there.
    SwingUtilities.invokeLater(PolarExample::show);
  }

  private static void show() {
    int numPoints = 301;
    double[] r = new double[numPoints];
    double[] theta = new double[numPoints];
    for (int i = 0; i <= numPoints - 1; i++) {
      // i runs 0..300, so theta steps by π/300 from 0 up to exactly π at i = 300.
      theta[i] = i * Math.PI / (numPoints - 1);
      r[i] = 3 * Math.cos(3 * theta[i]);
    }
    PlotStuff2D curve = new PlotStuff2D();
    // On the polar grapher dataX is read as r and dataY as θ; r is negative wherever cos 3θ is.
    curve.setDataX(r);
    curve.setDataY(theta);
    curve.setPlotStyle(10);
    PlotStuff2D points = new PlotStuff2D();
    points.setDataX(new double[] {1.0, 2.0, 3.0, 3.5});
    points.setDataY(new double[] {Math.PI / 2, 3 * Math.PI / 4, Math.PI, 5 * Math.PI / 4});

    NumberLabel label = new NumberLabel();
    PolarGrapher2D polarGrapher = new PolarGrapher2D();
    polarGrapher.registerObject(curve);
    polarGrapher.registerObject(points);
    polarGrapher.setNumberLabel(label);

    PolarGrid grid = new PolarGrid();
    grid.setThetaMax(3 * Math.PI / 2);
    grid.setNumRays(8);
    grid.setNumCircles(4);
    grid.setRadiusMax(3.5);
    DataGrapher2D dataGrapher = new DataGrapher2D();
    dataGrapher.registerObject(grid);
    // This runs the grid's createData; the two PlotStuff2D series need no such call, as their
    // createData does nothing.
    dataGrapher.updateRegisteredObjects();
    dataGrapher.setUsingMouseDragForZoom(true);
    dataGrapher.setNumberLabel(label);

    JPanel graphers = new JPanel(new GridLayout(1, 2, 8, 0));
    graphers.add(polarGrapher);
    graphers.add(dataGrapher);
    JFrame frame = new JFrame("Polar grapher");
    frame.add(graphers, BorderLayout.CENTER);
    frame.add(label, BorderLayout.SOUTH);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setSize(900, 480);
    frame.setVisible(true);
  }
}
