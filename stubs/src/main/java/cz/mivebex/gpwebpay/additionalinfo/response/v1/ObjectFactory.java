// Stand-in for the generated model of the card gateway web service (cz.mivebex.gpwebpay.additionalinfo.response.v1, no served artifact): written from the project's callers.
package cz.mivebex.gpwebpay.additionalinfo.response.v1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry of the cz.mivebex.gpwebpay.additionalinfo.response.v1 package, named by
 * PaymentPort's XmlSeeAlso.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

}
