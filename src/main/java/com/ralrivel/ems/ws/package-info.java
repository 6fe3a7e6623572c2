/**
 * Sets the service namespace as the default for this package's JAXB types.
 */
@XmlSchema(namespace = "http://WS.ems.ralrivel.com/")
package com.ralrivel.ems.ws;

import javax.xml.bind.annotation.XmlSchema;
