/**
 * Sets this package's XML namespace and requires local elements to be namespace-qualified too.
 */
@XmlSchema(namespace = "https://github.com/talnoren-eu/elmo-schemas/tree/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package eu.talnoren.elmo;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
