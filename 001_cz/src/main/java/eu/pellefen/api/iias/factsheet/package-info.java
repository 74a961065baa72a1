/**
 * Places every element of this package's JAXB classes in one namespace, including locally declared
 * ones.
 */
@XmlSchema(namespace = "https://github.com/erasmus-without-paper/ewp-specs-api-factsheet/tree/stable-v1", elementFormDefault = XmlNsForm.QUALIFIED)
package eu.pellefen.api.iias.factsheet;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
