/*
 * Logs users in through the Bank iD OpenID Connect authorization code flow. When the Spring
 * context is refreshed, a servlet filter is registered on the two Bank iD paths, and it hands each
 * request to doFilter. The start path stores a random state in the session and redirects to the
 * provider's authorization endpoint. The callback path checks that state and the returned code,
 * exchanges the code for an access token and fetches the profile. It then stores the parsed
 * profile map in the session, where getAppUserBySSO reads it once, removes it and builds an
 * AppUser from the flattened attributes.
 */
package cz.zcu.stag.auth.methods.bankid;

import cz.zcu.civ.portal.beans.impl.CivPortalBeansConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Varovani;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserMembership;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.methods.AbstractAuthManager;
import cz.zcu.util.text.JSONUtils;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.FilterChain;
import javax.servlet.FilterRegistration;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.text.WordUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.web.context.WebApplicationContext;

/**
 * Manager prihlasovani do aplikace pres Bank iD (OpenID Connect)
 */
public class BankIdManager extends AbstractAuthManager implements ApplicationContextAware, ApplicationListener<ContextRefreshedEvent>
{
    // ==================================================================================================
    // KONSTANTY
    // ==================================================================================================

    /** Logger */
    private static final Logger logger = Logger.getLogger(BankIdManager.class);

    /**
     * Priznak ze je povoleno logovani v rezimu logger.debug
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Klic, pod kterym se uklada mapa s daty z BankID (konvertovana odpoved BankID/profile) do session
     */
    public static final String SESSION_ATTR_BANKID_DATA = "bankid_session_data";

    /**
     * Klic, pod kterym se uklada hodnota parametru state pozadavku na Bank iD do session
     */
    private static final String SESSION_ATTR_BANKID_STATE = "bankid_session_state";

    /**
     * URL prefix pro prihlasovani pres Bank iD
     */
    public static final String BANKID_URL_PATH_PREFIX = "/bankid";

    /**
     * Cesta pro vstup na prihlasovani pres Bank iD
     */
    public static final String PATH_LOGIN_START = BANKID_URL_PATH_PREFIX + "/login";

    /**
     * Cesta pro zpracovani, ze uzivatel byl prihlasen pres Bank iD
     */
    public static final String PATH_LOGGED_IN = BANKID_URL_PATH_PREFIX + "/SSO";

    /**
     * URL adresy, na ktere se bude spoustet filter pro prihlasovani pres Bank iD
     */
    public static final String[] BANKID_FILTER_URLS
            = new String[]{
            PATH_LOGIN_START
            ,PATH_LOGGED_IN
    };

    /**
     * Nazev registrovaneho filtru pro prihlasovani pres Bank iD
     */
    public static final String BANKID_FILTER_NAME = "bankIdLoginFilter";

    /**
     * Trida pro filtr Bank iD na nezabezpecene adresy pro prihlasovani pres Bank iD
     */
    public static final Class<BankIdServletFilter> BANKID_FILTER_CLASS = BankIdServletFilter.class;

    /**
     * Pozadavky na ziskavani informaci o uzivatelich
     */
    public static final List<String> BANKID_SCOPES = List.of("openid"
            ,"profile.birthnumber"
            ,"profile.phonenumber"
            ,"profile.zoneinfo"
            ,"profile.gender"
            ,"profile.name"
            ,"profile.birthplaceNationality"
            ,"profile.locale"
            ,"profile.addresses"
            ,"profile.birthdate"
            ,"profile.updatedat"
    );

    /**
     * Base URL BankID, vyvoj
     */
    public static final String BANKID_DEVELOPMENT_BASE_URL = "https://oidc.sandbox.bankid.cz";

    /**
     * Base URL BankID, produkcni
     */
    public static final String BANKID_PRODUCTION_BASE_URL = "https://oidc.bankid.cz";

    /**
     * Path suffix appended to getBankIdBaseUrl() to build the authorization redirect in
     * doStartLogin; the token and profile suffixes below are joined to the same base by
     * getAccessTokenForCode and doLoggedIn.
     */
    public static final String BANKID_URL_AUTH = "/auth";

    public static final String BANKID_URL_TOKEN = "/token";

    public static final String BANKID_URL_PROFILE = "/profile";

    // ==================================================================================================
    // ATRIBUTY
    // ==================================================================================================

    private boolean production = true;

    /**
     * Sent URL-encoded both as client_id in the authorization redirect and in the token request
     * form body.
     */
    private String clientId;

