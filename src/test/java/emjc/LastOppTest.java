/*
 * Tests LastOpp against an EmsPKKStandIn service on a free local port. A first upload must store
 * the exact bytes, a repeat must be reported as already uploaded, and a missing file must give
 * "Bilde ikke funnet". A second test checks that run() ends with a result, instead of retrying,
 * when not logged in or when the picture cannot be read.
 */
package emjc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import emjc.data.BildeListeVO;
import emsstub.EmsPKKStandIn;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.xml.ws.Endpoint;

import org.junit.Test;

public class LastOppTest {

    // Uploads through LastOpp to the stand-in, which keeps the file under /tmp/bilServ.
    @Test
    public void lasterOppTilStandIn() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Endpoint endpoint = EmsPKKStandIn.publish(port);
        // nanoTime makes the prospect id new on each run, so a copy left by an earlier run cannot
        // turn the first upload into a repeat.
        String sid = "test-" + System.nanoTime();
        Path folder = Paths.get("/tmp/bilServ", "salgsoppgave", sid);
        Path picture = Files.createTempFile("lastopp", ".jpg");
        Path log = Files.createTempFile("lastopp", ".log");
        try {
            Files.createDirectories(Paths.get("/tmp/bilServ"));
            // The bytes that arrive on the server are compared with these byte for byte.
            byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
            Files.write(picture, bytes);
            String wsAddress = "http://127.0.0.1:" + port + "/emsPKK";
            LastOpp lastOpp = new LastOpp(picture.toString(), "bil1.jpg", 1, sid, new BildeListeVO(), "Forfra",
                    true, log.toString(), wsAddress, "bruker", "passord", "salgsoppgave");

            // A first upload is expected to report "OK (nytt)".
            assertEquals("OK (nytt)", upload(lastOpp, picture.toString(), sid, log, wsAddress));
            assertArrayEquals(bytes, Files.readAllBytes(folder.resolve("bil1.jpg")));
            // Sending the same bytes again is expected to give the already-uploaded error.
            assertEquals("ERR-0009 : Bilde allerede opplastet", upload(lastOpp, picture.toString(), sid, log, wsAddress));
            assertEquals("Bilde ikke funnet", upload(lastOpp, picture + ".mangler", sid, log, wsAddress));
        } finally {
            endpoint.stop();
            // Walking in reverse order deletes files before the folders that hold them.
            if (Files.exists(folder)) {
                try (Stream<Path> files = Files.walk(folder)) {
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
            }
            Files.deleteIfExists(picture);
            Files.deleteIfExists(log);
        }
    }

    // Not logged on, or a picture that can't be read (here a folder): run() ends with that result, no retrying for ever.
    @Test(timeout = 20000)
    public void girOppUtenPaloggingOgVedLesefeil() throws Exception {
        // A folder given as the picture path makes the read fail.
        Path mappe = Files.createTempDirectory("lastopp");
        Path log = Files.createTempFile("lastopp", ".log");
        try {
            for (boolean loggetinn : new boolean[]{false, true}) {
                // No service of this test is published at this address.
                LastOpp lastOpp = new LastOpp(mappe.toString(), "bil1.jpg", 1, "1", new BildeListeVO(), "Forfra",
                        loggetinn, log.toString(), "http://127.0.0.1:9/emsPKK", "bruker", "passord", "salgsoppgave");
                lastOpp.run();
                // When not logged in, run() is expected to end with "Ikke logget inn"; when logged
                // in, the failed read gives "ERR-IO". The 20 second timeout fails the test if
                // run() keeps trying.
                assertEquals(loggetinn ? "ERR-IO" : "Ikke logget inn", lastOpp.getResult());
            }
        } finally {
            Files.deleteIfExists(mappe);
            Files.deleteIfExists(log);
        }
    }

    private static String upload(LastOpp lastOpp, String path, String sid, Path log, String wsAddress) {
        return lastOpp.LasteOppWS(path, "bil1.jpg", 1, sid, new BildeListeVO(), "Forfra", true,
                log.toString(), wsAddress, "bruker", "passord", "salgsoppgave");
    }
}
