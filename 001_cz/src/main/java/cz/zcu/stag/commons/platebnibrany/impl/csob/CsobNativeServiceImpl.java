/*
 * Calls the gateway's native API through an injected resource. Every operation follows the same
 * order: build a request with the configured merchant id, sign it with CryptoService, send it,
 * check the HTTP status, read the entity and verify its signature. Any exception, including
 * MipsExceptions thrown inside the try block, is caught and rethrown as a new INTERNAL_ERROR
 * MipsException that wraps the cause. The init request is built from the payment: the amount is in
 * hundredths, there is one cart item, and the customer is optional. The order number format is
 * picked by the first organisation code. Setters supply the configuration, and getChyba reports
 * the first problem it finds.
 */
package cz.zcu.stag.commons.platebnibrany.impl.csob;

import cz.obroria.mips.eapi.v19.connector.INativeAPIv19Resource;
import cz.obroria.mips.eapi.v19.connector.entity.CartItem;
import cz.obroria.mips.eapi.v19.connector.entity.Customer;
import cz.obroria.mips.eapi.v19.connector.entity.EchoRequest;
import cz.obroria.mips.eapi.v19.connector.entity.PaymentInitRequest;
import cz.obroria.mips.eapi.v19.connector.entity.PaymentProcessRequest;
import cz.obroria.mips.eapi.v19.connector.entity.PaymentReverseRequest;
import cz.obroria.mips.eapi.v19.connector.entity.PaymentStatusRequest;
import cz.obroria.mips.eapi.v19.connector.entity.ext.Extension;
import cz.obroria.mips.eapi.v19.connector.entity.responses.EchoResponse;
import cz.obroria.mips.eapi.v19.connector.entity.responses.PaymentInitResponse;
import cz.obroria.mips.eapi.v19.connector.entity.responses.PaymentResponse;
import cz.obroria.mips.eapi.v19.connector.entity.responses.PaymentStatusResponse;
import cz.obroria.mips.eapi.v19.service.MipsException;
import cz.obroria.mips.eapi.v19.service.RespCode;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.platebnibrany.PlatbaPlatebniBranou;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;

public class CsobNativeServiceImpl implements CsobNativeService {

    private static final Logger logger = Logger.getLogger(CsobNativeServiceImpl.class);

    /**
     * Goes into every request. The setter trims it, and a null argument leaves the old value in
     * place.
     */
    private String merchantId;
    private INativeAPIv19Resource csobNativeResource;
    private CryptoService csobCryptoService;
    /**
     * The raw conversion string is kept only as set. Lookups use prevodniMapa, which is built from
     * it in the setter.
     */
    private String prevodniRetezec;
    /**
     * Maps the first five characters of a variable symbol to a prefix for "JU" order numbers. It
     * is null until a non-empty conversion string has been parsed successfully.
     */
    private Map<String, String> prevodniMapa;
    /**
     * Set only when parsing the conversion string fails. It is never cleared afterwards, and
     * getChyba reports it.
     */
    private String chyba;

    /**
     * Used to read the "ORGANIZACE" items. The key of the first item decides the order number
     * format.
     */
    private CiselnikyManagerNew ciselnikyManagerNew;

