/*
 * Tests that Innstillinger saves a changed pixres to emp.ini and leaves the other sections as they
 * were.
 */
package emjc;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.ini4j.Wini;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InnstillingerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void lagrerEndretPixresOgBeholderAndreSeksjoner() throws Exception {
        File fil = tmp.newFile("emp.ini");
        Wini ini = new Wini(fil);
        ini.put("EMPublisering", "pixres", "1200");
        ini.put("EMPublisering", "antTemplates", "0");
        ini.put("javafx", "usepath", "0");
        ini.store();
        // The first argument is the folder that holds emp.ini.
        BildeView.rammeParametersVO.setArgs(new String[]{tmp.getRoot().getPath()});

        Innstillinger vindu = new Innstillinger();
        InnstillingerVO vo = vindu.lesInnstillinger();
        vo.setPixres("900");
        vindu.lagreInnstillinger(vo);
        vindu.dispose();

        ini = new Wini(fil);
        assertEquals("900", ini.get("EMPublisering", "pixres"));
        // The [javafx] value is checked so that a save which rewrote only its own section would
        // fail.
        assertEquals("0", ini.get("javafx", "usepath"));
    }
}
