/*
 * Builds the application user from a Spring Security SAML login and runs SAML single logout.
 * getAppUserBySSO reads the Authentication from SecurityContextHolder and logs its credential. It
 * copies every attribute into prefixed keys, finds the user name and groups by attribute name or
 * friendly name, and applies an optional deny rule. It returns an AppUser that keeps the
 * Authentication, which processLogout later takes back to run the logout handlers and send a
 * LogoutRequest. On ContextRefreshedEvent the Spring Security delegating filter is mapped onto the
 * SAML URLs, but only if setApplicationContext has already stored a web application context.
 */
package cz.zcu.stag.auth.methods.saml;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.DebugUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserMembership;
import cz.zcu.stag.auth.AppUserMembershipImpl;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.methods.AbstractAuthManager;
import cz.zcu.util.resources.CommonValueLocalized;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.FilterRegistration;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.schema.XSAny;
import org.opensaml.xml.schema.XSString;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.saml.SAMLAuthenticationToken;
import org.springframework.security.saml.SAMLCredential;
import org.springframework.security.saml.context.SAMLContextProvider;
import org.springframework.security.saml.context.SAMLMessageContext;
import org.springframework.security.saml.log.SAMLLogger;
import org.springframework.security.saml.websso.SingleLogoutProfile;
import org.springframework.security.web.authentication.logout.LogoutHandler;
import org.springframework.util.Assert;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.filter.DelegatingFilterProxy;

public class SAMLAuthManager extends AbstractAuthManager implements ApplicationContextAware, ApplicationListener<ContextRefreshedEvent> {

    private static final Logger logger = Logger.getLogger(SAMLAuthManager.class);

    /**
     * Read once when the class loads, so a later change of the log level does not change it.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** Jmeno atributu v HttpSession, ve kterem se pri neuspesnem SAML uzivatelskem overovani predava Exception objekt. */
    public static final String SS_AUTHENTICATION_EXCEPTION = "SPRING_SECURITY_LAST_EXCEPTION";

    /** Cesta k servletu pri prihlaseni pres SSO */
    public static final String PORTAL_URL_SSO_NEW_LOGIN_PATH = "/sso2Login";

    /** Cesta k servletu pri prihlaseni pres NIA */
    public static final String PORTAL_URL_SSO_NEW_NIA_LOGIN_PATH = "/nia/sso2Login/";

    /** Cesta k servletu pri prihlaseni pres BankID */
    public static final String PORTAL_URL_BANKID_LOGIN_PATH = "/bankid/sso2Login";

    /** Cesta k servletu pri prihlaseni pres fiktivni IDP */
    public static final String PORTAL_URL_FIKTIVNI_LOGIN_PATH = "/fiktivni/sso2Login";

    /** URL location serveltu, kdyz uzivatel zrusi ztotozneni v rozcestniku */
    public static final String PORTAL_URL_CANCEL_ZTOTOZNENI = "/ztotozneniCancel";

    /** Parametr s nazvem metody pri zruseni ztotozneni */
    public static final String PARAM_CANCEL_ZTOTOZNENI_METODA = "metoda";

    /** Zacatky URL serveltu, ktere davaji response z SAML overovani */
    public static final String[] PORTAL_URL_SSO_SERVICE_URLS_START = new String[]{"/saml", "/nia/saml"};

    /**
     * Parametr requestu, jehoz hodnotu SAMLParamsStoringFilter uklada do session.
     */
    public static final String PORTAL_PARAM_COPY_SESSION_TO = "login_cpSess";

    /** Oddelovac domeny v prihlasovacim jmenu uzivatele */
    public static final String USERNAME_SEPARATOR = "@";

    /** Jmeno metody prihlaseni uzivatele, kteru "znaci" AppUser objekty, ktere jsme z SAML login requestu zkonstruovali */
    public static final String SAML_AUTH_METHOD_NAME = "saml";

    /** Prefix atributu ulozenych v AppUser.getAttributes() */
    public static final String SAML_ATTRIBUTES_KEY_PREFIX = "saml_";

