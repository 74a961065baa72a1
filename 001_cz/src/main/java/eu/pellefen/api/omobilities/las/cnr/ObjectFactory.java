/*
 * JAXB registry that returns a new, empty OmobilityLaCnr object on each call for this package.
 */
package eu.pellefen.api.omobilities.las.cnr;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public OmobilityLaCnr createOmobilityLaCnr() {
        return new OmobilityLaCnr();
    }

}
