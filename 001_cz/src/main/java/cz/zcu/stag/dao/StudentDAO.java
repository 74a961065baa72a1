package cz.zcu.stag.dao;

import java.util.List;

/**
 * Definuje chovani DAO tridy pro perzistentni data tykajici se studenta.
 */
public interface StudentDAO {
	
	/**
	 * Returns a list of os_cislo strings, or null if the query fails.
	 */
	List selectPlatnaOsCislaByLogin(String login);
	
	String[] getOsCislobyLogin(String login);

	/**
	 * aOsCislo must not be empty, or the IN lists become empty and the SQL is invalid.
	 */
	List getZkouskyZapsane(String[] aOsCislo, String lng);
	
	List getVsechnyZkousky(List osCisla);	
}
