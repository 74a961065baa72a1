/*
 * JAXB registry that returns a new, empty ImobilityTors object on each call.
 */
package eu.pellefen.api.imobilities.tors;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ImobilityTors createImobilityTors() {
        return new ImobilityTors();
    }

}
