// Stand-in for the generated model of the card gateway web service (cz.mivebex.pay.pay_ws.proc.v1.type, no served artifact): written from the project's callers.
package cz.mivebex.pay.pay_ws.proc.v1.type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CaptureRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaptureRequest", namespace = "http://mivebex.cz/pay/pay-ws/proc/v1/type")
public class CaptureRequest {

}
