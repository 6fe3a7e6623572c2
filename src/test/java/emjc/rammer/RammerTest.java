/*
 * Tests the rammer frame window without showing dialogs. rammer() writes an emp.ini with one
 * template at the bottom, makes 200x150 pictures and opens rammer with the emp folder, picture
 * folder, method and file names. With viseRammer=0, the import method saves at once, so the files
 * on disk can be checked after the window is disposed. Other tests check that unreadable input
 * leaves files unchanged and that more than 100 names are accepted.
 */
package emjc.rammer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import emjc.BildeView;
import emjc.EmpFixture;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RammerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A colour far enough from both white and black for near() to tell them apart.
     */
    private final Color farge = new Color(200, 60, 40);

    @Test
    public void importMedRammeLagrerBildeneMedRammeNederst() throws Exception {
        File bilder = rammer(ramme(), "import", "a.jpg", "b.jpg");
        for (String navn : new String[]{"a.jpg", "b.jpg"}) {
            File f = new File(bilder, navn);
            // A 200x150 picture with a 50 px frame (rammestr=50) at the bottom gives 200x200. y=75
            // falls in the picture and y=175 in the template's white band, which runs from 150 to
            // 200.
            assertEquals("200x200", EmpFixture.size(f));
            assertTrue(EmpFixture.near(f, 100, 75, farge) && EmpFixture.near(f, 100, 175, Color.WHITE));
        }
    }

    // A picture that can't be read, or a frame that can't be had, leaves the pictures as they were.
    @Test
    public void bildeEllerRammeSomIkkeKanLesesLarBildeneVaere() throws Exception {
        File bilder = tmp.newFolder("bilder");
        // a.jpg's bytes are kept so it can be restored, since the first run frames it.
        byte[] a = Files.readAllBytes(EmpFixture.jpeg(new File(bilder, "a.jpg"), 200, 150, farge).toPath());
        byte[] tekst = "ikke et bilde".getBytes();
        Files.write(new File(bilder, "b.jpg").toPath(), tekst);
        // b.jpg holds text, and the test expects it to stay exactly as it was.
        rammer(ramme(), "import", "a.jpg", "b.jpg");
        assertArrayEquals(tekst, Files.readAllBytes(new File(bilder, "b.jpg").toPath()));

        // Puts back the unframed a.jpg before trying a template that does not exist.
        Files.write(new File(bilder, "a.jpg").toPath(), a);
        rammer(new File(tmp.getRoot(), "mangler.jpg"), "import", "a.jpg");
        assertArrayEquals(a, Files.readAllBytes(new File(bilder, "a.jpg").toPath()));
    }

    @Test
    public void tarImotFlereEnnHundreBilder() throws Exception {
        String[] navn = new String[101];
        for (int i = 0; i < navn.length; i++) {
            navn[i] = i + ".jpg";
        }
        rammer(ramme(), "dialog", navn);
        // antfiler and filer are read from rammer after dispose. The 101st name is expected at
        // index 100.
        assertEquals(101, rammer.antfiler);
        assertEquals("100.jpg", rammer.filer[100]);
    }

    private File ramme() throws Exception {
        // Black 200x200 template with a white band over its bottom 50 px.
        return EmpFixture.jpeg(new File(tmp.getRoot(), "ramme.jpg"), 200, 200, Color.BLACK, Color.WHITE, new Rectangle(0, 150, 200, 50));
    }

    /** Opens rammer with one template on the pictures in tmp/bilder, made where missing; with viseRammer=0 an import saves them at once. */
    private File rammer(File template, String metode, String... navn) throws Exception {
        // Makes sure the shared BildeApp is running before rammer opens.
        EmpFixture.view();
        // antTemplates=1 and defaultTemplate=1 select this one template, and rammestr=50 sets the
        // frame height used in the size checks.
        Files.writeString(new File(tmp.getRoot(), "emp.ini").toPath(), "[EMPublisering]\nantTemplates=1\ndefaultTemplate=1\nviseRammer=0\n"
                + "[rammetemplate-1]\nnavn=Test\ntemplate=" + template + "\nrammepos=Bunn\nrammebakgrunn=Svart\nrammestr=50\n");
        File bilder = new File(tmp.getRoot(), "bilder");
        // Three fixed arguments (emp folder, picture folder, method) are followed by the file
        // names.
        String[] args = new String[navn.length + 3];
        args[0] = tmp.getRoot().getPath();
        args[1] = bilder.getPath();
        args[2] = metode;
        for (int i = 0; i < navn.length; i++) {
            args[i + 3] = navn[i];
            // Existing files, such as the text in b.jpg, are kept rather than replaced.
            if (!new File(bilder, navn[i]).exists()) {
                EmpFixture.jpeg(new File(bilder, navn[i]), 200, 150, farge);
            }
        }
        BildeView.rammeParametersVO.setArgs(args);
        // The constructor does the work, and dispose closes the window.
        new rammer().dispose();
        return bilder;
    }
}
