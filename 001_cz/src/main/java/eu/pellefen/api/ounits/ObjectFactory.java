/*
 * JAXB registry for this package. Each call returns a fresh, empty OunitsResponse, its nested
 * Ounit, or an OrganizationalUnits object.
 */
package eu.pellefen.api.ounits;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public OunitsResponse createOunitsResponse() {
        return new OunitsResponse();
    }

    public OunitsResponse.Ounit createOunitsResponseOunit() {
        return new OunitsResponse.Ounit();
    }

    public OrganizationalUnits createOrganizationalUnits() {
        return new OrganizationalUnits();
    }

}
