/*
 * Declares the operations that register a student for an exam term, cancel that registration, join
 * or leave a term's waiting queue, and register or cancel state exam terms.
 */
package cz.zcu.stag.rwdao.zapisnazkousku;

import java.util.Date;

/**
 * Operace pro upravu studentskych zapisu na zkousky
 */
public interface ZapisZkouskyDAO {

	/**
	 * Takes no stplidno, unlike the registration methods.
	 */
	void odhlaseniTerminu(int termidno, int grupidno, String osCislo, String zkr_prac, String zkr_predm,
			String rok_var, String sem, String rok_plat, String typ_term);

	void zapisTerminu(int termidno, int grupidno, String osCislo, String zkr_prac, String zkr_predm,
			String rok_var, String sem, String stplidno, String rok_plat, String typ_term);

	void zapisDoFrontyCekatelu(int termidno, int grupidno, String osCislo, String zkr_prac, String zkr_predm,
			String rok_var, String sem, String stplidno, String rok_plat, String typ_term, Date platnostZapisudo);

	void odhlaseniZFrontyCekatelu(int termidno, String osCislo, String sem);

	// statnicove zkouseni
	void zapisStatnicovehoTerminu(String osCislo, String kkdyidno, String typStTerm, String stprPracZkr,
			String stprZkrPredm, String stprRokVarianty, String stprRokPlatnosti, String stprSemestr,
			String vskpAdipidno);

	void odhlaseniStatnicovehoTerminu(String osCislo, String kkdyidno, String typStTerm, String stprPracZkr,
			String stprZkrPredm, String stprRokVarianty, String stprRokPlatnosti, String stprSemestr,
			String vskpAdipidno);

}
