/*
 * Tests that installerRamme.installer adds the first template to an emp.ini that has none. Section
 * rammetemplate-1 must get the name, file, position and size, antTemplates and defaultTemplate
 * must become 1, and the BildeApp main frame must be visible afterwards.
 */
package emjc.rammer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import emjc.BildeApp;
import emjc.BildeView;

import java.io.File;

import org.ini4j.Wini;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class installerRammeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void installererForsteTemplate() throws Exception {
        File fil = tmp.newFile("emp.ini");
        Wini ini = new Wini(fil);
        ini.put("EMPublisering", "antTemplates", "0");
        ini.put("EMPublisering", "defaultTemplate", "0");
        ini.store();
        String emppath = tmp.getRoot().getPath();
        // Both arguments point at the temporary folder that holds emp.ini.
        BildeView.rammeParametersVO.setArgs(new String[]{emppath, emppath});

        // The arguments are name, template path, position, background and frame size.
        new installerRamme().installer("Sommer", "/rammer/sommer.png", "Topp", "Hvit", "60");

        ini = new Wini(fil);
        assertEquals("Sommer", ini.get("rammetemplate-1", "navn"));
        assertEquals("/rammer/sommer.png", ini.get("rammetemplate-1", "template"));
        assertEquals("Topp", ini.get("rammetemplate-1", "rammepos"));
        assertEquals("60", ini.get("rammetemplate-1", "rammestr"));
        assertEquals("1", ini.get("EMPublisering", "antTemplates"));
        assertEquals("1", ini.get("EMPublisering", "defaultTemplate"));
        assertTrue(BildeApp.getApplication().getMainFrame().isVisible());
    }
}
