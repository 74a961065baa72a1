package cz.zcu.stag.dao;

import java.util.List;
import java.util.Locale;

/**
 * Definuje chovani DAO tridy pro perzistentni data tykajici se vyuky.
 */
public interface UcitelDAO {

	/**
	 * Expects exactly one matching teacher for the login.
	 */
	Long getUcitidnoByLogin(String login);

	List selectZkouskyVyucujiciho(Long id, String zkrPrac, Locale l);
	
}
