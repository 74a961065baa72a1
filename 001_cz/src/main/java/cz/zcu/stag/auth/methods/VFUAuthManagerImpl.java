/*
 * Extends the read-context LDAP login with the directory's own password-age rules: the expiry day
 * is the entry's pwdLastSet value plus a maxPwdAge read once from the entry named by searchName
 * and cached. Logins whose password expires in 15 days or fewer are refused with a localized
 * message in the login result, a warning is attached for 16 to 30 days, and after a successful
 * bind a password of the form "Xx" plus ten characters matching the default pattern is refused as
 * well. Connection handling, retries and the bind are shared with the parent's fields and init
 * methods. Each attempt that gets past the read-context check logs its duration.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.LoginResult;
import cz.zcu.util.resources.ResourceInfo;

import java.util.Hashtable;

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

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;

public class VFUAuthManagerImpl extends LdapWithReadContextAuthManager
{
    private static final Logger logger = Logger.getLogger(VFUAuthManagerImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // rozdil mezi casovymi systemy Windows a Javy v milisekundach
    public static final long MILLISECONDS_BETWEEN_1601_AND_1970 = 11644473600000l;
    /**
     * Cached maximum password age; it stays null until a read finds the attribute, and is then
     * kept for the lifetime of the instance without being refreshed.
     */
    private Duration maxPwdAge;

    /**
     * Both directory timestamps count 100-nanosecond intervals, so 10,000 of them make one
     * millisecond.
     */
    private static final long INTERVALS_PER_MILLISECOND = 10000;

    /**
     * At or below 15 days remaining the login is refused; from 16 to 30 days it succeeds with a
     * warning.
     */
    public static final int PWD_EXPIRE_DAYS = 15;
    public static final int PWD_WARNING_DAYS = 30;

    /**
     * Prefix of the default password, which isPasswordRodneCislo checks for.
     */
    public static final String DEFAULT_FORBIDDEN_PWD_PREFIX = "Xx";

    public static final String ATTR_MAX_PWD_AGE = "maxPwdAge";
    public static final String ATTR_PWD_LAST_SET = "pwdLastSet";

    /**
     * Passed as the filter-argument array of the search, where JNDI substitutes element 0 for a
     * {0} placeholder in the filter expression.
     */
    public static final String[] FILTER_ARGS =
            { ATTR_PWD_LAST_SET };

    /**
     * On by default, so the default-password check applies unless it is configured off.
     */
    private boolean checkPasswordRodneCislo = true;

    @Override
    public String getAuthMethodName() {
        return "ldap-vfu";
    }

    @Override
    public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult) {
        long startTime = System.currentTimeMillis();
        if (password == null || password.isEmpty()) {
            logger.info("Prazdne heslo uzivatele '" + username + "', prihlaseni se nezdari");
            return null;
        }
        String myProviderUrl = initReadContextIfNotYet();
        if (readContext == null) {
            logger.error("ReadContext je NULL, nelze pokracovat v overeni proti LDAP");
            return null;
        }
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
                    try {
                        answer = readContext.search(
                                replaceUsernameToken(searchName, username),
                                replaceUsernameToken(searchFilter, escapeLdapFilterValue(username)),
                                FILTER_ARGS,
                                searchControls);
                        break;
                    }
                    catch (NamingException e) {
                        if (i < LDAP_NUM_TRY - 1) {
                            // pri chybe znovu inicializuju read context na dalsi dostupny provider
                            myProviderUrl = initReadContext();
                            i++;
                            continue;
                        }
                        else {
                            logger.error("Chyba pri nacitani DN pro uzivatele '" + username + "'", e);
                            return null;
                        }
                    }
                }

                Integer dniHeslaDoZmenyZbyva = null;
                // Called on every login with the current read context, but it queries the
                // directory only while no value is cached.
                Duration maxPwdAge = getMaxPwdAge(readContext);
                // vlastni vysledek hledani
                if (answer != null) {
                    try {
                        if (answer.hasMore()) {
                            SearchResult rslt = (SearchResult)answer.next();
                            dn = rslt.getNameInNamespace();

                            try {
                                // Expiry is computed only when both the maximum age is known and
                                // checking is enabled; otherwise dniHeslaDoZmenyZbyva stays null.
                                if (maxPwdAge != null && checkPasswordExpiration) {
                                    Attributes attributes = rslt.getAttributes();
                                    Attribute attribute = attributes.get(ATTR_PWD_LAST_SET);
                                    if (attribute != null) {
                                        String s = attribute.get().toString();
                                        // konverze casu z Ldapu na Java cas
                                        DateTime pwdLastSet = ldapPwdLastSetToDateTime(s);
                                        // Example: a password last set 20 days ago plus a 42-day
                                        // maximum age gives 22 days remaining, which falls in the
                                        // warning band; with only 10 days remaining the login is
                                        // refused.
                                        DateTime doKdyPlati = pwdLastSet.plus(maxPwdAge);
                                        dniHeslaDoZmenyZbyva = Days.daysBetween(
                                                (new DateTime()).toLocalDate(),
                                                doKdyPlati.toLocalDate()).getDays();

                                        // pokud zbyva PWD_EXPIRE_DAYS dni nebo mene, prihlaseni se nepovoli
                                        // a uzivateli se zobrazi chyba
                                        if (dniHeslaDoZmenyZbyva <= PWD_EXPIRE_DAYS) {
                                            Chyba chyba;
                                            // Zero or negative days selects the "expired" text; 1
                                            // to 15 selects the "will expire" text with the day
                                            // count.
                                            if (dniHeslaDoZmenyZbyva <= 0) {
                                                chyba = new Chyba(
                                                        ResourceInfo.getValueLocalizedString("vfu.error.pwd.expired")
                                                );
                                            }
                                            else {
                                                chyba = new Chyba(
                                                        ResourceInfo.getValueLocalizedFormattedString(
                                                                "vfu.error.pwd.will.expire",
                                                                dniHeslaDoZmenyZbyva < 0 ? 0 : dniHeslaDoZmenyZbyva)
                                                );
                                            }
                                            chyba.setTextHTMLSafe(true);
                                            // The refusal happens before the bind, so no password
                                            // check is made; the finally block still closes the
                                            // search result.
                                            loginResult.getZpravyBean().pridejZpravu(chyba);
                                            return null;
                                        }
                                    }
                                }
                            }
                            catch (NamingException e) {
                                logger.error("Chyba pri nacitani parametru uzivatele pro VFU", e);
                            }
                        }
                    }
                    finally {
                        answer.close();
                    }
                }


                if (dn != null) {
                    // tento uzivatel existuje v LDAPu, nyni se k nemu pokusim prihlasit s jeho DN, heslem
                    // a nastavenym autentizacnim mechanismem (pokud je vyplnen)

                    logger.info("Prihlasovan uzivatel: '" + dn + "'");
                    Hashtable<String,String> env = new Hashtable<String,String>();

                    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
                    env.put(Context.PROVIDER_URL, myProviderUrl);
                    if (authentication != null) {
                        env.put(Context.SECURITY_AUTHENTICATION, authentication);
                    }
                    env.put(Context.SECURITY_CREDENTIALS, password);
                    env.put(Context.SECURITY_PRINCIPAL, dn);

                    // A wrong password throws AuthenticationException here, so the
                    // default-password check below is reached only for a correct password.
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
                        if (dniHeslaDoZmenyZbyva <= PWD_WARNING_DAYS && dniHeslaDoZmenyZbyva > PWD_EXPIRE_DAYS) {
                            // mezi PWD_EXPIRE_DAYS a PWD_WARNING_DAYS se zobrazi jen varovani
                            newAppUser.setDniDoZmenyHeslaZbyvaShowWarning(true);
                            newAppUser.setVarovaniZmenitHeslo(
                                    ResourceInfo.getValueLocalizedFormattedString(
                                            "vfu.error.pwd.will.expire",
                                            dniHeslaDoZmenyZbyva
                                    )
                            );
                        }
                    }

                    // pokud je povolena kontrola default hesla, kontroluji ho
                    if (checkPasswordRodneCislo && isPasswordRodneCislo(password)) {
                        Chyba chyba = new Chyba(
                                ResourceInfo.getValueLocalizedString("vfu.error.pwd.default")
                        );
                        chyba.setTextHTMLSafe(true);
                        loginResult.getZpravyBean().pridejZpravu(chyba);
                        return null;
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
        finally {
            // Runs for every exit from the try, including early returns and caught failures, but
            // not for the two returns before it.
            logger.info("VFU doba prihlaseni (komunikace s LDAP), uzivatel: '" + username + "', doba: " +
                    (System.currentTimeMillis() - startTime) + " ms");
        }

        return null;
    }

    /**
     * Default heslo je ve tvaru "Xx" + rodne cislo (10 znaku), na poslednich dvou pozicich muze byt
     * misto cislice i pismeno.
     * @param password heslo
     * @return true, pokud heslo odpovida default heslu
     */
    private boolean isPasswordRodneCislo(String password) {
        // Requires exactly 12 characters starting with "Xx": "Xx1234567890" and "Xx12345678AB"
        // match, while "Xx1234567A90" does not, because a letter is accepted only in the last two
        // positions.
        if (password != null &&
                password.startsWith(DEFAULT_FORBIDDEN_PWD_PREFIX) &&
                password.length() == DEFAULT_FORBIDDEN_PWD_PREFIX.length() + 10) {
            // vypada na rodne cislo, kontroluju pozice od 2 do konce, na poslednich dvou pozicich muze byt
            // i pismeno
            boolean jeToRc = true;
            // Starts at index 2, just past the prefix.
            for (int i = 2; i < password.length(); i++) {
                // pred poslednimi dvema pozicemi musi byt cislice
                if (!Character.isDigit(password.charAt(i)) &&
                        (
                                i <= password.length() - 3 || !Character.isLetter(password.charAt(i))
                        )) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private Duration getMaxPwdAge(DirContext dirContext) {
        // Reads only while nothing is cached and checking is on; a failed read leaves the value
        // null, so the next login tries again.
        if (maxPwdAge == null && checkPasswordExpiration) {
            try {
                // Reads the attributes of the entry named by searchName as configured, without
                // replacing {USERNAME}.
                Attributes attributes = dirContext.getAttributes(searchName);
                NamingEnumeration ae = attributes.getAll();
                while (ae.hasMoreElements()) {
                    Attribute attr = (Attribute) ae.next();
                    String attrId = attr.getID();

                    if (attrId.equals(ATTR_MAX_PWD_AGE)) {
                        // A non-numeric value throws NumberFormatException, which this method does
                        // not catch; it ends the login in the caller's general exception handler.
                        long l = Long.parseLong(attr.get().toString());
                        // The attribute holds a negative interval count, so the sign is dropped
                        // after the division (the "never" value, the most negative long, has no
                        // positive counterpart). Example: -36288000000000 divided by 10,000 is
                        // -3628800000, which becomes 3628800000 ms, 42 days.
                        l /= INTERVALS_PER_MILLISECOND;
                        if (l < 0) {
                            l *= -1l;
                        }
                        maxPwdAge = new Duration(l);
                        if (isDebugEnabled) {
                            logger.debug("Nacteno max pwd age (days): " + (l/(24l * 60l * 60l * 1000)));
                        }
                    }
                }


            }
            catch (NamingException e) {
                logger.error("Chyba pri zjistovani max doby hesla", e);
                maxPwdAge = null;
            }
        }
        return maxPwdAge;
    }

    /**
     * Konverze hodnoty pwdLastSet (pocet 100ns intervalu od 1.1.1601) na Java casovou hodnotu.
     *
     * @param attributePwdLastSet hodnota atributu pwdLastSet
     * @return cas posledniho nastaveni hesla, pri chybe null
     */
    private static DateTime ldapPwdLastSetToDateTime(String attributePwdLastSet) {
        try {
            DateTime doKdyPlati = new DateTime(Long.parseLong(attributePwdLastSet) / INTERVALS_PER_MILLISECOND - MILLISECONDS_BETWEEN_1601_AND_1970);
            return doKdyPlati;
        }
        catch (RuntimeException e) {
            logger.error("Chyba pri konverzi hodnoty atributu pwdLastSet", e);
        }
        return null;
    }

    public void setCheckPasswordRodneCislo(boolean checkPasswordRodneCislo) {
        this.checkPasswordRodneCislo = checkPasswordRodneCislo;
    }

    public AppUserStagType getAppUserStagType() {
        // Reports STAG as the user type, where the parent reports ORION; it is passed into every
        // user built by this class's login.
        return AppUserStagType.STAG;
    }
}