    /** Jmeno atributu SAML odpovedi, kam je umisteno jmeno uzivatele. */
    private String attrNameUserName;
    /** Jmeno atributu SAML odpovedi, ve kterem jsou nazvy skupin uzivatele (kazda hodnota atributu je jedna skupina) */
    private String attrNameUserGroups;
    /**
     * Login is refused when the first attribute's value contains denyLoginAttrValue. If both
     * second-pair fields are set, the second attribute's value must also contain
     * denyLoginAttr2Value. The two message fields replace the default Czech and English texts
     * shown to the user.
     */
    private String denyLoginAttrName;
    private String denyLoginAttrValue;
    private String denyLoginAttr2Name;
    private String denyLoginAttr2Value;
    private String denyLoginMessageCz;
    private String denyLoginMessageEn;

    /**
     * When false, processLogout sends nothing to the identity provider and only logs a missing or
     * non-SAML Authentication.
     */
    private boolean samlPerformGlobalLogout = true;
    /**
     * These four collaborators are read only inside processLogout's try block, so a failure there
     * is logged instead of propagated.
     */
    protected LogoutHandler[] globalHandlers;
    protected SingleLogoutProfile profile;
    protected SAMLLogger samlLogger;
    protected SAMLContextProvider contextProvider;

    /** Definuje, zda se do servlet kontextu registruje spring-security filtr na URL ze SPRING_SECURITY_FILTER_URLS
     * <i>(default: <b>true</b>)</i> */
    protected boolean registerSpringSecurityServlets = true;

    /**
     * Set only by setApplicationContext; it stays null for a non-web context, and registerFilters
     * then does nothing.
     */
    protected WebApplicationContext webApplicationContext;

    /** Zda "otrhat" nastaveny atribut v udaji o uzivateli pred domenovou casti <i>(default: <b>true</b>)</i> */
    protected boolean usernameUriznoutDomenu = true;

    /**
     * Declared final so subclasses keep reporting this manager as SSO-based.
     */
    public final boolean isSSOAuth() {
        return true;
    }

    /**
     * A root context of "/" is mapped to "" to avoid a double slash; a context "/portal" gives
     * "/portal/saml/login" and a root context gives "/saml/login".
     */
    public String getSSOLoginUrl(HttpServletRequest request) {
        String ctxPath = request.getContextPath();
        if ("/".equals(ctxPath)) ctxPath = "";
        return ctxPath + "/saml/login";
    }


