/*
 * Holds nine text fields for a list row as char arrays. Each setter stores the array it is given,
 * and each getter turns its array into a trimmed String. reset puts every field back to an empty
 * array, so the object can be reused for the next row.
 */
package emjc.data;

import java.io.Serializable;

public class BilListeVO implements Serializable {

    /**
     * Every field starts as an empty array, so each getter returns "" until its setter is called.
     */
    private char[] merke = "".toCharArray();
    private char[] modell = "".toCharArray();
    private char[] regnr = "".toCharArray();
    private char[] kontrDato = "".toCharArray();
    private char[] salgsoppgaveID = "".toCharArray();
    private char[] finnStatus = "".toCharArray();
    private char[] aktiv = "".toCharArray();
    private char[] lopNrFinn = "".toCharArray();
    private char[] refNr = "".toCharArray();

    public BilListeVO() {
    }

    /**
     * Stores the caller's array itself, so later changes to that array show up in getFinnStatus;
     * passing null makes the getter throw NullPointerException when it builds the String.
     */
    public void setFinnStatus(char[] value) {
        this.finnStatus = value;
    }

    public String getFinnStatus() {

        // trim drops leading and trailing spaces and control characters, so the array {'A','B','
        // ',' '} comes back as "AB".
        String text = new String(this.finnStatus);
        return text.trim();
    }

    public void setAktiv(char[] value) {
        this.aktiv = value;
    }

    public String getAktiv() {

        String text = new String(this.aktiv);
        return text.trim();
    }

    public void setLopNrFinn(char[] value) {
        this.lopNrFinn = value;
    }

    public String getLopNrFinn() {

        String text = new String(this.lopNrFinn);
        return text.trim();
    }

    public void setRefNr(char[] value) {
        this.refNr = value;
    }

    public String getRefNr() {

        String text = new String(this.refNr);
        return text.trim();
    }

    public void setMerke(char[] value) {
        this.merke = value;
    }

    public String getMerke() {

        String text = new String(this.merke);
        return text.trim();
    }

    public void setModell(char[] value) {
        this.modell = value;
    }

    public String getModell() {

        String text = new String(this.modell);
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

    public void setSalgsoppgaveID(char[] value) {
        this.salgsoppgaveID = value;
    }

    public String getSalgsoppgaveID() {

        String text = new String(this.salgsoppgaveID);
        return text.trim();
    }

    /**
     * Assigns new empty arrays instead of clearing the old ones, so arrays handed in earlier by
     * callers are left unchanged.
     */
    public void reset() {
        this.merke = "".toCharArray();
        this.modell = "".toCharArray();
        this.regnr = "".toCharArray();
        this.kontrDato = "".toCharArray();
        this.salgsoppgaveID = "".toCharArray();
        this.finnStatus = "".toCharArray();
        this.aktiv = "".toCharArray();
        this.lopNrFinn = "".toCharArray();
        this.refNr = "".toCharArray();
    }
}
