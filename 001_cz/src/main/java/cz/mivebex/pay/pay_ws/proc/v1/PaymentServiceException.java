/*
 * Java form of the paymentServiceException SOAP fault that PaymentPort.processRecurringPayment
 * declares. When the fault arrives, the JAX-WS runtime throws this exception with the fault's
 * detail element unmarshalled into a PaymentFaultDetail.
 */
package cz.mivebex.pay.pay_ws.proc.v1;

import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentFaultDetail;

import javax.xml.ws.WebFault;

@WebFault(name = "paymentServiceException", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
public class PaymentServiceException
        extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private PaymentFaultDetail paymentServiceException;

    public PaymentServiceException() {
        super();
    }

    public PaymentServiceException(String message) {
        super(message);
    }

    public PaymentServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public PaymentServiceException(String message, PaymentFaultDetail paymentServiceException) {
        super(message);
        this.paymentServiceException = paymentServiceException;
    }

    public PaymentServiceException(String message, PaymentFaultDetail paymentServiceException, Throwable cause) {
        super(message, cause);
        this.paymentServiceException = paymentServiceException;
    }

    /**
     * 
     * @return returns fault bean: cz.mivebex.pay.pay_ws.proc.v1.type.PaymentFaultDetail
     */
    public PaymentFaultDetail getFaultInfo() {
        // Null when the exception was built by any of the first three constructors, since only the
        // two taking a PaymentFaultDetail set this field.
        return paymentServiceException;
    }

}
