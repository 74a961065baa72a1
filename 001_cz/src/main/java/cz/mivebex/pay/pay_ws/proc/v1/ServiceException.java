package cz.mivebex.pay.pay_ws.proc.v1;

import cz.mivebex.pay.pay_ws.proc.v1.type.FaultDetail;

import javax.xml.ws.WebFault;

/**
 * Fault of the payment service; getFaultInfo() gives the gateway's return codes.
 */
@WebFault(name = "serviceException", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
public class ServiceException
        extends Exception {

    private FaultDetail serviceException;

    public ServiceException() {
        super();
    }

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceException(String message, FaultDetail serviceException) {
        super(message);
        this.serviceException = serviceException;
    }

    public ServiceException(String message, FaultDetail serviceException, Throwable cause) {
        super(message, cause);
        this.serviceException = serviceException;
    }

    public FaultDetail getFaultInfo() {
        // Null unless one of the constructors taking a FaultDetail was used.
        return serviceException;
    }
}
