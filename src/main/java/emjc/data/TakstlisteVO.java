/*
 * Holds five text fields for a list row as char arrays. Each setter keeps the given array, and
 * each getter builds a String from it and trims it. reset restores empty arrays so the object can
 * be refilled.
 */
package emjc.data;

import java.io.Serializable;

public class TakstlisteVO implements Serializable {

    /**
     * The empty starting arrays make each getter return "" before any value is set.
     */
    private char[] etternavn = "".toCharArray();
    private char[] fornavn = "".toCharArray();
    private char[] regnr = "".toCharArray();
    private char[] kontrDato = "".toCharArray();
    private char[] takstnr = "".toCharArray();

    public TakstlisteVO() {
    }

    /**
     * Stores the caller's array without copying it; a null argument makes getEtternavn throw
     * NullPointerException.
     */
    public void setEtternavn(char[] value) {
        this.etternavn = value;
    }

    public String getEtternavn() {
        // Padding is removed here, so {' ','O','l','a',' '} gives "Ola".
        String text = new String(this.etternavn);
        return text.trim();
    }

    public void setFornavn(char[] value) {
        this.fornavn = value;
    }

    public String getFornavn() {

        String text = new String(this.fornavn);
        return text.trim();
    }

    public void setRegnr(char[] value) {
        this.regnr = value;
    }

    public String getRegnr() {

        String text = new String(this.regnr);
        return text.trim();
    }

    public void setKontrDato(char[] value) {
        this.kontrDato = value;
    }

    public String getKontrDato() {

        String text = new String(this.kontrDato);
        return text.trim();
    }

    public void setTakstnr(char[] value) {
        this.takstnr = value;
    }

    public String getTakstnr() {

        String text = new String(this.takstnr);
        return text.trim();
    }

    /**
     * Replaces the arrays rather than clearing them, so arrays a caller still holds keep their
     * contents.
     */
    public void reset() {
        this.etternavn = "".toCharArray();
        this.fornavn = "".toCharArray();
        this.regnr = "".toCharArray();
        this.kontrDato = "".toCharArray();
        this.takstnr = "".toCharArray();
    }
}