    /**
     * Returns null when the request, security context or authentication is missing. It also
     * returns null when a user-name attribute is configured but the credentials are not a
     * SAMLCredential, when no non-empty user name results, or when the deny rule matches.
     * Otherwise the result comes from alterNewAppUser.
     */
    public AppUser getAppUserBySSO(HttpServletRequest request) {
        if (request == null) return null;

        SecurityContext securityContext = SecurityContextHolder.getContext();
        if (securityContext == null) return null;

        Authentication authentication = securityContext.getAuthentication();
        if (authentication == null) return null;
        SAMLAuthenticationToken authenticationToken;

        // Collects all diagnostics so they are written as one info-level log entry further down.
        StringBuilder information = new StringBuilder(1024);
        information.append("LoginMethodName: "+getAuthMethodName()+", ");
        information.append("Authentication: "+authentication+"\n");
        if (authentication instanceof SAMLAuthenticationToken) {
            authenticationToken = (SAMLAuthenticationToken)authentication;
            try {
                Object crd = authenticationToken.getCredentials();
                // Any Throwable from the debug dump is ignored, so a failing dump never stops the
                // login.
                information.append("SAML message context: "+DebugUtils.genericToString(crd, 2, false)+"\n");
            }
            catch (Throwable t) {}
        }
        
        // Prevod atributu do mapy pro dalsi pouziti
        Map<String, String> mappedSAMLAttributes = new HashMap<>(16);
        
        // Each attribute with values is stored under "saml_"+name and, if it has a friendly name,
        // also under "saml_"+friendlyName. For example, name "n1", friendly name "mail" and values
        // a and b give "saml_n1"="a,b" and "saml_mail"="a,b". A later attribute with the same key
        // overwrites an earlier one, and attributes without values are skipped.
        if (authentication.getCredentials() instanceof SAMLCredential) {
            SAMLCredential credential = (SAMLCredential)authentication.getCredentials();
            information.append("NameID: "+credential.getNameID()+"\n");
            for (Attribute attribute : credential.getAttributes()) {
                information.append("Attribute: '"+attribute.getName()+"', '"+attribute.getFriendlyName()+"', Values:");
                for (XMLObject attributeValue : attribute.getAttributeValues()) {
                    information.append("'");
                    information.append(getString(attributeValue));
                    information.append("', ");
                }
                final String attrValuesAsCommaDelimited = getAttributeValuesCommaDelimited(attribute);
                if (attrValuesAsCommaDelimited != null) {
                    if (!HelperFunctions.isEmpty(attribute.getFriendlyName())) {
                        mappedSAMLAttributes.put(SAML_ATTRIBUTES_KEY_PREFIX+attribute.getFriendlyName(), attrValuesAsCommaDelimited);
                    }
                    mappedSAMLAttributes.put(SAML_ATTRIBUTES_KEY_PREFIX+attribute.getName(), attrValuesAsCommaDelimited);
                }
                information.append("\n");
            }
        }

        information.append("attrNameUserName: '"+attrNameUserName+"'\n");

        logger.info("SAML getAppUserBySSO info:\n"+information.toString());

        // nactu uzivatelske jmeno
        String userName = null;
        // Without a configured attribute name, the principal is used only when it is a String;
        // otherwise userName stays null, the error below is logged and null is returned.
        if (HelperFunctions.isEmpty(attrNameUserName)) {
            if (authentication.getPrincipal() instanceof String) {
                userName = (String)authentication.getPrincipal();
            }
        } else {
            SAMLCredential credential;
            if (authentication.getCredentials() instanceof SAMLCredential) {
                credential = (SAMLCredential) authentication.getCredentials();
            } else {
                if (authentication.getCredentials() == null) {
                    logger.error("Problem pri SAML overeni - authentication.getCredentials() je null!");
                } else {
                    logger.error("Problem pri SAML overeni - authentication.getCredentials() neni typu SAMLCredential (je typu: "+ authentication.getCredentials().getClass().getName()+") a ma hodnotu: "+authentication.getCredentials());
                }
                return null;
            }
            userName = getAttributeStringValue(credential, attrNameUserName);
        }

        if (userName != null) {
            if (usernameUriznoutDomenu && userName.contains(USERNAME_SEPARATOR)) {
                userName = StringUtils.substringBefore(userName, USERNAME_SEPARATOR);
            }
        } else {
            logger.error("Problem pri SAML overeni - ze SAML odpovedi nelze ziskat uzivatelske jmeno!");
        }

        // Covers both a null name and an empty one, such as one that started with "@" and was cut
        // to "".
        if (HelperFunctions.isEmpty(userName)) {
            return null;
        }

        // nactu zoznam mych skupin
        HashSet<AppUserMembership> membership = null;
        // membership stays null when no group attribute is configured, the credentials are not
        // SAML, or the attribute is not found. The lookup tries the exact name first, then the
        // first attribute whose friendly name matches.
        if (!HelperFunctions.isEmpty(attrNameUserGroups) && (authentication.getCredentials() instanceof SAMLCredential)) {
            SAMLCredential credential = (SAMLCredential)authentication.getCredentials();
            // nacitani podle jmena
            Attribute samlAttr = credential.getAttribute(attrNameUserGroups);
            // nacitani podle friendly name
            if (samlAttr == null) {
                for (Attribute as : credential.getAttributes()) {
                    if (as == null) continue;
                    if (attrNameUserGroups.equals( as.getFriendlyName() )) {
                        samlAttr = as;
                        break;
                    }
                }
            }

            if (samlAttr != null && samlAttr.getAttributeValues() != null) {
                List<XMLObject> values = samlAttr.getAttributeValues();
                // Each non-empty text value becomes one group; values that are neither XSString
                // nor XSAny give null and are skipped.
                membership = new HashSet<>(values.size()*2);
                for (XMLObject value : values) {
                    String valueName = getString(value);
                    if (!HelperFunctions.isEmpty(valueName)) {
                        membership.add(new AppUserMembershipImpl(valueName));
                    }
                }
                logger.info("Seznam skupin uzivatele '"+userName+"' nacteny primo ze SAML odpovedi: "+membership);
            }
        }

        // Deny log-in se dvemi atributy?
        if (!HelperFunctions.isEmpty(denyLoginAttrName) && !HelperFunctions.isEmpty(denyLoginAttrValue)) {
            // Substring matching through StringUtils.contains: a configured value "stud" matches
            // an attribute value "student". A missing attribute yields null, and contains is false
            // for null, so an absent attribute never denies login.
            if (authentication.getCredentials() instanceof SAMLCredential) {
                SAMLCredential credential = (SAMLCredential)authentication.getCredentials();
                String denyAttr1Value = getAttributeStringValue(credential, denyLoginAttrName);
                if (StringUtils.contains(denyAttr1Value, denyLoginAttrValue)) {
                    // pripadna druha podminka
                    boolean denyAttrBodyPodminka = true;
                    // The second condition is optional; while either of its fields is empty, the
                    // first match alone denies login.
                    if (!HelperFunctions.isEmpty(denyLoginAttr2Name) && !HelperFunctions.isEmpty(denyLoginAttr2Value)) {
                        String denyAttr2Value = getAttributeStringValue(credential, denyLoginAttr2Name);
                        denyAttrBodyPodminka = StringUtils.contains(denyAttr2Value, denyLoginAttr2Value);
                    }

                    if (denyAttrBodyPodminka) {
                        String msgTxtCz = HelperFunctions.isEmpty(denyLoginMessageCz) ? "Přihlášení není dovoleno" : denyLoginMessageCz;
                        String msgTxtEn = HelperFunctions.isEmpty(denyLoginMessageEn) ? "Login is not allowed" : denyLoginMessageEn;
                        // The localized error is queued in the request's message bean, and the
                        // null return means no user is logged in.
                        ZpravyBean.pridejZpravu(request, new Chyba(new CommonValueLocalized(msgTxtCz, msgTxtEn)));
                        return null;
                    }
                }
            }
        }

        // No password is passed. The Authentication is stored so processLogout can retrieve it,
        // the SAML attributes are copied in afterwards, and alterNewAppUser runs last, so
        // subclasses see the complete object.
        AppUser appUser = new AppUserImpl(getAuthMethodName(), getAppUserStagType(), userName, null, membership);
        appUser.setAuthenticationObject(authentication); // pouziva se pri odhlaseni
        appUser.getAttributes().putAll(mappedSAMLAttributes);
        appUser = alterNewAppUser(appUser); // moznost upravy v potomcich
        return appUser;
    }

