// Stand-in for the generated model of an outside API (eu.pellefen.api.specs.sec.intro, no served artifact): written from the project's callers.
package eu.pellefen.api.specs.sec.intro;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HttpSecurityOptions complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpSecurityOptions")
public class HttpSecurityOptions implements Serializable {

}
