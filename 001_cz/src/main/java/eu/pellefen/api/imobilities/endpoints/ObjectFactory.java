/*
 * JAXB registry for this package. Each method returns a new, empty get response or
 * StudentMobilityForStudies object, which JAXB can use while unmarshalling.
 */
package eu.pellefen.api.imobilities.endpoints;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ImobilitiesGetResponse createImobilitiesGetResponse() {
        return new ImobilitiesGetResponse();
    }

    public StudentMobilityForStudies createStudentMobilityForStudies() {
        return new StudentMobilityForStudies();
    }

}
