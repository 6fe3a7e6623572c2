/*
 * Carries five String settings for a template (template, rammepos, rammebakgrunn, rammestr and
 * navn) with plain getters and setters. Nothing here parses or checks them, so their format is
 * left to the callers.
 */
package emjc.rammer;

import java.io.Serializable;

public class TemplateVO implements Serializable {

    /**
     * Each field starts as "", so its getter never returns null unless a setter was given null.
     */
    private String template = "";
    private String rammepos = "";
    private String rammebakgrunn = "";
    private String rammestr = "";
    private String navn = "";

    public TemplateVO() {
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getRammepos() {
        return rammepos;
    }

    public void setRammepos(String rammepos) {
        this.rammepos = rammepos;
    }


    public String getRammebakgrunn() {
        return rammebakgrunn;
    }

    public void setRammebakgrunn(String rammebakgrunn) {
        this.rammebakgrunn = rammebakgrunn;
    }


    public String getRammestr() {
        return rammestr;
    }

    public void setRammestr(String rammestr) {
        this.rammestr = rammestr;
    }


    public String getNavn() {
        return navn;
    }

    public void setNavn(String navn) {
        this.navn = navn;
    }
}
