/*
 * Backs a portlet page that connects to an external recording web service in two ways: it streams
 * a generated configuration file for download, and it lists recordings for a course or teacher.
 * doView dispatches on the "action" render parameter. The download path reads a template, either
 * the configured file or the bundled classpath resource. nahradKlicovaSlova then fills the
 * template's #-keywords from request parameters, the logged-in user and code-list lookups. The
 * listing paths log in with a JSON "login" POST, resend the returned Set-Cookie header as a Cookie
 * on a second "listRecordingsWithTemporaryUrls" POST, and then either hand the parsed recordings
 * to a JSP or return the raw response text. Connection settings come through optional setters, and
 * the managers through required ones.
 */
package cz.zcu.stag.commons.eduart;

import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;

/**
 * Stranka pro propojeni s systemem EduArt
 *
 */
public class EduArtConnectorPage extends AbstractPage<Serializable, Object> {

    private static final Logger logger = Logger.getLogger(EduArtConnectorPage.class);
    /**
     * The level is captured once when the class loads, so changing the log level at runtime does
     * not switch this class's debug output on or off.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Classpath resource used whenever eduArtCfgTemplate is unset or is not a regular file.
     */
    private static final String DEFAULT_EDU_CFG = "/cz/zcu/stag/commons/eduart/default-educfg.xml";
    /**
     * The template is decoded with this charset and the filled text is encoded with it again, so
     * the byte count sent with the file matches the bytes actually streamed.
     */
    private static final String CONFIG_FILE_ENCODING = "UTF-8"; //encoding souboru vystupniho i vstupniho
    /**
     * Sent as temporaryUrlLifeTime in the listing request; 3600 seconds is one hour.
     */
    private static final int TEMPORARY_URL_LIFETIME_SECONDS = 3600;

    /**
     * Included only after a successful listing, when the recordings are stored in the request
     * attribute "presentations".
     */
    private static final String JSP_PATH = "/jsp/stagcommons/eduart/SeznamZaznamu.jsp";

    /**
     * Optional; a null value, a missing path or a directory all fall back to DEFAULT_EDU_CFG.
     */
    private File eduArtCfgTemplate;
    private URL eduArtWSURL;
    /**
     * Static, although an instance setter writes it, so the last value injected into any instance
     * is what getEduArtHelpURL returns for all of them.
     */
    private static URL eduArtHelpURL;
    /**
     * Credentials placed in the "parameters" object of the login JSON; blank values make the
     * listing page report a configuration error.
     */
    private String eduArtWSUsername;
    private String eduArtWSPassword;

    private CiselnikyManagerNew ciselnikyManagerNew;
    private ParametryStaguManager parametryStaguManager;

    /**
     * Requires all three settings; processSeznamPrezentaci repeats this test inline, while
     * getSeznamPrezentaci checks only the URL.
     */
    public boolean isEduArtConnectionEnabled() {
        return eduArtWSURL != null
            && !HelperFunctions.isEmpty(eduArtWSUsername)
            && !HelperFunctions.isEmpty(eduArtWSPassword);
    }

    /**
     * A missing or unrecognised action renders nothing at all.
     */
    @Override
    public final void doView(GenericContext context,
                                GenericRenderRequest request,
                                GenericRenderResponse response,
                                Serializable sessionBean,
                                Object viewBean)
        throws IOException, GenericException {

        String action = request.getParameter("action");
        if ("downloadConfig".equals(action)) {
            processDownloadConfig(context, request, response);
        } else if ("seznamPrezentaci".equals(action)) {
            processSeznamPrezentaci(context, request, response);
        }
    }

