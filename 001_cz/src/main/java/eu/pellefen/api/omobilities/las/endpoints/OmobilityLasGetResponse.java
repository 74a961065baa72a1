/*
 * Root element of the learning agreement get response. JAXB fills and reads its la list directly
 * through the field.
 */
package eu.pellefen.api.omobilities.las.endpoints;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "la" })
@XmlRootElement(name = "omobility-las-get-response")
public class OmobilityLasGetResponse implements Serializable {

    protected List<LearningAgreement> la;

    public List<LearningAgreement> getLa() {
        // The list is created on the first call, so callers never get null and can add to the
        // returned list.
        if (la == null) {
            la = new ArrayList<LearningAgreement>();
        }
        return this.la;
    }
}
