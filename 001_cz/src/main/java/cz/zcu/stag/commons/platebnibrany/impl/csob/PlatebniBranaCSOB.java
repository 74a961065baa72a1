package cz.zcu.stag.commons.platebnibrany.impl.csob;

import cz.obroria.mips.eapi.v19.connector.entity.responses.EchoResponse;
import cz.obroria.mips.eapi.v19.connector.entity.responses.PaymentInitResponse;
import cz.obroria.mips.eapi.v19.connector.entity.responses.PaymentStatusResponse;
import cz.obroria.mips.eapi.v19.service.MipsException;
import cz.obroria.mips.eapi.v19.service.RespCode;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.commons.platebnibrany.PlatbaPlatebniBranou;
import cz.zcu.stag.commons.platebnibrany.impl.PlatebniBrana;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.wrappers.GenericActionRequest;

import javax.servlet.http.HttpServletRequest;

/**
 * Trida implementujici komunikaci s platebni branou CSOB.
 *
 * @see cz.zcu.stag.commons.platebnibrany.impl.PlatebniBrana
 * @see CsobNativeService
 */
public class PlatebniBranaCSOB implements PlatebniBrana {

    /**
     * Stays null until setCsobNativeService is called; invokeApplicationSelfTest reports that case
     * as an error.
     */
    CsobNativeService csobNativeService;
	private static final Logger logger = Logger.getLogger(PlatebniBranaCSOB.class);

    @Override
    public String getNazev() {
        return "CSOB";
    }

    @Override
    public boolean isUmimeSePtatPravidelneNaStavTransakci() {
        // tato platebni brana umi poskytovat informace o stavu transakce, aniz by se po navratu na nas server
        // vratil klient, coz umime ziskat pomoci metody zjistiStavTransakce
        return true;
    }

    @Override
    public boolean isUProbihajiciPlatbyVyvolatNovouTransakci() {
        return false;
    }

    @Override
   public void inicializacePlatby(PlatbaPlatebniBranou platba) {
        PaymentInitResponse result;
        try {
            // Every failure below records the error on platba and returns early, so the redirect
            // URL is set only when both calls succeed.
            result = csobNativeService.paymentInit(platba);
            logger.info("Brana CSOB - paymentInit", platba, result);
        } catch (MipsException e) {
            platba.setChyba(e);
            return;
        }
        // A response that arrives but has a non-OK code is turned into a MipsException, so callers
        // see it the same way as a thrown one.
        if (result.getResultCode() != RespCode.OK.getCode()){
            platba.setChyba(new MipsException(
                    RespCode.findByCode(result.getResultCode()),
                    result.getResultMessage()));
            return;
        }
        // The payId is stored before paymentProcess, so it is kept even if that call fails;
        // zjistiStavTransakce later queries the status by this identifier.
        platba.setIdentifikatorPlatbyExterni(result.getPayId());
        String redirectBranaURL;
        try {
            redirectBranaURL = csobNativeService.paymentProcess(result.getPayId());
        } catch (MipsException e) {
            platba.setChyba(e);
            return;
        }
       platba.setRedirectBranaURL(redirectBranaURL);
   }

    @Override
    public void navratZPlatebniBrany(PlatbaPlatebniBranou platba, HttpServletRequest httpServletRequest) {
        // Returning from the gateway is handled exactly like polling; the HTTP request is not
        // read.
        zjistiStavTransakce(platba);
    }

