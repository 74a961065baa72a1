package cz.zcu.stag.commons;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.PagesUtils;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 *  Trida obsahuje nektere pomocne metody pouzivane pri praci s portletem 168
 *  
 */
public class StagPortlet168Utils 
{
	public static final String SESSION_BEAN = "sessionBean";
	private static final Logger logger = Logger.getLogger(StagPortlet168Utils.class);
	

	/**
	 * Overi, zda objekt predany parametrem 'o' je null, pokud ano, vraci testNullValue, 
	 * pokud ne, vraci 'o'.
	 * Je to zjednoduseny operator ?, do ktereho zde chybime
	 * 
	 * @param o obecny objekt (pokud je null, vrat zadanou hodnotu, jinak 'o')
	 * @param testNullValue obecny objekt, ktery se vrati v pripade, ze 'o' je null
	 * @return vraci testNullValue, pokud je 'o' == null, jinak 'o'
	 */
	public static Object nvl(Object o, Object testNullValue)
	{
		if(o==null)
		{
			return testNullValue;
		}
		return o;
	}
	
	@SuppressWarnings("unchecked")
	public static String[] getKalendarCasHodiny(Map casovaRada, String hodina)
	{
		// Expects a "hodiny" list whose entries are maps with HODINA, CAS_OD and CAS_DO keys;
		// HODINA is compared via toString, so a number and its text form both match.
		List hodiny = (List)casovaRada.get("hodiny");
		for(int i=0;i<hodiny.size();i++)
		{
			Map map = (Map)hodiny.get(i);
			if(map.get("HODINA").toString().equals(hodina))
			{
				// Returns the first matching entry only, as {CAS_OD, CAS_DO}; later entries with
				// the same HODINA are never read.
				String[] result = {(String)map.get("CAS_OD"), (String)map.get("CAS_DO")};
				return result;
			}
		}
		// Reached only when no entry matches, including on an empty list; callers get an
		// exception, never null.
		throw new IllegalArgumentException("V teto casove rade neni dana hodina: "+hodina+". Kontaktujte spravce.");
	}
	
	public static void printHlaska(String hlaska, HttpServletResponse response) {		
		// Passes null as the first argument and only the response and the message text.
		PagesUtils.generateApplicationError(null, response, hlaska);
	}	
	
	/**
	 * Nacte login prihlaseneho uzivatele
	 * 
	 * @param request
	 * @return
	 */
	public static String getUser(HttpServletRequest request)
	{    
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		// Null when the manager finds no user for this request, so callers must handle a null
		// login.
		return (stagUser==null) ? null : stagUser.getLoginName();    	
	}	
	/**
	 * Nacte login prihlaseneho uzivatele
	 * @param request
	 * @return
	 */
	public static String getUser(GenericRequest request)
	{    
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		return (stagUser==null) ? null : stagUser.getLoginName();    	
	}

	/**
	 * Zjistuje, zda je uzivatel prihlasen nebo ne
	 * 
	 * @param request
	 * @return
	 */
    public static boolean isPrihlasenyUzivatel(HttpServletRequest request)
    {
		//pokud uzivatel neni nalezen, neni prihlasen
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		// A user found but not marked as logged in still counts as not logged in.
		return stagUser!=null && stagUser.isLoggedIn();
    }	
}
