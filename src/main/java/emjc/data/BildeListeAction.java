/*
 * Offers static helpers over a Vector of BildeListeVO entries. They list each entry's pos, fetch a
 * copy of the entry with a given pos, and reorder the Vector by pos.
 */
package emjc.data;

import java.util.Collections;
import java.util.Vector;

public class BildeListeAction {

    /**
     * Static, so each constructor call replaces the value for every instance.
     */
    private static String bildepath;

    public BildeListeAction(String bildepath) {
        this.bildepath = bildepath;
    }

    /**
     * Returns boxed pos values in list order; an element that is not a BildeListeVO throws
     * ClassCastException.
     */
    public static Vector FindPos(Vector liste) {
        Vector positions = new Vector();
        BildeListeVO bildelisteVO;

        for (int i = 0; i < liste.size(); i++) {
            bildelisteVO = (BildeListeVO) liste.get(i);

            positions.add(bildelisteVO.getPos());
        }
        return positions;
    }

    /**
     * Copies the first entry whose pos matches; with no match it returns a new empty entry with
     * pos 0 rather than null.
     */
    public static BildeListeVO FindBilde(Vector liste, int pos) {
        BildeListeVO bildevo;
        BildeListeVO bilde = new BildeListeVO();
        for (int i = 0; i < liste.size(); i++) {
            bildevo = (BildeListeVO) liste.get(i);
            if (bildevo.getPos() == pos) {
                bilde.setPos(bildevo.getPos());
                bilde.setBildetekst(bildevo.getBildetekst());
                bilde.setFilnavn(bildevo.getFilnavn());
                bilde.setPath(bildevo.getPath());
                return bilde;
            }
        }
        return bilde;
    }

    /**
     * Reorders the given Vector in place and returns that same Vector. Every position from 1 to
     * size must be present, or indexOf yields -1 and swap throws. For example, positions [2,3,1]
     * become [1,3,2] when i is 0, then [1,2,3] when i is 1.
     */
    public static Vector SorterBildeListe(Vector liste) {
        Vector positions = new Vector();
        BildeListeVO bildelisteVO;

        for (int i = 0; i < liste.size(); i++) {
            bildelisteVO = (BildeListeVO) liste.get(i);
            positions.add(bildelisteVO.getPos());
        }

        // Places the image with position i + 1 at index i, keeping the position list in step
        for (int i = 0; i < liste.size(); i++) {
            // i + 1 is boxed to an Integer and compared with equals against the stored pos values.
            int from = positions.indexOf(i + 1);
            Collections.swap(liste, i, from);
            Collections.swap(positions, i, from);
        }

        return liste;
    }
}
