/*
 * Connects payments to a card payment gateway: it signs a request built from a payment and turns
 * it into either a redirect URL or POST form fields, reads the gateway's return parameters when
 * the browser comes back, and polls transaction state over a SOAP web service. Configuration
 * arrives through the setters, and initialize() must run after them to build the SOAP port that
 * the state query and the self test depend on. Signing and verification go through the
 * SignatureService injected by setGpSignatureService. Results are not returned; they are written
 * onto the PlatbaPlatebniBranou object as flags (cancelled, in progress, completed) or as an
 * error.
 */
package cz.zcu.stag.commons.platebnibrany.impl.gpwebpay;

import cz.mivebex.pay.pay_ws.proc.v1.PaymentPort;
import cz.mivebex.pay.pay_ws.proc.v1.PaymentService;
import cz.mivebex.pay.pay_ws.proc.v1.ServiceException;
import cz.mivebex.pay.pay_ws.proc.v1.type.FaultDetail;
import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentStatusRequest;
import cz.mivebex.pay.pay_ws.proc.v1.type.PaymentStatusResponse;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.stag.commons.platebnibrany.PlatbaPlatebniBranou;
import cz.zcu.stag.commons.platebnibrany.impl.PlatebniBrana;
import cz.zcu.util.app.SelfTestResult;

import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.BindingProvider;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.endpoint.Endpoint;
import org.apache.cxf.ext.logging.LoggingInInterceptor;
import org.apache.cxf.ext.logging.LoggingOutInterceptor;
import org.apache.cxf.ext.logging.event.LogEvent;
import org.apache.cxf.ext.logging.event.LogEventSender;
import org.apache.cxf.ext.logging.event.LogMessageFormatter;
import org.apache.cxf.ext.logging.event.PrettyLoggingFilter;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.logging.FaultListener;
import org.apache.cxf.message.Message;

/**
 * Implementace napojení na platební bránu GP Webpay.
 */
public class PlatebniBranaGPWebpay implements PlatebniBrana {

	/**
	 * Merchant number, stored trimmed by its setter; sent as MERCHANTNUMBER in payment requests
	 * and as merchantNumber in status requests.
	 */
	private String merchantId;
	/**
	 * Base URL for the browser redirect and the POST form action; initialize() also uses it to
	 * pick the test or production SOAP endpoint.
	 */
	private String gatewayURL;
	/**
	 * Optional provider code for status requests; when empty, the bank of the payment's receivable
	 * is used instead.
	 */
	private String provider;
	private String wsdlLocation;
	/**
	 * Passed unchanged to each GPWebpayPozadavek together with the payment and merchant id.
	 */
	private String merOrderNumSpec;
	/**
	 * Stays null until initialize() gets past getPaymentPortV1(); zjistiStavTransakce and
	 * invokeApplicationSelfTest check for null before using it.
	 */
	PaymentPort paymentPortV1;

	/**
	 * Parameter names of the gateway's HTTP interface, used as query keys in the redirect URL and
	 * as field names in the POST form.
	 */
	public static final String PAR_MERCHANT_NUMBER = "MERCHANTNUMBER";
	public static final String PAR_OPERATION = "OPERATION";
	public static final String PAR_ORDER_NUMBER = "ORDERNUMBER";
	public static final String PAR_AMOUNT = "AMOUNT";
	public static final String PAR_CURRENCY = "CURRENCY";
	public static final String PAR_DEPOSIT_FLAG = "DEPOSITFLAG";
	public static final String PAR_MER_ORDER_NUM = "MERORDERNUM";
	public static final String PAR_URL = "URL";
	public static final String PAR_DESCRIPTION = "DESCRIPTION";
	public static final String PAR_MD = "MD";
	public static final String PAR_PAYMETHOD = "PAYMETHOD";
	public static final String PAR_PAYMETHODS = "PAYMETHODS";
	public static final String PAR_PAYMETHOD_PAY_CARD = "CRD";
	public static final String PAR_PAYMETHOD_GOOGLE_PAY = "GPAY";
	public static final String PAR_PAYMETHOD_APPLE_PAY = "APAY";
	public static final String PAR_PAYMETHOD_APM = "APM-BTR";
	public static final String PAR_DIGEST = "DIGEST";
	public static final String PAR_PRCODE = "PRCODE";
	public static final String PAR_SRCODE = "SRCODE";
	public static final String PAR_RESULT_TEXT = "RESULTTEXT";
	public static final String PAR_USERPARAM1 = "USERPARAM1";
	public static final String PAR_ADDINFO = "ADDINFO";

