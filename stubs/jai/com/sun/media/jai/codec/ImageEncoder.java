// Stand-in for the JAI class com.sun.media.jai.codec.ImageEncoder, written for EMP:
// writes an image as JPEG through ImageIO's JPEG writer.
package com.sun.media.jai.codec;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Always writes JPEG, whatever format was asked for; in JAI, ImageEncoder is an interface and
 * ImageCodec picks an encoder for each format.
 */
public class ImageEncoder {
    private final OutputStream out;
    private final float quality;

    ImageEncoder(OutputStream out, float quality) {
        this.out = out;
        this.quality = quality;
    }

    /** Writes the image's width x height pixels, whatever its origin; the stream is flushed, not closed. */
    public void encode(RenderedImage im) throws IOException {
        BufferedImage img = toJpegReady(im);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            ImageWriteParam wp = writer.getDefaultWriteParam();
            wp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            wp.setCompressionQuality(quality);
            writer.write(null, new IIOImage(img, null, null), wp);
        } finally {
            writer.dispose();
        }
        out.flush();
    }

    /** A 1-band gray or 3-band RGB copy at origin (0, 0); alpha is dropped by drawing over black. */
    private static BufferedImage toJpegReady(RenderedImage im) {
        BufferedImage src;
        if (im instanceof BufferedImage b) {
            src = b;
        } else {
            ColorModel cm = im.getColorModel();
            WritableRaster wr = im.copyData(null).createWritableTranslatedChild(0, 0);
            src = new BufferedImage(cm, wr, cm.isAlphaPremultiplied(), null);
        }
        int type = src.getType();
        if (type == BufferedImage.TYPE_BYTE_GRAY || type == BufferedImage.TYPE_3BYTE_BGR
                || type == BufferedImage.TYPE_INT_RGB) {
            return src;
        }
        boolean gray = src.getColorModel().getColorSpace().getType() == ColorSpace.TYPE_GRAY;
        BufferedImage dst = new BufferedImage(src.getWidth(), src.getHeight(),
                gray ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB);
        dst.createGraphics().drawImage(src, 0, 0, null);
        return dst;
    }
}
