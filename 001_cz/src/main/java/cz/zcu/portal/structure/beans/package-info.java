/**
 * Places this package's JAXB beans in the structure beans namespace with qualified element names.
 */
@XmlSchema(namespace = "http://portal.zcu.cz/structure/beans", elementFormDefault = XmlNsForm.QUALIFIED)
package cz.zcu.portal.structure.beans;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
