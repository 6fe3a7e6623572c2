/*
 * A file chooser filter that accepts directories, so the user can still move between folders, and
 * files whose lower-cased name ends in one of ENDELSER. For example, FOTO.JPG passes.
 */
package emjc.importer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Viser kataloger og bildefiler i filvelgeren.
 */
public class ImageFilter extends FileFilter {

    private static final String[] ENDELSER = {".jpg", ".jpeg", ".gif", ".png", ".bmp"};

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String navn = f.getName().toLowerCase();
        for (String endelse : ENDELSER) {
            if (navn.endsWith(endelse)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDescription() {
        return "Bilder (jpg, jpeg, gif, png, bmp)";
    }
}
