/*
 * Declares lookups returning raw List or Map results, keyed by fakulta, nazev, kodsp or numeric
 * ids, most with lang; the boolean flags celozivotni and jenPlatne are turned into database values
 * by the implementation.
 */
package cz.zcu.stag.dao.st_program;

import java.util.List;
import java.util.Map;

public interface StudijniProgramDAO
{
	public List selectStudijniProgramyFromFakulta(String fakulta, boolean celozivotni);

	public List selectByNazev(String lang, String nazev, String rok, boolean jenPlatne);

	public Map selectInfo(long idno, String lang);

	public List selectKombinaceProgramu(long stpridno, String lang);

	public List selectProgramByKombinace(long kombidno, String lang);

	public List selectByKodsp(String kodsp, boolean jenPlatne, String rok, String lang);

	public List selectStudijniProgramyByFakulta(String fakulta, boolean jenPlatne, String rok, String lang);
}
