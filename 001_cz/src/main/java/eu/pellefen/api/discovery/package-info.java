/**
 * Puts every element in this package into one schema namespace, with qualified element names.
 */
@XmlSchema(namespace = "https://github.com/erasmus-without-paper/ewp-specs-api-discovery/tree/stable-v6", elementFormDefault = XmlNsForm.QUALIFIED)
package eu.pellefen.api.discovery;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
