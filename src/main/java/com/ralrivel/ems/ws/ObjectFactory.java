package com.ralrivel.ems.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.ralrivel.ems.ws package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ProspectImageDeleteResponse_QNAME = new QName("http://WS.ems.ralrivel.com/", "prospectImageDeleteResponse");
    private final static QName _ProspectImage_QNAME = new QName("http://WS.ems.ralrivel.com/", "prospectImage");
    private final static QName _ProspectImageResponse_QNAME = new QName("http://WS.ems.ralrivel.com/", "prospectImageResponse");
    private final static QName _GetPKKdataResponse_QNAME = new QName("http://WS.ems.ralrivel.com/", "getPKKdataResponse");
    private final static QName _GetPKKdata_QNAME = new QName("http://WS.ems.ralrivel.com/", "getPKKdata");
    private final static QName _ProspectImageDelete_QNAME = new QName("http://WS.ems.ralrivel.com/", "prospectImageDelete");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ralrivel.ems.ws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ProspectImage }
     * 
     */
    public ProspectImage createProspectImage() {
        // The no-argument create methods only construct empty objects. Every field starts null,
        // except status in SalgsoppgaveBildeResultWS, which starts at 0.
        return new ProspectImage();
    }

    /**
     * Create an instance of {@link ProspectImageResponse }
     * 
     */
    public ProspectImageResponse createProspectImageResponse() {
        return new ProspectImageResponse();
    }

    /**
     * Create an instance of {@link GetPKKdataResponse }
     * 
     */
    public GetPKKdataResponse createGetPKKdataResponse() {
        return new GetPKKdataResponse();
    }

    /**
     * Create an instance of {@link GetPKKdata }
     * 
     */
    public GetPKKdata createGetPKKdata() {
        return new GetPKKdata();
    }

    /**
     * Create an instance of {@link ProspectImageDelete }
     * 
     */
    public ProspectImageDelete createProspectImageDelete() {
        return new ProspectImageDelete();
    }

    /**
     * Create an instance of {@link ProspectImageDeleteResponse }
     * 
     */
    public ProspectImageDeleteResponse createProspectImageDeleteResponse() {
        return new ProspectImageDeleteResponse();
    }

    /**
     * Create an instance of {@link BildeWSVO }
     * 
     */
    public BildeWSVO createBildeWSVO() {
        // BildeWSVO has no element declaration of its own; it only appears nested as soBilderVO
        // inside the request wrappers.
        return new BildeWSVO();
    }

    /**
     * Create an instance of {@link SalgsoppgaveBildeResultWS }
     * 
     */
    public SalgsoppgaveBildeResultWS createSalgsoppgaveBildeResultWS() {
        return new SalgsoppgaveBildeResultWS();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ProspectImageDeleteResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://WS.ems.ralrivel.com/", name = "prospectImageDeleteResponse")
    public JAXBElement<ProspectImageDeleteResponse> createProspectImageDeleteResponse(ProspectImageDeleteResponse value) {
        // None of the shown classes carries @XmlRootElement, so marshalling one as a top-level
        // element needs a wrapper like this. The null scope marks a global declaration rather than
        // one local to another type.
        return new JAXBElement<ProspectImageDeleteResponse>(_ProspectImageDeleteResponse_QNAME, ProspectImageDeleteResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ProspectImage }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://WS.ems.ralrivel.com/", name = "prospectImage")
    public JAXBElement<ProspectImage> createProspectImage(ProspectImage value) {
        return new JAXBElement<ProspectImage>(_ProspectImage_QNAME, ProspectImage.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ProspectImageResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://WS.ems.ralrivel.com/", name = "prospectImageResponse")
    public JAXBElement<ProspectImageResponse> createProspectImageResponse(ProspectImageResponse value) {
        return new JAXBElement<ProspectImageResponse>(_ProspectImageResponse_QNAME, ProspectImageResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPKKdataResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://WS.ems.ralrivel.com/", name = "getPKKdataResponse")
    public JAXBElement<GetPKKdataResponse> createGetPKKdataResponse(GetPKKdataResponse value) {
        return new JAXBElement<GetPKKdataResponse>(_GetPKKdataResponse_QNAME, GetPKKdataResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetPKKdata }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://WS.ems.ralrivel.com/", name = "getPKKdata")
    public JAXBElement<GetPKKdata> createGetPKKdata(GetPKKdata value) {
        return new JAXBElement<GetPKKdata>(_GetPKKdata_QNAME, GetPKKdata.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ProspectImageDelete }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://WS.ems.ralrivel.com/", name = "prospectImageDelete")
    public JAXBElement<ProspectImageDelete> createProspectImageDelete(ProspectImageDelete value) {
        return new JAXBElement<ProspectImageDelete>(_ProspectImageDelete_QNAME, ProspectImageDelete.class, null, value);
    }

}
