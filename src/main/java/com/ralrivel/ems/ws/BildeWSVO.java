package com.ralrivel.ems.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for bildeWSVO complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="bildeWSVO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="bilde" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="bildetekst" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="bildetype" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fileName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fileSize" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="lopNrFinn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="prioritet" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="refNr" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="salgsoppgaveID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bildeWSVO", propOrder = {
    "bilde",
    "bildetekst",
    "bildetype",
    "fileName",
    "fileSize",
    "id",
    "lopNrFinn",
    "prioritet",
    "refNr",
    "salgsoppgaveID"
})
public class BildeWSVO {

    // With FIELD access, JAXB reads and writes these fields directly, not through the getters and
    // setters. Each field name is its element name and must stay listed in propOrder. The
    // propOrder sequence is the element order on the wire, so renaming or reordering fields
    // changes the XML the peer receives.
    protected byte[] bilde;
    protected String bildetekst;
    protected String bildetype;
    protected String fileName;
    // Every optional element uses a wrapper type, so an absent element reads as null rather than
    // 0. Nothing here ties fileSize to the length of bilde; callers keep the two consistent.
    protected Integer fileSize;
    protected Integer id;
    protected String lopNrFinn;
    // A null prioritet is not marshalled at all. The receiver sees no element, not a zero.
    protected Integer prioritet;
    protected String refNr;
    protected String salgsoppgaveID;

    /**
     * Gets the value of the bilde property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getBilde() {
        // Returns the stored array itself, not a copy. Changing its bytes alters this object and
        // what is marshalled next.
        return bilde;
    }

    /**
     * Sets the value of the bilde property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setBilde(byte[] value) {
        // The cast changes nothing. The caller's array is kept by reference, so writes to it
        // before the call is sent change the bilde element, which travels as base64 text.
        this.bilde = ((byte[]) value);
    }

    /**
     * Gets the value of the bildetekst property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBildetekst() {
        return bildetekst;
    }

    /**
     * Sets the value of the bildetekst property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBildetekst(String value) {
        this.bildetekst = value;
    }

    /**
     * Gets the value of the bildetype property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBildetype() {
        return bildetype;
    }

    /**
     * Sets the value of the bildetype property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBildetype(String value) {
        this.bildetype = value;
    }

    /**
     * Gets the value of the fileName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileName(String value) {
        this.fileName = value;
    }

    /**
     * Gets the value of the fileSize property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getFileSize() {
        return fileSize;
    }

    /**
     * Sets the value of the fileSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setFileSize(Integer value) {
        this.fileSize = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setId(Integer value) {
        this.id = value;
    }

    /**
     * Gets the value of the lopNrFinn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLopNrFinn() {
        return lopNrFinn;
    }

    /**
     * Sets the value of the lopNrFinn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLopNrFinn(String value) {
        this.lopNrFinn = value;
    }

    /**
     * Gets the value of the prioritet property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPrioritet() {
        return prioritet;
    }

    /**
     * Sets the value of the prioritet property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPrioritet(Integer value) {
        this.prioritet = value;
    }

    /**
     * Gets the value of the refNr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRefNr() {
        return refNr;
    }

    /**
     * Sets the value of the refNr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRefNr(String value) {
        this.refNr = value;
    }

    /**
     * Gets the value of the salgsoppgaveID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSalgsoppgaveID() {
        return salgsoppgaveID;
    }

    /**
     * Sets the value of the salgsoppgaveID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSalgsoppgaveID(String value) {
        this.salgsoppgaveID = value;
    }

}
