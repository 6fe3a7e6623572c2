// Stand-in for the JAI interface com.sun.media.jai.codec.ImageEncodeParam, written for EMP:
// marks the settings handed to ImageCodec.createImageEncoder.
package com.sun.media.jai.codec;

public interface ImageEncodeParam {
}
