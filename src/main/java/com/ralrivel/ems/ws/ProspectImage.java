package com.ralrivel.ems.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for prospectImage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="prospectImage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="username" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="password" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="basepath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="soBilderVO" type="{http://WS.ems.ralrivel.com/}bildeWSVO" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prospectImage", propOrder = {
    "username",
    "password",
    "basepath",
    "soBilderVO"
})
public class ProspectImage {

    // Request wrapper for EmsPKK.prospectImage. Field names and propOrder must match that method's
    // WebParam names and order, since the runtime moves the parameters into these fields. All four
    // elements are optional, so any field may be null after unmarshalling.
    protected String username;
    // Held and sent as an ordinary string element; nothing in this class masks or encodes it.
    protected String password;
    protected String basepath;
    // Kept by reference. The BildeWSVO and its bilde array are marshalled in whatever state they
    // are in when the call is sent.
    protected BildeWSVO soBilderVO;

    /**
     * Gets the value of the username property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsername(String value) {
        this.username = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the basepath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBasepath() {
        return basepath;
    }

    /**
     * Sets the value of the basepath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBasepath(String value) {
        this.basepath = value;
    }

    /**
     * Gets the value of the soBilderVO property.
     * 
     * @return
     *     possible object is
     *     {@link BildeWSVO }
     *     
     */
    public BildeWSVO getSoBilderVO() {
        return soBilderVO;
    }

    /**
     * Sets the value of the soBilderVO property.
     * 
     * @param value
     *     allowed object is
     *     {@link BildeWSVO }
     *     
     */
    public void setSoBilderVO(BildeWSVO value) {
        this.soBilderVO = value;
    }

}
