// Stand-in for the JAI class javax.media.jai.PlanarImage, written for EMP:
// a BufferedImage placed at an origin (minX, minY), seen as a single-tile RenderedImage.
package javax.media.jai;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

public class PlanarImage implements RenderedImage {
    final BufferedImage image;
    final int minX;
    final int minY;

    PlanarImage(BufferedImage image, int minX, int minY) {
        this.image = image;
        this.minX = minX;
        this.minY = minY;
    }

    /** Returns the image itself if it is a PlanarImage, otherwise a copy of its pixels at the same origin. */
    public static PlanarImage wrapRenderedImage(RenderedImage im) {
        if (im instanceof PlanarImage p) {
            return p;
        }
        if (im instanceof BufferedImage b) {
            return new PlanarImage(b, 0, 0);
        }
        // JAI wraps such an image in an adapter that reads through to the source, but this stub
        // copies its pixels, so later changes to the source are not seen.
        ColorModel cm = im.getColorModel();
        WritableRaster wr = im.copyData(null).createWritableTranslatedChild(0, 0);
        return new PlanarImage(new BufferedImage(cm, wr, cm.isAlphaPremultiplied(), null), im.getMinX(), im.getMinY());
    }

    /** The pixels as a BufferedImage whose origin is (0, 0); shared, not copied. */
    public BufferedImage getAsBufferedImage() {
        return image;
    }

    public Rectangle getBounds() {
        return new Rectangle(minX, minY, getWidth(), getHeight());
    }

    public int getNumBands() {
        return image.getRaster().getNumBands();
    }

    @Override public int getWidth() { return image.getWidth(); }
    @Override public int getHeight() { return image.getHeight(); }
    @Override public int getMinX() { return minX; }
    @Override public int getMinY() { return minY; }
    @Override public ColorModel getColorModel() { return image.getColorModel(); }
    @Override public SampleModel getSampleModel() { return image.getSampleModel(); }
    @Override public Vector<RenderedImage> getSources() { return null; }
    @Override public Object getProperty(String name) { return Image.UndefinedProperty; }
    @Override public String[] getPropertyNames() { return null; }
    @Override public int getNumXTiles() { return 1; }
    @Override public int getNumYTiles() { return 1; }
    @Override public int getMinTileX() { return 0; }
    @Override public int getMinTileY() { return 0; }
    @Override public int getTileWidth() { return getWidth(); }
    @Override public int getTileHeight() { return getHeight(); }
    @Override public int getTileGridXOffset() { return minX; }
    @Override public int getTileGridYOffset() { return minY; }

    @Override
    public Raster getTile(int tileX, int tileY) {
        if (tileX != 0 || tileY != 0) {
            return null;
        }
        return image.getRaster().createTranslatedChild(minX, minY);
    }

    @Override
    public Raster getData() {
        return image.getData().createTranslatedChild(minX, minY);
    }

    @Override
    public Raster getData(Rectangle rect) {
        WritableRaster wr = image.getRaster().createCompatibleWritableRaster(rect.x, rect.y, rect.width, rect.height);
        return copyData(wr);
    }

    @Override
    public WritableRaster copyData(WritableRaster raster) {
        if (raster == null) {
            raster = image.getRaster().createCompatibleWritableRaster(minX, minY, getWidth(), getHeight());
        }
        raster.setRect(getTile(0, 0));
        return raster;
    }
}
