package cz.mivebex.pay.pay_ws.proc.v1;

import cz.mivebex.pay.pay_ws.proc.v1.type.FaultDetail;

import javax.xml.ws.WebFault;

/**
 * Fault of the payment service; getFaultInfo() gives the gateway's return codes.
 */
@WebFault(name = "echoServiceException", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
public class EchoServiceException
        extends Exception {

    private FaultDetail echoServiceException;

    public EchoServiceException() {
        super();
    }

    public EchoServiceException(String message) {
        super(message);
    }

    public EchoServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public EchoServiceException(String message, FaultDetail echoServiceException) {
        super(message);
        this.echoServiceException = echoServiceException;
    }

    public EchoServiceException(String message, FaultDetail echoServiceException, Throwable cause) {
        super(message, cause);
        this.echoServiceException = echoServiceException;
    }

    public FaultDetail getFaultInfo() {
        // Null unless one of the constructors taking a FaultDetail was used.
        return echoServiceException;
    }
}
