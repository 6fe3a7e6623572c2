// Stand-in for the EuroMek web service emsPKK (which cannot be had here),
// for trying and testing EMP on this machine. It keeps the pictures it is
// sent under the basepath the client names, and answers from what is on disk.
// Usage: java emsstub.EmsPKKStandIn <port>, then point the web service
// address in emp.ini to http://127.0.0.1:<port>/emsPKK

package emsstub;

import com.ralrivel.ems.ws.BildeWSVO;
import com.ralrivel.ems.ws.EmsPKK;
import com.ralrivel.ems.ws.SalgsoppgaveBildeResultWS;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

@WebService(endpointInterface = "com.ralrivel.ems.ws.EmsPKK",
            serviceName = "emsPKKService",
            portName = "emsPKKPort",
            targetNamespace = "http://WS.ems.ralrivel.com/")
public class EmsPKKStandIn implements EmsPKK {

    public static void main(String[] args) throws InterruptedException {
        if (args.length < 1) {
            System.err.println("Usage: java emsstub.EmsPKKStandIn <port>");
            System.exit(2);
        }
        Endpoint endpoint = publish(Integer.parseInt(args[0]));
        System.out.println("EmsPKK stand-in at " + address(Integer.parseInt(args[0])));
        System.out.println("WSDL: " + address(Integer.parseInt(args[0])) + "?wsdl");
        Thread.currentThread().join();
        endpoint.stop();
    }

    /** Publishes a stand-in on 127.0.0.1:port/emsPKK; stop() the Endpoint when done. */
    public static Endpoint publish(int port) {
        return Endpoint.publish(address(port), new EmsPKKStandIn());
    }

    public static String address(int port) {
        return "http://127.0.0.1:" + port + "/emsPKK";
    }

    @Override
    public SalgsoppgaveBildeResultWS prospectImage(String username, String password, String basepath, BildeWSVO soBilderVO) {
        if (basepath == null || !Files.isDirectory(Paths.get(basepath))) {
            return result(1, "ERR-0001 Finner ikke katalog: " + basepath);
        }
        if (soBilderVO == null || soBilderVO.getFileName() == null) {
            return result(2, "ERR-0002 Finner ikke bilde: null");
        }
        byte[] bytes = soBilderVO.getBilde() == null ? new byte[0] : soBilderVO.getBilde();
        Path file = fileOf(basepath, soBilderVO);
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                Files.write(file, bytes);
                return result(0, "OK");
            }
            if (Arrays.equals(Files.readAllBytes(file), bytes)) {
                return result(9, "ERR-0009 Bilde er allerede lastet opp");
            }
            Files.write(file, bytes);
            return result(0, "Bilde er oppdatert");
        } catch (IOException e) {
            return result(3, "ERR-0003 Kan ikke skrive " + file + ": " + e);
        }
    }

    @Override
    public SalgsoppgaveBildeResultWS prospectImageDelete(String username, String password, String basepath, BildeWSVO soBilderVO) {
        if (basepath == null || !Files.isDirectory(Paths.get(basepath))) {
            return result(1, "ERR-0001 Finner ikke katalog: " + basepath);
        }
        String fileName = soBilderVO == null ? null : soBilderVO.getFileName();
        try {
            if (fileName != null && Files.deleteIfExists(fileOf(basepath, soBilderVO))) {
                return result(0, "OK");
            }
            return result(2, "ERR-0002 Finner ikke bilde: " + fileName);
        } catch (IOException e) {
            return result(3, "ERR-0003 Kan ikke slette " + fileName + ": " + e);
        }
    }

    @Override
    public String getPKKdata(String username, String password) {
        return "OK " + username;
    }

    // <basepath>/<bildetype>/<salgsoppgaveID>/<fileName>
    private static Path fileOf(String basepath, BildeWSVO vo) {
        return Paths.get(basepath, nz(vo.getBildetype()), nz(vo.getSalgsoppgaveID()), vo.getFileName());
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static SalgsoppgaveBildeResultWS result(int status, String text) {
        SalgsoppgaveBildeResultWS r = new SalgsoppgaveBildeResultWS();
        r.setStatus(status);
        r.setResultText(text);
        return r;
    }
}
