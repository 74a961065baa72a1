/*
 * JAXB registry for this package. Each call returns one new, empty object: the get response, the
 * index response, or a class nested inside the get response. The nesting runs from the get
 * response to Tor, then GradeConversionTable, then IscedTable, then GradeFrequency. Each method
 * name spells out that full path.
 */
package eu.pellefen.api.imobilities.tors.endpoints;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ImobilityTorsGetResponse createImobilityTorsGetResponse() {
        return new ImobilityTorsGetResponse();
    }

    public ImobilityTorsGetResponse.Tor createImobilityTorsGetResponseTor() {
        return new ImobilityTorsGetResponse.Tor();
    }

    public ImobilityTorsGetResponse.Tor.GradeConversionTable createImobilityTorsGetResponseTorGradeConversionTable() {
        return new ImobilityTorsGetResponse.Tor.GradeConversionTable();
    }

    public ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable createImobilityTorsGetResponseTorGradeConversionTableIscedTable() {
        return new ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable();
    }

    public ImobilityTorsIndexResponse createImobilityTorsIndexResponse() {
        return new ImobilityTorsIndexResponse();
    }

    /**
     * GradeFrequency is the deepest level. Its method comes after the index response, so the
     * method order here does not follow the nesting.
     */
    public ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable.GradeFrequency createImobilityTorsGetResponseTorGradeConversionTableIscedTableGradeFrequency() {
        return new ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable.GradeFrequency();
    }

}