	/**
	 * Classpath resource path, resolved with Class.getResource in initialize().
	 */
	public static final String WSDL_URL = "/cz/zcu/stag/commons/platebnibrany/impl/gpwebpay/wsdl/cws_v1.wsdl";
	public static final String ENDPOINT_URL_PRODUCTION = "https://3dsecure.gpwebpay.com:443/pay-ws/v1/PaymentService";
	public static final String ENDPOINT_URL_TEST = "https://test.3dsecure.gpwebpay.com:443/pay-ws/v1/PaymentService";

	/**
	 * If gatewayURL contains this host, initialize() points the SOAP client at ENDPOINT_URL_TEST,
	 * otherwise at ENDPOINT_URL_PRODUCTION.
	 */
	public static final String URL_TEST_SUBSTRING = "test.3dsecure.gpwebpay.com";

	private static final Logger logger = Logger.getLogger(PlatebniBranaGPWebpay.class);
	private SignatureService gpSignatureService;

	/**
	 * Package-private, so instances come from this package; set the configuration through the
	 * setters, then call initialize().
	 */
	PlatebniBranaGPWebpay() {
	}

	/**
	 * Inicializuje PaymentService a port pro volani webove sluzby brany.
	 */
	public void initialize() {
		PaymentService paymentService = null;
		try {
			// definice WSDL se nacita z classpath resource, promenna wsdlLocation se nepouziva
			URL wsdlLoc = this.getClass().getResource(WSDL_URL);
			// getResource returns null when the resource is absent; returning here leaves
			// paymentPortV1 null, so later status queries throw and the self test reports an
			// error.
			if (wsdlLoc == null) {
				logger.error("GP Webpay - Chyba pri inicializaci paymentService ", "wsdlLoc je null, nenalezen resource " + WSDL_URL);
				return;
			}
			paymentService = new PaymentService(wsdlLoc);
		} catch (Throwable e) {
			logger.error("GP Webpay - Chyba pri inicializaci paymentService ", e);
			return;
		}
		try {
			// zjistime pro kterou branu konfigurovat
			paymentPortV1 = paymentService.getPaymentPortV1();
			Map<String, Object> requestContext = ((BindingProvider) paymentPortV1).getRequestContext();
			// priprava hodnot
			String endpointUrl = StringUtils.contains(gatewayURL, URL_TEST_SUBSTRING) ? ENDPOINT_URL_TEST : ENDPOINT_URL_PRODUCTION;
			// This is the standard JAX-WS endpoint address key; it replaces the address given in
			// the WSDL for calls made through this port.
			requestContext.put("javax.xml.ws.service.endpoint.address", endpointUrl);
			// nastavime logovaci interceptory a fault listener
			Client client = ClientProxy.getClient(paymentPortV1);
			Endpoint cxfEndpoint = client.getEndpoint();
			addLoggingInterceptors(cxfEndpoint);
		} catch (Throwable e) {
			logger.error("GP Webpay - Chyba pri inicializaci paymentPort ", e);
		}
		// Logged after both blocks, even when one of them failed and only logged its error.
		logger.info("GP Webpay - Init probehl" + this, new Object[0]);
	}

	/**
	 * cxf loging interceptors
	 */
	private class MyLogEventSender implements LogEventSender {

		@Override
		public void send(LogEvent event) {
			// Turns each CXF log event into text and writes it to this class's logger at info
			// level.
			String eventTxt = LogMessageFormatter.format(event);
			logger.info("Log GPWebPay SOAP event:\n" + eventTxt);
		}
	}

	/**
	 * cxf fault listeneri
	 */
	private class MyFaultListener implements FaultListener {
		@Override
		public boolean faultOccurred(Exception exception, String description, Message message) {
			logger.error("Log GPWebPay SOAP fault: " + description, exception);
			return true;
		}
	}

