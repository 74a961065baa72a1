// Stand-in for the generated model of the card gateway web service (cz.mivebex.pay.pay_ws.proc.v1.type, no served artifact): written from the project's callers.
package cz.mivebex.pay.pay_ws.proc.v1.type;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry of the cz.mivebex.pay.pay_ws.proc.v1.type package, named by PaymentPort's
 * XmlSeeAlso.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

}
