package eu.belrivio.v6.pellefen.api.iias.endpoints;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB binds the field directly, so renaming these accessors does not change
 * the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "host"
})
@XmlRootElement(name = "manifest", namespace = "https://github.com/erasmus-without-paper/ewp-specs-api-discovery/tree/stable-v6")
public class Manifest {

    // The namespace is given explicitly, so host binds in the discovery namespace; dropping it
    // would leave host unmatched on unmarshal.
    @XmlElement(namespace = "https://github.com/erasmus-without-paper/ewp-specs-api-discovery/tree/stable-v6")
    protected Host host;

    /**
     * Gets the value of the host property.
     * 
     * @return
     *     possible object is
     *     {@link Host}
     *     
     */
    public Host getHost() {
        // Null when the manifest has no host element.
        return host;
    }

    /**
     * Sets the value of the host property.
     * 
     * @param value
     *     allowed object is
     *     {@link Host}
     *     
     */
    public void setHost(Host value) {
        this.host = value;
    }

}
