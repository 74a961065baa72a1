/*
 * Authenticates a username and password against one of several LDAP servers in two steps: a shared
 * read context, opened with the configured principal and credentials, searches for the user's
 * entry, and a short-lived second context then binds as that entry's DN with the supplied
 * password. The read context is opened lazily by initReadContextIfNotYet, reopened by
 * initReadContext after a failed search, and closed in destroy. The provider URLs are tried in
 * list order, and the one that connected is remembered so that the user bind goes to the same
 * server that found the DN. When expiration checking is configured, an attribute of the found
 * entry is parsed into days remaining, and a localized warning is attached to the returned user
 * near expiry. An optional trust store, loaded once after the properties are set, supplies the
 * socket factory that both connections name when it is present.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserMembership;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.LoginResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.PartialResultException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * Pred provedenim overeni uzivatele naplni read-only kontext, ktery se pouzije vzdy pro
 * vyhledani spravneho DN uzivatele. Pod timto DN se pak uzivatel prihlasuje. Pokud je to nastaveno,
 * kontroluje se pri prihlaseni i expirace hesla.
 *
 */
public class LdapWithReadContextAuthManager extends AbstractAuthManager implements DisposableBean, InitializingBean
{
    private static final Logger logger = Logger.getLogger(LdapWithReadContextAuthManager.class);
    /**
     * Evaluated once when the class is initialized, so a logger level changed later does not
     * switch the debug messages in this class on or off.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Number of search attempts per login; each failed attempt except the last reopens the read
     * context, so at most two reconnects happen before the login fails.
     */
    public static final int LDAP_NUM_TRY = 3;

    /**
     * Ordered URL list in the priority order that initReadContext tries; it is filled only by
     * setProviderUrl, which replaces the whole list on each call.
     */
    private List<String> providerUrls;
    /**
     * URL that the current readContext is connected to; it is cleared together with the context
     * and handed back by the init methods so that the user bind targets the same server.
     */
    private String actualProviderUrl;
    /**
     * Authentication mechanism used for both the read-context bind and the user bind; when null,
     * the property is left out of both environments.
     */
    protected String authentication;
    /**
     * Credentials and principal are used only for the read context; the user bind always uses the
     * found DN and the login password instead.
     */
    protected String credentials;
    protected String principal;
    /**
     * Templates in which every {USERNAME} is replaced; the filter receives the escaped username,
     * while the search name receives it unescaped.
     */
    protected String searchName;
    protected String searchFilter;

    public static final String LDAP_CONNECT_TIMEOUT = "2000";
    public static final String LDAP_READ_TIMEOUT = "15000";
    public static final String LDAP_WAIT_FOR_REPLY_TIMEOUT = "2000";

    /**
     * Shared by all logins on this instance; it is assigned only inside the two synchronized init
     * methods.
     */
    protected DirContext readContext = null;

    /**
     * Zda testovat expiraci hesla
     */
    protected boolean checkPasswordExpiration = false;
    /**
     * Jmeno atributu, kde si doctu cas, do kdy plati heslo
     */
    private String passwordExpirationTimeAttributeName;
    /**
     * Format casu v atributu, kde si doctu cas, do kdy plati heslo
     */
    private String passwordExpirationTimeFormat;
    /**
     * Built eagerly by setPasswordExpirationTimeFormat; while it is null, no expiry value is
     * computed, even when checkPasswordExpiration is true.
     */
    private DateTimeFormatter passwordExpirationTimeFormatter;

    private String passwordWillExpireMessageCz;
    private String passwordWillExpireMessageEn;

    /**
     * kolik dni zavcasu zacit varovat uzivatele, aby si zmenil heslo
     */
    private int passwordExpireWarningDays = 30;

    /**
     * Ulozeni informaci o pouziti vlastniho SSL truststore pro komunikaci s LDAP
     */
    private File customSSLTrustStoreFile;
    private String customSSLTrustStorePassword;
    /**
     * Non-null only after a successful trust-store load; its presence decides whether the
     * connection environments name LdapCustomSSLSocketFactory as the socket factory.
     */
    private SSLSocketFactory customSSLSocketFactory;

