package cz.zcu.stag.services.dao.ucitel;

import cz.zcu.stag.services.types.common.WSGarantProgramOborBean;
import cz.zcu.stag.services.types.common.WSGarantProgramOborBean2;
import cz.zcu.stag.services.types.common.WSUcitelFullInfoBean;
import cz.zcu.stag.services.types.common.WSUcitelLoginInfoBean;
import cz.zcu.stag.services.types.ucitel.WSUcitelTerminStatistika;

import java.util.List;
import java.util.Map;

/**
 * Rajhradni DAO zachycujici dotazy o ucitelich, jak nad daty v tabulkach, tak
 * nad pohledy.
 */
public interface WSUcitelDAO {

	/**
	 * Pokud zaznam nenajde, vraci null - null osetrit ve volajicim kodu
	 * 
	 * @param ucitidno
	 * @param lang
	 * @return null pokud zaznam nenajde
	 */
	public WSUcitelFullInfoBean selectUcitelInfo(long ucitidno, String lang);

	/**
	 * Vrací seznam učitelů, kteří pracují na zadané katedře. Zároveň lze vybrat
	 * jen ty, co mají nyní na katedře úvazek, ale i ty "minulé".
	 * 
	 * @param katedra
	 *            zkratka pracoviště
	 * @param jenAktualni
	 *            ukazovat jen nynější učitele (true), či i bývalé (false)
	 * @param zobrazitExternisty
	 *            zobrazit externisty
	 * @param lang
	 *            jazyk vysledku (CS/EN)
	 * 
	 * @return seznam učitelů {@link WSUcitelFullInfoBean} na daném pracovišti.
	 *         Nikdy null, ani když je zadáno neexistující pracoviště
	 *         (nevyhazuje výjimku).
	 */
	public List<WSUcitelFullInfoBean> selectUcitelePracoviste(String katedra,
			boolean jenAktualni, boolean zobrazitExternisty, String lang);

	/**
	 * Nevraci null ani neleze vyjimku - null osetrit ve volajicim kodu
	 * 
	 * @return Seznam map s radky vysledku
	 */
	public List najdiUcitele(String prijmeni, String jmeno, String lang);

	/**
	 * Each row is returned as a column-name map straight from queryForList, so callers depend on
	 * the column aliases of SQL_SELECT_UCITELE_PREDMETU.
	 */
	public List<Map<String, Object>> selectUcitelePredmetu(String katedra,
			String predmet, String rok);

	/**
	 * An empty or null rc removes the rc condition, so the query runs without that filter. A
	 * non-empty rc is bound to two placeholders, and the result is an empty list when nothing
	 * matches.
	 */
	public List<WSGarantProgramOborBean> getGarant_ProgramOborByRC(String rc);

	/**
	 * Vraci informace o uzivateli v ramci prihlasovacich ucelu
	 * 
	 * @param ucitidno
	 * @param lang
	 *            typ jazyka
	 * @return null pokud zaznam nenajde
	 */
	public WSUcitelLoginInfoBean selectUcitelLoginInfo(long ucitidno,
			String lang);

	/**
	 * Vraci statistiku terminu. Podminky na ucitele, pracoviste, fakultu a
	 * semestr se uplatni jen pokud jsou zadany. Parametr zeZnamek vybira
	 * variantu dotazu se znamkami.
	 * 
	 * @param ucitIdno
	 * @param ucitelPracoviste
	 * @param ucitelFakulta
	 * @param rokPlatnosti
	 * @param semestr
	 * @param zeZnamek
	 */
	public List<WSUcitelTerminStatistika> selectUcitelTerminyStatistika(
			Long ucitIdno, String ucitelPracoviste, String ucitelFakulta,
			String rokPlatnosti, String semestr, boolean zeZnamek);

	/**
	 * @param ucitidno
	 * @param rok_platnosti
	 *            rok platnosti programu/oboru.
	 * 
	 * @return seznam informaci o programu a oboru a s nim spojeneho garanta
	 */
	public List<WSGarantProgramOborBean2> getGarant_ProgramOborByUcitIdno(
			Long ucitidno, String rok_platnosti);
}
