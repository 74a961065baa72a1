/**
 * Makes the elements and attributes of this package's types namespace-qualified in the knihovna
 * namespace by default.
 */
@XmlSchema(namespace = "http://stagservices.upol.cz/knihovna/", elementFormDefault = XmlNsForm.QUALIFIED, attributeFormDefault = XmlNsForm.QUALIFIED)
package cz.zcu.stag.services.types.upol;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