    @Override
    public String getAuthMethodName() {
        return "ldap-read-context";
    }

    @Override
    public boolean isPasswordAuth() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        // Enabled as soon as setProviderUrl has kept at least one non-blank URL.
        return !HelperFunctions.isEmpty(this.providerUrls);
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // pokud bude konfigurace nespravna, nebudu to resit, dojde jen k zalogovani chyby
        initCustomSSLSocketFactory();
    }

    /**
     * Loads only when the file is a regular file, the password is non-empty and no factory exists
     * yet, so a repeated call does nothing. Any failure is logged and leaves the factory null, so
     * both connections then use the JVM default trust settings.
     */
    private void initCustomSSLSocketFactory() {
        // nacti vlastni SSL socket factory
        if (customSSLTrustStoreFile != null && customSSLTrustStoreFile.isFile() &&
                !HelperFunctions.isEmpty(customSSLTrustStorePassword) &&
                customSSLSocketFactory == null) {
            // nactu obsah truststore
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(customSSLTrustStoreFile);
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(fis, customSSLTrustStorePassword.toCharArray());

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);

                // nyni vytvor SSL factory
                SSLContext ctx = SSLContext.getInstance("TLS");
                // No key managers are given, so no client certificate is presented; only the trust
                // managers from the loaded store and the default random source are used.
                ctx.init(null, tmf.getTrustManagers(), null);

                customSSLSocketFactory = ctx.getSocketFactory();
                // JNDI names the socket factory by class name in the environment, not by instance,
                // so the built factory is handed to that class here for its connections to use.
                LdapCustomSSLSocketFactory.initFor(customSSLSocketFactory);
                logger.info("Nacteno trust store '" + customSSLTrustStoreFile + "' pro komunikaci s LDAP Auth providerem...");
            }
            catch (Exception e) {
                logger.error("Chyba pri nacitani trust store '" + customSSLTrustStoreFile + "', pouzite bude vychozi z Javy", e);
            }
            finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        // nikdy by se zde nemelo nic stavat
                    }
                }
            }
        }
    }

    @Override
    public void destroy() {
        if (readContext != null) {
            try {
                readContext.close();
            } catch (NamingException e) {
                // ignore
            }
        }
    }

    @Override
    public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult) {
        if (password == null || password.isEmpty()) {
            logger.info("Prazdne heslo uzivatele '" + username + "', prihlaseni se nezdari");
            return null;
        }
        String myProviderUrl = initReadContextIfNotYet();
        // initReadContext leaves readContext null when no provider could be reached, and this
        // check is how that outcome is detected.
        if (readContext == null) {
            logger.error("ReadContext je NULL, nelze pokracovat v overeni proti LDAP");
            return null;
        }
        // The lowercased name is what gets searched for and what is stored in the returned user.
        username = username.toLowerCase();
        try {
            String dn = null;
            // 2. ziskani DN uzivatele pro vlastni overeni pres DN
            if (true) {
                SearchControls searchControls = new SearchControls();
                searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
                NamingEnumeration answer = null;
                int i = 0;
                while (i < LDAP_NUM_TRY) {
                    String searchNameToUse = replaceUsernameToken(searchName, username);
                    // Escaping keeps a typed username from changing the filter's structure; for
                    // example, "a*" becomes "a\2a", which matches a literal asterisk instead of
                    // acting as a wildcard.
                    String searchFilterToUse = replaceUsernameToken(searchFilter, escapeLdapFilterValue(username));
                    try {
                        answer = readContext.search(searchNameToUse, searchFilterToUse, searchControls);
                        break;
                    }
                    catch (NamingException e) {
                        if (i < LDAP_NUM_TRY - 1) {
                            if (isDebugEnabled) {
                                logger.debug("Nepovedlo se nacist DN pro searchName='" + searchNameToUse +
                                        "' a searchFilter='" + searchFilterToUse + "', inicializuji znovu " +
                                        "read context. Message=" + e.getMessage());
                            }
                            // The reconnect tries the providers again from the top of the list, so
                            // it can land on the same server, and it updates the URL used for the
                            // later bind.
                            myProviderUrl = initReadContext();
                            i++;
                            continue;
                        }
                        else {
                            logger.error("Chyba pri nacitani DN pro searchName='" + searchNameToUse +
                                    "' a searchFilter='" + searchFilterToUse + "'", e);
                            return null;
                        }
                    }
                }

                // Stays null when checking is off, the attribute is absent or unparsable, or the
                // user is not found; the expiry block after the bind then does nothing.
                Integer dniHeslaDoZmenyZbyva = null;

                // vlastni vysledek hledani
                if (answer != null) {
                    try {
                        // Only the first search result is used; any further matching entries are
                        // ignored.
                        if (answer.hasMore()) {
                            SearchResult rslt = (SearchResult)answer.next();
                            // getNameInNamespace yields the full DN even when searchName is
                            // relative to the context's base, which the bind below requires.
                            dn = rslt.getNameInNamespace();

                            // jsem tu, byl jsem uspesny, takze mohu najit expiraci hesla
                            try {
                                if (checkPasswordExpiration &&
                                        !HelperFunctions.isEmpty(passwordExpirationTimeAttributeName) &&
                                        passwordExpirationTimeFormatter != null) {
                                    Attributes attributes = rslt.getAttributes();
                                    Attribute attribute = attributes.get(passwordExpirationTimeAttributeName);
                                    if (attribute != null) {
                                        String s = attribute.get().toString();
                                        logger.info("Overovani expirace hesla uzivatele '" + username +
                                                "'. Hodnota atributu '" + passwordExpirationTimeAttributeName +
                                                "' = '" + s + "'");
                                        DateTime doKdyPlati = passwordExpirationTimeFormatter.parseDateTime(s);
                                        // Counts whole calendar days between the two local dates,
                                        // ignoring the time of day; a validity end ten days ahead
                                        // gives 10, today gives 0, and a past day gives a negative
                                        // count.
                                        dniHeslaDoZmenyZbyva = Days.daysBetween(
                                                (new DateTime()).toLocalDate(),
                                                doKdyPlati.toLocalDate()).getDays();
                                    }
                                }
                            }
                            catch (NamingException e) {
                                logger.error("Chyba pri nacitani parametru pro vyprseni hesla", e);
                            }
                            catch (IllegalArgumentException e) {
                                logger.error("Chyba pri nacitani parametru pro vyprseni hesla", e);
                            }
                        }
                    }
                    finally {
                        // Closing the enumeration here covers the normal path and any exception
                        // thrown while reading the result.
                        answer.close();
                    }
                }


                if (dn != null) {
                    // tento uzivatel existuje v LDAPu, nyni se k nemu pokusim prihlasit s jeho DN, heslem
                    // a nastavenym autentizacnim mechanismem (pokud je vyplnen)

                    logger.info("Prihlasovan uzivatel: '" + dn + "'");
                    Hashtable<String,String> env = new Hashtable<String,String>();

                    // A separate environment is built so that the shared read context keeps its
                    // own principal; this one carries the found DN and the user's password.
                    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
                    env.put(Context.PROVIDER_URL, myProviderUrl);
                    if (authentication != null) {
                        env.put(Context.SECURITY_AUTHENTICATION, authentication);
                    }
                    env.put(Context.SECURITY_CREDENTIALS, password);

                    // prihlasuje se pod DN, ktere bylo zjisteno z LDAPu
                    env.put(Context.SECURITY_PRINCIPAL, dn);

                    if (customSSLSocketFactory != null) {
                        env.put("java.naming.ldap.factory.socket",
                                LdapCustomSSLSocketFactory.class.getName());
                    }

                    // Creating the context performs the bind, so a wrong password throws
                    // AuthenticationException here and the login ends as null; the context is
                    // closed at once because only the success matters.
                    DirContext context = new InitialDirContext(env);
                    context.close();

                    // vsecko bylo v poradku, heslo je spravne

                    AppUser newAppUser = new AppUserImpl(getAuthMethodName(), getAppUserStagType(), username,
                            password);

                    // kontrola vyprseni hesla - pokud mam tuhle kontrolu zapnutu a zjistim nejakou informaci
                    // o vyprseni hesla, pridam ji
                    if (checkPasswordExpiration && dniHeslaDoZmenyZbyva != null) {
                        newAppUser.setDniDoZmenyHeslaZbyva(dniHeslaDoZmenyZbyva);
                        // vyprsi uzivateli za malo dni heslo? pokud ano, pridam uzivateli varovani
                        if (dniHeslaDoZmenyZbyva <= passwordExpireWarningDays) {
                            newAppUser.setDniDoZmenyHeslaZbyvaShowWarning(true);
                            newAppUser.setVarovaniZmenitHeslo(
                                    getZpravaPasswordWillExpire(
                                            dniHeslaDoZmenyZbyva,
                                            passwordWillExpireMessageCz,
                                            passwordWillExpireMessageEn
                                    )
                            );
                            return newAppUser;
                        }
                    }

                    return newAppUser;
                }
                else {
                    logger.info("Uzivatel '" + username + "' nebyl v cilovem LDAPu dohledan, prihlaseni se " +
                        "nezdari");
                    return null;
                }
            }
        }
        catch (AuthenticationException e) {
            // napr. spatne heslo uzivatele
            logger.error("Chyba pri prihlasovani uzivatele '" + username + "': " + e.getMessage());
        }
        catch (PartialResultException e) {
            // napr. pri LDAP referralu
            logger.error("Chyba pri prihlasovani uzivatele '" + username + "': " + e.getMessage());
        }
        catch (Exception e) {
            logger.error("Chyba pri prihlasovani uzivatele '" + username + "'", e);
        }

        // Reached after any caught exception, so a wrong password, a referral or an unexpected
        // error all look the same to the caller.
        return null;
    }

    @Override
    public List<AppUserMembership> getAppUserMemberships(AppUser appUser) {
        // bez definice
        return null;
    }

    @Override
    public AppUserStagType getAppUserStagType() {
        return AppUserStagType.ORION;
    }

    /**
     * Synchronized so that concurrent first logins open a single context; it returns the URL
     * currently in use, which is null when no provider connected.
     */
    protected synchronized String initReadContextIfNotYet() {
        if (readContext == null) {
            return initReadContext();
        }
        return actualProviderUrl;
    }

    /**
     * Closes any existing context, then tries each URL in order and keeps the first one that
     * connects. It returns null and leaves readContext null when all of them fail.
     */
    protected synchronized String initReadContext() {
        if (readContext != null) {
            try {
                readContext.close();
            }
            catch (NamingException e) {
                logger.error("Chyba pri uzavirani LDAP read contextu", e);
            }
            readContext = null;
            actualProviderUrl = null;
        }

        // projdu vsechny providery a pripojuju se k jednomu z nich, provider od vyssiho po nizsi prioritu
        // v seznamu
        for (String providerUrl : providerUrls) {
            Hashtable<String,String> env = new Hashtable<String,String>();

            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
            env.put(Context.PROVIDER_URL, providerUrl);
            if (authentication != null) {
                env.put(Context.SECURITY_AUTHENTICATION, authentication);
            }
            if (credentials != null) {
                env.put(Context.SECURITY_CREDENTIALS, credentials);
            }
            // The read timeout, in milliseconds, bounds how long a search on the shared context
            // waits for a server reply.
            env.put("com.sun.jndi.ldap.read.timeout", LDAP_READ_TIMEOUT);
            if (customSSLSocketFactory != null) {
                env.put("java.naming.ldap.factory.socket",
                        LdapCustomSSLSocketFactory.class.getName());
            }

            if (principal != null) {
                env.put(Context.SECURITY_PRINCIPAL, principal);
            }

            try {
                // The constructor connects and binds immediately, so an unreachable server or
                // rejected credentials throw here and the loop moves on to the next URL.
                readContext = new InitialDirContext(env);
                actualProviderUrl = providerUrl;

                logger.info("Uspesne pripojeni k LDAP poskytovateli: " + actualProviderUrl);
                return actualProviderUrl;
            }
            catch (NamingException e) {
                logger.error("Chyba pri nacitani ldap read contextu", e);
            }
        }

        logger.error("Nebyl nalezen zadny fungujici provider!");
        return null;
    }

    protected String replaceUsernameToken(String string, String username) {
        // Replaces every occurrence of the token; a null template stays null, and the search call
        // then receives that null.
        return string == null ? null : string.replace("{USERNAME}", username);
    }

    // escapovani specialnich znaku hodnoty dosazovane do LDAP filtru (RFC 4515)
    protected String escapeLdapFilterValue(String value) {
        // Each listed character becomes a backslash followed by two hex digits, so "(a)" becomes
        // "\28a\29"; all other characters, including non-ASCII ones, pass unchanged.
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\':
                    sb.append("\\5c");
                    break;
                case '*':
                    sb.append("\\2a");
                    break;
                case '(':
                    sb.append("\\28");
                    break;
                case ')':
                    sb.append("\\29");
                    break;
                case '\0':
                    sb.append("\\00");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    public void setProviderUrl(String providerUrl) {
        this.providerUrls = new ArrayList<String>(4);
        if (HelperFunctions.isEmpty(providerUrl)) {
            return;
        }

        String[] split = providerUrl.split(";");
        for (String s : split) {
            if (s != null) {
                s = s.trim();
                if (!HelperFunctions.isEmpty(s)) {
                    this.providerUrls.add(s);
                }
            }
        }
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
    }

    public void setCheckPasswordExpiration(boolean checkPasswordExpiration) {
        this.checkPasswordExpiration = checkPasswordExpiration;
    }

    public void setPasswordExpirationTimeAttributeName(String passwordExpirationTimeAttributeName) {
        this.passwordExpirationTimeAttributeName = passwordExpirationTimeAttributeName;
    }

    public void setPasswordExpireWarningDays(int passwordExpireWarningDays) {
        this.passwordExpireWarningDays = passwordExpireWarningDays;
    }

    public void setPasswordExpirationTimeFormat(String passwordExpirationTimeFormat) {
        // The formatter is built here rather than at login, so an invalid pattern is reported once
        // when configured; it then clears both fields, which turns the expiry calculation off.
        this.passwordExpirationTimeFormat = passwordExpirationTimeFormat;
        try {
            if (!HelperFunctions.isEmpty(this.passwordExpirationTimeFormat)) {
                passwordExpirationTimeFormatter = DateTimeFormat.forPattern(this.passwordExpirationTimeFormat);
            }
            else {
                passwordExpirationTimeFormatter = null;
            }
        } catch (Exception e) {
            logger.userError("Chybny format casu v polozce 'ldap_expiration_time_format': '" +
                    passwordExpirationTimeFormat + "'");
            this.passwordExpirationTimeFormat = null;
            passwordExpirationTimeFormatter = null;
        }
    }

    public void setPasswordWillExpireMessageCz(String passwordWillExpireMessageCz) {
        this.passwordWillExpireMessageCz = passwordWillExpireMessageCz;
    }

    public void setPasswordWillExpireMessageEn(String passwordWillExpireMessageEn) {
        this.passwordWillExpireMessageEn = passwordWillExpireMessageEn;
    }

    public void setCustomSSLTrustStorePassword(String customSSLTrustStorePassword) {
        this.customSSLTrustStorePassword = customSSLTrustStorePassword;
    }

    public void setCustomSSLTrustStoreFile(File customSSLTrustStoreFile) {
        this.customSSLTrustStoreFile = customSSLTrustStoreFile;
    }
}
