/*
 * Creates JAX-WS client proxies for the payment port. A constructor binds the service to a WSDL
 * location and a service QName, then getPaymentPortV1 asks the base Service for a PaymentPort
 * proxy bound to the PaymentPortV1 port of that WSDL.
 */
package cz.mivebex.pay.pay_ws.proc.v1;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PaymentService",
        targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
public class PaymentService extends Service {

    /**
     * SERVICE and PaymentPortV1 are the qualified names looked up in the WSDL, so they must match
     * its service and port names exactly, namespace included.
     */
    public final static QName SERVICE = new QName("http://mivebex.cz/pay/pay-ws/proc/v1", "PaymentService");
    public final static QName PaymentPortV1 = new QName("http://mivebex.cz/pay/pay-ws/proc/v1", "PaymentPortV1");

    public PaymentService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * The serviceName overloads let a caller name a different service in the WSDL, while the other
     * constructors default to SERVICE.
     */
    public PaymentService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PaymentService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public PaymentService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * @return returns PaymentPort
     */
    @WebEndpoint(name = "PaymentPortV1")
    public PaymentPort getPaymentPortV1() {
        return super.getPort(PaymentPortV1, PaymentPort.class);
    }

    /**
     * @param features A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the
     *                 <code>features</code> parameter will have their default values.
     * @return returns PaymentPort
     */
    @WebEndpoint(name = "PaymentPortV1")
    public PaymentPort getPaymentPortV1(WebServiceFeature ... features) {
        return super.getPort(PaymentPortV1, PaymentPort.class, features);
    }

}
