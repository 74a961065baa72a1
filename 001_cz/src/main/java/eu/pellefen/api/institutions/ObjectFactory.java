/*
 * JAXB registry for this package. Each call returns a fresh, empty InstitutionsResponse, its
 * nested Hei entry, or an Institutions object.
 */
package eu.pellefen.api.institutions;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public InstitutionsResponse createInstitutionsResponse() {
        return new InstitutionsResponse();
    }

    public InstitutionsResponse.Hei createInstitutionsResponseHei() {
        return new InstitutionsResponse.Hei();
    }

    public Institutions createInstitutions() {
        return new Institutions();
    }

}
