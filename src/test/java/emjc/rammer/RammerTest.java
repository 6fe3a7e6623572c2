package emjc.rammer;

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

    @Test
    public void importMedRammeLagrerBildeneMedRammeNederst() throws Exception {
        EmpFixture.view();
        File ramme = EmpFixture.jpeg(tmp.newFile("ramme.jpg"), 200, 200, Color.BLACK, Color.WHITE, new Rectangle(0, 150, 200, 50));
        Files.writeString(tmp.newFile("emp.ini").toPath(), "[EMPublisering]\nantTemplates=1\ndefaultTemplate=1\nviseRammer=0\n"
                + "[rammetemplate-1]\nnavn=Test\ntemplate=" + ramme + "\nrammepos=Bunn\nrammebakgrunn=Svart\nrammestr=50\n");
        File bilder = tmp.newFolder("bilder");
        Color farge = new Color(200, 60, 40);
        for (String navn : new String[]{"a.jpg", "b.jpg"}) {
            EmpFixture.jpeg(new File(bilder, navn), 200, 150, farge);
        }
        BildeView.rammeParametersVO.setArgs(new String[]{tmp.getRoot().getPath(), bilder.getPath(), "import", "a.jpg", "b.jpg"});
        new rammer().dispose();
        for (String navn : new String[]{"a.jpg", "b.jpg"}) {
            File f = new File(bilder, navn);
            assertEquals("200x200", EmpFixture.size(f));
            assertTrue(EmpFixture.near(f, 100, 75, farge) && EmpFixture.near(f, 100, 175, Color.WHITE));
        }
    }
}
