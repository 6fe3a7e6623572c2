/*
 * Creates the JAX-WS service object from which EmsPKK proxies are obtained. A static initializer
 * builds the default WSDL URL once. If that fails, it keeps the error instead of throwing, so the
 * class still loads. Only the constructors that use the default location rethrow that error. The
 * other constructors take a caller-supplied WSDL URL, service name or features.
 */
package com.ralrivel.ems.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "emsPKKService", 
                  wsdlLocation = "http://app.prospect-images.example/emsPKK?WSDL",
                  targetNamespace = "http://WS.ems.ralrivel.com/") 
public class EmsPKKService extends Service {

    private final static URL WSDL_LOCATION;
    /**
     * Non-null only when the URL literal is malformed, so the failure surfaces as a
     * WebServiceException when the object is constructed.
     */
    private final static WebServiceException WSDL_EXCEPTION;
    private final static QName SERVICE = new QName("http://WS.ems.ralrivel.com/", "emsPKKService");
    static {
        URL url = null;
        WebServiceException exception = null;
        try {
            url = new URL("http://app.prospect-images.example/emsPKK?WSDL");
        } catch (MalformedURLException e) {
            exception = new WebServiceException(e);
        }
        WSDL_LOCATION = url;
        WSDL_EXCEPTION = exception;
    }

    /**
     * Relies on the default WSDL URL, so it throws the stored WebServiceException if that URL
     * could not be built.
     */
    public EmsPKKService() {
        super(getDefaultWsdlLocation(), SERVICE);
    }

    public EmsPKKService(WebServiceFeature... features) {
        super(getDefaultWsdlLocation(), SERVICE, features);
    }

    /**
     * Never touches the default URL, so it works even when the stored error is set.
     */
    public EmsPKKService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public EmsPKKService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public EmsPKKService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public EmsPKKService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }
    

    /**
     *
     * @return
     *     returns EmsPKK
     */
    @WebEndpoint(name = "emsPKKPort")
    public EmsPKK getEmsPKKPort() {
        // The port QName must name a port in the loaded WSDL for the proxy to be created.
        return super.getPort(new QName("http://WS.ems.ralrivel.com/", "emsPKKPort"), EmsPKK.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns EmsPKK
     */
    @WebEndpoint(name = "emsPKKPort")
    public EmsPKK getEmsPKKPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://WS.ems.ralrivel.com/", "emsPKKPort"), EmsPKK.class, features);
    }

    // Rethrows the error kept from building the default WSDL URL, if any.
    private static URL getDefaultWsdlLocation() {
        if (WSDL_EXCEPTION != null) {
            throw WSDL_EXCEPTION;
        }
        return WSDL_LOCATION;
    }

}
