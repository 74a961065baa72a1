/*
 * Adapts the generic SAML authentication manager to NIA logins under the /nia URL prefix. On
 * context refresh it registers the Spring Security filters for the three NIA URL patterns.
 * getSSOLoginUrl builds the login entry point from the request's context path. alterNewAppUser
 * checks and enriches each newly created user from its saml_-prefixed attributes, returning null
 * to reject one.
 */
package cz.zcu.stag.auth.methods.saml;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.beans.osoby.nia.NIAAttribute;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.text.WordUtils;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * Autentizacni manager pro prihlasovani skrze NIA pres SAML.
 */
public class NIASAMLAuthManager extends SAMLAuthManager {

    private static final Logger logger = Logger.getLogger(NIASAMLAuthManager.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public static final String NIA_AUTH_METHOD_NAME = "nia";

    /* prefix URL pro NIA prihlaseni */
    public static final String NIA_URL_PATH_PREFIX = "/nia";

    /*
     * adresy, na ktere se registruji Spring security filtry pro prihlasovani pres NIA
     */
    public static final String[] NIA_SPRING_SECURITY_FILTER_URLS = {
            NIA_URL_PATH_PREFIX + "/saml/*",
            "/portal/nia/sso2Login/*",
            "/portal/nia/logout/*"
    };

    @Override
    public String getSSOLoginUrl(HttpServletRequest request) {
        String contextPath = request.getContextPath();
        // A context path of "/" is treated like the root so no double slash appears: "/portal"
        // gives "/portal/nia/saml/login", while "" or "/" gives "/nia/saml/login".
        return ("/".equals(contextPath) ? "" : contextPath) + NIA_URL_PATH_PREFIX + "/saml/login";
    }

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // Runs on each ContextRefreshedEvent, passing all three NIA URL patterns at once.
        registerFilters(NIA_SPRING_SECURITY_FILTER_URLS);
        logger.info("Probehla registrace filtru na URL pro prihlasovani pres NIA...");
    }

    @Override
    protected AppUser alterNewAppUser(AppUser appUser) {
        if (appUser == null) {
            return appUser;
        }
        // Attributes are keyed by "saml_" plus the NIA attribute name; capitalizeFully lowercases
        // and then capitalizes each word, so "DE LA CRUZ" becomes "De La Cruz", and a missing
        // attribute stays null.
        String jmeno = WordUtils.capitalizeFully(appUser.getAttributes().get("saml_" + NIAAttribute.CURRENT_GIVEN_NAME.getName()));
        String prijmeni = WordUtils.capitalizeFully(appUser.getAttributes().get("saml_" + NIAAttribute.CURRENT_FAMILY_NAME.getName()));
        String datumNarozeni = appUser.getAttributes().get("saml_" + NIAAttribute.DATE_OF_BIRTH.getName());
        // bez jmena, prijmeni a data narozeni uzivatele neprijimame
        if (HelperFunctions.isEmpty(jmeno) || HelperFunctions.isEmpty(prijmeni) || HelperFunctions.isEmpty(datumNarozeni)) {
            return null;
        }
        if (!HelperFunctions.isEmpty(prijmeni)) {
            String userNameForShow = prijmeni;
            if (!HelperFunctions.isEmpty(jmeno)) {
                userNameForShow = jmeno + " " + prijmeni;
            }
            // Stored under showUserName as the given name, a space and the family name, both
            // already capitalized above.
            appUser.getAttributes().put("showUserName", userNameForShow);
        }
        return appUser;
    }

    @Override
    public String getAuthMethodName() {
        return NIA_AUTH_METHOD_NAME;
    }

    @Override
    public AppUserStagType getAppUserStagType() {
        return null;
    }
}