    /**
     * Payment INIT
     */
    @Override
    public PaymentInitResponse paymentInit(PlatbaPlatebniBranou platba) throws MipsException {
        PaymentInitResponse res;
        Response response;
        try {
            // The request is built completely before createSignature is called, and the same
            // signed object is then sent.
            PaymentInitRequest req = vytvorPayInitReq(platba, merchantId);

            csobCryptoService.createSignature(req);

            response = csobNativeResource.paymentInit(req);
            // This exception is caught by the catch below and wrapped again. The caller therefore
            // sees an outer INTERNAL_ERROR whose cause is this one.
            if (response == null) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - No response from nativeAPI for paymentInit operation.");
            }
            // get entity
            res = response.readEntity(PaymentInitResponse.class);
            logger.info("Brana CSOB - paymentInit platbaIdno: " + platba.getPlatbaIdno() + ", ws status: " + response.getStatus() + ", PaymentInitResponse: " + res);
            // Only exactly 200 counts as success. Any other code, such as 201, is treated as an
            // error.
            if (response.getStatus() != 200) {
                logger.warn("Brana CSOB - paymentInit platbaIdno: " + platba.getPlatbaIdno() + ", ws response: " + response.getMetadata());
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - No response from nativeAPI for paymentInit operation, http response code: " + response.getStatus() + ", message: " + res.getResultMessage());
            }
            // check signature
            boolean signatureValid = csobCryptoService.isSignatureValid(res);
            if (!signatureValid) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - Invalid signature for response " + res);
            }
            return res;
        }
        catch (Exception e) {
            // The error is logged here, and then every failure is reported to the caller in the
            // same wrapped form.
            logger.error(e);
            throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - nativeAPI call for paymentInit operation failed: ", e);
        }
    }

    /**
     * Payment PROCESS
     */
    @Override
    public String paymentProcess(String payId) throws MipsException {
        Response response;
        try {
            PaymentProcessRequest req = new PaymentProcessRequest(merchantId, payId);
            // createSignature
            csobCryptoService.createSignature(req);

            // The fields go as separate parameters. Merchant id, pay id and dttm are passed as
            // they are, but the signature is URL-encoded in UTF-8 first.
            response = csobNativeResource.paymentProcess(req.getMerchantId(), req.getPayId(), req.getDttm(), URLEncoder.encode(req.getSignature(), StandardCharsets.UTF_8));
            if (response == null) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - paymentProcess - No response from nativeAPI for paymentProcess operation.");
            }
            logger.info("Brana CSOB - paymentProcess payId: " + payId + " response: " + response.getStatus());
            // Here success is a 303 redirect, not a 200. No entity is read, and the result is the
            // Location header.
            if (response.getStatus() != 303) {
                logger.warn("Brana CSOB - paymentProcess platbaIdno: " + payId + ", ws response: " + response.getMetadata());
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - paymentProcess - Expected 303 http response from nativeAPI for paymentProcess operation, got response " + response.getStatus() + ", payment not found or expired?");
            }
            URI uri = response.getLocation();
            if (uri == null) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - Missing location header in response of paymentProcess operation");
            }
            logger.info("Brana CSOB - paymentProcess response.location: ", uri.toString());

            // The caller gets the gateway URL to redirect the payer to, as a string.
            return uri.toString();
        }
        catch (Exception e) {
            logger.error(e);
            throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - nativeAPI call for paymentProcess operation failed: ", e);
        }
    }

    /**
     * Payment STATUS
     */
    @Override
    public PaymentStatusResponse paymentStatus(String payId) throws MipsException {
        PaymentStatusResponse res;
        Response response;
        try {
            PaymentStatusRequest req = new PaymentStatusRequest(merchantId, payId);
            // createSignature
            csobCryptoService.createSignature(req);
            // Same parameter pattern as paymentProcess: only the signature is URL-encoded.
            response = csobNativeResource.paymentStatus(req.getMerchantId(), req.getPayId(), req.getDttm(), URLEncoder.encode(req.getSignature(), StandardCharsets.UTF_8));
            if (response == null) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - paymentStatus - No response from nativeAPI for paymentStatus operation.");
            }
            // get entity
            res = response.readEntity(PaymentStatusResponse.class);
            logger.info("Brana CSOB - paymentStatus payId: " + payId + ", ws status: " + response.getStatus() + ", PaymentStatusResponse: " + res);

            // This check has no warn log of the metadata, unlike paymentInit. The status and
            // result message go only into the exception text.
            if (response.getStatus() != 200) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - No response from nativeAPI for paymentStatus operation, http response code: " + response.getStatus() + ", message: " + res.getResultMessage());
            }

            // check signature
            boolean signatureValid = csobCryptoService.isSignatureValid(res);
            if (!signatureValid) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - Invalid signature for response " + res);
            }

            // Each response extension carries its own signature and is verified separately. A null
            // list is skipped and an empty list passes. The first invalid extension aborts the
            // call.
            if (res.getExtensions() != null) {
                for (Extension ext : res.getExtensions()) {
                    signatureValid = csobCryptoService.isSignatureValid(ext);
                    if (!signatureValid) {
                        throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - Invalid signature for response extension " + ext);
                    }
                }
            }
            return res;
        }
        catch (Exception e) {
            logger.error(e);
            throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - nativeAPI call for paymentStatus operation failed: ", e);
        }
    }

    /**
     * Echo GET
     */
    @Override
    public EchoResponse echoGet() throws MipsException {
        EchoResponse res;
        Response response;
        try {
            EchoRequest req = new EchoRequest(merchantId);
            csobCryptoService.createSignature(req);

            // The GET variant passes merchant id, dttm and the URL-encoded signature as separate
            // parameters.
            response = csobNativeResource.echo(req.getMerchantId(), req.getDttm(), URLEncoder.encode(req.getSignature(), StandardCharsets.UTF_8));
            if (response == null) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - echoGet - No response from nativeAPI for echoGet operation.");
            }
            // get entity
            res = response.readEntity(EchoResponse.class);
            logger.info("Brana CSOB - echoGet ws status: " + response.getStatus() + ", EchoResponse: " + res);
            if (response.getStatus() != 200) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - No response from nativeAPI for echo (GET) operation, http response code: " + response.getStatus() + ", message: " + res.getResultMessage());
            }

            // check signature
            boolean signatureValid = csobCryptoService.isSignatureValid(res);
            if (!signatureValid) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - Invalid signature for response " + res);
            }
            return res;
        }
        catch (Exception e) {
            logger.error(e);
            throw new MipsException(RespCode.INTERNAL_ERROR, "nativeAPI call for echo (GET) operation failed: ", e);
        }
    }

    /**
     * Echo POST
     */
    @Override
    public EchoResponse echoPost() throws MipsException {
        EchoResponse res;
        Response response;
        try {
            EchoRequest req = new EchoRequest(merchantId);
            csobCryptoService.createSignature(req);

            // The POST variant sends the whole signed request object instead of separate
            // parameters, and it logs no info line for the response.
            response = csobNativeResource.echo(req);
            if (response == null) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - echoPost - No response from nativeAPI for echoPost operation.");
            }
            // get entity
            res = response.readEntity(EchoResponse.class);
            if (response.getStatus() != 200) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - No response from nativeAPI for echo (POST) operation, http response code: " + response.getStatus() + ", message: " + res.getResultMessage());
            }

            // check signature
            boolean signatureValid = csobCryptoService.isSignatureValid(res);
            if (!signatureValid) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - Invalid signature for response " + res);
            }
            return res;
        }
        catch (Exception e) {
            logger.error(e);
            throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - nativeAPI call for echo (POST) operation failed: ", e);
        }
    }

    /**
     * Payment REVERSE
     */
    @Override
    public PaymentResponse paymentReverse(String payId) throws MipsException {
        Response response;
        try {
            PaymentReverseRequest req = new PaymentReverseRequest(merchantId, payId);
            csobCryptoService.createSignature(req);
            response = csobNativeResource.paymentReverse(req);
            // A null response and a non-200 status are rejected together before the entity is
            // read. The message then shows only the status, or "--" when there was no response.
            if (response == null || response.getStatus() != 200) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - No response from nativeAPI for paymentReverse operation, http response " + (response != null ? response.getStatus() : "--"));
            }
            PaymentResponse res = response.readEntity(PaymentResponse.class);
            logger.info("Brana CSOB - paymentReverse payId: " + payId, response, res);
            // check signature
            boolean signatureValid = csobCryptoService.isSignatureValid(res);
            if (!signatureValid) {
                throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - Invalid signature for response " + res);
            }
            return res;
        }
        catch (Exception e) {
            // This catch wraps the failure like the other operations but does not log it first.
            throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - nativeAPI call for paymentReverse operation failed: ", e);
        }
    }

    /**
     * Pripravi PaymentInitRequest ze vstupni platby a id obchodnika.
     * 
     * @param platba
     * @param merchantId
     * @return
     */
    private PaymentInitRequest vytvorPayInitReq(PlatbaPlatebniBranou platba, String merchantId) {
        PaymentInitRequest request = new PaymentInitRequest();
        // ciselnik organizaci - id prvni univerzity
        String univerzita = ciselnikyManagerNew.getAllItems("ORGANIZACE").get(0).getKey();
        request.setOrderNo(vytvorOrderNo(platba, univerzita));
        request.setPayOperation("payment");
        request.setPayMethod("card");
        // castka v halerich
        request.setTotalAmount(Math.round(platba.getCastka() * 100.0));
        // The currency comes from the claim linked to the payment, so getPohledavka must not be
        // null.
        request.setCurrency(platba.getPohledavka().getMena());

        request.setClosePayment(true);
        request.setReturnUrl(platba.getPozadovaneURLProNavrat());
        // navrat z brany metodou GET
        request.setReturnMethod("GET");
        String popis = platba.getPopisPlatby();
        if (HelperFunctions.isEmpty(popis)) {
            logger.warn("Brana CSOB", "Pozor u platby " + platba.getPlatbaIdno() + ", prazdny popis platby (doplnen popis \"Platba\")");
            popis = "Platba";
        }
        if (popis.length() > 40) {
            logger.warn("Brana CSOB", "Prilis dlouhy popis u platby " + platba.getPlatbaIdno() + " - " + popis + " byl zkracen na 40 znaku");
        }
        request.setMerchantId(merchantId);
        // The result is "CZ" when the locale is null or its language is "cs"; every other language
        // gives "EN". For example, a German locale gives "EN".
        request.setLanguage(platba.getLocale() == null || "cs".equals(platba.getLocale().getLanguage()) ? "CZ" : "EN");
        // The payment is valid for 300 seconds.
        request.setTtlSec(300);
        request.setLogoVersion(3);
        request.setColorSchemeVersion(2);

        CartItem cartItem = new CartItem();

        String nazev = platba.getNazevPlatby();
        if (HelperFunctions.isEmpty(nazev)) {
            logger.warn("Brana CSOB", "Prazdny nazev u platby " + platba.getPlatbaIdno());
            nazev = "Platba";
        }
        if (nazev.length() > 20) {
            logger.warn("Brana CSOB", "Prilis dlouhy nazev u platby " + platba.getPlatbaIdno() + " - " + nazev + " byl zkracen na 20 znaku");
        }
        // The name is cut to its first 20 characters and then trimmed, so it can end up shorter
        // than 20. For example, if character 20 is a space, 19 characters remain.
        cartItem.setName(StringUtils.trim(StringUtils.substring(nazev, 0, 20)));
        cartItem.setQuantity(1);
        // There is a single item carrying the whole amount, so the cart total always equals the
        // request's total amount.
        cartItem.setAmount(request.getTotalAmount());

        request.setCart(new ArrayList<CartItem>());
        request.getCart().add(cartItem);
        Customer customer = null;
        // Pokud je zadáno jméno platiče, musí být zadaný zároveň i email platiče
        if (StringUtils.isNotBlank(platba.getPohledavka().getJmeno()) && StringUtils.isNotBlank(platba.getPohledavka().getEmail())) {
            customer = new Customer();
            customer.setName(StringUtils.strip(platba.getPohledavka().getJmeno()));
            // Leading and trailing whitespace is stripped from both values before they are sent.
            customer.setEmail(StringUtils.strip(platba.getPohledavka().getEmail()));
            request.setCustomer(customer);
        }

        return request;
    }

    /**
     * Cislo objednavky podle univerzity - pro JU a UJEP specialni tvar, jinak id platby.
     * 
     * @param platba
     * @param univerzita
     * @return
     */
    private String vytvorOrderNo(PlatbaPlatebniBranou platba, String univerzita) {
        String orderNo;
        // The organisation code is compared ignoring case, so "ju" also selects this format.
        if ("JU".equalsIgnoreCase(univerzita)) {
            // prevod zacatku variabilniho symbolu + specificky symbol + posledni dve cislice variabilniho symbolu
            String specSymbol = HelperFunctions.upravSymbol(platba.getPohledavka().getSpecSymbol(), 7);
            String varSymbol = platba.getPohledavka().getVarSymbol();
            // NS is the last two characters of the variable symbol. For example, "1234567890"
            // gives "90".
            String NS = varSymbol.substring(varSymbol.length() - 2, varSymbol.length());
            // The first five characters are looked up in prevodniMapa. This needs a variable
            // symbol of at least five characters and a parsed map. With "12345-A" configured,
            // "1234567890" gives X = "A" and an order number of "A" + specSymbol + "90".
            String X = prevodniMapa.get(varSymbol.substring(0, 5));
            orderNo = X + specSymbol + NS;
        }
        else if ("UJEP".equalsIgnoreCase(univerzita)) {
            // The specific symbol is cut to 10 characters and left-padded with zeros. For example,
            // "12345" gives "0000012345".
            String specSymbol = StringUtils.leftPad(StringUtils.substring(platba.getPohledavka().getSpecSymbol(), 0, 10), 10, "0");
            orderNo = specSymbol;
        }
        else {
            // Any other organisation uses the payment id as text.
            orderNo = "" + platba.getPlatbaIdno();
        }
        return orderNo;
    }

    /**
     * Parses a string of the form "key-value;key-value" and trims both parts. For example, "12345
     * - A; 67890-B" gives {12345=A, 67890=B}. A token with no "-" throws an index exception, which
     * the setter catches. For a duplicate key, the later value wins, and any text after a second
     * "-" is ignored.
     */
    private Map<String, String> vytvorPrevodniMapuProJCU(String prevodniRetezec) {
        Map<String, String> prevodniMapa = new HashMap<String, String>();
        // split drops trailing empty strings, so a final ";" is harmless. An empty token in the
        // middle, as in ";;", has no "-" and fails.
        String[] tokens = prevodniRetezec.split(";");
        for (String token : tokens) {
            String[] tokens2 = token.split("-");
            prevodniMapa.put(tokens2[0].trim(), tokens2[1].trim());
        }
        return prevodniMapa;
    }

    public void setCsobNativeResource(INativeAPIv19Resource csobNativeResource) {
        this.csobNativeResource = csobNativeResource;
    }

    public void setCsobCryptoService(CryptoService csobCryptoService) {
        this.csobCryptoService = csobCryptoService;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        // A null merchant id is ignored rather than stored, and the previous value stays in place.
        if (merchantId != null) {
            this.merchantId = merchantId.trim();
        }
    }

    public void setPrevodniRetezec(String prevodniRetezec) {
        this.prevodniRetezec = prevodniRetezec;
        // A null or empty string leaves prevodniMapa unchanged. When parsing fails, the old map is
        // kept as well, and only chyba records the error.
        if (!HelperFunctions.isEmpty(prevodniRetezec)) {
            try {
                prevodniMapa = vytvorPrevodniMapuProJCU(prevodniRetezec);
            }
            catch (Exception e) {
                logger.error("Brana CSOB - Chybny tvar prevodniho retezce", e);
                chyba = "Chybny tvar prevodniho retezce: " + prevodniRetezec;
            }
        }
    }

    @Override
    public String getChyba() {
        // Problems are reported in a fixed order: a missing crypto service first, then a missing
        // native resource, then the stored conversion error, and last the crypto service's own
        // error text.
        if (csobCryptoService != null) {
            if (csobNativeResource != null) {
            }
            else {
                return "Brana CSOB - csobNativeResource je null";
            }
        }
        else {
            return "Brana CSOB - csobCryptoService je null";
        }

        if (!HelperFunctions.isEmpty(chyba)) {
            return chyba;
        }

        // When everything is configured and the conversion string parsed, the result depends
        // entirely on the crypto service.
        return csobCryptoService.getChyba();
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }
}