    /**
     * Volane na konci metody getAppUserBySSO. Potomek muze vytvoreny AppUser upravit (napr. prepsat username).
     * @param appUser AppUser objekt jak byl vytvoren ze SAML odpovedi.
     * @return AppUser objekt, s pripravenou Authentication/Membership i pripadnyme prepsanym username.
     */
    protected AppUser alterNewAppUser(AppUser appUser) {
        // The default keeps the user unchanged; an override may return a different instance, which
        // getAppUserBySSO then returns.
        return appUser;
    }

    /**
     * Looks up the value by exact attribute name first. If that is empty, it uses the first
     * attribute whose friendly name equals attributeName and reads the value by that attribute's
     * real name. Returns null for an empty attributeName.
     */
    private String getAttributeStringValue(SAMLCredential samlCredential, String attributeName) {
        if (HelperFunctions.isEmpty(attributeName)) return null;
        String userName = samlCredential.getAttributeAsString(attributeName);
        if (HelperFunctions.isEmpty(userName)) {
            // try find by friendly name...
            for (Attribute a : samlCredential.getAttributes()) {
                if (a == null) continue;
                if (attributeName.equals(a.getFriendlyName())) {
                    userName = samlCredential.getAttributeAsString(a.getName());
                    break;
                }
            }
        }
        return userName;
    }

