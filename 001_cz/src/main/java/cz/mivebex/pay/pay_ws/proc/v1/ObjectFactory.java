/*
 * Gives JAXB, through @XmlRegistry, one factory method per wrapper element type of this package.
 * Each call returns a new, empty instance, so callers never share the objects it hands out.
 */
package cz.mivebex.pay.pay_ws.proc.v1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory methods for the request and response wrapper elements of the
 * cz.mivebex.pay.pay_ws.proc.v1 package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The registry class is instantiated through this public no-argument constructor.
     */
    public ObjectFactory() {
    }

    public ProcessCapture createProcessCapture() {
        return new ProcessCapture();
    }

    public ProcessBatchClose createProcessBatchClose() {
        return new ProcessBatchClose();
    }

    public ProcessBatchCloseResponse createProcessBatchCloseResponse() {
        return new ProcessBatchCloseResponse();
    }

    public ProcessAuthorizationReverse createProcessAuthorizationReverse() {
        return new ProcessAuthorizationReverse();
    }

    public ProcessAuthorizationReverseResponse createProcessAuthorizationReverseResponse() {
        return new ProcessAuthorizationReverseResponse();
    }

}
