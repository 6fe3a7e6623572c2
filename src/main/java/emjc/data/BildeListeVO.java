/*
 * Describes one image entry with a pos, a bildetekst, a filnavn and a path, each starting as 0 or
 * empty.
 */
package emjc.data;

import java.io.Serializable;

public class BildeListeVO implements Serializable {

    /**
     * This is the value BildeListeAction matches and sorts on; SorterBildeListe expects the
     * positions in a list to run from 1 to its size.
     */
    private int pos = 0;
    private String bildetekst = "";
    private String filnavn = "";
    private String path = "";

    public BildeListeVO() {
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getBildetekst() {
        return bildetekst;
    }

    public void setBildetekst(String bildetekst) {
        this.bildetekst = bildetekst;
    }

    public String getFilnavn() {
        return filnavn;
    }

    public void setFilnavn(String filnavn) {
        this.filnavn = filnavn;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