    /**
     * Used only in the token request body, which is deliberately not logged.
     */
    private String clientSecret;

    /**
     * Sent as redirect_uri in both the authorization redirect and the token request, so both calls
     * carry the same value.
     */
    private String returnUri;

    /**
     * Base URL BankID ze slozky nastaveni (prebije produkcni i vyvojovou adresu)
     */
    private String baseUrl;

    /**
     * Kontext s informacemi o springu
     */
    protected WebApplicationContext webApplicationContext;

    // ==================================================================================================
    // METODY
    // ==================================================================================================


    /**
     * Vraci nazev metody prihlaseni
     *
     * @return nazev metody prihlaseni
     */
    @Override
    public String getAuthMethodName()
    {
        // Also passed to AppUserImpl as the authentication method of each user this manager
        // creates.
        return "bankid";
    }

    /**
     * Metoda vraci adresu pro prihlaseni uzivatele
     *
     * @return adresa pro prihlaseni uzivatele
     */
    @Override
    public String getSSOLoginUrl(HttpServletRequest request)
    {
        String contextPath = request.getContextPath();
        // A context path of "/" is dropped so the result does not start with two slashes; for
        // example, context "/portal" gives "/portal/bankid/login", while an empty root context
        // gives "/bankid/login".
        return (("/".equals(contextPath) ? "" : contextPath) + PATH_LOGIN_START);
    }

    /**
     * SSO autentizace?
     *
     * @return vzdy true
     */
    @Override
    public final boolean isSSOAuth()
    {
        return true;
    }

    /**
     * Metoda vraci objekt s daty uzivatele pokud byl takovy predan v Session
     *
     * @param request Request
     * @return nebo null, pokud neni k dispozici
     */
    @Override
    public AppUser getAppUserBySSO(HttpServletRequest request)
    {
        if (request == null)
            return null;

        // getSession(false) avoids creating a session just to look up data; without an existing
        // session nothing can be stored from a callback.
        HttpSession httpSession = request.getSession(false);
        if (httpSession == null)
            return null;   // bez session vubec nemuze byt prihlasen

        Map<String, Object> bankIdData = (Map<String, Object>) httpSession.getAttribute(SESSION_ATTR_BANKID_DATA);
        if (bankIdData == null)
            return null;
        // Removing the map makes the profile data single-use: a second call in the same session
        // returns null until another successful callback stores new data.
        httpSession.removeAttribute(SESSION_ATTR_BANKID_DATA);

        logger.info("V session nalezena data dosla z BankID - zpracovavam je a provadim prihlaseni uzivatele");

        // Keeps only scalar profile values and prefixes each key; for example "given_name":"JAN"
        // becomes "bankid_given_name"="JAN", nested maps or lists such as addresses are skipped,
        // and a JSON null becomes the text "null" through String.valueOf.
        Map<String, String> bankIdAttributes = new HashMap<String, String>(16);
        for (String key : bankIdData.keySet())
        {
            Object o = bankIdData.get(key);
            if (o instanceof Map || o instanceof List)
                continue;

            String value = String.valueOf(o);
            bankIdAttributes.put(("bankid_" + key), value);
        }

        // RUIAN REFERENCE
        Object o = bankIdData.get("addresses");
        // Walks the addresses list and keeps the ruian_reference of the first PERMANENT_RESIDENCE
        // entry whose value passes the emptiness check; entries that are not maps, or that have
        // another type, are skipped.
        if ((o instanceof List) && !((List)o).isEmpty())
        {
            for (Object o1 : (List)o)
            {
                if (!(o1 instanceof Map) || !"PERMANENT_RESIDENCE".equals(((Map)o1).get("type")))
                    continue;

                String ruianRef = String.valueOf(((Map)o1).get("ruian_reference"));
                if (!HelperFunctions.isEmpty(ruianRef))
                {
                    bankIdAttributes.put("bankid_ruian_reference", ruianRef);
                    break;
                }
            }
        }

        // The subject claim "sub" becomes the user name of the new AppUser.
        String userName = bankIdAttributes.get("bankid_sub");

        HashSet<AppUserMembership> memberships = new HashSet<AppUserMembership>();
        // capitalizeFully normalises case, so "JAN" becomes "Jan"; a missing name stays null and
        // fails the required-field check below.
        String jmeno = WordUtils.capitalizeFully(bankIdAttributes.get("bankid_given_name"));
        String prijmeni = WordUtils.capitalizeFully(bankIdAttributes.get("bankid_family_name"));
        String datumNarozeni = bankIdAttributes.get("bankid_birthdate");

        // pokud neni nastaveno Jmeno, Prijmeni a datum narozeni, pak nemohu prihlasovat
        if (HelperFunctions.isEmpty(jmeno) || HelperFunctions.isEmpty(prijmeni) || HelperFunctions.isEmpty(datumNarozeni))
            return null;

        // The password argument is null and the membership set is empty; the STAG user type comes
        // from getAppUserStagType, which returns null here.
        AppUser newAppUser = new AppUserImpl(getAuthMethodName(), getAppUserStagType(), userName, null, memberships);
        newAppUser.getAttributes().putAll(bankIdAttributes);

        /* Zobrazovaný atribut uzivatele */
        if (!HelperFunctions.isEmpty(prijmeni))
        {
            // defaultne je zobrazeno prijmeni
            String userNameForShow = prijmeni;
            // Because the check above already rejects an empty given or family name, the display
            // name ends up as, for example, "Jan Novák".
            if (!HelperFunctions.isEmpty(jmeno)) userNameForShow = jmeno + " " + prijmeni;
            newAppUser.getAttributes().put("showUserName", userNameForShow);
        }

        return newAppUser;
    }

