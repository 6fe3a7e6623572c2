package com.ralrivel.ems.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for prospectImageDeleteResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="prospectImageDeleteResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://WS.ems.ralrivel.com/}salgsoppgaveBildeResultWS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prospectImageDeleteResponse", propOrder = {
    "_return"
})
public class ProspectImageDeleteResponse {

    // The field is named _return because return is a Java keyword. XmlElement restores the element
    // name, while propOrder must use the field name. A null means the response carried no return
    // element.
    @XmlElement(name = "return")
    protected SalgsoppgaveBildeResultWS _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link SalgsoppgaveBildeResultWS }
     *     
     */
    public SalgsoppgaveBildeResultWS getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link SalgsoppgaveBildeResultWS }
     *     
     */
    public void setReturn(SalgsoppgaveBildeResultWS value) {
        this._return = value;
    }

}
