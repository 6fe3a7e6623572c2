/*
 * Scales image bytes of any format ImageIO can read to a given width and returns them as JPEG
 * bytes. The height follows from the original aspect ratio. Unreadable input ends in an
 * IOException.
 */
package emjc;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Bildefunksjoner for importen.
 */
public class BildeFunksjoner {

    /**
     * Skalerer bildet til gitt bredde med samme forhold mellom bredde og høyde, som JPEG.
     */
    public static byte[] resizeImageAsJPG(byte[] bilde, int bredde) throws IOException {
        BufferedImage original = ImageIO.read(new ByteArrayInputStream(bilde));
        if (original == null) {
            throw new IOException("Ukjent bildeformat");
        }
        // Height is the original height times the new width over the original width, rounded and
        // at least 1. For example, 4000x3000 scaled to 800 gives 3000*800/4000 = 600.
        int hoyde = Math.max(1, Math.round((float) original.getHeight() * bredde / original.getWidth()));
        // TYPE_INT_RGB has no alpha channel, which JPEG can't store. Transparent areas of a PNG or
        // GIF come out as whatever drawImage leaves there.
        BufferedImage skalert = new BufferedImage(bredde, hoyde, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = skalert.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(original, 0, 0, bredde, hoyde, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(skalert, "jpg", out);
        return out.toByteArray();
    }
}
