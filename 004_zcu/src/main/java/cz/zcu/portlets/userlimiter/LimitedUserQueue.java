package cz.zcu.portlets.userlimiter;

import cz.zcu.util.resources.ResourceInfo;

import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Seznam uzivatelu v ramci jedne roztridene fronty, mapovany podle casu
 * posledniho pristupu i podle session.
 *
 */
public class LimitedUserQueue {

    private static final Logger logger = Logger
            .getLogger(LimitedUserQueue.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Resource klic pro chybu 'již někdo pod tímto loginem je přihlášen'.
     */
    public static final String NO_MORE_LOGINS_KEY = "cz.zcu.stag.userlimiter.no_more_logins";

    /**
     * Resource klic pro chybu 'příliš mnoho uživatelů'.
     */
    public static final String TOO_MANY_USERS_KEY = "cz.zcu.stag.userlimiter.too_many_users";

    /**
     * Resource klic pro tlacitko obnoveni.
     */
    public static final String RELOAD_BUTTON = "cz.zcu.stag.userlimiter.reload_button";

    // Podle casu posledniho pristupu.
    private TreeSet userByLastTime = new TreeSet(
            new LimitedUserLastTimeComparator());

    // Podle session identifieru.
    private TreeMap userBySession = new TreeMap();

    // nastaveny limit uzivatelu v teto plose:
    private int userCountLimit;

    /**
     * Pouze jedna, nebo vice session pro jedno prihlasovaci jmeno ve stejne
     * ploche.
     */
    private boolean allowMultipleSessionsForLoginName = true;

    /**
     * Kolik milisekund po poslednim pristupu se uzivatel povazuje jeste za
     * platneho.
     */
    private long sessionExpireTime;

    /**
     * Oblast, pro kterou tato fronta plati.
     */
    private UserLimitationArea area;

    /**
     * The expire time starts at 0 until setSessionExpireTime is called.
     */
    public LimitedUserQueue(UserLimitationArea area, int userCountLimit) {
        this.area = area;
        this.userCountLimit = userCountLimit;
    }

    /**
     * Pridat zcela noveho uzivatele do spravy.
     *
     * @param user
     *            uzivatel
     */
    public synchronized void addUser(LimitedUser user) {
        logger.info("LimitedUserQueue area '" + area.getName()
                + "' : User '" + user.getLoginName() + "', sessionID '"
                + user.getSessionIdentifier() + "' added.");
        // Both indexes must always be updated together; removeUser keeps the same pairing.
        userByLastTime.add(user);
        userBySession.put(user.getSessionIdentifier(), user);
    }

    /**
     * Odebrat uzivatele ze spravy.
     *
     * @param user
     *            k odebrani
     */
    public synchronized void removeUser(LimitedUser user) {
        logger.info("LimitedUserQueue area '" + area.getName()
                + "' : User '" + user.getLoginName() + "', sessionID '"
                + user.getSessionIdentifier() + "' removed.");
        // Removal from the time set goes through the comparator, so lastTime must not be changed
        // while the user is still in the set.
        userByLastTime.remove(user);
        userBySession.remove(user.getSessionIdentifier());
    }

    public synchronized void removeUser(HttpSession session) {
        // A session with no record here is ignored.
        LimitedUser user = (LimitedUser) userBySession.get(session.getId());
        if (user != null)
            removeUser(user);
    }

    /**
     * Hledat uzivatele podle loginu. Pro kontrolu, jestli tento user nahodou
     * uz neexistuje.
     *
     * @param loginName
     *            login uzivatele, ktereho hledam.
     * @return user nebo null
     */
    public LimitedUser findUserByLogin(String loginName) {
        // A linear scan over all users; it is not synchronized on its own and relies on callers
        // such as checkSession holding the lock.
        if (loginName == null)
            return null;

        for (Iterator i = userByLastTime.iterator(); i.hasNext();) {
            LimitedUser u = (LimitedUser) i.next();
            if (u.getLoginName().equals(loginName))
                return u;
        }
        return null;
    }

    /**
     * Zkontrolovat session uzivatele; novou session zaradi do seznamu, pokud
     * to limit dovoli.
     *
     * @param loginName
     * @param sessionIdentifier
     *            identifikator session uzivatele.
     * @return chybova hlaska pokud se vyskytla, nebo null, to kdyz je ok.
     */
    public synchronized String checkSession(Locale locale, String loginName,
            String sessionIdentifier) {
        // A request without a session identifier is let through without being counted.
        if (sessionIdentifier == null)
            return null;

        LimitedUser user = (LimitedUser) userBySession.get(sessionIdentifier);

        if (user != null) {
            // pouzivam znovu stejnou session:
            if (user.isValid(sessionExpireTime)) {
                // je v poradku.
                updateUser(user);
                return null; // =ok
            } else {
                // session vyprsela, uzivatel se odebere.
                removeUser(user);
                // An expired session is dropped and then counted as a new login, so it must fit
                // under the limit again.
                user = null; // aby se znovu pridal jako novy uzivatel.
            }
        }

        // dal uz je tu uzivatel novy nebo prihlasovany podruhe:

        // vymazat neplatne uzivatele.
        deleteInvalidUsers();

        // The limit is checked only after expired users have been purged, so stale sessions do not
        // take up free places.
        if (size() < userCountLimit) {
            // smi byt uzivatel vic nez jednou prihlasen?:
            if (!allowMultipleSessionsForLoginName) {
                LimitedUser stavajici = findUserByLogin(loginName);
                if (stavajici != null) {
                    // With multiple sessions disabled, a second session under the same login is
                    // refused even when places are free.
                    return ResourceInfo.getResourceInfo(locale)
                            .getFormattedString(NO_MORE_LOGINS_KEY,
                                    new String[] {area.getName()});
                }
            }

            // The user is counted in memory before the database insert, so a failing insert
            // propagates out after the user is already counted.
            user = new LimitedUser(loginName, sessionIdentifier);
            addUser(user);
            // Vlozit to do predzapisoveho Portalu:
            UserLimitations.getInstance().portalPredzapisUserDAO.insert(sessionIdentifier,
                    loginName);

            return null; // ok.
        } else {
            // Example: with a limit of 50 and 50 valid users, the message gets the area name and
            // "50".
            return ResourceInfo.getResourceInfo(locale).getFormattedString(
                    TOO_MANY_USERS_KEY,
                    new String[] {area.getName(),
                            String.valueOf(userCountLimit)});
        }
    }

    /**
     * Aktualizovat platnost uzivatele a serazeni podle casu.
     *
     * @param user
     */
    public synchronized void updateUser(LimitedUser user) {
        // The user must be taken out of the set before lastTime changes and put back afterwards,
        // or the ordered set could no longer find it.
        userByLastTime.remove(user);
        user.setLastTime(System.currentTimeMillis());
        userByLastTime.add(user);
    }

    public int size() {
        return userByLastTime.size();
    }

    public int getUserCountLimit() {
        return userCountLimit;
    }

    /**
     * With oriznout true, the users accessed longest ago are removed until the count fits; with
     * false, the extra users remain until they expire.
     */
    public synchronized void setUserCountLimit(int userCountLimit,
            boolean oriznout) {
        this.userCountLimit = userCountLimit;
        // orizni prebytecne lidi:
        while (oriznout && size() > userCountLimit) {
            removeUser((LimitedUser) userByLastTime.last());
        }
    }

    /**
     * Returns a live iterator without the lock; the caller must not use it while other threads
     * change the queue.
     */
    public Iterator iteratorByLastTime() {
        return userByLastTime.iterator();
    }

    public boolean isAllowMultipleSessionsForLoginName() {
        return allowMultipleSessionsForLoginName;
    }

    /**
     * Povolit nebo zakazat vice session pro jedno prihlasovaci jmeno.
     *
     * @param allowMultipleSessionsForLoginName
     */
    public void setAllowMultipleSessionsForLoginName(
            boolean allowMultipleSessionsForLoginName) {
        this.allowMultipleSessionsForLoginName = allowMultipleSessionsForLoginName;
    }

    // ----------------------------------------------------------------------------------------
    // sessionExpireTime
    // ----------------------------------------------------------------------------------------
    /**
     * Vymaze vsechny uzivatele, kteri uz nejsou platni.
     */
    public synchronized void deleteInvalidUsers() {
        // Removes from the oldest end and stops at the first valid user, because everyone newer
        // has a later access time.
        while (userByLastTime.size() > 0) {
            LimitedUser limitedUser = (LimitedUser) userByLastTime.last();
            if (limitedUser.isValid(sessionExpireTime)) {
                break;
            }
            removeUser(limitedUser);
        }
    }

    /**
     * Kolik milisekund po poslednim pristupu se uzivatel povazuje jeste za
     * platneho.
     */
    public long getSessionExpireTime() {
        return sessionExpireTime;
    }

    /**
     * @param sessionExpireTime
     *            sessionExpireTime to set
     */
    public void setSessionExpireTime(long sessionExpireTime) {
        this.sessionExpireTime = sessionExpireTime;
    }
}
