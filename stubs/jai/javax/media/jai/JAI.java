// Stand-in for the JAI class javax.media.jai.JAI, written for EMP: only the operations EMP uses
// ("fileload", "stream", "border", "translate", "or", "and", "rotate"), done with java.awt.image and javax.imageio.
package javax.media.jai;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Locale;
import javax.imageio.ImageIO;

public final class JAI {
    private JAI() {
    }

    /** Single-parameter form, e.g. create("fileload", filename) or create("stream", seekableStream). */
    public static RenderedOp create(String op, Object param) {
        ParameterBlock pb = new ParameterBlock();
        pb.add(param);
        return create(op, pb);
    }

    /** The rendering hints are ignored. */
    public static RenderedOp create(String op, ParameterBlock pb, RenderingHints hints) {
        return create(op, pb);
    }

    public static RenderedOp create(String op, ParameterBlock pb) {
        switch (op.toLowerCase(Locale.ROOT)) {
            case "fileload":
                return load(new File((String) pb.getObjectParameter(0)), pb.getObjectParameter(0));
            case "stream":
                return load(pb.getObjectParameter(0), "stream");
            case "border":
                return border(source(pb, 0), pb.getIntParameter(0), pb.getIntParameter(1),
                        pb.getIntParameter(2), pb.getIntParameter(3), (BorderExtender) pb.getObjectParameter(4));
            case "translate":
                PlanarImage src = source(pb, 0);
                // Fractional offsets are rounded to whole pixels here, for example 2.5 becomes 3.
                // JAI instead resamples with the interpolation for non-integer translations.
                return new RenderedOp(src.image, src.minX + Math.round(number(pb, 0)), src.minY + Math.round(number(pb, 1)));
            case "or":
                return combine(source(pb, 0), source(pb, 1), true);
            case "and":
                return combine(source(pb, 0), source(pb, 1), false);
            case "rotate":
                // Any interpolation parameter at index 3 is ignored and nearest neighbour is
                // always used, whereas JAI resamples with the Interpolation object that is passed.
                return rotate(source(pb, 0), number(pb, 0), number(pb, 1), number(pb, 2));
            default:
                throw new IllegalArgumentException("Unsupported JAI operation: " + op);
        }
    }

    private static PlanarImage source(ParameterBlock pb, int index) {
        return PlanarImage.wrapRenderedImage((RenderedImage) pb.getSource(index));
    }

    private static float number(ParameterBlock pb, int index) {
        return ((Number) pb.getObjectParameter(index)).floatValue();
    }