	/**
	 * Adds a fault listener and a pretty-printing logging interceptor to each of the four CXF
	 * chains (in, out, in-fault, out-fault), each with its own sender. The interceptors are added
	 * to lists, so calling this twice on one endpoint logs every message twice.
	 */
	public void addLoggingInterceptors(Endpoint endpoint) {
		// pridavani faultListeneru
		endpoint.put(FaultListener.class.getName(), new MyFaultListener());
		LoggingInInterceptor loggingInInterceptor = new LoggingInInterceptor(new PrettyLoggingFilter(new MyLogEventSender()));
		loggingInInterceptor.setPrettyLogging(true);
		loggingInInterceptor.setLimit(-1);
		loggingInInterceptor.setLogBinary(true);
		endpoint.getInInterceptors().add(loggingInInterceptor);
		LoggingOutInterceptor loggingOutInterceptor = new LoggingOutInterceptor(new PrettyLoggingFilter(new MyLogEventSender()));
		loggingOutInterceptor.setPrettyLogging(true);
		loggingOutInterceptor.setLimit(-1);
		loggingOutInterceptor.setLogBinary(true);
		endpoint.getOutInterceptors().add(loggingOutInterceptor);
		LoggingInInterceptor loggingInFaultInterceptor = new LoggingInInterceptor(new PrettyLoggingFilter(new MyLogEventSender()));
		loggingInFaultInterceptor.setPrettyLogging(true);
		loggingInFaultInterceptor.setLimit(-1);
		loggingInFaultInterceptor.setLogBinary(true);
		endpoint.getInFaultInterceptors().add(loggingInFaultInterceptor);
		LoggingOutInterceptor loggingOutFaultInterceptor = new LoggingOutInterceptor(new PrettyLoggingFilter(new MyLogEventSender()));
		loggingOutFaultInterceptor.setPrettyLogging(true);
		loggingOutFaultInterceptor.setLimit(-1);
		loggingOutFaultInterceptor.setLogBinary(true);
		endpoint.getOutFaultInterceptors().add(loggingOutFaultInterceptor);
	}

	@Override
	public String getNazev() {
		return "GPWebpay";
	}

	@Override
	public boolean isUmimeSePtatPravidelneNaStavTransakci() {
		return true;
	}

	@Override
	public boolean isUProbihajiciPlatbyVyvolatNovouTransakci() {
		return true;
	}

	/**
	 * Builds the request from the payment, signs its digest string with the signature service and
	 * puts the result into a GET redirect URL. The order number is stored as the external
	 * identifier, which zjistiStavTransakce later sends as paymentNumber.
	 */
	@Override
	public void inicializacePlatby(PlatbaPlatebniBranou platba) {
		GPWebpayPozadavek pozadavek = new GPWebpayPozadavek(platba, merchantId, merOrderNumSpec);
		String retezec = pozadavek.vratRetezecProDigest();
		String redirectBranaUrl = vytvorURLProPresmerovaniNaBranu(pozadavek, gpSignatureService.zakodujDigest(retezec));
		//po inicializaci platby ulozim identifikatorPlatbyExterni
		platba.setIdentifikatorPlatbyExterni("" + pozadavek.orderNumber);
		// a URL na kterou se pak mam presmerovat
		platba.setRedirectBranaURL(redirectBranaUrl);
		logger.info("GP Webpay - platbaIdno: " + platba.getPlatbaIdno() + " inicializovana platba", redirectBranaUrl);
	}

	/**
	 * Inicializuje platbu a vrati data pro odeslani POST formulare na branu.
	 *
	 * @param platba Platba platebni branou
	 * @return akce a pole formulare pro POST na branu
	 */
	public GPWebpayPostPozadavek inicializacePlatbyPost(PlatbaPlatebniBranou platba) {
		GPWebpayPozadavek pozadavek = new GPWebpayPozadavek(platba, merchantId, merOrderNumSpec);
		String retezec = pozadavek.vratRetezecProDigest();
		// Unlike inicializacePlatby, this sets neither the external identifier nor the redirect
		// URL on the payment; the caller gets only the form action and fields.
		GPWebpayPostPozadavek branaPost = vytvorOdpovedProPostNaBranu(pozadavek, gpSignatureService.zakodujDigest(retezec));
		logger.info("GP Webpay - platbaIdno: " + platba.getPlatbaIdno() + " inicializovana platba pres POST", branaPost);
		return branaPost;
	}

