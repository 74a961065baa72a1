package eu.pellefen.api.architecture;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ManifestApiEntryBase complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ManifestApiEntryBase")
public abstract class ManifestApiEntryBase implements Serializable {

}
