// Stand-in for the JAI class com.sun.media.jai.codec.JPEGEncodeParam, written for EMP:
// holds the JPEG quality (0..1, default 0.75).
package com.sun.media.jai.codec;

/**
 * Quality only, unlike JAI.
 */
public class JPEGEncodeParam implements ImageEncodeParam {
    private float quality = 0.75f;

    public JPEGEncodeParam() {
    }

    public void setQuality(float quality) {
        this.quality = Math.max(0f, Math.min(1f, quality));
    }

    public float getQuality() {
        return quality;
    }
}