	/**
	 * Field values are put in unencoded, unlike in the redirect URL. DESCRIPTION is left out when
	 * empty, and PAYMETHOD and PAYMETHODS are never included. The HashMap gives no fixed field
	 * order.
	 */
	private GPWebpayPostPozadavek vytvorOdpovedProPostNaBranu(GPWebpayPozadavek pozadavek, String digest) {
		GPWebpayPostPozadavek ret = new GPWebpayPostPozadavek();
		ret.setFormAction(gatewayURL);
		Map<String, String> fields = new HashMap<String, String>();
		fields.put(PAR_MERCHANT_NUMBER, pozadavek.merchantNumber);
		fields.put(PAR_OPERATION, pozadavek.operation);
		fields.put(PAR_ORDER_NUMBER, pozadavek.orderNumber);
		fields.put(PAR_AMOUNT, "" + pozadavek.amount);
		fields.put(PAR_CURRENCY, pozadavek.currency);
		fields.put(PAR_DEPOSIT_FLAG, "" + pozadavek.depositFlag);
		fields.put(PAR_MER_ORDER_NUM, pozadavek.merOrderNum);
		fields.put(PAR_URL, pozadavek.URL);
		if (!HelperFunctions.isEmpty(pozadavek.description)) {
			fields.put(PAR_DESCRIPTION, pozadavek.description);
		}
		fields.put(PAR_ADDINFO, pozadavek.addInfo);
		fields.put(PAR_DIGEST, digest);
		ret.setFormFields(fields);
		return ret;
	}

	/**
	 * Reads the return parameters from the request. A nonzero prcode either cancels the payment or
	 * records an error; prcode 0 marks the payment completed only if the response signature
	 * verifies. For example, prcode 14 (duplicate order number) cancels the payment, so a new
	 * number is needed.
	 */
	@Override
	public void navratZPlatebniBrany(PlatbaPlatebniBranou platba, HttpServletRequest request) {
		GPWebpayOdpoved odpoved = new GPWebpayOdpoved();
		odpoved.naplnDatyZRequestu(request);
		int prcode = odpoved.getPrcode();
		int srcode = odpoved.getSrcode();
		String resultText = odpoved.getResultText();
		// Any nonzero prcode means the payment did not finish; the branches below choose between
		// cancelling it and recording an error.
		if (prcode != 0) {
			logger.warn("GP Webpay - platbaIdno: " + platba.getPlatbaIdno() + " - Navrat z GPWebpay", "Platba nebyla radne dokoncena: " + resultText + ", prcode= " + prcode + ", srcode=" + srcode,
					", platba: " + platba + ", cela odpoved: " + odpoved);
			if (prcode == 50) {
				platba.setPlatbaZrusena(true);
			} else if (prcode == 28 || prcode == 30 || prcode == 35) {
				platba.setPlatbaZrusena(true);
			} else if (prcode == 14) {
				logger.info("GP Webpay - platbaIdno: " + platba.getPlatbaIdno() + " - Navrat z GPWebpay", "Duplicitni cislo platby, rusim platbu, musi se pouzit novy!");
				// transakce se stejnym cislem objednavky jiz existuje
				platba.setPlatbaZrusena(true);
			} else {
				// Every other nonzero prcode becomes an error on the payment, and no cancel or
				// completed flag is set.
				platba.setChyba(new Exception("GP Webpay - platbaIdno: " + platba.getPlatbaIdno() + " - Platba nebyla radne dokoncena: " + resultText + ", prcode= " + prcode + ", srcode=" + srcode));
			}
		} else {
			logger.info("GP Webpay - platbaIdno: " + platba.getPlatbaIdno() + " - Navrat z GPWebpay", "Platba byla v poradku dokoncena: " + resultText + ", prcode= " + prcode + ", srcode=" + srcode,
					", platba: " + platba);
			// Starts as false, so an exception during verification is handled the same as a
			// signature that does not match.
			boolean podpisSedi = false;
			try {
				// The signed string is rebuilt from the parsed response and checked against the
				// DIGEST the gateway sent.
				podpisSedi = gpSignatureService.verifySignature(odpoved.vratRetezecProDigest(), odpoved.getDigest());
			} catch (Exception e) {
				logger.error("GP Webpay - platbaIdno: " + platba.getPlatbaIdno() + " - problem s overenim podpisu odpovedi od platebni brany, identifikatorPlatbyExterni=" + platba.getIdentifikatorPlatbyExterni(),
						e);
			}
			if (podpisSedi) {
				platba.setPlatbaBylaUspesneDokoncena(true);
			} else {
				logger.warn("GP Webpay - platbaIdno: " + platba.getPlatbaIdno() + " - nepodarilo se overit podpis odpovedi, " + " identifikatorPlatbyExterni=" + platba.getIdentifikatorPlatbyExterni() + "odpoved="
						+ odpoved);
				// na tohle reakce nebudu, pouze loguju
			}
		}
	}

