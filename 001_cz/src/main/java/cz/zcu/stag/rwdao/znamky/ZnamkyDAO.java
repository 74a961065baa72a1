package cz.zcu.stag.rwdao.znamky;

import java.util.List;

/**
 * Reads grades for a course, an extended activity, an exam term or an e-learning course, and
 * writes grades, excuses and term registrations through stored procedures.
 */
public interface ZnamkyDAO {

	/**
	 * In ZnamkyDAOImpl this delegates with aplikace "PP" and no termidno. It returns null for a
	 * null or empty list.
	 */
	ZnamkyVysledkyZapisuBean zapisZnamkyPrRA(ZnamkyPrRABeanList znamkyPrRABeanList);

	/**
	 * @param znamkyPrRABeanList zapisovane znamky
	 * @param aplikace aplikace, ze ktere se zapisuje
	 */
	ZnamkyVysledkyZapisuBean zapisZnamkyPrRA(ZnamkyPrRABeanList znamkyPrRABeanList, String aplikace);

	/**
	 * @param znamkyPrRABeanList zapisovane znamky
	 * @param aplikace aplikace, ze ktere se zapisuje
	 * @param termidno idno terminu
	 */
	ZnamkyVysledkyZapisuBean zapisZnamkyPrRA(ZnamkyPrRABeanList znamkyPrRABeanList, String aplikace, String termidno);

	/**
	 * Metoda volana pro nacteni znamek pro predmet
	 * @param prac_zkr identifikator pracoviste
	 * @param zkr_predm zkratka predmetu
	 * @param rok_varianty rok varianty predmetu
	 * @param semestr semestr, pro ktery se provadi vyhledavani
	 * @param castPrijmeni filtrace podle zacatku prijmeni
	 * @param castOsCisla filtrace podle zacatku osobniho cisla
	 * @param filtry pole filtru, ktere se pouzivaji
	 * @param hodnoceniFiltr filtr na hodnoceni
	 * @param termidnoFiltr filtr na termin
	 */
	List selectZnamkyPr(String prac_zkr, String zkr_predm, String rok_varianty, String semestr, String castPrijmeni,
						String castOsCisla, boolean[] filtry, String hodnoceniFiltr, String termidnoFiltr,
						String formaStudia, String typStudia, String iSUkoncenymStudiem, String lang);

	/**
	 * Metoda volana pro nacteni znamek pro rozsirujici aktivitu
	 * @param roakidno idno rozsirujici aktivity
	 * @param castPrijmeni filtrace podle zacatku prijmeni
	 * @param castOsCisla filtrace podle zacatku osobniho cisla
	 * @param filtry pole filtru, ktere se pouzivaji
	 * @param hodnoceniFiltr filtr na hodnoceni
	 * @param termidnoFiltr filtr na termin
	 */
	List selectZnamkyRA(Long roakidno, String castPrijmeni, String castOsCisla, boolean[] filtry,
						String hodnoceniFiltr, String termidnoFiltr, String formaStudia, String typStudia,
						String iSUkoncenymStudiem, String lang);

	/**
	 * Metoda volana k nacteni znamek pro zkousku
	 * @param idno idno terminu zkousky
	 * @param castPrijmeni filtrace podle zacatku prijmeni
	 * @param castOsCisla filtrace podle zacatku osobniho cisla
	 * @param filtry pole filtru, ktere se použivaji
	 * @param hodnoceniFiltr filtr na hodnoceni
	 */
	List selectZnamkyTermin(String idno, String castPrijmeni, String castOsCisla, boolean[] filtry,
							String hodnoceniFiltr, String formaStudia, String typStudia,
							String iSUkoncenymStudiem, String lang);

	/**
	 * Metoda volana k nacteni znamek pro elearningovy kurz
	 * @param elakidno el. kurz
	 */
	List selectZnamkyKurz(Long elakidno, String semestr, String ukonceneStudium, boolean zpAll, boolean zkAll, boolean ucitel);

	/**
	 * In ZnamkyDAOImpl this does nothing when osCislo, user or role is null. The other arguments
	 * go to the procedure as given, including null.
	 */
	void setOmluveniZTerminu(String osCislo, String termidno, String semestr, String omluven, String user, String role);

	void setPriznakUspesneAbsolvovalTermin(String osCislo, String termidno, String semestr, String uspesneAbsolvoval, String user, String role);

	void pridatStudentaNaTermin(String termidno, String osCislo, String semestr, String user, String role);

	/**
	 * In ZnamkyDAOImpl this returns null instead of throwing when the query fails or does not
	 * return exactly one row.
	 */
	Znamka selectZnamkaStudentaNove(String osCislo, String pracovisteZkr, String predmetZkr,
									String rokPlatnosti, String semestr, String lang);

}
