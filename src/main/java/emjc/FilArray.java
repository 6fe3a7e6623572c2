package emjc;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lister over filer og kataloger.
 */
public class FilArray {

    /**
     * Bildene i katalogen uten miniatyrene (th_ og th2_), sortert.
     */
    public static ArrayList getFilesNotThumbnails(String katalog) throws IOException {
        String[] filer = new File(katalog).list(new JPGFilter());
        if (filer == null) {
            throw new IOException("Finner ikke katalog: " + katalog);
        }
        Arrays.sort(filer);
        return new ArrayList(Arrays.asList(filer));
    }

    /**
     * Komplette path og filnavn i katalogen.
     */
    public static ArrayList getDirectories(String katalog) throws IOException {
        File[] filer = new File(katalog).listFiles();
        if (filer == null) {
            throw new IOException("Finner ikke katalog: " + katalog);
        }
        ArrayList liste = new ArrayList();
        for (int i = 0; i < filer.length; i++) {
            liste.add(filer[i].getPath());
        }
        return liste;
    }
}