    /** Decodes a File or InputStream with ImageIO; palette images are expanded to RGB(A). */
    private static RenderedOp load(Object input, Object name) {
        BufferedImage img;
        try {
            img = input instanceof File f ? ImageIO.read(f) : ImageIO.read((InputStream) input);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read image " + name, e);
        }
        if (img == null) {
            throw new IllegalArgumentException("No decoder for image " + name);
        }
        if (img.getColorModel() instanceof IndexColorModel) {
            int type = img.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
            BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), type);
            rgb.createGraphics().drawImage(img, 0, 0, null);
            img = rgb;
        }
        return new RenderedOp(img, 0, 0);
    }

    /** An empty image of the given size with the same pixel layout as src. */
    private static BufferedImage like(PlanarImage src, int w, int h) {
        WritableRaster wr = src.image.getRaster().createCompatibleWritableRaster(w, h);
        return new BufferedImage(src.getColorModel(), wr, src.getColorModel().isAlphaPremultiplied(), null);
    }

    private static RenderedOp border(PlanarImage src, int left, int right, int top, int bottom, BorderExtender ext) {
        int w = src.getWidth() + left + right;
        int h = src.getHeight() + top + bottom;
        BufferedImage out = like(src, w, h);
        WritableRaster wr = out.getRaster();
        int bands = wr.getNumBands();
        double[] pixel = new double[bands];
        for (int b = 0; b < bands; b++) {
            pixel[b] = ext == null ? 0 : ext.valueFor(b);
        }
        if (Arrays.stream(pixel).anyMatch(v -> v != 0)) {
            double[] row = new double[w * bands];
            for (int x = 0; x < w; x++) {
                System.arraycopy(pixel, 0, row, x * bands, bands);
            }
            for (int y = 0; y < h; y++) {
                wr.setPixels(0, y, w, 1, row);
            }
        }
        wr.setDataElements(left, top, src.image.getRaster());
        return new RenderedOp(out, src.minX - left, src.minY - top);
    }

    /** Bitwise OR / AND of the samples where the two images overlap; keeps the smaller band count. */
    private static RenderedOp combine(PlanarImage a, PlanarImage b, boolean or) {
        Rectangle r = a.getBounds().intersection(b.getBounds());
        if (r.isEmpty()) {
            throw new IllegalArgumentException("The source images do not overlap");
        }
        int na = a.getNumBands();
        int nb = b.getNumBands();
        int n = Math.min(na, nb);
        BufferedImage out = like(nb < na ? b : a, r.width, r.height);
        WritableRaster wr = out.getRaster();
        Raster ra = a.image.getRaster();
        Raster rb = b.image.getRaster();
        int[] pa = new int[r.width * na];
        int[] pb = new int[r.width * nb];
        int[] po = new int[r.width * n];
        for (int y = r.y; y < r.y + r.height; y++) {
            ra.getPixels(r.x - a.minX, y - a.minY, r.width, 1, pa);
            rb.getPixels(r.x - b.minX, y - b.minY, r.width, 1, pb);
            for (int x = 0; x < r.width; x++) {
                for (int band = 0; band < n; band++) {
                    int sa = pa[x * na + band];
                    int sb = pb[x * nb + band];
                    po[x * n + band] = or ? sa | sb : sa & sb;
                }
            }
            wr.setPixels(0, y - r.y, r.width, 1, po);
        }
        return new RenderedOp(out, r.x, r.y);
    }

    /**
     * Turns the image by angle radians about (cx, cy), clockwise on screen for a positive angle,
     * nearest neighbour. Multiples of 90 degrees are mapped exactly, pixel for pixel.
     */
    private static RenderedOp rotate(PlanarImage src, double cx, double cy, double angle) {
        int sw = src.getWidth();
        int sh = src.getHeight();
        double quarters = angle / (Math.PI / 2);
        long nearest = Math.round(quarters);
        int k = Math.abs(quarters - nearest) < 1e-5 ? (int) Math.floorMod(nearest, 4L) : -1;

        AffineTransform t;
        if (k >= 0) {
            double c = k == 0 ? 1 : k == 2 ? -1 : 0;
            double s = k == 1 ? 1 : k == 3 ? -1 : 0;
            t = new AffineTransform(c, s, -s, c, cx - c * cx + s * cy, cy - s * cx - c * cy);
        } else {
            t = AffineTransform.getRotateInstance(angle, cx, cy);
        }
        Rectangle2D box = t.createTransformedShape(src.getBounds()).getBounds2D();
        int dx;
        int dy;
        int w;
        int h;
        if (k >= 0) {
            dx = (int) Math.round(box.getMinX());
            dy = (int) Math.round(box.getMinY());
            w = k % 2 == 0 ? sw : sh;
            h = k % 2 == 0 ? sh : sw;
        } else {
            dx = (int) Math.floor(box.getMinX());
            dy = (int) Math.floor(box.getMinY());
            w = (int) Math.ceil(box.getMaxX()) - dx;
            h = (int) Math.ceil(box.getMaxY()) - dy;
        }

        AffineTransform inverse;
        try {
            inverse = t.createInverse();
        } catch (NoninvertibleTransformException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage out = like(src, w, h);
        WritableRaster wr = out.getRaster();
        Raster in = src.image.getRaster();
        Object pixel = null;
        double[] pt = new double[2];
        for (int v = 0; v < h; v++) {
            for (int u = 0; u < w; u++) {
                int sx;
                int sy;
                switch (k) {
                    case 0 -> { sx = u; sy = v; }
                    case 1 -> { sx = v; sy = sh - 1 - u; }
                    case 2 -> { sx = sw - 1 - u; sy = sh - 1 - v; }
                    case 3 -> { sx = sw - 1 - v; sy = u; }
                    default -> {
                        pt[0] = dx + u + 0.5;
                        pt[1] = dy + v + 0.5;
                        inverse.transform(pt, 0, pt, 0, 1);
                        sx = (int) Math.floor(pt[0]) - src.minX;
                        sy = (int) Math.floor(pt[1]) - src.minY;
                    }
                }
                if (sx >= 0 && sx < sw && sy >= 0 && sy < sh) {
                    pixel = in.getDataElements(sx, sy, pixel);
                    wr.setDataElements(u, v, pixel);
                }
            }
        }
        return new RenderedOp(out, dx, dy);
    }
}
