package cz.zcu.stag.commons.notifikace;

import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.notifikace.Notifikace;
import cz.zcu.stag.dao.notifikace.NotifikaceSearchBean;
import cz.zcu.stag.dao.notifikace.NotifikaceUserFilterBean;
import cz.zcu.stag.dao.notifikace.NotifikaceUserSettings;
import cz.zcu.stag.dao.notifikace.NotifikaceUserTypSettings;
import cz.zcu.stag.dao.notifikace.Oznameni;

import java.util.List;

/**
 * 
 * Správce pro notifikace Aisu.
 *
 */
public interface NotifikaceManager {
	
	/**
	 * Returns the notifications matching the user filter and the search criteria, without building
	 * URLs or picking a language.
	 */
	public List<Notifikace> selectNotifikace(NotifikaceUserFilterBean notifikaceUserFilterBean, NotifikaceSearchBean notifikaceSearchBean);

	/**
	 * Vrací seznam zpráv s oznámeními pro daného uživatele.
	 * 
	 * @param notifikaceUserFilterBean - Filtr uživatele pro data.
	 */
	public List<Oznameni> selectOznameni(NotifikaceUserFilterBean notifikaceUserFilterBean, NotifikaceSearchBean notifikaceSearchBean, String lang);

	/**
	 * The returned settings hold a map of per-type settings keyed by type, which always includes
	 * an "ALL" entry used as a fallback.
	 */
	public NotifikaceUserSettings getNotifikaceUserSettings(StagUserRole stagUserRole);

	/**
	 * Vrátí nastavení notifikací pro daného uživatele a daný typ notifikací.
	 * Pokud pro daný typ není vlastní nastavení, vrátí se nastavení ALL.
	 */
	public NotifikaceUserTypSettings getNotifikaceUserTypSettings(StagUserRole stagUserRole, String typ);

	/**
	 * Saving drops the user's cached settings, so the next read loads the saved values.
	 */
	public void saveUserSettings(StagUserRole stagUserRole, NotifikaceUserSettings notifikaceUserSettings);
	
	/**
	 * Uloží nastavení pro daný typ notifikací pro daného uživatele.
	 */
	public void saveUserTypSettings(StagUserRole stagUserRole, NotifikaceUserTypSettings notifikaceUserTypSettings);

	/**
	 * Vrátí adresaci na místo v Aisu, kde je možné zpracovat danou notifikaci.
	 */
	public String getNotifikaceURL(Notifikace notifikace);
	
	/**
	 * Určuje, zda číselníková pomocná hodnota pro notifikaci je určena pro danou roli.
	 * Jedná se o validaci pomocné hodnoty např. "student,etutor,UCITIDNO".
	 */
	public boolean isTypNotifikacePomHodnotaUrcenProRoli(String typNotifikacePomHodnota, StagUserRole stagUserRole);
	
	/**
	 * Pokud daný typ notifikace je určen pro tuto roli.
	 */
	public boolean isTypNotifikaceUrcenProRoli(String typNotifikace, StagUserRole stagUserRole);
	
}
