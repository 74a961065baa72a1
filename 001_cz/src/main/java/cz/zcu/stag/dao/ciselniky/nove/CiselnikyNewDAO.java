package cz.zcu.stag.dao.ciselniky.nove;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * DESC: Aplikační interface pro čiselníky.
 *
 */
public interface CiselnikyNewDAO {

    /**
     * Returns the items of a code list that match the given query.
     */
    public List<CiselnikItemNew> selectCiselnik(CiselnikQuery query);

    /**
     * Returns SQL text rather than rows. The caller gets only the statement for the given domain.
     */
    public String getSqlQueryForCiselnikIndexing(String domena);

	/**
	 * Nothing is returned; every row goes to the given extractor, so the caller decides how the
	 * rows are consumed.
	 */
	public void selectCiselnikForIndexing(String domena, ResultSetExtractor<CiselnikItemNew> ciselnikResultSetExtractor);

	/**
	 * Single-item variant of selectCiselnik, driven by the same query type.
	 */
	public CiselnikItemNew selectSingleCiselnikItem(CiselnikQuery query);

	/**
	 * Vraci seznam vsech CG domen
	 */
    public List<String> selectAllCGDomains();

    public List<CiselnikItemNew> selectCGCiselniky();

    /**
     * Metoda pro nacteni casu posledni zmeny vsech ciselniku v db a ulozeni do hashmapy
     */
	public Map<String, Long> selectLastModificationTimesOfLuceneCiselniky();

	/**
	 * Metoda pro nacteni nasledujicich stavu
	 */
	public List selectNasledujiciStavy(long idKonceptu, String format, List<String> kodyRoli, long idSkupinyKonceptu);

	/**
	 * Metoda pro nacteni predmetu podle zadane fakulty
	 */
	public List<? extends KeyValueLocalized> selectPredmety(String kodFakulty, String jazyk);

	public List<KeyValueLocalized> selectTysoidnaProPraxe();

	public void insertCgRefCodes(CiselnikDomenaNew domenaBean, List<CiselnikItemNew> cgCiselniky);

	public void updateCgRefCodes(CiselnikDomenaNew domenaBean, List<CiselnikItemNew> cgCiselniky);

	/**
	 * Unlike insert and update, deletion also takes the source code-list name zdrojovyCiselnik.
	 */
	public void deleteCgRefCodes(CiselnikDomenaNew domenaBean, List<CiselnikItemNew> cgCiselniky, String zdrojovyCiselnik);

	/**
	 * Takes both the old and the new auxiliary value, so it rewrites existing values rather than
	 * adding new ones.
	 */
	public void updateCgRefCodesPomHodnota(String zdrojovyCiselnik, String starePomocnalHodnota, String novaPomocnalHodnota);

}
