/*
 * Test gateway that never calls a real service. It gives each payment a random external id and
 * builds a redirect URL that carries the return URL in Base64. Both the return handler and the
 * status check mark the payment as completed, so every payment passed through this gateway ends up
 * successful.
 */
package cz.zcu.stag.commons.platebnibrany.impl;

import cz.zcu.stag.commons.platebnibrany.PlatbaPlatebniBranou;
import cz.zcu.util.app.SelfTestResult;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

public class PlatebniBranaDummy implements PlatebniBrana {

    @Override
    public String getNazev() {
        return "DUMMY";
    }

    @Override
    public boolean isUmimeSePtatPravidelneNaStavTransakci() {
        return true;
    }

    @Override
    public boolean isUProbihajiciPlatbyVyvolatNovouTransakci() {
        return true;
    }

    @Override
    public void inicializacePlatby(PlatbaPlatebniBranou platbaPlatebniBranou) {
        // A fresh random UUID is used, so two initialisations of the same payment get different
        // external ids.
        platbaPlatebniBranou.setIdentifikatorPlatbyExterni(UUID.randomUUID().toString());
        // The requested return URL is UTF-8 encoded and then Base64 encoded, so it fits into the
        // redirect URL as a single token. The payment must already have a return URL, because the
        // getter's result is dereferenced here.
        String kamUrl = "https://brana-test.example/NAVRAT_BASE64=" + Base64.getEncoder().encodeToString(
                platbaPlatebniBranou.getPozadovaneURLProNavrat().getBytes(StandardCharsets.UTF_8));

        platbaPlatebniBranou.setRedirectBranaURL(kamUrl);
    }

    @Override
    public void navratZPlatebniBrany(PlatbaPlatebniBranou platbaPlatebniBranou, HttpServletRequest httpServletRequest) {
        // The request is not inspected; returning from the gateway alone counts as success.
        platbaPlatebniBranou.setPlatbaBylaUspesneDokoncena(true);
    }

    @Override
    public void zjistiStavTransakce(PlatbaPlatebniBranou platbaPlatebniBranou) {
        // The status check always reports the payment as completed, whatever its current state.
        platbaPlatebniBranou.setPlatbaBylaUspesneDokoncena(true);
    }

    @Override
    public SelfTestResult invokeApplicationSelfTest(boolean fullTest) {
        return null;
    }

}
