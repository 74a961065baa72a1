/*
 * Declares the SOAP operations of a payment-processing web service as a JAX-WS endpoint interface,
 * and PaymentService.getPaymentPortV1 returns a proxy typed to it. Every operation is wrapped: the
 * runtime places the argument inside the JAXB class named by @RequestWrapper, under the element
 * named by @WebParam. It reads the result back from the @ResponseWrapper class under the element
 * named by @WebResult. All operations share one target namespace. Most report failures as
 * ServiceException, while echo and processRecurringPayment declare their own fault types.
 */
package cz.mivebex.pay.pay_ws.proc.v1;

import cz.mivebex.pay.pay_ws.proc.v1.type.AuthorizationReverseRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.AuthorizationReverseResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.BatchCloseRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.BatchCloseResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.CaptureRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.CaptureResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.CaptureReverseRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.CaptureReverseResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.MasterPaymentStatusResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.MpsExpressCheckoutRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.MpsPreCheckoutRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentCloseRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentCloseResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentDeleteRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentDeleteResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentDetailResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentLinkRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentLinkResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentStatusRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentStatusResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.RecurringPaymentRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.RecurringPaymentResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.RefundRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.RefundResponse;
import cz.mivebex.pay.pay_ws.proc.v1.type.RefundReverseRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.RefundReverseResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", name = "PaymentPort")
@XmlSeeAlso({ObjectFactory.class, cz.mivebex.pay.pay_ws.proc.v1.type.ObjectFactory.class, cz.mivebex.gpwebpay.additionalinfo.response.v1.ObjectFactory.class})
public interface PaymentPort {


