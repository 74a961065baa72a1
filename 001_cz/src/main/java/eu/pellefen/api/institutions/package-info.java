/**
 * Places every element of this package's JAXB classes in one namespace, even locally declared
 * ones.
 */
@XmlSchema(namespace = "https://github.com/erasmus-without-paper/ewp-specs-api-institutions/tree/stable-v2", elementFormDefault = XmlNsForm.QUALIFIED)
package eu.pellefen.api.institutions;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
