/**
 * Declares the XML namespace for the types and elements mapped in this package.
 */
@XmlSchema(namespace = "https://github.com/erasmus-without-paper/ewp-specs-sec-srvauth-httpsig/tree/stable-v1")
package eu.pellefen.api.client.auth.methods.srvauth.httpsig;

import javax.xml.bind.annotation.XmlSchema;
