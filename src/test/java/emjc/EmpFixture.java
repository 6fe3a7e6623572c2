/*
 * Builds a temporary installation under target/ once per JVM, with temhoved.ini, emp.ini, tmp.ini
 * and an EmsPKKStandIn service on a free local port, then starts BildeApp on it. view() is the
 * entry point and hands every test the same BildeView. car() and find() rely on the fields and
 * view that start() sets, so a test calls view() first. All tests share one window and one car
 * folder, so each empties the folder through car() before use.
 */
package emjc;

import emsstub.EmsPKKStandIn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** One installation laid out like stubs/bilsalg.sh and one EMP started on it, shared by the tests of this JVM. */
public final class EmpFixture {

    /**
     * ID is "7" followed by the process id, so a pid of 4321 gives "74321". Test JVMs running at
     * the same time therefore use different prospect folders.
     */
    public static final String REGNR = "TE12345", MERKE = "Volvo", ID = "7" + ProcessHandle.current().pid();
    public static File root, emp, bilder, importDir;
    private static BildeView view;

    /**
     * Synchronized so that test threads running in parallel start the application only once.
     */
    public static synchronized BildeView view() throws Exception {
        if (view == null) {
            start();
        }
        return view;
    }

    private static void start() throws Exception {
        Files.createDirectories(Paths.get("target"));
        root = Files.createTempDirectory(Paths.get("target").toAbsolutePath(), "emp").toFile();
        emp = new File(root, "emp/u");
        bilder = new File(root, "emp/bilder");
        importDir = new File(root, "import");
        emp.mkdirs();
        // Pictures that the app uploads or deletes through the service end up in folders under
        // /tmp/bilServ, which the tests then inspect.
        new File("/tmp/bilServ").mkdirs();
        int port;
        // Port 0 makes the OS pick a free port. The socket is closed at once so the service can
        // bind that port next.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        write(new File(root, "temhoved.ini"), "[IPAdr]\nbruk=ip\nipPKK0=http://127.0.0.1:" + port + "\n");
        jpeg(new File(root, "emp/tom.jpg"), 8, 8, Color.WHITE);
        // wsaddress points at the same port. pixres=1200 is what gives the 1200x900 result in
        // ImportTest, and antTemplates=0 means no frame templates are set up.
        write(new File(emp, "emp.ini"), "[EMPublisering]\nbildepath=" + bilder + "\nimportpath=" + importDir
                + "\nwsaddress=" + EmsPKKStandIn.address(port) + "\ndeveloper=1\npixres=1200\nbrukeRammer=0\nviseRammer=0"
                + "\nviseThumbnails=1\nantTemplates=0\ndefaultTemplate=0\n[javafx]\nusepath=0\n");
        File tmp = new File(root, "tmp.ini");
        // regNr and merke go into picture names, as in 001_TE12345_Volvo.jpg in ImportTest. id is
        // used for the car folder and the service folder.
        write(tmp, "[salgsProspekt]\nid=" + ID + "\nbildetype=salgsoppgave\nrefNr=R-1\nlopNrFinn=99\nregNr=" + REGNR
                + "\nmerke=" + MERKE + "\nmodell=V70 2.4\n");
        // Published before the app starts, so the service is already up when the app first calls
        // it.
        EmsPKKStandIn.publish(port);
        // Sets user.home to the temporary folder before launch, so the app's saved state goes
        // there too.
        System.setProperty("user.home", root.getPath()); // BSAF would restore the frame bounds of other runs from ~/.BildeApp
        BildeApp.main(new String[]{"-user=u", "-pass=p", "-ini=" + root, "-tmpfil=" + tmp, "-emp=" + emp});
        // The empty task waits until events queued so far have run, including the startup that
        // launch queued.
        SwingUtilities.invokeAndWait(() -> { });
        JFrame frame = BildeApp.getApplication().getMainFrame();
        // Waits up to 10 seconds for the frame to be shown and focused, since the Robot in DndTest
        // needs a real, placed window.
        for (int i = 0; i < 100 && !(frame.isShowing() && frame.isFocused()); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> frame.setLocation(5, 5)); // without a window manager AWT can misplace its idea of a new frame
        Thread.sleep(500);
        // After the pause, this flushes the event queue again so the move has been handled before
        // tests read positions.
        SwingUtilities.invokeAndWait(() -> { });
        view = (BildeView) BildeApp.getApplication().getMainView();
    }

    /** The car folder bildepath/regNr-id, emptied. */
    public static File car() {
        // The folder is named regNr-id, for example TE12345-74321.
        File car = new File(bilder, REGNR + "-" + ID);
        car.mkdirs();
        // Deletes only plain files and empty folders, since File.delete does not remove folders
        // that still hold files.
        for (File f : car.listFiles()) {
            f.delete();
        }
        return car;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Component> T find(String name) {
        // Searches the tree from the view's root component. The unchecked cast fails at the
        // caller's assignment if the component has another type.
        return (T) find(view.getComponent(), name);
    }

    private static Component find(Component c, String name) {
        // Depth-first search by Component.getName that returns the first match in tree order, or
        // null if nothing matches.
        if (name.equals(c.getName())) {
            return c;
        }
        for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            Component f = find(k, name);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    public static File jpeg(File f, int w, int h, Color bg) throws IOException {
        // An empty Rectangle fills nothing, so the picture is one colour.
        return jpeg(f, w, h, bg, bg, new Rectangle());
    }

    public static File jpeg(File f, int w, int h, Color bg, Color fg, Rectangle block) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(fg);
        g.fill(block);
        g.dispose();
        f.getParentFile().mkdirs();
        // JPEG is lossy, so the colours read back are only near the ones drawn, which is why
        // near() has a tolerance.
        ImageIO.write(img, "jpg", f);
        return f;
    }

    public static String size(File f) throws IOException {
        BufferedImage img = ImageIO.read(f);
        return img.getWidth() + "x" + img.getHeight();
    }

    public static boolean near(File f, int x, int y, Color c) throws IOException {
        Color p = new Color(ImageIO.read(f).getRGB(x, y));
        // Match when the summed channel difference is below 60. For example (200,60,40) read back
        // as (190,70,45) differs by 10+10+5=25, which counts as a match.
        return Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen()) + Math.abs(p.getBlue() - c.getBlue()) < 60;
    }

    private static void write(File f, String text) throws IOException {
        f.getParentFile().mkdirs();
        // writeString writes UTF-8 and replaces any existing file.
        Files.writeString(f.toPath(), text);
    }
}
