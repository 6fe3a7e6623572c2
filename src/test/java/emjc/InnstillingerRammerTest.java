/*
 * Tests InnstillingerRammer against an emp.ini with two frame templates. After the second one is
 * renamed and chosen, its new name must be saved in its own section, its template file kept, and
 * it made the default.
 */
package emjc;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.ini4j.Wini;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InnstillingerRammerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void lagrerNavnOgStandardRamme() throws Exception {
        File fil = tmp.newFile("emp.ini");
        Wini ini = new Wini(fil);
        ini.put("EMPublisering", "antTemplates", "2");
        ini.put("EMPublisering", "defaultTemplate", "1");
        for (int i = 1; i <= 2; i++) {
            ini.put("rammetemplate-" + i, "navn", "Ramme" + i);
            ini.put("rammetemplate-" + i, "template", "ramme" + i + ".png");
            ini.put("rammetemplate-" + i, "rammepos", "Bunn");
            ini.put("rammetemplate-" + i, "rammebakgrunn", "Svart");
            ini.put("rammetemplate-" + i, "rammestr", "40");
        }
        ini.store();
        // The first argument is the folder that holds emp.ini.
        BildeView.rammeParametersVO.setArgs(new String[]{tmp.getRoot().getPath()});

        InnstillingerRammer vindu = new InnstillingerRammer();
        // Index 1 is the second template, which lives in section rammetemplate-2.
        InnstillingerRammerVO vo = vindu.lesRammer().get(1);
        vo.setNavn("Vinter");
        // After saving, defaultTemplate is expected to be "2", the template's number, and not the
        // list index 1.
        vo.setValgt(1);
        vindu.lagreRamme(vo);
        vindu.dispose();

        // Reads the file again from disk so the check sees what was stored, not the object in
        // memory.
        ini = new Wini(fil);
        assertEquals("Vinter", ini.get("rammetemplate-2", "navn"));
        assertEquals("ramme2.png", ini.get("rammetemplate-2", "template"));
        assertEquals("2", ini.get("EMPublisering", "defaultTemplate"));
    }
}
