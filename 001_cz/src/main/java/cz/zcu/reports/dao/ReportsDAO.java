package cz.zcu.reports.dao;

import cz.zcu.genericdao.beans.query.QueryUserOverrideSettings;
import cz.zcu.reports.beans.EssTypDokumentu;
import cz.zcu.reports.beans.QueryExecutionJob;

import java.util.List;

public interface ReportsDAO {

	/**
	 * Provede zapsani auditu behu dotazu.
	 */
	void insertQueryJobAudit(QueryExecutionJob queryExecutionJob);

	/**
	 * Vrati url rozhrani hromadne korespondence.
	 * 
	 * @param ucitIdno identifikator ucitele
	 * @param signingApp true = signing aplikace
	 * @return URL stranky
	 */
	String getHromadnaKorespondenceUserInterfaceURL(long ucitIdno, boolean signingApp);

	/**
	 * Vraci textovy parametr dle svého nazvu.
	 * 
	 * @param nazev Nazev textoveho parametru.
	 */
	String selectTextovyParametrUniverzita(String nazev);

	/**
	 * Selectne nazev univerzity.
	 *
	 * @param lang jazykova mutace
	 * @return nazev univerzity
	 */
	String selectUniverzitaNazev(String lang);

    /**
     * Returns null when no document type has this id.
     */
    EssTypDokumentu selectTypDokumentu(long tydoIdno);

	/**
	 * Returns null when no row has this id.
	 */
	QueryUserOverrideSettings selectQueryUserOverrideSettings(long quosIdno);
	List<QueryUserOverrideSettings> selectQueryUserOverrideSettings();

	/**
	 * Writes the generated key into quosIdno.
	 */
	void insertQueryUserOverrideSettings(QueryUserOverrideSettings quos);
	void updateQueryUserOverrideSettings(QueryUserOverrideSettings quos);
	void deleteQueryUserOverrideSettings(long quosIdno);
    
}
