/*
 * Checks startup: the fields show the prospect from tmp.ini and emp.log holds a timestamped
 * version line. It also checks that reset() on BilListeVO empties its fields, and that -hjelp
 * prints the options and exits with code 20.
 */
package emjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import emjc.data.BilListeVO;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextField;

import org.junit.Test;

public class StartTest {

    @Test
    public void viserProspektetOgLoggerVersjon() throws Exception {
        EmpFixture.view();
        assertEquals(EmpFixture.ID, EmpFixture.<JTextField>find("txtSalgsoppgaveID").getText());
        assertEquals(EmpFixture.REGNR, EmpFixture.<JTextField>find("txtRegNr").getText());
        assertEquals(EmpFixture.MERKE, EmpFixture.<JTextField>find("txtMerkenavn").getText());
        assertEquals("V70 2.4", EmpFixture.<JTextField>find("txtModell").getText());
        // The pattern follows writeToLog's "yyyy-MM-dd HH:mm:ss" stamp, then the text.
        assertTrue(Files.readAllLines(new File(EmpFixture.emp, "emp.log").toPath()).stream()
                .anyMatch(l -> l.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d EMP Version : 0\\.01")));
    }

    @Test
    public void resetTommerHeleProspektet() {
        BilListeVO bil = new BilListeVO();
        bil.setRefNr("R-1".toCharArray());
        bil.setLopNrFinn("99".toCharArray());
        bil.reset();
        // The joined string is empty only if both getters give "".
        assertEquals("", bil.getRefNr() + bil.getLopNrFinn());
    }

    @Test
    public void hjelpSkriverValgOgAvslutterMed20() throws Exception {
        // Runs in a separate JVM with the same classpath, because the exit code can only be read
        // from a process that ends.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "emjc.BildeApp", "-hjelp").redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so a full pipe cannot block the child.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // The output is used as the failure message, so a wrong exit code shows what was printed.
        assertEquals(out, 20, p.exitValue());
        assertTrue(out.contains("Parametermuligheter"));
    }
}
