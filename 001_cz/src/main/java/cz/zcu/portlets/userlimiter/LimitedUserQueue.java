package cz.zcu.portlets.userlimiter;

import cz.zcu.util.resources.ResourceInfo;

import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class LimitedUserQueue {
	private static final Logger logger = Logger.getLogger(LimitedUserQueue.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static final String NO_MORE_LOGINS_KEY = "cz.zcu.stag.userlimiter.no_more_logins";
	public static final String TOO_MANY_USERS_KEY = "cz.zcu.stag.userlimiter.too_many_users";
	public static final String RELOAD_BUTTON = "cz.zcu.stag.userlimiter.reload_button";
	

	/** Mnozina uzivatelu serazena podle casu poslednich udalosti */
	private TreeSet userByLastTime = new TreeSet(new LimitedUserLastTimeComparator());
	/** Mapa indexovana session ID */
	private TreeMap userBySession = new TreeMap();
	
	private int userCountLimit;
	private boolean allowMultipleSessionsForLoginName = true;
	private long sessionExpireTime;
	private UserLimitationArea area;
	


	/** Vytvori novou frontu uzivatelu pro danou oblast s danym limitem */
	public LimitedUserQueue(UserLimitationArea area, int	userCountLimit) {
		this.area = area;
		this.userCountLimit = userCountLimit;
	}


	/** Prida uzivatele ... je predpokladano, ze uzivatel v seznamu zatim neni */
	public synchronized void addUser(LimitedUser user) {
		
		logger.info("LimitedUserQueue area '" + area.getName() + "' : User '" + user.getLoginName() + "', sessionID '" + user.getSessionIdentifier() + "' added.");
		
		userByLastTime.add(user);
		userBySession.put(user.getSessionIdentifier(), user);
	}
	

	/** Odebere zadaneho uzivatele z fronty  */
	public synchronized void removeUser(LimitedUser user) {
		
		logger.info("LimitedUserQueue area '" + area.getName() + "' : User '" + user.getLoginName() + "', sessionID '" + user.getSessionIdentifier() + "' removed.");
		userByLastTime.remove(user);
		userBySession.remove(user.getSessionIdentifier());
	}
	
	
	
	/** Odebere z fronty uzivatele s danou session */
	public synchronized void removeUser(HttpSession session) {
		LimitedUser user = (LimitedUser) userBySession.get(session.getId());
		if (user != null) removeUser(user);
	}
	


	/** Vyhleda uzivatele zadaneho jmena, vraci null, pokud neni uzivatel nalezen */
	public LimitedUser findUserByLogin(String loginName) {
		if (loginName == null) return null;
		LimitedUser u;
		Iterator i = userByLastTime.iterator();
		while (i.hasNext()) {
			u = (LimitedUser) i.next();
			if (u.getLoginName().equals(loginName)) return u;
		}
		return null;
	}
	
	
	

	/**
	 * Kontroluje, zda ma mit uzivatel s danym jmenem a session povoleno dalsi
	 * prihlaseni.
	 * 
	 * @param locale lokalizace chybove hlasky
	 * @param loginName jmeno uzivatele
	 * @param sessionIdentifier identifikator session
	 * @return null v pripade uspechu, popis chyby v pripade neuspechu
	 */
	public synchronized String checkSession(Locale locale, String loginName, String sessionIdentifier) {
		if (sessionIdentifier == null) 
		
		{	
			return null;	//uspesne, pokud sessionID neni k dispozici
		}
		
		LimitedUser user = (LimitedUser) userBySession.get(sessionIdentifier);
		
		if (user != null) {
			if (user.isValid(sessionExpireTime)){			
				updateUser(user);
				return null;				// uspesne
			}
			removeUser(user);
			user = null;
		}

		// odstraneni uzivatelu s vyprselou platnosti
		deleteInvalidUsers();
		
		if (size() < userCountLimit) {
			
			if (! allowMultipleSessionsForLoginName) {
				LimitedUser stavajici = findUserByLogin(loginName);
				if (stavajici != null) {
					return ResourceInfo.getResourceInfo(locale).getFormattedString(
							NO_MORE_LOGINS_KEY,
							area.getName());
				}
			}
			user = new LimitedUser(loginName, sessionIdentifier);
			addUser(user);
			UserLimitations.getInstance();
			UserLimitations.portalPredzapisUserDAO.insert(sessionIdentifier, 
					loginName);
			return null;
			} else {
				return ResourceInfo.getResourceInfo(locale).getFormattedString(
						TOO_MANY_USERS_KEY,
						area.getName(), String.valueOf(userCountLimit));
				}
		}
	

	
	

	
	
	
	/** Aktualizuje dobu posledniho pouziti pro uzivatele modulu */
	public synchronized void updateUser(LimitedUser user) {
		userByLastTime.remove(user);
		user.setLastTime(System.currentTimeMillis());
		userByLastTime.add(user);
	}

	
	
	
	/** Vraci pocet zaznamenanych uzivatelu */
	public int size() {
		return userByLastTime.size();
	}

	
	
	
	/** Vraci povoleny pocet uzivatelu */
	public int getUserCountLimit() {
		return userCountLimit;
	}

	/** Nastavi povoleny pocet uzivatelu. Pokud je dany limit mensi nez aktualni pocet uzivatelu, bude pocet nadbytecnych uzivatelu odebran. */
	public synchronized void setUserCountLimit(int userCountLimit, boolean oriznout) {
		this.userCountLimit = userCountLimit;
		while (oriznout && size() > userCountLimit) removeUser((LimitedUser) userByLastTime.last());
	}
	

	

	
	
	public Iterator iteratorByLastTime() {
		return userByLastTime.iterator();
	}
	
	

	/**
	 * Vraci true, pokud je povoleno vice prihlaseni daneho uzivatele
	 * zaroven.
	 */
	public boolean isAllowMultipleSessionsForLoginName() {
		return allowMultipleSessionsForLoginName;
	}

	/** Nastavuje, zda se povoluje vice prihlaseni daneho uzivatele zaroven. */
	public void setAllowMultipleSessionsForLoginName(boolean allowMultipleSessionsForLoginName) {
		this.allowMultipleSessionsForLoginName = allowMultipleSessionsForLoginName;
	}

	
	

	/** Odebira z konce fronty uzivatele s neplatnou session */
	public synchronized void deleteInvalidUsers() {
		while (userByLastTime.size() > 0) {
			LimitedUser limitedUser = (LimitedUser) userByLastTime.last();
			
			if (limitedUser.isValid(sessionExpireTime))	break;
			removeUser(limitedUser);
		}
	}


	public long getSessionExpireTime() {
		return sessionExpireTime;
	}


	public void setSessionExpireTime(long sessionExpireTime) {
		this.sessionExpireTime = sessionExpireTime;
	}

	
	
	
}