    // The request travels as a paymentDeleteRequest child inside a processPaymentDelete element.
    // The field of the ProcessPaymentDelete wrapper and this @WebParam name have to agree, or the
    // request element will not bind.
    @WebResult(name = "paymentDeleteResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "processPaymentDelete", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessPaymentDelete")
    @WebMethod
    @ResponseWrapper(localName = "processPaymentDeleteResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessPaymentDeleteResponse")
    public PaymentDeleteResponse processPaymentDelete(
        @WebParam(name = "paymentDeleteRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        PaymentDeleteRequest paymentDeleteRequest
    ) throws ServiceException;

    // The request element is batchClose rather than batchCloseRequest, which matches the field and
    // propOrder of ProcessBatchClose, so renaming only one side breaks the binding. The result
    // returns as batchCloseResponse, the field held by ProcessBatchCloseResponse.
    @WebResult(name = "batchCloseResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "processBatchClose", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessBatchClose")
    @WebMethod
    @ResponseWrapper(localName = "processBatchCloseResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessBatchCloseResponse")
    public BatchCloseResponse processBatchClose(
        @WebParam(name = "batchClose", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        BatchCloseRequest batchClose
    ) throws ServiceException;

    // Same wrapped pattern: paymentCloseRequest goes in and paymentCloseResponse comes out. A SOAP
    // fault on this call reaches the caller as ServiceException.
    @WebResult(name = "paymentCloseResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "processPaymentClose", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessPaymentClose")
    @WebMethod
    @ResponseWrapper(localName = "processPaymentCloseResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessPaymentCloseResponse")
    public PaymentCloseResponse processPaymentClose(
        @WebParam(name = "paymentCloseRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        PaymentCloseRequest paymentCloseRequest
    ) throws ServiceException;

    // Takes a CaptureReverseRequest under the element captureReverseRequest and returns a
    // CaptureReverseResponse unwrapped from processCaptureReverseResponse.
    @WebResult(name = "captureReverseResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "processCaptureReverse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessCaptureReverse")
    @WebMethod
    @ResponseWrapper(localName = "processCaptureReverseResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessCaptureReverseResponse")
    public CaptureReverseResponse processCaptureReverse(
        @WebParam(name = "captureReverseRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        CaptureReverseRequest captureReverseRequest
    ) throws ServiceException;

    // Takes a RefundReverseRequest under the element refundReverseRequest and returns a
    // RefundReverseResponse unwrapped from processRefundReverseResponse.
    @WebResult(name = "refundReverseResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "processRefundReverse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessRefundReverse")
    @WebMethod
    @ResponseWrapper(localName = "processRefundReverseResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessRefundReverseResponse")
    public RefundReverseResponse processRefundReverse(
        @WebParam(name = "refundReverseRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        RefundReverseRequest refundReverseRequest
    ) throws ServiceException;

    // The result element is named refundRequestResponse, not refundResponse. The
    // ProcessRefundResponse wrapper must therefore map a child of that exact name for the
    // RefundResponse to unmarshal.
    @WebResult(name = "refundRequestResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "processRefund", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessRefund")
    @WebMethod
    @ResponseWrapper(localName = "processRefundResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessRefundResponse")
    public RefundResponse processRefund(
        @WebParam(name = "refundRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        RefundRequest refundRequest
    ) throws ServiceException;

    // getPaymentStatus, getMasterPaymentStatus and getPaymentDetail all take the same
    // PaymentStatusRequest type. They differ on the wire only by the wrapper and argument element
    // names, here paymentStatusRequest.
    @WebResult(name = "paymentStatusResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "getPaymentStatus", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.GetPaymentStatus")
    @WebMethod
    @ResponseWrapper(localName = "getPaymentStatusResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.GetPaymentStatusResponse")
    public PaymentStatusResponse getPaymentStatus(
        @WebParam(name = "paymentStatusRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        PaymentStatusRequest paymentStatusRequest
    ) throws ServiceException;

    // No public modifier here, but interface methods are implicitly public, so this is exposed
    // like the others. The same PaymentStatusRequest is sent under masterPaymentStatusRequest and
    // answered with a MasterPaymentStatusResponse.
    @WebResult(name = "masterPaymentStatusResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "getMasterPaymentStatus", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.GetMasterPaymentStatus")
    @WebMethod
    @ResponseWrapper(localName = "getMasterPaymentStatusResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.GetMasterPaymentStatusResponse")
    MasterPaymentStatusResponse getMasterPaymentStatus(
            @WebParam(name = "masterPaymentStatusRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
            PaymentStatusRequest paymentStatusRequest
    ) throws ServiceException;

    // The argument is still a PaymentStatusRequest, named paymentDetailRequest in both Java and
    // XML, and the reply unmarshals into PaymentDetailResponse.
    @WebResult(name = "paymentDetailResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "getPaymentDetail", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.GetPaymentDetail")
    @WebMethod
    @ResponseWrapper(localName = "getPaymentDetailResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.GetPaymentDetailResponse")
    public PaymentDetailResponse getPaymentDetail(
        @WebParam(name = "paymentDetailRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        PaymentStatusRequest paymentDetailRequest
    ) throws ServiceException;

    // ProcessAuthorizationReverse holds the argument in its authorizationReverseRequest field,
    // which is marked required. ProcessAuthorizationReverseResponse returns the result from its
    // authorizationReverseResponse field.
    @WebResult(name = "authorizationReverseResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "processAuthorizationReverse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessAuthorizationReverse")
    @WebMethod
    @ResponseWrapper(localName = "processAuthorizationReverseResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessAuthorizationReverseResponse")
    public AuthorizationReverseResponse processAuthorizationReverse(
        @WebParam(name = "authorizationReverseRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        AuthorizationReverseRequest authorizationReverseRequest
    ) throws ServiceException;

    // Takes a PaymentLinkRequest under the element paymentLinkRequest and returns a
    // PaymentLinkResponse unwrapped from createPaymentLinkResponse.
    @WebResult(name = "paymentLinkResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "createPaymentLink", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.CreatePaymentLink")
    @WebMethod
    @ResponseWrapper(localName = "createPaymentLinkResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.CreatePaymentLinkResponse")
    public PaymentLinkResponse createPaymentLink(
        @WebParam(name = "paymentLinkRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        PaymentLinkRequest paymentLinkRequest
    ) throws ServiceException;

    // The return type is written fully qualified because this package has its own
    // MpsExpressCheckoutResponse wrapper class, the one named in @ResponseWrapper. Importing the
    // type-package class would clash with that simple name.
    @WebResult(name = "mpsExpressCheckoutResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "mpsExpressCheckout", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.MpsExpressCheckout")
    @WebMethod
    @ResponseWrapper(localName = "mpsExpressCheckoutResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.MpsExpressCheckoutResponse")
    public cz.mivebex.pay.pay_ws.proc.v1.type.MpsExpressCheckoutResponse mpsExpressCheckout(
        @WebParam(name = "mpsExpressCheckoutRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        MpsExpressCheckoutRequest mpsExpressCheckoutRequest
    ) throws ServiceException;

    // echo has no arguments and returns nothing, so both wrappers are empty elements and there is
    // no @WebResult. A call that completes without EchoServiceException is its only result.
    @RequestWrapper(localName = "echo", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.Echo")
    @WebMethod
    @ResponseWrapper(localName = "echoResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.EchoResponse")
    public void echo() throws EchoServiceException;

    // ProcessCapture carries the argument in its required captureRequest field, the same name as
    // this @WebParam. The CaptureResponse is unwrapped from the captureResponse element.
    @WebResult(name = "captureResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "processCapture", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessCapture")
    @WebMethod
    @ResponseWrapper(localName = "processCaptureResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessCaptureResponse")
    public CaptureResponse processCapture(
        @WebParam(name = "captureRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        CaptureRequest captureRequest
    ) throws ServiceException;

    // Unlike the other operations, this one declares PaymentServiceException. That type extends
    // Exception directly, so a catch of ServiceException does not catch it, and its getFaultInfo
    // gives the PaymentFaultDetail sent with the fault.
    @WebResult(name = "recurringPaymentResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "processRecurringPayment", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessRecurringPayment")
    @WebMethod
    @ResponseWrapper(localName = "processRecurringPaymentResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.ProcessRecurringPaymentResponse")
    RecurringPaymentResponse processRecurringPayment(
        @WebParam(name = "recurringPaymentRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
        RecurringPaymentRequest recurringPaymentRequest
    ) throws PaymentServiceException;

    // Fully qualified for the same reason as mpsExpressCheckout: this package's
    // MpsPreCheckoutResponse wrapper class would clash with an imported type of that name.
    @WebResult(name = "mpsPreCheckoutResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
    @RequestWrapper(localName = "mpsPreCheckout", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.MpsPreCheckout")
    @WebMethod
    @ResponseWrapper(localName = "mpsPreCheckoutResponse", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1", className = "cz.mivebex.pay.pay_ws.proc.v1.MpsPreCheckoutResponse")
    public cz.mivebex.pay.pay_ws.proc.v1.type.MpsPreCheckoutResponse mpsPreCheckout(
            @WebParam(name = "mpsPreCheckoutRequest", targetNamespace = "http://mivebex.cz/pay/pay-ws/proc/v1")
            MpsPreCheckoutRequest mpsPreCheckoutRequest
    ) throws ServiceException;

}
