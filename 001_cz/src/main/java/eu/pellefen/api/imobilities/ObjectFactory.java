/*
 * JAXB registry that returns a new, empty Imobilities object on each call.
 */
package eu.pellefen.api.imobilities;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Imobilities createImobilities() {
        return new Imobilities();
    }

}
