/*
 * Tests that SletteFilWS, after LogOn, has the service delete a picture of the fixture's prospect
 * from /tmp/bilServ.
 */
package emjc;

import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class SletteFilWSTest {

    @Test
    public void sletterBildetHosTjenesten() throws Exception {
        BildeView view = EmpFixture.view();
        // The path is laid out as bildetype/id/file, with bildetype salgsoppgave from the
        // fixture's tmp.ini.
        Path fil = Paths.get("/tmp/bilServ/salgsoppgave", EmpFixture.ID, "x.jpg");
        Files.createDirectories(fil.getParent());
        Files.write(fil, new byte[]{1, 2, 3});
        view.LogOn();
        view.SletteFilWS("x.jpg", EmpFixture.ID);
        assertFalse(Files.exists(fil));
        // This succeeds only if the folder is left empty.
        Files.delete(fil.getParent());
    }
}