	@Override
	public void zjistiStavTransakce(PlatbaPlatebniBranou platba) {
		// Builds and signs a status request, asks the SOAP port for the transaction state and maps
		// that state onto the payment's flags.
		PaymentStatusRequest request = new PaymentStatusRequest();
		long time = new Date().getTime();
		// The messageId is platbaIdno followed directly by the current epoch milliseconds, without
		// a separator; for example, id 123 and time 456 give "123456".
		request.setMessageId(String.valueOf(platba.getPlatbaIdno()) + String.valueOf(time));
		request.setMerchantNumber(merchantId);
		// pokud neni v konfiguraci zadan provider, pouzije se banka z pohledavky
		request.setProvider(StringUtils.trim(HelperFunctions.isEmpty(provider) ? platba.getPohledavka().getBanka() : provider));
		request.setPaymentNumber(platba.getIdentifikatorPlatbyExterni());
		// podepisovany retezec: messageId|provider|merchantNumber|paymentNumber
		String retezec = vytvorRetezecProStatusRequest(request);
		logger.info("GP Webpay - Inicializace platby, retezec pro stav transakce: '" + retezec + "'");
		String digest = gpSignatureService.zakodujDigest(retezec);
		request.setSignature(digest);
		PaymentStatusResponse pr = null;
		// This check comes after the request is built and signed, and it throws an unchecked
		// exception to the caller instead of setting an error on the payment.
		if (paymentPortV1 == null) {
			// neni mozne pristupovat k brane
			throw new IllegalStateException("Neni inicializovan paymentPort platebni brany GpWebPay!");
		}
		try {
			pr = paymentPortV1.getPaymentStatus(request);
			int stav = pr.getState();
			// States 1 to 3 cancel the payment when its status is UNPAID and otherwise mark it in
			// progress; for example, state 2 with status UNPAID cancels it.
			if (stav == 1 || stav == 2 || stav == 3) {
				// nezaplacena platba se rusi, jinak stale probiha
				if ("UNPAID".equals(pr.getStatus())) {
					platba.setPlatbaZrusena(true);
				} else {
					platba.setPlatbaProbiha(true);
				}
			}
			// These states keep the payment in progress only while its status is
			// PENDING_AUTHORIZATION; otherwise it is cancelled.
			if (stav == 6 || stav == 10 || stav == 13 || stav == 20 || stav == 21) {
				// platba cekajici na autorizaci stale probiha, jinak se rusi
				if ("PENDING_AUTHORIZATION".equals(pr.getStatus())) {
					platba.setPlatbaProbiha(true);
				} else {
					platba.setPlatbaZrusena(true);
				}
			}
			// States 7 and 8 count as completed. Any state not listed in these three checks leaves
			// all flags untouched.
			if (stav == 7 || stav == 8) {
				platba.setPlatbaBylaUspesneDokoncena(true);
			}
		} catch (ServiceException e) {
			// The error is set first; the prcode and srcode from the fault detail are then
			// appended to the error text when the detail is present.
			platba.setChyba(e);

			FaultDetail faultInfo = e.getFaultInfo();
			if (faultInfo != null) {
				int primaryReturnCode = faultInfo.getPrimaryReturnCode();
				platba.setChybaText(platba.getChybaText() + ", prcode=" + primaryReturnCode + ", srcode=" + faultInfo.getSecondaryReturnCode());
			}
			// prcode 15 with srcode 1 (order not found at the gateway) is handled as a non-error:
			// the error and both flags are cleared. The return still runs the finally block.
			if (e.getFaultInfo() != null && e.getFaultInfo().getPrimaryReturnCode() == 15 && e.getFaultInfo().getSecondaryReturnCode() == 1) {
				logger.error(
						"GP Webpay - platbaIdno: " + platba.getPlatbaIdno() + " - brana vratila prcode=15, srcode=1 (objendavka s timhle ID [" + platba.getIdentifikatorPlatbyExterni()
								+ "] na brane neexistuje), prohlasime to za OK, zrusime chybu, nastavime ze platba neprobiha a nechame provest redirect podle URL v poznamce u splatky.");
				platba.setChyba(null);
				platba.setPlatbaProbiha(false);
				platba.setPlatbaZrusena(false);
				return;
			}
			// Other ServiceExceptions keep the error set above. Exceptions of other types are not
			// caught here; they propagate after the finally block has logged.
			logger.errorNoMessage(e, "GP Webpay - platbaIdno: " + platba.getPlatbaIdno() + " - vyjimka pri zjistovani stavu transakce",
					"Message: " + e.getMessage() + ", faultInfo=" + getFaultInfoAsString(e) + ", request=" + request);
		} finally {
			// Runs on every path; pr is still null when the call threw.
			logger.info("GP Webpay - platbaIdno: " + platba.getPlatbaIdno() + " - zjisteni stavu transakce: externi identifikator=" + platba.getIdentifikatorPlatbyExterni(), request, pr);
		}
	}