    /**
     * Spolecna cast pro metody filtru
     *
     * @param servletRequest
     * @param servletResponse
     * @param filterChain
     * @throws IOException
     * @throws ServletException
     */
    void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException
    {
        HttpServletRequest request = (HttpServletRequest)(servletRequest);
        HttpServletResponse response = (HttpServletResponse)(servletResponse);

        // Strips the context path before matching, so "/portal/bankid/SSO" under context "/portal"
        // becomes "/bankid/SSO". registerFilters maps the filter only to these two paths, and
        // neither branch calls filterChain.
        String requestURI = request.getRequestURI().substring(request.getContextPath().length());
        if (PATH_LOGIN_START.equals(requestURI))
            doStartLogin(request, response, filterChain);
        else if (PATH_LOGGED_IN.equals(requestURI))
            doLoggedIn(request, response, filterChain);
    }

    /**
     * Metoda vytvori URL pro start prihlaseni uzivatelu
     *
     * @param request Request
     * @param response Response
     * @param filterChain Filter chain
     */
    private void doStartLogin(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws IOException
    {
        // When the inherited check rejects the current request, an application error page is
        // produced and no redirect to Bank iD is sent.
        if (!isActualLoggedInSomeoneToLinkWithMe(request, false))
        {
            PagesUtils.generateApplicationError(request, response,
                    "Pokus o prihlaseni pres Bank iD neni povolen pro aktualniho uzivatele", true);
            return;
        }

        String redirectTarget = request.getParameter("pc_originalURL");
        if (redirectTarget != null)
        {
            // The original target arrives URL-safe Base64 encoded and is decoded into a String
            // using the platform default charset.
            redirectTarget = new String(CivPortalBeansConstants.URL_SAFE_BASE64.decode(redirectTarget));
            if (logger.isDebugEnabled())
                logger.debug("SAML - ukladam parametr redirectTarget do session "
                        + request.getSession().getId() + ": " + redirectTarget);
            // getSession() creates a session if needed, so the target survives the round trip to
            // the provider under "redirectURLAfterLogin".
            request.getSession().setAttribute("redirectURLAfterLogin", redirectTarget);
        }

        StringBuilder url = new StringBuilder(1024);
        url.append(getBankIdBaseUrl());
        url.append(BANKID_URL_AUTH);
        // The scopes are joined with an already-encoded space and are therefore appended without
        // going through the encoder, for example "openid%20profile.birthnumber%20…".
        String scopes = String.join("%20", BANKID_SCOPES);
        // The nonce is random for each login attempt and is sent only in the redirect; it is not
        // kept in the session.
        UUID nonce = UUID.randomUUID();
        String state = UUID.randomUUID().toString();
        // The state is stored in the session before the redirect so that doLoggedIn can compare it
        // with the value the provider echoes back; the callback must therefore arrive in the same
        // session.
        request.getSession().setAttribute(SESSION_ATTR_BANKID_STATE, state);
        url.append("?client_id=" + UrlUTF8Encoder.encode(clientId));
        url.append("&redirect_uri=" + UrlUTF8Encoder.encode(returnUri));
        url.append("&scope=" + scopes);
        url.append("&nonce=" + UrlUTF8Encoder.encode(nonce.toString()));
        url.append("&response_type=code");
        url.append("&state=" + UrlUTF8Encoder.encode(state));
        // prompt=login asks the provider to authenticate the user again, and acr_values requests
        // the loa3 assurance level.
        url.append("&prompt=login");
        url.append("&display=page");
        url.append("&acr_values=loa3");

        response.sendRedirect(url.toString());
    }

    private void doLoggedIn(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws IOException
    {
        String error = request.getParameter("error");
        String errorDescription = request.getParameter("error_description");
        // Access denial and a missing eID are shown as warnings, while any other non-empty error
        // is shown as an error. For example, error=access_denied with a description "x" produces
        // "…: access_denied (x)", and every branch redirects to the same logged_in page.
        if ("access_denied".equals(error) || "eid_doesnt_exist".equals(error))
        {
            ZpravyBean.pridejZpravu(request, new Varovani("Chyba při přihlášení přes Bank iD: "
                    + error + (errorDescription == null ? "" : (" (" + errorDescription + ")"))));
            response.sendRedirect(request.getContextPath() + "/portal/bankid/sso2Login/logged_in");
            return;
        }
        else if (!HelperFunctions.isEmpty(error))
        {
            ZpravyBean.pridejZpravu(request, new Chyba("Chyba při přihlášení přes " +
                    "Bank iD: " + error + (errorDescription == null ? "" : (" (" + errorDescription + ")"))));
            response.sendRedirect(request.getContextPath() + "/portal/bankid/sso2Login/logged_in");
            return;
        }

        HttpSession stateSession = request.getSession(false);
        // The expected state is read and removed before the comparison, so each stored value can
        // be matched at most once. A missing session, a non-String attribute, an empty parameter
        // or a mismatch all end in the same error redirect.
        Object expectedState = (stateSession == null ? null : stateSession.getAttribute(SESSION_ATTR_BANKID_STATE));
        if (stateSession != null)
            stateSession.removeAttribute(SESSION_ATTR_BANKID_STATE);
        String state = request.getParameter("state");
        if (!(expectedState instanceof String) || HelperFunctions.isEmpty(state) || !expectedState.equals(state))
        {
            ZpravyBean.pridejZpravu(request, new Chyba("Chyba při přihlášení přes " +
                    "Bank iD, nebyl navrácen platný parametr state"));
            response.sendRedirect(request.getContextPath() + "/portal/bankid/sso2Login/logged_in");
            return;
        }

        String code = request.getParameter("code");
        // A callback without an authorization code cannot be exchanged for a token, so it stops
        // here with an error message.
        if (HelperFunctions.isEmpty(code))
        {
            ZpravyBean.pridejZpravu(request, new Chyba("Chyba při přihlášení přes " +
                    "Bank iD, nebyl navrácen platný kód operace"));
            response.sendRedirect(request.getContextPath() + "/portal/bankid/sso2Login/logged_in");
            return;
        }

        // Returns null on a non-200 response or an unparsable body, which leads to the message
        // below; an IOException from the HTTP call propagates out of doFilter.
        String accessToken = getAccessTokenForCode(code);
        if (HelperFunctions.isEmpty(accessToken))
        {
            ZpravyBean.pridejZpravu(request, new Chyba("Chyba při přihlášení přes " +
                    "Bank iD, nebyl navrácen platný přístupový token"));
            response.sendRedirect(request.getContextPath() + "/portal/bankid/sso2Login/logged_in");
            return;
        }

        // Ziskani informaci o prihlasenem uzivateli
        StringBuilder url = new StringBuilder(1024);
        url.append(getBankIdBaseUrl());
        url.append(BANKID_URL_PROFILE);

        java.net.http.HttpResponse<String> resp = null;
        try
        {
            // Fetches the profile with the access token as a Bearer header and a 10-second
            // timeout, using a new HttpClient for each call.
            java.net.http.HttpRequest req = java.net.http.HttpRequest.newBuilder()
                    .uri(new URI(url.toString()))
                    .header("Authorization", "Bearer " + accessToken)
                    .timeout(java.time.Duration.of(10, java.time.temporal.ChronoUnit.SECONDS))
                    .GET()
                    .build();
            java.net.http.HttpResponse.BodyHandler<String> responseBodyHandler
                    = java.net.http.HttpResponse.BodyHandlers.ofString(java.nio.charset.StandardCharsets.UTF_8);

            java.net.http.HttpClient httpClient = java.net.http.HttpClient.newHttpClient();
            resp = httpClient.send(req, responseBodyHandler);
        }
        catch (URISyntaxException | InterruptedException e)
        {
            logger.error("Chyba pri komunikace s BankID", e);
            ZpravyBean.pridejZpravu(request, new Chyba("Chyba při přihlášení přes Bank iD, nepodařilo se získat "
                    + "informace o osobě"));
            response.sendRedirect(request.getContextPath() + "/portal/bankid/sso2Login/logged_in");
            return;
        }

        if (resp.statusCode() != HttpServletResponse.SC_OK)
        {
            String body = resp.body();
            // The error body is logged only when it is non-empty; the user sees just the HTTP
            // status code.
            if (!HelperFunctions.isEmpty(body))
                logger.error("Chyba při přihlášení přes Bank iD, služba OpenIDConnect odpověděla HTTP kódem "
                        + resp.statusCode() + "\nTelo odpovedi BankID: " + body);
            ZpravyBean.pridejZpravu(request, new Chyba("Chyba při přihlášení přes Bank iD, služba " +
                    "OpenIDConnect odpověděla HTTP kódem " + resp.statusCode()));
            response.sendRedirect(request.getContextPath() + "/portal/bankid/sso2Login/logged_in");
            return;
        }

        String body = resp.body();
        // odpoved obsahuje osobni udaje, proto se neloguje
        logger.info("Prijata odpoved z BankID/profile");

        Map<String, Object> bankIdData;
        try
        {
            // The profile JSON is read into a Map, and getAppUserBySSO relies on nested objects
            // and arrays such as addresses appearing inside it as Map and List.
            bankIdData = JSONUtils.JSON_OBJECT_MAPPER.readValue(body, Map.class);
        }
        catch (IOException e)
        {
            logger.error("Nelze konvertovat data na JSON. Data:\n" + body, e);
            ZpravyBean.pridejZpravu(request, new Chyba("Chyba při přihlášení přes Bank iD, nepodařilo se získat "
                    + "informace o osobě z JSON formátu"));
            response.sendRedirect(request.getContextPath() + "/portal/bankid/sso2Login/logged_in");
            return;
        }

        logger.info("Uspesne prihlasen pres BankID!");

        // The map is stored in the session, creating one if needed, and getAppUserBySSO consumes
        // it once on a later request.
        request.getSession().setAttribute(SESSION_ATTR_BANKID_DATA, bankIdData);
        response.sendRedirect(request.getContextPath() + "/portal/bankid/sso2Login/logged_in");
    }

    /**
     * Vzhledem k URL parametru code v redirect_uri je potreba zavolat dalsi metodu
     * BankID/token, abychom obdrzeli pristupovy token
     *
     * @param code Kod v URL parametru
     * @return token nebo null
     */
    private String getAccessTokenForCode(String code) throws IOException
    {
        StringBuilder url = new StringBuilder(1024);
        url.append(getBankIdBaseUrl());
        url.append(BANKID_URL_TOKEN);

        StringBuilder requestBody = new StringBuilder(1024);
        // Builds an application/x-www-form-urlencoded body with each value URL-encoded; the
        // redirect_uri must carry the same returnUri that was sent in the authorization redirect.
        requestBody.append("grant_type=authorization_code");
        requestBody.append("&code=" + UrlUTF8Encoder.encode(code));
        requestBody.append("&client_id=" + UrlUTF8Encoder.encode(clientId));
        requestBody.append("&client_secret=" + UrlUTF8Encoder.encode(clientSecret));
        requestBody.append("&redirect_uri=" + UrlUTF8Encoder.encode(returnUri));

        // telo pozadavku obsahuje tajne udaje, proto se neloguje
        logger.info("Request na BankID/token, URL: " + url.toString());

        java.net.http.HttpResponse<String> resp = null;
        try
        {
            java.net.http.HttpRequest req = java.net.http.HttpRequest.newBuilder()
                    .uri(new URI(url.toString()))
                    .timeout(java.time.Duration.of(10, java.time.temporal.ChronoUnit.SECONDS))
                    .headers("Content-Type", "application/x-www-form-urlencoded")
                    .POST(java.net.http.HttpRequest.BodyPublishers.ofString(requestBody.toString()))
                    .build();
            java.net.http.HttpResponse.BodyHandler<String> responseBodyHandler
                    = java.net.http.HttpResponse.BodyHandlers.ofString(java.nio.charset.StandardCharsets.UTF_8);

            java.net.http.HttpClient httpClient = java.net.http.HttpClient.newHttpClient();
            resp = httpClient.send(req, responseBodyHandler);
        }
        catch (URISyntaxException | InterruptedException e)
        {
            // Wrapping the exception lets callers handle a single checked IOException type for
            // every failure of the call.
            throw new IOException(e);
        }

        int statusCode = resp.statusCode();
        // A non-200 status is logged with its body and yields null, which doLoggedIn reports as an
        // invalid access token.
        if (statusCode != HttpServletResponse.SC_OK)
        {
            logger.error("Chyba pri volani BankID/token - HTTP code: " + statusCode + ", Body: " + resp.body());
            return null;
        }

        String body = resp.body();
        // odpoved obsahuje pristupovy token, proto se neloguje
        logger.info("Prijata odpoved z BankID/token");

        Map<String, String> data;
        try
        {
            // An unparsable body also yields null, and is logged in full.
            data = JSONUtils.JSON_OBJECT_MAPPER.readValue(body, Map.class);
        }
        catch (IOException e)
        {
            logger.error("Nelze konvertovat data na JSON. Data:\n" + body, e);
            return null;
        }

        // Null when the response has no access_token key, which the caller treats like a failed
        // exchange.
        String accessToken = data.get("access_token");
        return accessToken;
    }

// ---------------------------------------------------------------------------------------------------------------
// SPRING
// ---------------------------------------------------------------------------------------------------------------

    /**
     * Spolecna metoda, ktera v aktualnim kontextu zaregistruje filtr
     */
    protected void registerFilters()
    {
        // Does nothing when setApplicationContext received a non-web context or no servlet context
        // is available.
        if (webApplicationContext == null || webApplicationContext.getServletContext() == null)
            return;

        ServletContext sc = webApplicationContext.getServletContext();

        // addFilter returns null when a filter with this name already exists, so the existing
        // registration is fetched instead and the same mappings are added again.
        Object o = sc.addFilter(BANKID_FILTER_NAME, BANKID_FILTER_CLASS);
        if (o == null)
            o = sc.getFilterRegistration(BANKID_FILTER_NAME);

        if (o != null)
            ((FilterRegistration)o).addMappingForUrlPatterns(null, false, BANKID_FILTER_URLS);

        logger.info("Probehla registrace filtru na URL pro prihlasovani pres BankID...");
    }

    /**
     * Metoda zavolana pri obnoveni kontextu - zajistuje registraci filtru
     */
    @Override
    public void onApplicationEvent(ContextRefreshedEvent event)
    {
        // Runs on every context refresh; a repeated refresh reaches the fallback to the existing
        // registration in registerFilters.
        registerFilters();
    }


    /**
     * Setter spring
     *
     * @param applicationContext
     * @throws BeansException Not allowed
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
    {
        // A context that is not a WebApplicationContext is stored as null, which turns
        // registerFilters into a no-op.
        this.webApplicationContext = (applicationContext instanceof WebApplicationContext ?
                (WebApplicationContext)(applicationContext) : null);
    }

    /**
     * Proces odhlaseni
     *
     * @param request
     * @param response
     * @param appUserForLogout uzivatel, ktery by mel byt odhlasen, pokud je null, jde o odhlaseni aktualniho uzivatele
     * @param sendRedirect true pokusi se provest redirect
     */
    @Override
    public void processLogout(HttpServletRequest request, HttpServletResponse response, AppUser appUserForLogout, boolean sendRedirect)
    {

    }

    /**
     * Vraci typ uzivatele STAGu
     *
     * @return typ uzivatele STAGu
     */
    @Override
    public AppUserStagType getAppUserStagType()
    {
        // This null is what getAppUserBySSO passes to AppUserImpl as the user type.
        return null;
    }

    /**
     * Defaults to true; it is consulted only when no base URL override is set.
     */
    public void setProduction(boolean production) {
        this.production = production;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setReturnUri(String returnUri) {
        this.returnUri = returnUri;
    }

    public void setBaseUrl(String baseUrl) {
        // An empty value is normalised to null so that getBankIdBaseUrl falls back to the built-in
        // addresses.
        this.baseUrl = HelperFunctions.isEmpty(baseUrl) ? null : baseUrl;
    }

    /**
     * Adresa BankID: z nastaveni, jinak produkcni nebo vyvojova podle prostredi.
     */
    private String getBankIdBaseUrl() {
        return baseUrl != null ? baseUrl : production ? BANKID_PRODUCTION_BASE_URL : BANKID_DEVELOPMENT_BASE_URL;
    }
}