    /** Metoda pro zjisteni stavu transakce
     * <br>pouzita je metoda paymentStatus nativniho rozhrani CSOB platebni brany
     * <br>
     * @param platba platba provadena pres platebni branu
     */
    @Override
    public void zjistiStavTransakce(PlatbaPlatebniBranou platba) {
        // Starts as null so the finally block can still log when paymentStatus throws; in that
        // case the log shows "null".
        PaymentStatusResponse result = null;
        try {
            result = csobNativeService.paymentStatus(platba.getIdentifikatorPlatbyExterni());
        } catch (MipsException e) {
            platba.setChyba(e);
            return;
        } finally {
            logger.info("Brana CSOB - zjisteni stavu transakce: " +
                            "platbaidno="+platba.getPlatbaIdno() +
                            ", externi identifikator="+platba.getIdentifikatorPlatbyExterni() +
                            ", " + result
            );
        }
        // pri chybe
        if (result.getResultCode() != RespCode.OK.getCode()){
            // An unknown payment is not treated as an error: only the cancelled flag is set.
            if (RespCode.PAYMENT_NOT_FOUND.getCode()==result.getResultCode()){
                // transakce nemohla byt nalezena, platba se povazuje za zrusenou
                platba.setPlatbaZrusena(true);
            }else {
                platba.setChyba(new MipsException(
                        RespCode.findByCode(result.getResultCode()),
                        result.getResultMessage())
                );

                // V pripade duplicitni transakce jiz pohledavka pro danou platbu existuje, takze
                // formular obvykle nebudeme chtit zobrazovat
                if (result.getResultMessage() != null && result.getResultMessage().contains("already exists")
                		// nebo pokud nam je obchodnik zablokovan
                		|| result.getResultCode() == RespCode.MERCHANT_BLOCKED.getCode()){
                	// The error is already recorded; the form is hidden in addition when the
                	// message contains "already exists" (null-checked) or when the merchant is
                	// blocked. && binds tighter than ||, so the merchant check does not depend on
                	// the message.
                	platba.setNezobrazitFormular(true);
                }
            }
            // On any non-OK code the payment status is not evaluated.
            return;
        }
        // pokud je transakce uspesne ukoncena (stav 7 nebo 8)
        if ( result.getPaymentStatus() == 7
            || result.getPaymentStatus() == 8){
            // Statuses other than 3, 5, 6, 7 and 8 leave both flags unchanged, so a later query
            // decides.
            platba.setPlatbaBylaUspesneDokoncena(true);
        }
        // zapamatovat si, pokud transakce nemohla byt uspesne provedena (stav 3, 5 nebo 6)
        else if (  result.getPaymentStatus() == 3
            || result.getPaymentStatus() == 5
            || result.getPaymentStatus() == 6){
            platba.setPlatbaZrusena(true);
        }

    }

    /** V konfiguraci portletu by mel byt namapovany bean csobNativeService
     */
    public void setCsobNativeService(CsobNativeService csobNativeService) {
        this.csobNativeService = csobNativeService;
    }

    @Override
    public SelfTestResult invokeApplicationSelfTest(boolean fullTest) {
        // Returns null when no problem is found; fullTest is not used.
        if (csobNativeService == null) {
            return new SelfTestResult(SelfTestResult.Level.ERROR,"csobNativeService je null");
        }
        // Any non-null text from the service is reported as an error as it stands.
        String chyba = csobNativeService.getChyba();
        if (chyba != null) {
            return new SelfTestResult(SelfTestResult.Level.ERROR,chyba);
        }
        return null;
    }

    /** Otestovani ziskani odpovedi na volani Get/echo vuci bance
     */
    public EchoResponse testGet(GenericActionRequest request){
        try {
            // The result or error is shown to the user through ZpravyBean; null is returned on
            // MipsException.
            EchoResponse echoRes = csobNativeService.echoGet();
            logger.info("Brana CSOB - Echo Get result: " + echoRes);
            ZpravyBean.pridejZpravu(request, new Informace("CSOB Echo Get result code: " + echoRes.getResultCode() + ", message: "+ echoRes.getResultMessage()));
            return echoRes;
        } catch (MipsException e) {
            logger.info("Brana CSOB - Echo Get Error: ", e);
            ZpravyBean.pridejZpravu(request, new Chyba("Brana CSOB Doslo k chybe pri volani Echo Get: ResponseCode: " + e.getRespCode() + ", message " + e.getLongMessage()));
            return null;
        }
    }

    /** Otestovani ziskani odpovedi na volani Post/echo vuci bance
     */
    public EchoResponse testPost(GenericActionRequest request){

        try {
            // Same as testGet, but for the POST echo call.
            EchoResponse echoRes = csobNativeService.echoPost();
            logger.info("CSOB Echo Post result: " + echoRes);
            ZpravyBean.pridejZpravu(request, new Informace("CSOB Echo Post result code: " + echoRes.getResultCode() + ", message: "+ echoRes.getResultMessage()));
            return echoRes;
        } catch (MipsException e) {
            logger.info("CSOB Echo Post Error: ", e);
            ZpravyBean.pridejZpravu(request, new Chyba("Doslo k chybe pri volani Echo Post platebni brany CSOB: ResponseCode: " + e.getRespCode() + ", message " + e.getLongMessage()));
            return null;
        }

    }

}