    /**
     * Produces the filled configuration as a file download; every failure is turned into an
     * application error page instead of a thrown exception.
     */
    private void processDownloadConfig(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) {
        InputStream is = null;
        try {
            // isFile() is false for directories and for nonexistent paths, so those cases also use
            // the bundled resource.
            if (eduArtCfgTemplate != null && eduArtCfgTemplate.isFile()) {
                is = new BufferedInputStream(new FileInputStream(eduArtCfgTemplate));
            } else {
                is = this.getClass().getResourceAsStream(DEFAULT_EDU_CFG);
            }
            // getResourceAsStream returns null when the bundled resource is absent from the
            // classpath.
            if (is == null) {
                PagesUtils.generateApplicationError(request, response, "Chyba pri generovani config souboru pro EduArt (nelze najit konfiguracni soubor)");
                return;
            }

            // nahradKlicovaSlova returns null on missing parameters, a user who is not a current
            // teacher, or a failed lookup; getBytes then throws NullPointerException, which the
            // catch below turns into the generic error page.
            String soubor = nahradKlicovaSlova(HelperFunctions.copyInputStreamToString(is, CONFIG_FILE_ENCODING), request);
            byte[] bytes = soubor.getBytes(CONFIG_FILE_ENCODING);
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);

            // For example, pracZkr "KIV", zkrPredm "PPA1" and rokVarianty "2020" give
            // "kiv-ppa1-2020-2020.educfg"; only the first two parts are lowercased.
            String filename = HelperFunctions.removeDiakritika(request.getParameter("pracZkr")).toLowerCase()
                + "-" + HelperFunctions.removeDiakritika(request.getParameter("zkrPredm")).toLowerCase()
                + "-" + HelperFunctions.removeDiakritika(request.getParameter("rokVarianty"))
                + "-" + HelperFunctions.removeDiakritika(request.getParameter("rokVarianty")) + ".educfg";

            // The length comes from the encoded byte array, not from the string's character count.
            HelperFunctions.sendFile(response, bis, Long.valueOf(bytes.length), filename);

        } catch (Exception e) {
            logger.error("Chyba pri generovani config souboru pro EduArt", e);
            PagesUtils.generateApplicationError(request, response, "Chyba pri generovani config souboru pro EduArt");
        } finally {
            // Closed here so that the file or resource stream is released on the success,
            // early-return and exception paths alike.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Same two-step exchange as processSeznamPrezentaci, but the response body of the listing is
     * returned as raw JSON text, and null is returned on any failure instead of an error page
     * being rendered.
     */
    public String getSeznamPrezentaci(String pracZkr, String zkrPredm, String rokVarianty, String nazevPredmetu, String ucitIdno) {
        if (eduArtWSURL == null) {
            return null;
        }

        long start = System.currentTimeMillis();
        // A 3000 ms socket read timeout; the same client serves both requests, so each of them
        // gets it.
        HttpClientParams params = new HttpClientParams();
        params.setSoTimeout(3000); //timeout 3 sec
        HttpClient client = new HttpClient(params);
        PostMethod post = new PostMethod(eduArtWSURL.toString());
        Header cookieHeader = null;

        // Serialises to
        // {"command":"login","ifaceVersion":0,"lang":"cz","parameters":{"username":...,"password":...}};
        // toJSONString also serialises the nested map.
        Map<String, Object> loginInput = new HashMap<String, Object>(8);
        Map<String, Object> loginParams = new HashMap<String, Object>(8);
        loginInput.put("command", "login");
        loginInput.put("ifaceVersion", 0);
        loginInput.put("lang", "cz");
        loginInput.put("parameters", loginParams);
        loginParams.put("username", eduArtWSUsername);
        loginParams.put("password", eduArtWSPassword);

        String loginInputStr = JSONObject.toJSONString(loginInput);

        try {
            RequestEntity entity = new StringRequestEntity(loginInputStr, "text/json", "UTF-8");
            post.setRequestEntity(entity);

            if (isDebugEnabled) {
                logger.debug("requesting " + eduArtWSURL); //NOI18N
            }
            int statusCode = client.executeMethod(post);
            if (isDebugEnabled) {
                logger.debug("status code: " + statusCode); //NOI18N
            }

            // A non-200 login stops the exchange before any listing is attempted.
            if (statusCode != HttpStatus.SC_OK) {
                logger.error("Method failed: " + post.getStatusLine()); //NOI18N
                return null;
            }

            // The session cookie from login is the only thing carried over to the second request.
            cookieHeader = post.getResponseHeader("Set-Cookie");
            // The login body is read only so that it can be written to the debug log.
            byte[] responseBody = post.getResponseBody();

            if (responseBody != null) {
                String responseStr = new String(responseBody, "UTF-8");
                if (isDebugEnabled) {
                    logger.debug("Odpoved EduArt (login0:" + responseStr);
                }
            }
        } catch (Exception e) {
            logger.error("Chyba pri komunikaci se systemem EduArt", e);
            return null;
        } finally {
            // releaseConnection in finally frees the connection even after the early return on a
            // bad status.
            post.releaseConnection();
        }

        // Without a cookie the listing request is not sent at all.
        if (cookieHeader == null) {
            logger.error("Chyba pri komunikaci se systemem EduArt (prihlaseni nevratilo zadnou cookie)");
            return null;
        }
        // The header object is renamed in place, so its value is resent unchanged as a request
        // Cookie header.
        cookieHeader.setName("Cookie");

        Map<String, Object> listRecordingsInput = new HashMap<String, Object>(8);
        Map<String, Object> listRecordingsParams = new HashMap<String, Object>(8);
        listRecordingsInput.put("command", "listRecordingsWithTemporaryUrls");
        listRecordingsInput.put("ifaceVersion", 0);
        listRecordingsInput.put("lang", "cz");
        listRecordingsInput.put("parameters", listRecordingsParams);
        // The list is placed into the map before it is filled; this works because the map holds
        // the same list reference and serialisation happens only after both tags are added.
        List<String> tags = new ArrayList<String>(8);
        listRecordingsParams.put("requestedTags", tags);
        listRecordingsParams.put("temporaryUrlLifeTime", TEMPORARY_URL_LIFETIME_SECONDS);

        // For example, ucitIdno "123" gives "ucitel-123", and pracZkr "KIV", zkrPredm "PPA1",
        // rokVarianty "2020" give "predmet-KIV/PPA1/2020"; when no inputs are given, an empty tag
        // list is sent.
        if (!HelperFunctions.isEmpty(ucitIdno)) {
            tags.add("ucitel-" + ucitIdno);
        }

        // The course tag is added only when all three parts are non-empty; a partial course
        // identification is silently dropped.
        if (!HelperFunctions.isEmpty(pracZkr) && !HelperFunctions.isEmpty(zkrPredm) && !HelperFunctions.isEmpty(rokVarianty)) {
            tags.add("predmet-" + pracZkr + "/" + zkrPredm + "/" + rokVarianty);
        }
        String listRecordingsInputStr = JSONObject.toJSONString(listRecordingsInput);


        try {
            // A fresh PostMethod is needed because the login method's connection was released; the
            // cookie is attached by hand rather than kept in the client's state.
            post = new PostMethod(eduArtWSURL.toString());
            RequestEntity entity = new StringRequestEntity(listRecordingsInputStr, "text/json", "UTF-8");
            post.setRequestEntity(entity);
            post.addRequestHeader(cookieHeader);

            if (isDebugEnabled) {
                logger.debug("requesting " + eduArtWSURL); //NOI18N
            }
            int statusCode = client.executeMethod(post);
            if (isDebugEnabled) {
                logger.debug("status code: " + statusCode); //NOI18N
            }

            // A non-200 listing is only logged; the body is still read and returned to the caller.
            if (statusCode != HttpStatus.SC_OK) {
                logger.error("Method failed: " + post.getStatusLine()); //NOI18N
            }

            byte[] responseBody = post.getResponseBody();
            if (responseBody == null) {
                return null;
            }
            String responseStr = new String(responseBody, "UTF-8");
            if (isDebugEnabled) {
                logger.debug("Odpoved EduArt:" + responseStr);
            }
            return responseStr;
        } catch (Exception e) {
            // Falls through to the final return null after the connection is released.
            logger.error("Chyba pri komunikaci se systemem EduArt", e);
        } finally {
            post.releaseConnection();
        }

        return null;
    }

    /**
     * Renders the recordings list page, or an application error page on misconfiguration or on any
     * communication or parsing failure.
     */
    private void processSeznamPrezentaci(GenericContext context, GenericRenderRequest request, GenericRenderResponse response) throws IOException, GenericException {
        String pracZkr = request.getParameter("pracZkr");
        String zkrPredm = request.getParameter("zkrPredm");
        String rokVarianty = request.getParameter("rokVarianty");
        String nazevPredmetu = request.getParameter("nazevPredmetu");
        String ucitIdno = request.getParameter("ucitIdno");

        // The same condition as isEduArtConnectionEnabled.
        if (eduArtWSURL == null
            || HelperFunctions.isEmpty(eduArtWSUsername)
            || HelperFunctions.isEmpty(eduArtWSPassword)) {
            PagesUtils.generateApplicationError(request, response, "Komunikace se systemem EduArt neni spravne nakonfigurovana");
            return;
        }

        // Used only for the debug timing message after the listing succeeds.
        long start = System.currentTimeMillis();
        HttpClientParams params = new HttpClientParams();
        params.setSoTimeout(3000); //timeout 3 sec
        HttpClient client = new HttpClient(params);
        PostMethod post = new PostMethod(eduArtWSURL.toString());
        Header cookieHeader = null;

        Map<String, Object> loginInput = new HashMap<String, Object>(8);
        Map<String, Object> loginParams = new HashMap<String, Object>(8);
        loginInput.put("command", "login");
        loginInput.put("ifaceVersion", 0);
        loginInput.put("lang", "cz");
        loginInput.put("parameters", loginParams);
        loginParams.put("username", eduArtWSUsername);
        loginParams.put("password", eduArtWSPassword);

        String loginInputStr = JSONObject.toJSONString(loginInput);

        try {
            RequestEntity entity = new StringRequestEntity(loginInputStr, "text/json", "UTF-8");
            post.setRequestEntity(entity);

            if (isDebugEnabled) {
                logger.debug("requesting " + eduArtWSURL); //NOI18N
            }
            int statusCode = client.executeMethod(post);
            if (isDebugEnabled) {
                logger.debug("status code: " + statusCode); //NOI18N
            }

            if (statusCode != HttpStatus.SC_OK) {
                logger.error("Method failed: " + post.getStatusLine()); //NOI18N
                PagesUtils.generateApplicationError(request, response, "Chyba pri komunikaci se systemem EduArt!");
                return;
            }

            cookieHeader = post.getResponseHeader("Set-Cookie");
            byte[] responseBody = post.getResponseBody();

            if (responseBody != null) {
                String responseStr = new String(responseBody, "UTF-8");
                if (isDebugEnabled) {
                    logger.debug("Odpoved EduArt (login0:" + responseStr);
                }
            }
        } catch (Exception e) {
            // Does not return here; the cookie check below decides whether the listing still runs,
            // depending on whether the header was read before the exception.
            PagesUtils.generateApplicationError(request, response, "Chyba pri komunikaci se systemem EduArt!");
            logger.error("Chyba pri komunikaci se systemem EduArt", e);
        } finally {
            post.releaseConnection();
        }

        if (cookieHeader == null) {
            PagesUtils.generateApplicationError(request, response, "Chyba pri komunikaci se systemem EduArt!");
            logger.error("Chyba pri komunikaci se systemem EduArt (prihlaseni nevratilo zadnou cookie)");
            return;
        }
        cookieHeader.setName("Cookie");

        Map<String, Object> listRecordingsInput = new HashMap<String, Object>(8);
        Map<String, Object> listRecordingsParams = new HashMap<String, Object>(8);
        listRecordingsInput.put("command", "listRecordingsWithTemporaryUrls");
        listRecordingsInput.put("ifaceVersion", 0);
        listRecordingsInput.put("lang", "cz");
        listRecordingsInput.put("parameters", listRecordingsParams);
        List<String> tags = new ArrayList<String>(8);
        listRecordingsParams.put("requestedTags", tags);
        listRecordingsParams.put("temporaryUrlLifeTime", TEMPORARY_URL_LIFETIME_SECONDS);

        if (!HelperFunctions.isEmpty(ucitIdno)) {
            tags.add("ucitel-" + ucitIdno);
        }

        if (!HelperFunctions.isEmpty(pracZkr) && !HelperFunctions.isEmpty(zkrPredm) && !HelperFunctions.isEmpty(rokVarianty)) {
            tags.add("predmet-" + pracZkr + "/" + zkrPredm + "/" + rokVarianty);
        }
        String listRecordingsInputStr = JSONObject.toJSONString(listRecordingsInput);


        // Expected shape is {"result":{"recordings":[...]}}; json-simple yields Map and List
        // instances, which fit the casts below.
        Object parsedResult;
        try {
            post = new PostMethod(eduArtWSURL.toString());
            RequestEntity entity = new StringRequestEntity(listRecordingsInputStr, "text/json", "UTF-8");
            post.setRequestEntity(entity);
            post.addRequestHeader(cookieHeader);

            if (isDebugEnabled) {
                logger.debug("requesting " + eduArtWSURL); //NOI18N
            }
            int statusCode = client.executeMethod(post);
            if (isDebugEnabled) {
                logger.debug("status code: " + statusCode); //NOI18N
            }

            // As in getSeznamPrezentaci, a non-200 status is only logged and the body is still
            // parsed.
            if (statusCode != HttpStatus.SC_OK) {
                logger.error("Method failed: " + post.getStatusLine()); //NOI18N
            }

            byte[] responseBody = post.getResponseBody();
            // A null body leaves the "presentations" attribute unset, yet the JSP is still
            // included.
            if (responseBody != null) {
                String responseStr = new String(responseBody, "UTF-8");
                if (isDebugEnabled) {
                    logger.debug("Odpoved EduArt:" + responseStr);
                }

                JSONParser parser = new JSONParser();
                // Malformed JSON throws a ParseException here, which the outer catch handles.
                parsedResult = parser.parse(responseStr);
                // A wrong type throws ClassCastException and a missing "result" object throws
                // NullPointerException, both caught here; a missing "recordings" key only stores
                // null without an error.
                try {
                    Map<String, Object> objRoot = (Map<String, Object>) parsedResult;
                    Map<String, Object> objResult = (Map<String, Object>) objRoot.get("result");
                    Collection<Map<String, Object>> presentations = (Collection<Map<String, Object>>) objResult.get("recordings");
                    request.setAttribute("presentations", presentations);
                } catch (Exception e) {
                    PagesUtils.generateApplicationError(request, response, "Chyba pri komunikaci se systemem EduArt!");
                    logger.error("Chyba pri komunikaci se systemem EduArt - chybny typ vysledku (request: '" + listRecordingsInputStr + "'), (odpoved eduart: '" + responseStr + "')", e);
                    return;
                }
            }
        } catch (Exception e) {
            PagesUtils.generateApplicationError(request, response, "Chyba pri komunikaci se systemem EduArt!");
            logger.error("Chyba pri komunikaci se systemem EduArt", e);
            return;
        } finally {
            post.releaseConnection();
        }

        if (isDebugEnabled) {
            logger.debug("EduArt doba komunikace: " + (System.currentTimeMillis() - start));
        }

        // Reached only when no error page was generated on the listing step.
        CommonUtils.includeJsp(context, request, response, JSP_PATH);
    }

    /**
     * Placeholders that nahradKlicovaSlova replaces with plain String.replace; none of them is a
     * substring of another, so the order of replacement does not split a keyword.
     */
    public static final String KLICOVE_SLOVO_FAKULTA_PREDMETU = "#FAKULTA_PREDMETU";
    public static final String KLICOVE_SLOVO_NAZEV_FAKULTY_PREDMETU = "#NAZEV_FAKULTY_PREDMETU";
    public static final String KLICOVE_SLOVO_KATEDRA_PREDMETU = "#KATEDRA_PREDMETU";
    public static final String KLICOVE_SLOVO_NAZEV_KATEDRY_PREDMETU = "#NAZEV_KATEDRY_PREDMETU";
    public static final String KLICOVE_SLOVO_ZKRATKA_PREDMETU = "#ZKRATKA_PREDMETU";
    public static final String KLICOVE_SLOVO_ROK_VARIANTY_PREDMETU = "#ROK_VARIANTY_PREDMETU";
    public static final String KLICOVE_SLOVO_ROK_2_VARIANTY_PREDMETU = "#ROK_2_VARIANTY_PREDMETU";
    public static final String KLICOVE_SLOVO_NAZEV_PREDMETU = "#NAZEV_PREDMETU";
    public static final String KLICOVE_SLOVO_NAZEV_SKOLY = "#NAZEV_SKOLY";
    public static final String KLICOVE_SLOVO_ZKRATKA_SKOLY = "#ZKRATKA_SKOLY";
    public static final String KLICOVE_SLOVO_ID_SKOLY = "#ID_SKOLY";
    public static final String KLICOVE_SLOVO_ID_UCITELE = "#ID_UCITELE";
    public static final String KLICOVE_SLOVO_JMENO_UCITELE = "#JMENO_UCITELE";
    public static final String KLICOVE_SLOVO_PRIJMENI_UCITELE = "#PRIJMENI_UCITELE";
    public static final String KLICOVE_SLOVO_USERNAME_UCITELE = "#USERNAME_UCITELE";

    /**
     * Returns the template with every keyword occurrence replaced, or null when the template is
     * empty, a course parameter is missing, the user is not a current teacher, or the
     * organisation, workplace or faculty cannot be found.
     */
    private String nahradKlicovaSlova(String sablona, GenericRenderRequest request) {
        if (HelperFunctions.isEmpty(sablona)) {
            return null;
        }
        String pracZkr = request.getParameter("pracZkr");
        String zkrPredm = request.getParameter("zkrPredm");
        String rokVarianty = request.getParameter("rokVarianty");
        String nazevPredmetu = request.getParameter("nazevPredmetu");

        if (HelperFunctions.isEmpty(pracZkr) || HelperFunctions.isEmpty(zkrPredm) || HelperFunctions.isEmpty(rokVarianty)) {
            return null;
        }

        StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
        // Only users for whom isActualVyucujici() is true get a filled configuration; for anyone
        // else null is returned.
        if (!stagUser.isActualVyucujici()) {
            return null;
        }

        String actualUcitIdno = String.valueOf(stagUser.getActualUcitIdno());
        String prijmeni = stagUser.getPrijmeni();
        String jmeno = stagUser.getJmeno();
        String username = stagUser.getLoginName();

        // The first item of the naturally sorted "ORGANIZACE" domain is taken as the school; an
        // empty or null list gives null.
        List<CiselnikItemNew> items = ciselnikyManagerNew.getDomena("ORGANIZACE").getAllItemsNaturalSort(request.getLocale());
        CiselnikItemNew organizace = items != null && items.size() > 0 ? items.get(0) : null;

        if (organizace == null) {
            logger.error("Nelze najit organizaci");
            return null;
        }

        CiselnikItemNew pracoviste = ciselnikyManagerNew.getItem("PRACOVISTE", pracZkr);
        if (pracoviste == null) {
            logger.error("Nelze najit pracoviste " + pracZkr);
            return null;
        }
        // A workplace whose TYP_PRAC is "F" serves as its own faculty; otherwise its parent
        // through NAD_PRAC_ZKR is used, and a missing parent ends in null.
        CiselnikItemNew fakulta = "F".equals(pracoviste.getAttribute("TYP_PRAC")) ? pracoviste : pracoviste.getHierarchicalParent("NAD_PRAC_ZKR");
        if (fakulta == null) {
            logger.error("Nelze najit fakultu pracoviste " + pracoviste);
            return null;
        }

        String s = sablona.replace(KLICOVE_SLOVO_FAKULTA_PREDMETU, fakulta.getKey());
        s = s.replace(KLICOVE_SLOVO_KATEDRA_PREDMETU, pracZkr);
        s = s.replace(KLICOVE_SLOVO_ZKRATKA_PREDMETU, zkrPredm);
        s = s.replace(KLICOVE_SLOVO_ROK_VARIANTY_PREDMETU, rokVarianty);
        // For example, "2020" becomes "2020/2021"; a non-numeric value such as "LS" makes
        // Integer.valueOf throw, so the plain value is used instead.
        try {
            s = s.replace(KLICOVE_SLOVO_ROK_2_VARIANTY_PREDMETU, rokVarianty + "/" + String.valueOf(Integer.valueOf(rokVarianty).intValue() + 1));
        } catch (NumberFormatException nfe) {   //ROK_VARIANTY_PREDMETU neni cislo
            s = s.replace(KLICOVE_SLOVO_ROK_2_VARIANTY_PREDMETU, rokVarianty);
        }
        // An empty or absent course name is written as "neuveden".
        s = s.replace(KLICOVE_SLOVO_NAZEV_PREDMETU, HelperFunctions.isEmpty(nazevPredmetu) ? "neuveden" : nazevPredmetu);
        s = s.replace(KLICOVE_SLOVO_NAZEV_FAKULTY_PREDMETU, fakulta.getValueLang(request.getLocale()));
        s = s.replace(KLICOVE_SLOVO_NAZEV_KATEDRY_PREDMETU, pracoviste.getValueLang(request.getLocale()));
        // The school identifier comes from the university text parameter "REGPRO".
        s = s.replace(KLICOVE_SLOVO_ID_SKOLY, parametryStaguManager.selectTextovyParametrUniv("REGPRO"));
        s = s.replace(KLICOVE_SLOVO_ZKRATKA_SKOLY, organizace.getKey());
        s = s.replace(KLICOVE_SLOVO_NAZEV_SKOLY, organizace.getValueLang(request.getLocale()));
        s = s.replace(KLICOVE_SLOVO_ID_UCITELE, actualUcitIdno);
        s = s.replace(KLICOVE_SLOVO_JMENO_UCITELE, jmeno);
        s = s.replace(KLICOVE_SLOVO_PRIJMENI_UCITELE, prijmeni);
        s = s.replace(KLICOVE_SLOVO_USERNAME_UCITELE, username);

        return s;
    }

    /**
     * Static, so code without an instance of this page can read the help URL; it returns null
     * until a setter has run.
     */
    public static URL getEduArtHelpURL() {
        return eduArtHelpURL;
    }

    /**
     * The page has no action phase; it returns a null destination and leaves the request
     * untouched.
     */
    @Override
    public final GenericDestination doAction(GenericContext context,
                                             GenericActionRequest request,
                                             GenericActionResponse response,
                                             Serializable sessionBean)
        throws GenericException {

        return null;
    }

    /**
     * Optional; when it is left unset, downloads use the bundled template.
     */
    @Autowired(required = false)
    public void setEduArtCfgTemplate(File eduArtCfgTemplate) {
        this.eduArtCfgTemplate = eduArtCfgTemplate;
    }

    /**
     * Optional; without this URL, getSeznamPrezentaci returns null and the listing page reports a
     * configuration error.
     */
    @Autowired(required = false)
    public void setEduArtWSURL(URL eduArtWSURL) {
        this.eduArtWSURL = eduArtWSURL;
    }

    @Autowired(required = false)
    public void setEduArtHelpURL(URL eduArtHelpURL) {
        EduArtConnectorPage.eduArtHelpURL = eduArtHelpURL;
    }

    @Autowired(required = false)
    public void setEduArtWSUsername(String eduArtWSUsername) {
        this.eduArtWSUsername = eduArtWSUsername;
    }

    @Autowired(required = false)
    public void setEduArtWSPassword(String eduArtWSPassword) {
        this.eduArtWSPassword = eduArtWSPassword;
    }

    /**
     * Required, because nahradKlicovaSlova looks up the organisation and workplace code lists
     * through this manager.
     */
    @Required
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    /**
     * Required for the "REGPRO" school identifier in the configuration template.
     */
    @Required
    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

}
