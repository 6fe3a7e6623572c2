/*
 * Static file helpers used across the program: an append-only log with a timestamp on each line,
 * existence and folder checks, a copy of a whole file through a byte array, and reading a .imp
 * list of picture paths. Each method opens and closes its own file, so the calls share no state.
 * Only writeToLog is synchronized, so threads of this program write their log lines one at a time.
 */
package emjc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Filfunksjoner: logg, kataloger, kopiering og lesing/skriving av filer.
 */
public class FilFunksjoner {

    /**
     * Legger til en datert linje i loggfila.
     */
    public static synchronized void writeToLog(String logname, String tekst) {
        // Time to the second on a 24-hour clock, so each line reads "<date> <time> <tekst>", which
        // is the form StartTest matches.
        String dato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The second argument true opens the file for appending, so earlier lines stay; the file
        // is created if it is missing.
        try (FileWriter out = new FileWriter(logname, true)) {
            out.write(dato + " " + tekst + System.getProperty("line.separator"));
        } catch (IOException e) {
            // Errors are only printed and never thrown, so a failed log write does not stop the
            // caller.
            System.out.println("writeToLog: " + e.getMessage());
        }
    }

    /**
     * Oppretter loggfila dersom den ikke finnes.
     */
    public static void checkLog(String logname) {
        File file = new File(logname);
        if (!file.exists()) {
            try {
                // Makes an empty file. If the parent folder is missing this throws, and the error
                // is only printed.
                file.createNewFile();
            } catch (IOException e) {
                System.out.println("checkLog: " + e.getMessage());
            }
        }
    }

    public static boolean CheckIfExists(String filnavn) {
        // A null name gives false instead of the NullPointerException that new File(null) would
        // throw.
        return filnavn != null && new File(filnavn).exists();
    }

    public static boolean createDirectory(String katalog) {
        File dir = new File(katalog);
        // mkdirs returns false when the folder already exists, so isDirectory lets an existing
        // folder count as success. The result is false when a plain file has that name or the
        // folder could not be made.
        return dir.mkdirs() || dir.isDirectory();
    }

    public static boolean DeleteIfExists(String filnavn) {
        File file = new File(filnavn);
        // Gives false both when nothing was there and when the delete failed, so callers cannot
        // tell the two cases apart.
        return file.exists() && file.delete();
    }

    public static void copyfile(String fra, String til) throws IOException {
        // The whole source is held in memory at once, and an existing target is overwritten.
        writeBytesToFile(getBytesFromFile(new File(fra)), til);
    }

    public static byte[] getBytesFromFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // Reads to end of file into one array.
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    public static void writeBytesToFile(byte[] bytes, String filnavn) throws IOException {
        OutputStream out = new FileOutputStream(filnavn);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * Leser importfila (.imp): en bildefil pr. linje.
     */
    public static ArrayList<File> lagFilliste(String impfil) {
        ArrayList<File> filer = new ArrayList<File>();
        try (BufferedReader in = new BufferedReader(new FileReader(impfil))) {
            String linje;
            while ((linje = in.readLine()) != null) {
                // Blank and whitespace-only lines are skipped and paths are trimmed. For example "
                // /a/b.jpg \n\n" gives one File, "/a/b.jpg".
                if (!linje.trim().equals("")) {
                    filer.add(new File(linje.trim()));
                }
            }
        } catch (IOException e) {
            System.out.println("lagFilliste: " + e.getMessage());
            filer.clear(); // a list cut short would lose the rest: the .imp file stays for the next try
        }
        // Empty both when the .imp file cannot be opened and when reading fails partway.
        return filer;
    }
}
