/*
 * Wraps an IniEmpubVO and exposes its bildeKatalog value through get and set methods that forward
 * to the wrapped object.
 */
package emjc.config;

import java.io.Serializable;

public class IniEmpubDTO implements Serializable {

    IniEmpubVO iniEmpubVO = new IniEmpubVO();
    private String bildeKatalog = "";

    public IniEmpubDTO() {
    }

    /**
     * Keeps the given object rather than a copy, so values set here show up in the caller's
     * IniEmpubVO.
     */
    public IniEmpubDTO(IniEmpubVO iniEmpubVO) {
        this.iniEmpubVO = iniEmpubVO;
    }

    public String getBildekatalog() {
        return iniEmpubVO.getBildeKatalog();
    }

    public void setBildekatalog(String bildekatalog) {
        iniEmpubVO.setBildeKatalog(bildekatalog);
    }
}
