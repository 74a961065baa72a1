/*
 * Declares a data-access contract of four void methods in the "zkousky" application area, in two
 * pairs whose parameter lists line up, so results and failures come only from the implementing
 * class.
 */
package cz.zcu.stag.zapisnazkousku;

import cz.zcu.aop.areas.ApplicationArea;

@ApplicationArea("zkousky")
public interface ZapisZkouskyDAO
{
	public void odhlaseniTerminu(int termidno, int grupidno, String osCislo, String zkr_prac, String zkr_predm, String rok_var, String sem, String rok_plat, String typ_term);
	
	/**
	 * Same arguments as odhlaseniTerminu plus stplidno, which sits between sem and rok_plat, so
	 * positional string arguments shift after it.
	 */
	public void zapisTerminu(int termidno, int grupidno, String osCislo, String zkr_prac, String zkr_predm, String rok_var, String sem, String stplidno, String rok_plat, String typ_term);
	
	/**
	 * Its parameter list matches odhlaseniStatnicovehoTerminu exactly, and every identifier is
	 * passed as a String.
	 */
	public void zapisStatnicovehoTerminu(String osCislo, String kkdyidno, String typStTerm, String stprPracZkr, String stprZkrPredm, String stprRokVarianty, String stprRokPlatnosti, String stprSemestr, String vskpAdipidno);

	public void odhlaseniStatnicovehoTerminu(String osCislo, String kkdyidno, String typStTerm, String stprPracZkr, String stprZkrPredm, String stprRokVarianty, String stprRokPlatnosti, String stprSemestr, String vskpAdipidno);
}
