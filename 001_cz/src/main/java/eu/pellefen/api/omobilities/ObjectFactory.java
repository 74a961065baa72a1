/*
 * JAXB registry that returns a new, empty Omobilities object on each call.
 */
package eu.pellefen.api.omobilities;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Omobilities createOmobilities() {
        return new Omobilities();
    }

}
