package cz.zcu.stag.auth;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Interfejs pro instance aplikacniho uzivatele
 *
 */
public interface AppUser extends Serializable {

	/**
	 * Request attribute keys. Other code matches on the string values, so a value cannot change
	 * without changing every reader.
	 */
	public static final String USER_STAG_TYPE_PORTAL_REQUEST_KEY = "cz.zcu.civ.portal.stagusertype";

	public static final String USER_ATTRIBUTES_PORTAL_REQUEST_KEY = "cz.zcu.civ.portal.userattributes";

	public static final String IS_SWITCHED_USER_PORTAL_REQUEST_KEY = "cz.zcu.civ.portal.is_switched";

	/**
	 * Key for the list of linked users, followed by the keys for each linked user's name, login
	 * method and STAG type.
	 */
	public static final String LINKED_USERS_KEY = "__linked_users";
	public static final String LINKED_USER_USERNAME_KEY = "__username";
	public static final String LINKED_USER_LOGIN_METHOD_KEY = "__loginmethod";
	public static final String LINKED_USER_STAG_TYPE_KEY = "__stagtype";

	public static final long serialVersionUID = 3295244167186712902L;

	public String getUserName();

	/**
	 * Vraci uzivatelovo jmeno k zobrazeni, ktere muze byt specificke pro ruzne metody prihlasovani
	 */
	public String getUserNameForShow();

	public String getAppLoginMethod();

	public List<AppUser> getLinkedUsers();

	/**
	 * Time of last activity in epoch milliseconds. AppUserImpl sets it from
	 * System.currentTimeMillis at construction.
	 */
	public long getPosledniAktivita();

	public void setPosledniAktivita(long posledniAktivita);

	/**
	 * Elapsed time since the last activity as minutes:seconds, or "-" when that time is 0.
	 */
	public String getPosledniAktivitaPredStr();

	public StagUser getStagUser();

	public void setStagUser(StagUser stagUser);

	public Set<AppUserMembership> getMemberships();

	/**
	 * Vraci skupiny, ve kterych je uzivatel clenem, ve formatu lidsky citelnem
	 */
	public String getMembershipsAsString();

	/**
	 * Vraci viceradkovy popis uzivatele vcetne napojenych uzivatelu
	 */
	public String getInfo();

	public void setMemberships(Set<AppUserMembership> memberships);

	public boolean hasGroup(String groupName);

	/**
	 * True when the user name is null or empty. Such users reject most setters and never expire in
	 * isValid.
	 */
	public boolean isAnonymous();

	public boolean isAdmin();

	/**
	 * Vraci pocet dni, ktere zbyvaji do nutne zmeny hesla.
	 *
	 * @return hodnota je Integer, protoze nemusi byt nastavena.
	 */
	public Integer getDniDoZmenyHeslaZbyva();

	public void setDniDoZmenyHeslaZbyva(Integer dniDoZmenyHeslaZbyva);

	/**
	 * Vraci <code>true</code>, pokud se ma zobrazit varovani o blizicim se vyprseni platnosti hesla.
	 */
	public boolean isDniDoZmenyHeslaZbyvaShowWarning();

	public void setDniDoZmenyHeslaZbyvaShowWarning(boolean dniDoZmenyHesla);

	public ValueLocalized getVarovaniZmenitHeslo();

	public void setVarovaniZmenitHeslo(ValueLocalized varovaniZmenitHeslo);

	public boolean isExpiredPassword();

	public void setExpiredPassword(boolean expiredPassword);

	/**
	 * Vraci <code>true</code>, pokud tato instance vznikla prepnutim za uzivatele.
	 */
	public boolean isSwitchedUser();

	public AppUser getOriginalUserBeforeSwitch();

	public void setOriginalUserBeforeSwitch(AppUser originalUserBeforeSwitch);

	/**
	 * Vraci asociativni pole, kam se ukladaji preference uzivatele (klic -> seznam hodnot).
	 */
	public Map<String, List<String>> getPreferences();

	public void setPreferences(Map<String, List<String>> preferences);

	public Map<String, String> getAttributes();

	/**
	 * Vraci objekt, ktery byl ulozen pri autentizaci uzivatele
	 */
	public Serializable getAuthenticationObject();

	public void setAuthenticationObject(Serializable authenticationObject);

	public void updateStoredPassword(String password);

	public String getTicket();

	public void prepareTicket(HttpServletRequest httpServletRequest);

	/**
	 * Both limits are in seconds. The long limit applies when isLongTicket() is true.
	 */
	public boolean isValid(long maxAgeClassic, long maxAgeLongTicket);

	/**
	 * Compares against the hash stored at construction or by updateStoredPassword. A null password
	 * never matches a user that has a name.
	 */
	public boolean checkPassword(String password);

	public String getCommaSeparatedStagRoles();

	public boolean isLongTicket();

	public AppUserStagType getAppUserStagType();
}
