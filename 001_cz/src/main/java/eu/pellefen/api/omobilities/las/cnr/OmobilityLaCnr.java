package eu.pellefen.api.omobilities.las.cnr;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import eu.pellefen.api.architecture.ManifestApiEntryBase;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "omobility-la-cnr")
public class OmobilityLaCnr extends ManifestApiEntryBase implements Serializable {

}
