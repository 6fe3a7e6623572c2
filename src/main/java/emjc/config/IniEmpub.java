/*
 * Declares an empty class whose single method takes no arguments and does nothing.
 */
package emjc.config;

public class IniEmpub {

    public void IniEmpub() {

    }


}
