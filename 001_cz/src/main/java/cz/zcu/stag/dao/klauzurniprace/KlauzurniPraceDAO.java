/*
 * Data-access contract over six record types: KlauzurniPrace and its soubor, tema, spravce and
 * hodnotitel types, plus KlauzurniTemaHodnotitel. Typed methods insert, update, delete and select
 * single objects, while wider queries return lists of column maps. It also exposes Spring
 * JdbcTemplate and NamedParameterJdbcTemplate getters, so callers can run their own SQL with
 * positional or named parameters.
 */
package cz.zcu.stag.dao.klauzurniprace;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public interface KlauzurniPraceDAO {
    String getStorageRoot();

    /**
     * Of the two pairs of template getters, the named-parameter kind binds :name placeholders from
     * a map and JdbcTemplate binds ? placeholders in order.
     */
    NamedParameterJdbcTemplate getNamedParameterJdbcTemplateCustom();

    NamedParameterJdbcTemplate getProxyNamedParameterJdbcTemplateCustom();

	JdbcTemplate getJdbcTemplateCustom();

    JdbcTemplate getProxyJdbcTemplateCustom();

    /**
     * Inserts for Prace, Soubor and Tema return an object of the same type, while the spravce and
     * hodnotitel inserts return nothing.
     */
    KlauzurniPrace insertKlauzurniPrace(KlauzurniPrace prace);

	void updateKlauzurniPrace(KlauzurniPrace prace);

	void deleteKlauzurniPrace(Long id);

	List<KlauzurniPrace> selectKlauzurniPrace(String os_cislo);

	KlauzurniPrace selectPrace(Long klpridno);

	/**
	 * selectPrace(id, null) does not compile, because null fits both the String and the Long
	 * overload; cast the null to pick one.
	 */
	KlauzurniPrace selectPrace(Long klpridno, String os_cislo);

	KlauzurniPrace selectPrace(Long klpridno, Long ucitid_vedouci);

	/**
	 * The typed overloads return one KlauzurniPrace, while the seven-argument and Map forms return
	 * lists of column maps.
	 */
	List<Map<String, Object>> selectPrace(Long ucitidno, Long klptidno, String os_cislo, String zkr_predm, String semestr, String rok, String lang);

	List<Map<String, Object>> selectPrace(Map<String, Object> parametry);

	List<Map<String, Object>> searchPrace(Map<String, Object> parametry, String limitFrom, String limitTo, Long ucitidno, boolean jenAktivni, boolean jenMojePrace);

	List<Map<String, Object>> selectUcitelKlauzurniPredmety(Long ucitidno, String rok, String semestr, String lang);

	List<Map<String, Object>> selectSouboryVedouci(Long ucitid, Long klptidno);

    List<Map<String, Object>> selectSouboryHodnotitel(Long ucitid, Long klptidno);

	List<Map<String, Object>> selectTemataVedouci(Long ucitid);

	List<Map<String, Object>> selectTemataSpravce(String rok, String lang);

	List<Map<String, Object>> selectTemataStudent(String os_cislo, String rok, String lang);

	List<Map<String, Object>> selectPraceStudent(String os_cislo, String semestr, String rok, String lang);

	List<KlauzurniPraceSoubor> selectSouboryStudent(String os_cislo, Long klptidno);

	KlauzurniPraceSoubor insertKlauzurniPraceSoubor(KlauzurniPraceSoubor soubor);

	void updateKlauzurniPraceSoubor(KlauzurniPraceSoubor soubor);

	void deleteKlauzurniPraceSoubor(Long klpridno);

	List<KlauzurniPraceSoubor> selectSoubory(Long klpridno);

	KlauzurniPraceSoubor selectSoubor(Long klpridno, Long id);

	KlauzurniPraceTema insertKlauzurniPraceTema(KlauzurniPraceTema tema);

	KlauzurniPraceTema selectTema(Long klptidno);

    List<KlauzurniPraceTema> selectTemata();

	void deleteKlauzurniPraceTema(Long klptidno);

	void updateKlauzurniPraceTema(KlauzurniPraceTema tema);

	void insertKlauzurniPraceSpravce(KlauzurniPraceSpravce spravce);

	List<KlauzurniPraceSpravce> selectKlauzurniPraceSpravceAll();

    KlauzurniPraceSpravce selectKlauzurniPraceSpravce(String os_cislo);

	void updateKlauzurniPraceSpravce(KlauzurniPraceSpravce spravce);

	void deleteKlauzurniPraceSpravce(String os_cislo);

	List<Map<String, Object>> selectKlauzurniPredmetyStudenta(String os_cislo, String rok_varianty, String lang);

	void insertKlauzurniPraceHodnotitel(KlauzurniPraceHodnotitel hodnotitel);

	void updateKlauzurniPraceHodnotitel(KlauzurniPraceHodnotitel hodnotitel);

	/**
	 * Hodnotitel rows are deleted by a pair of Long keys rather than by a single id.
	 */
	void deleteKlauzurniPraceHodnotitel(Long klpridno, Long ucitidno);

	List<Map<String, Object>> selectHodnotitele(Long os_cislo);

	List<Map<String, Object>> selectKlauzurniPraceHodnotitele(Long klpridno);

	void insertKlauzurniTemaHodnotitel(KlauzurniTemaHodnotitel hodnotitel);

	void deleteKlauzurniTemaHodnotitel(Long klptidno, Long ucitidno);

	List<Map<String, Object>> selectHodnotiteleTematu(Long klptidno);
}