    /**
     * Only XSString values and XSAny text content are read; any other value type yields null.
     */
    private String getString(XMLObject valueObject) {
        String value = null;
        if (valueObject instanceof XSString) {
            XSString ss = (XSString)valueObject;
            value = ss.getValue();
        } else if (valueObject instanceof XSAny) {
            XSAny sa = (XSAny)valueObject;
            value = sa.getTextContent();
        }
        return value;
    }

    /**
     * Vezme hodnoty atributu z SAML a spoji je do textu oddeleneho carkami (null, pokud atribut nema hodnoty).
     */
    private String getAttributeValuesCommaDelimited(Attribute attr) {
        if (attr == null) return null;
        final List<XMLObject> vals = attr.getAttributeValues();
        // A missing or empty value list returns null, which makes getAppUserBySSO leave the
        // attribute out of the map instead of storing an empty string.
        if (vals == null || vals.size() == 0) return null;
        return vals.stream().map(this::getString).collect(Collectors.joining(","));
    }

    /**
     * Provedeni globalniho Logoutu. Pokud se nastavilo samlPerformGlobalLogout na true, pak zde provedu poslani LogOutRequest.
     */
    @Override
    public void processLogout(HttpServletRequest request, HttpServletResponse response, AppUser appUserForLogout, boolean sendRedirect) {
        // The Authentication is the one getAppUserBySSO stored in the AppUser.
        Authentication a = null;
        if (appUserForLogout != null && appUserForLogout.getAuthenticationObject() instanceof Authentication) {
            a = (Authentication)appUserForLogout.getAuthenticationObject();
        }
        // This only logs; the method continues, and a null Authentication skips the global logout
        // below.
        if (a == null || !(a.getCredentials() instanceof SAMLCredential)) {
            logger.error("SAML pokus o odhlaseni, ale neni koho odhlasit (a nebo credentials object neni SAMLCredential. Object: "+(a == null ? "auth-null" : a.getCredentials())+")");
        }

        if (a != null && samlPerformGlobalLogout) {
            try {
                logger.info("Provadim SAML global logout, Authentication: "+a);
                // Throws IllegalArgumentException for non-SAML credentials; the catch below logs
                // it, so neither the local handlers nor the LogoutRequest run.
                Assert.isInstanceOf(SAMLCredential.class, a.getCredentials(), "Authentication object doesn't contain SAML credential, cannot perform global logout. Contains: "+a.getCredentials());

                // Local logout through the configured handlers.
                for (LogoutHandler handler : globalHandlers) handler.logout(request, response, a);

                // Local handlers run before the LogoutRequest is sent, so the local session is
                // cleared even if sending fails later and is only logged.
                SAMLCredential credential = (SAMLCredential)a.getCredentials();

                // Store entity IDs into the request.
                request.setAttribute("localEntityId", credential.getLocalEntityID());
                // Both entity IDs are placed on the request before the context is obtained, so the
                // context is built for the entity pair recorded in the credential.
                request.setAttribute("peerEntityId", credential.getRemoteEntityID());

                // Obtain context.
                SAMLMessageContext context = contextProvider.getLocalAndPeerEntity(request, response);

                // Send logout message.
                profile.sendLogoutRequest(context, credential);
                samlLogger.log("LogoutRequest", "SUCCESS", context);
            } catch (Exception e) {
                logger.error("Chyba pri globalnim SAML odhlaseni", e);
            }
        }
    }

    /**
     * Fixed user type given to every AppUser built in getAppUserBySSO; subclasses may override it.
     */
    public AppUserStagType getAppUserStagType() {
        return AppUserStagType.ORION;
    }

    // Registrace spring-security filtru na URL prihlasovaciho procesu

    /**
     * URL, na ktere se mapuje spring-security filtr.
     */
    public static final String[] SPRING_SECURITY_FILTER_URLS = new String[]{"/saml/*", "/portal/sso2Login/*", "/portal/logout/*" };
    /**
     * Name shared with Spring Security's delegating filter, which looks up the bean of the same
     * name in the web application context.
     */
    public static final String SPRING_SECURITY_FILTER_NAME = "springSecurityFilterChain";
    public static final Class<DelegatingFilterProxy> SPRING_SECURITY_FILTER_CLASS = DelegatingFilterProxy.class;

