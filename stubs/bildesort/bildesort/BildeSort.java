// Stand-in for the external bildesort program (not available here): EMP's Sorter starts it with
// --imagepath://<bildepath> --imagedir:///<regNr-id>; it prints the folder and the pictures it was given.
package bildesort;

import java.io.File;
import java.util.Arrays;

public class BildeSort {

    public static void main(String[] args) {
        String imagepath = "", imagedir = "";
        for (String arg : args) {
            if (arg.startsWith("--imagepath:")) {
                imagepath = arg.substring("--imagepath:".length()).replaceFirst("^//", "");
            } else if (arg.startsWith("--imagedir:")) {
                imagedir = arg.substring("--imagedir:".length()).replaceFirst("^///", "");
            }
        }
        File dir = new File(imagepath, imagedir);
        System.out.println("bildesort: " + dir.getPath());
        String[] bilder = dir.list((d, name) -> name.endsWith(".jpg") && !name.startsWith("th"));
        if (bilder != null) {
            Arrays.sort(bilder);
            for (String bilde : bilder) {
                System.out.println("  " + bilde);
            }
        }
    }
}
