/*
 * Maps the staff-training-mobility-spec root element to a JAXB class that takes all of its content
 * from StaffMobilitySpecification.
 */
package eu.belrivio.v6.pellefen.api.iias.endpoints;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty type name makes the XML type anonymous and tied to this element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "staff-training-mobility-spec")
public class StaffTrainingMobilitySpec
    extends StaffMobilitySpecification
{


}