    protected void registerFilters(String[] urlsPatterns) {
        if (registerSpringSecurityServlets && webApplicationContext != null && webApplicationContext.getServletContext() != null) {
            ServletContext servletContext = webApplicationContext.getServletContext();
            FilterRegistration filterRegistration = servletContext.addFilter(SPRING_SECURITY_FILTER_NAME, SPRING_SECURITY_FILTER_CLASS);
            // addFilter returns null when a filter with this name is already registered, so the
            // existing registration is fetched and the mappings are added to it.
            if (filterRegistration == null) filterRegistration = servletContext.getFilterRegistration(SPRING_SECURITY_FILTER_NAME);
            // A null dispatcher set maps REQUEST dispatches only, and false places these mappings
            // before those declared in the deployment descriptor.
            if (filterRegistration != null) filterRegistration.addMappingForUrlPatterns(null, false, urlsPatterns);
        }

    }
      
    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // Runs on every refresh event this bean receives; registerFilters does nothing unless
        // registration is enabled and a servlet context is available.
        registerFilters(SPRING_SECURITY_FILTER_URLS);
        logger.info("Probehla registrace filtru na URL pro prihlasovani pres SAML...");
    }
      
    /* ********************************************** */
    /*             Gettery & Settery                  */
    /* ********************************************** */

    public String getAuthMethodName() {
        // Passed into each AppUser created here and written at the start of the login log entry.
        return SAML_AUTH_METHOD_NAME;
    }

    public void setAttrNameUserName(String attrNameUserName) {
        this.attrNameUserName = attrNameUserName;
    }

    public void setSamlPerformGlobalLogout(boolean samlPerformGlobalLogout) {
        this.samlPerformGlobalLogout = samlPerformGlobalLogout;
    }

    public void setGlobalHandlers(LogoutHandler[] globalHandlers) {
        this.globalHandlers = globalHandlers;
    }

    public void setProfile(SingleLogoutProfile profile) {
        this.profile = profile;
    }

    public void setSamlLogger(SAMLLogger samlLogger) {
        this.samlLogger = samlLogger;
    }

    public void setContextProvider(SAMLContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Any non-web context is stored as null, which turns off filter registration.
        this.webApplicationContext = applicationContext instanceof WebApplicationContext ? (WebApplicationContext)applicationContext : null;
    }

    /**
     * Nastaveni, zda SAML management ma do servlet kontextu registrovat spring-security filtr na URL ze SPRING_SECURITY_FILTER_URLS (default: <b>true</b>).
     * @param registerSpringSecurityServlets true/false
     */
    public void setRegisterSpringSecurityServlets(boolean registerSpringSecurityServlets) {
        this.registerSpringSecurityServlets = registerSpringSecurityServlets;
    }

    public void setAttrNameUserGroups(String attrNameUserGroups) {
        this.attrNameUserGroups = attrNameUserGroups;
    }

    public void setDenyLoginAttrName(String denyLoginAttrName) {
        this.denyLoginAttrName = denyLoginAttrName;
    }

    public void setDenyLoginAttrValue(String denyLoginAttrValue) {
        this.denyLoginAttrValue = denyLoginAttrValue;
    }

    public void setDenyLoginAttr2Name(String denyLoginAttr2Name) {
        this.denyLoginAttr2Name = denyLoginAttr2Name;
    }

    public void setDenyLoginAttr2Value(String denyLoginAttr2Value) {
        this.denyLoginAttr2Value = denyLoginAttr2Value;
    }

    public void setDenyLoginMessageCz(String denyLoginMessageCz) {
        this.denyLoginMessageCz = denyLoginMessageCz;
    }

    public void setDenyLoginMessageEn(String denyLoginMessageEn) {
        this.denyLoginMessageEn = denyLoginMessageEn;
    }

    /**
     * Zda "otrhat" nastaveny atribut v udaji o uzivateli pred domenovou casti <i>(default: <b>true</b>)</i>
     */
    public void setUsernameUriznoutDomenu(boolean usernameUriznoutDomenu) {
        this.usernameUriznoutDomenu = usernameUriznoutDomenu;
    }
}
