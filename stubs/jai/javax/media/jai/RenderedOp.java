// Stand-in for the JAI class javax.media.jai.RenderedOp, written for EMP:
// the result of JAI.create, already computed.
package javax.media.jai;

import java.awt.image.BufferedImage;

public class RenderedOp extends PlanarImage {
    RenderedOp(BufferedImage image, int minX, int minY) {
        super(image, minX, minY);
    }
}
