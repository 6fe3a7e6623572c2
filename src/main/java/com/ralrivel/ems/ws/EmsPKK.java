/*
 * Declares the client-side contract for a SOAP service with three operations. Two of them send
 * credentials, a base path and a BildeWSVO, and get back a SalgsoppgaveBildeResultWS. The third
 * sends only credentials and gets back a string. JAX-WS builds a proxy for this interface and
 * wraps each call in the request and response classes named on its method.
 */
package com.ralrivel.ems.ws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The namespace and name must match the service description the proxy is built from. XmlSeeAlso
 * makes the JAXB context load ObjectFactory, and through it every wrapper and value class it
 * creates.
 */
@WebService(targetNamespace = "http://WS.ems.ralrivel.com/", name = "emsPKK")
@XmlSeeAlso({ObjectFactory.class})
public interface EmsPKK {

    // Action sets the addressing URIs for request and reply. Each wrapper class must hold fields
    // whose names match the WebParam names below.
    @WebMethod
    @WebResult(targetNamespace = "")
    @Action(input = "http://WS.ems.ralrivel.com/emsPKK/prospectImageDeleteRequest", output = "http://WS.ems.ralrivel.com/emsPKK/prospectImageDeleteResponse")
    @RequestWrapper(localName = "prospectImageDelete", targetNamespace = "http://WS.ems.ralrivel.com/", className = "com.ralrivel.ems.ws.ProspectImageDelete")
    @ResponseWrapper(localName = "prospectImageDeleteResponse", targetNamespace = "http://WS.ems.ralrivel.com/", className = "com.ralrivel.ems.ws.ProspectImageDeleteResponse")
    public SalgsoppgaveBildeResultWS prospectImageDelete(
        @WebParam(name = "username", targetNamespace = "")
        java.lang.String username,
        @WebParam(name = "password", targetNamespace = "")
        java.lang.String password,
        @WebParam(name = "basepath", targetNamespace = "")
        java.lang.String basepath,
        @WebParam(name = "soBilderVO", targetNamespace = "")
        com.ralrivel.ems.ws.BildeWSVO soBilderVO
    );

    // Has the same parameters and result type as prospectImageDelete but its own wrapper elements
    // and action URIs, so those names, not the Java signature, select the operation.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "prospectImage", targetNamespace = "http://WS.ems.ralrivel.com/", className = "com.ralrivel.ems.ws.ProspectImage")
    @ResponseWrapper(localName = "prospectImageResponse", targetNamespace = "http://WS.ems.ralrivel.com/", className = "com.ralrivel.ems.ws.ProspectImageResponse")
    @Action(input = "http://WS.ems.ralrivel.com/emsPKK/prospectImageRequest", output = "http://WS.ems.ralrivel.com/emsPKK/prospectImageResponse")
    public SalgsoppgaveBildeResultWS prospectImage(
        @WebParam(name = "username", targetNamespace = "")
        java.lang.String username,
        @WebParam(name = "password", targetNamespace = "")
        java.lang.String password,
        @WebParam(name = "basepath", targetNamespace = "")
        java.lang.String basepath,
        @WebParam(name = "soBilderVO", targetNamespace = "")
        com.ralrivel.ems.ws.BildeWSVO soBilderVO
    );

    // Takes only the two credential parameters and returns the reply's content as a plain string.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getPKKdata", targetNamespace = "http://WS.ems.ralrivel.com/", className = "com.ralrivel.ems.ws.GetPKKdata")
    @ResponseWrapper(localName = "getPKKdataResponse", targetNamespace = "http://WS.ems.ralrivel.com/", className = "com.ralrivel.ems.ws.GetPKKdataResponse")
    @Action(input = "http://WS.ems.ralrivel.com/emsPKK/getPKKdataRequest", output = "http://WS.ems.ralrivel.com/emsPKK/getPKKdataResponse")
    public java.lang.String getPKKdata(
        @WebParam(name = "username", targetNamespace = "")
        java.lang.String username,
        @WebParam(name = "password", targetNamespace = "")
        java.lang.String password
    );
}
