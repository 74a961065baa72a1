/**
 * Puts every element in this package into one schema namespace, with qualified element names.
 */
@XmlSchema(namespace = "https://github.com/erasmus-without-paper/ewp-specs-api-courses/tree/stable-v1", elementFormDefault = XmlNsForm.QUALIFIED)
package eu.pellefen.api.courses;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
