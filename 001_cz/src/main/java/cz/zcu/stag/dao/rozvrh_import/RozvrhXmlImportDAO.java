/*
 * Declares the database calls an XML schedule import makes: finders that return ids, row maps or
 * counts, inserts for RozvrhAkceT and Krouzek, grouping of a list of actions, and deletion by rok,
 * semestr and zdroj. Every method declares a checked Exception.
 */
package cz.zcu.stag.dao.rozvrh_import;

import java.util.List;
import java.util.Map;

public interface RozvrhXmlImportDAO {

	Long najdiUcitelePodleZkratky( String zkratka ) throws Exception;

	List<Map<String, Object>> najdiPredmetPodleZkratky( String zkratka, String rok )throws Exception ;

	int vlozitRozvrhAkci( RozvrhAkceT rozvrhakce ) throws Exception;

	void grupujAkce( List<RozvrhAkceT> akce )throws Exception;

	Integer najdiTyden(String den, String tyden) throws Exception;

	int vlozeniKrouzku( Krouzek krouzek)throws Exception;

	int najdiRozvrhakci( RozvrhAkceT akce)throws Exception;

	Integer najdiMaxCisloTydne(String rok) throws Exception;

	List najdiVsechnyMistnosti() throws Exception;

	void smazatDataPredchoziImport(String rok, String semestr, String zdroj ) throws Exception;

}
