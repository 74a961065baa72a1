package cz.zcu.stag.dao.st_program;

import java.util.List;
import java.util.Map;

/**
 * The programy DAO. Several selects return null instead of an empty list when nothing matches; see
 * the implementation.
 */
public interface StudijniProgramDAO {
	List selectStudijniProgramyFromFakulta(String fakulta, boolean celozivotni);

	/**
	 * Parameter order here is lang first, unlike selectbyNazev in the obory DAO.
	 */
	List selectByNazev(String lang, String nazev, String rok, boolean jenPlatne);

	/**
	 * Returns null when no program has this idno.
	 */
	Map selectInfo(long idno, String lang);

	List selectKombinaceProgramu(long stpridno, String lang);

	List selectProgramByKombinace(long kombidno, String lang);

	List selectByKodsp(String kodsp_i, boolean jenPlatne, String rok, String lang);

	/**
	 * Vrati seznam studijnich programu na zadane fakulte.
	 *
	 * @param fakulta kod fakulty
	 * @param jenPlatne zda se budou brat v ovahu jen platne programy
	 * @param rok rok, na jehoz akademickem roce se hleda
	 * @param lang jazyk vysledku
	 * @return seznam studijnich programu
	 */
	List selectStudijniProgramyByFakulta(String fakulta, boolean jenPlatne, String rok, String lang);

	/**
	 * Vrati seznam studijnich programu.
	 *
	 * @param rok rok, na jehoz akademickem roce se hleda
	 * @param lang jazyk vysledku
	 * @return seznam studijnich programu
	 */
	List selectStudijniProgramy(String rok, String lang);
}
