/*
 * Represents the httpsig XML root element as a Java object that carries no data.
 */
package eu.pellefen.api.client.auth.methods.cliauth.httpsig;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * It has no fields, so marshalling it produces an empty httpsig element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "httpsig")
public class CliauthHttpsig
    implements Serializable
{


}
