/*
 * Uses the shared EmpFixture window to test two things. An imported picture must be scaled to
 * pixres, get two thumbnail sizes and a position. An import from a .imp list must skip paths that
 * do not exist and remove the list afterwards.
 */
package emjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import org.ini4j.Wini;
import org.junit.Test;

public class ImportTest {

    /**
     * The expected name is position 001, then regNr and merke from the fixture's tmp.ini.
     */
    private static final String NAVN = "001_" + EmpFixture.REGNR + "_" + EmpFixture.MERKE + ".jpg";

    @Test
    public void skalererTilPixresOgMiniatyrerOgSkriverPos() throws Exception {
        BildeView view = EmpFixture.view();
        File car = EmpFixture.car();
        File kilde = EmpFixture.jpeg(new File(EmpFixture.root, "kilde/stor.jpg"), 2000, 1500, Color.GRAY);
        assertEquals(NAVN, view.ResizeImage(kilde, car.getPath(), 1));
        // With pixres 1200, a 2000x1500 picture keeps its 4:3 shape and becomes 1200x900; the
        // thumbnails are expected at 60x45 and 180x135.
        assertEquals("1200x900", EmpFixture.size(new File(car, NAVN)));
        assertEquals("60x45", EmpFixture.size(new File(car, "th_" + NAVN)));
        assertEquals("180x135", EmpFixture.size(new File(car, "th2_" + NAVN)));
        view.FyllFilListe2(1);
        // Filling the list writes the car's .ini, where the first picture is expected at pos "1".
        assertEquals("1", new Wini(new File(car, car.getName() + ".ini")).get(NAVN, "pos"));
    }

    @Test
    public void importererFraImpFilOgHopperOverManglende() throws Exception {
        BildeView view = EmpFixture.view();
        File car = EmpFixture.car();
        File kilde = EmpFixture.jpeg(new File(EmpFixture.root, "kilde/imp.jpg"), 800, 600, Color.GRAY);
        File imp = new File(EmpFixture.importDir, EmpFixture.REGNR + ".imp");
        // The first line names a file that does not exist and the second the real one. The list is
        // named after regNr and sits in the importpath from emp.ini.
        Files.writeString(imp.toPath(), EmpFixture.root + "/kilde/mangler.jpg\n" + kilde + "\n");
        view.importerBilderFraFilliste();
        assertTrue(new File(car, NAVN).exists() && new File(car, "th_" + NAVN).exists() && new File(car, "th2_" + NAVN).exists());
        // The .imp list is expected to be gone once the import is done.
        assertFalse(imp.exists());
    }
}