	/**
	 * Returns null when the exception carries no fault detail, and the caller's string
	 * concatenation then prints it as "null".
	 */
	private String getFaultInfoAsString(ServiceException e) {
		FaultDetail faultInfo = e.getFaultInfo();
		if (faultInfo != null) {
			return "[messageId=" + faultInfo.getMessageId() + ", prcode=" + faultInfo.getPrimaryReturnCode() + ", srcode=" + faultInfo.getSecondaryReturnCode() + "]";
		}
		return null;
	}

	@Override
	public SelfTestResult invokeApplicationSelfTest(boolean fullTest) {
		// The port check comes first, so a missing port is reported even when the signature
		// service would pass its own test.
		if (paymentPortV1 == null) {
			return new SelfTestResult(SelfTestResult.Level.ERROR, "GP Webpay - PaymentPortV1 neni inicializovan.");
		}
		SelfTestResult signatureServiceTest = gpSignatureService.invokeApplicationSelfTest();
		if (signatureServiceTest != null) {
			return signatureServiceTest;
		}
		return null;
	}

	private String vytvorRetezecProStatusRequest(PaymentStatusRequest request) {
		return request.getMessageId() + "|" + request.getProvider() + "|" + request.getMerchantNumber() + "|" + request.getPaymentNumber();
	}

	/**
	 * Only URL, DESCRIPTION, ADDINFO and DIGEST are URL-encoded; the other values are appended as
	 * they are. PAYMETHOD and PAYMETHODS are added only when non-null. DIGEST comes last and has
	 * no trailing "&".
	 */
	private String vytvorURLProPresmerovaniNaBranu(GPWebpayPozadavek pozadavek, String digest) {
		StringBuilder sb = new StringBuilder(gatewayURL + "?");
		sb.append(PAR_MERCHANT_NUMBER + "=" + pozadavek.merchantNumber + "&");
		sb.append(PAR_OPERATION + "=" + pozadavek.operation + "&");
		sb.append(PAR_ORDER_NUMBER + "=" + pozadavek.orderNumber + "&");
		sb.append(PAR_AMOUNT + "=" + pozadavek.amount + "&");
		sb.append(PAR_CURRENCY + "=" + pozadavek.currency + "&");
		sb.append(PAR_DEPOSIT_FLAG + "=" + pozadavek.depositFlag + "&");
		sb.append(PAR_MER_ORDER_NUM + "=" + pozadavek.merOrderNum + "&");
		sb.append(PAR_URL + "=" + UrlUTF8Encoder.encode(pozadavek.URL) + "&");
		if (!HelperFunctions.isEmpty(pozadavek.description)) {
			sb.append(PAR_DESCRIPTION + "=" + UrlUTF8Encoder.encode(pozadavek.description) + "&");
		}
		if (pozadavek.method != null) {
			sb.append(PAR_PAYMETHOD).append("=").append(pozadavek.method).append("&");
		}
		if (pozadavek.methods != null) {
			sb.append(PAR_PAYMETHODS).append("=").append(pozadavek.methods).append("&");
		}
		sb.append(PAR_ADDINFO).append("=").append(UrlUTF8Encoder.encode(pozadavek.addInfo)).append("&");
		sb.append(PAR_DIGEST + "=" + UrlUTF8Encoder.encode(digest));
		return sb.toString();
	}

	public void setMerchantId(String merchantId) {
		// A null argument keeps the previous value; trimming means the trimmed id is the one used
		// in digests and requests.
		if (merchantId != null) {
			this.merchantId = merchantId.trim();
		}
	}

	/**
	 * It affects the SOAP endpoint choice only if set before initialize(), which reads it once.
	 */
	public void setGatewayURL(String gatewayURL) {
		this.gatewayURL = gatewayURL;
	}

	/**
	 * Must be set before any payment or self-test call, because those methods use it without a
	 * null check.
	 */
	public void setGpSignatureService(SignatureService gpSignatureService) {
		this.gpSignatureService = gpSignatureService;
	}

	/**
	 * A null or empty value makes status queries use the receivable's bank.
	 */
	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setMerOrderNumSpec(String merOrderNumSpec) {
		this.merOrderNumSpec = merOrderNumSpec;
	}

	public void setWsdlLocation(String wsdlLocation) {
		this.wsdlLocation = wsdlLocation;
	}
}
