/*
 * Builds a Flywire payment link for one student obligation by filling a fixed query-string
 * template. The template takes a base URL read from the university text parameter
 * FLYWIRE_ILINK_URL, the user's e-mail and names, the amount and the payment symbols.
 * vratLinkNaPlatbu returns the link, or null after a chain of eligibility checks, and
 * generujLinkNaPlatbu stores a non-empty result on the obligation. The same parameter drives
 * isPlatebniSystemEnabled, so parametryStaguManager must be injected before links are built.
 */
package cz.zcu.stag.rwdao.platbystudenta.manager;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.rwdao.platbystudenta.PlatbaStudentaGeneric;
import cz.zcu.stag.rwdao.platbystudenta.ZavazekStudenta;
import cz.zcu.wrappers.GenericMimeResponse;

import org.apache.commons.lang3.StringUtils;

public class FlywireLinkGenerator implements PlatbaLinkGenerator {
    private ParametryStaguManager parametryStaguManager;

    public static final String FLYWIRE_ILINK_URL_PARAM = "FLYWIRE_ILINK_URL";

    /**
     * The base value is placed directly before &student_email= with no separator added, and each
     * placeholder occurs once, so a single replace per placeholder fills the template.
     */
    private static final String FLYWIRE_URL_TEMPLATE = "$baseurl$&student_email=$student_email$&amount=$amount$&variable_symbol=$variable_symbol$"
            + "&specific_symbol=$specific_symbol$&student_first_name=$student_first_name$&student_last_name=$student_last_name$";

    private static final Logger logger = Logger.getLogger(FlywireLinkGenerator.class);


    /**
     * Order 0 sorts this generator ahead of UPOLPlatbaLinkGenerator, which has order 1.
     */
    @Override
    public int getOrder() {
        return 0;
    }

    /**
     * Returns false and leaves the obligation's URL untouched when vratLinkNaPlatbu yields null or
     * an empty string.
     */
    @Override
    public boolean generujLinkNaPlatbu(ZavazekStudenta zavazekStudenta, String osCislo, String userLoginName, String userSessionId, String lang,
                                       GenericMimeResponse response, String goBackUrl, StagUser stagUser) {
        String link = vratLinkNaPlatbu(zavazekStudenta, osCislo, userLoginName, userSessionId, lang, response, goBackUrl, stagUser);
        if (!HelperFunctions.isEmpty(link)) {
            zavazekStudenta.setUrlNaPlatbu(link);
            return true;
        }
        return false;
    }

    public String vratLinkNaPlatbu(ZavazekStudenta zavazekStudenta, String osCislo, String userLoginName, String userSessionId, String lang,
                                       GenericMimeResponse response, String goBackUrl, StagUser stagUser) {
        if (zavazekStudenta == null) {
            return null;
        }
        if (stagUser == null) {
            logger.warn("FlywireLinkGenerator", "stagUser=null");
            return null;
        }
        // Only CZK obligations qualify, and a null currency also stops here.
        if (!"CZK".equals(zavazekStudenta.getUcetMena())) {
            return null;
        }

        // Only unpaid, partly paid or not-yet-due obligations continue, and every other state gets
        // no link.
        if ((zavazekStudenta.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_NEUHRAZENO) && (zavazekStudenta.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_CASTECNE_UHRAZENO) && (zavazekStudenta.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_PRED_DATEM_SPLATNOSTI)) {
            return null;
        }
        // The gateway flag must be A or O, and any other value, including null, stops here.
        if (!"A".equals(zavazekStudenta.getPovolitPlatebniBranu()) && !"O".equals(zavazekStudenta.getPovolitPlatebniBranu())) {
            return null;
        }

        String flywireIlinkBase;
        // A failing parameter read is logged and yields no link instead of propagating.
        try {
            flywireIlinkBase = StringUtils.trim(parametryStaguManager.selectTextovyParametrUniv(FLYWIRE_ILINK_URL_PARAM));
        } catch (Exception e) {
            logger.error(e);
            return null;
        }

        // Name and e-mail values are URL-encoded, while the symbols are inserted as they are and a
        // null specific symbol becomes an empty string. Amount example: castka 1500.5 gives
        // Math.round(150050.0) = 150050, which is cast back to double and printed as 150050.0
        // before encoding.
        String link = FLYWIRE_URL_TEMPLATE
                .replace("$baseurl$", flywireIlinkBase)
                .replace("$student_email$", StringUtils.defaultIfEmpty(UrlUTF8Encoder.encode(stagUser.getEmail()), ""))
                .replace("$student_first_name$", UrlUTF8Encoder.encode(stagUser.getJmeno()))
                .replace("$student_last_name$", UrlUTF8Encoder.encode(stagUser.getPrijmeni()))
                .replace("$variable_symbol$", zavazekStudenta.getVar_symbol())
                .replace("$specific_symbol$", StringUtils.defaultString(zavazekStudenta.getSpec_symbol()))
                .replace("$amount$", UrlUTF8Encoder.encode(String.valueOf((double) Math.round(zavazekStudenta.getCastka()*100.0))));
        return link;
    }

    /**
     * Unlike vratLinkNaPlatbu, this reads the parameter without catching exceptions, so a failing
     * read reaches the caller.
     */
    @Override
    public boolean isPlatebniSystemEnabled() {
        //staci to takto, kdyz nema zadnou URL nema ani mozne platby
        return !HelperFunctions.isEmpty(parametryStaguManager.selectTextovyParametrUniv(FLYWIRE_ILINK_URL_PARAM));
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }
}
