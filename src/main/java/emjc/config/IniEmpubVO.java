/*
 * Holds one serializable bildeKatalog string, starting empty, behind a plain getter and setter.
 */
package emjc.config;

import java.io.Serializable;

public class IniEmpubVO implements Serializable {

    private String bildeKatalog = "";

    public IniEmpubVO() {
    }

    public String getBildeKatalog() {
        return bildeKatalog;
    }

    public void setBildeKatalog(String bildeKatalog) {
        this.bildeKatalog = bildeKatalog;
    }
}
