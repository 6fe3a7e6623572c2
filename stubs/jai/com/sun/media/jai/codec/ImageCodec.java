// Stand-in for the JAI class com.sun.media.jai.codec.ImageCodec, written for EMP:
// hands out the JPEG encoder, the only format EMP writes.
package com.sun.media.jai.codec;

import java.io.OutputStream;

public final class ImageCodec {
    private ImageCodec() {
    }

    public static ImageEncoder createImageEncoder(String format, OutputStream out, ImageEncodeParam param) {
        if (!"JPEG".equalsIgnoreCase(format) && !"JPG".equalsIgnoreCase(format)) {
            throw new IllegalArgumentException("Unsupported image format: " + format);
        }
        float quality = param instanceof JPEGEncodeParam p ? p.getQuality() : 0.75f;
        return new ImageEncoder(out, quality);
    }
}
