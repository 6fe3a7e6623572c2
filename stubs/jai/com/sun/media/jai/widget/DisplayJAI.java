// Stand-in for the JAI class com.sun.media.jai.widget.DisplayJAI, written for EMP:
// a panel that paints an image at its top-left corner.
package com.sun.media.jai.widget;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;
import javax.swing.JPanel;

/**
 * Paints the image with its minimum corner at the panel's top-left and takes the image's size as
 * its preferred size.
 */
public class DisplayJAI extends JPanel {
    private RenderedImage source;

    public DisplayJAI(RenderedImage image) {
        source = image;
        setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
    }

    public void set(RenderedImage image) {
        source = image;
        setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
        revalidate();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (source != null) {
            AffineTransform toCorner = AffineTransform.getTranslateInstance(-source.getMinX(), -source.getMinY());
            ((Graphics2D) g).drawRenderedImage(source, toCorner);
        }
    }
}
