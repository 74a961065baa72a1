package cz.zcu.stag.dao.naseptavac;

import java.util.List;

/**
 * skipOfsset and maxRows go into each query as its paging bounds. Most implementations bind them
 * under the names "od" and "do".
 */
public interface NaseptavacDAO {
	/**
	 * Vyhledá předměty podle zkratky katedry, zkratky a názvu předmětu v daném roce.
	 *
	 * @see #selectPredmetByKatedraZkratkaNazev(String, String, String, String, String, int, int)
	 */
	List selectPredmetByKatedraZkratkaNazevTerm(String zkrKat, String zkrPredm, String nazevPredm,
	                                            String rok, String lang, int skipOfsset, int maxRows);

	/**
	 * A non-empty ucitelFilter other than the bare "%" wildcard switches to the query variant that
	 * filters by teacher.
	 */
	List selectMistnostByZkratka(String mistnost, String language, String datum, String ucitelFilter, String budovaFilter, int skipOfsset, int maxRows);

	List selectUcitelByJmeno(String ucitel, String pracoviste, String language, int skipOfsset, int maxRows);

	/**
	 * Vyhledá předměty podle zkratky katedry, zkratky a názvu předmětu v daném roce.
	 *
	 * @see #selectPredmetByKatedraZkratkaNazevTerm(String, String, String, String, String, int, int)
	 */
	List selectPredmetByKatedraZkratkaNazev(String zkrKat, String zkrPredm, String nazevPredm,
	                                        String rok, String lang, int skipOfsset, int maxRows);

	List selectPredmetByKatedraZkratkaNazevBezRoku(String zkrKat, String zkrPredm, String nazevPredm, String lang, int skipOfsset, int maxRows);

	/**
	 * The department abbreviation is matched as a prefix. jenPlatne switches on the conditional
	 * section of the query.
	 */
	List selectKatedraByZkratka(String zkrKat, String nadrPracFilter, boolean jenPlatne, String lang, int skipOfsset, int maxRows);

	/**
	 * Returns the ROK_PLATNOSTI of today's KALENDAR row.
	 */
	String selectAktualniRok();

	/**
	 * Najde obory dle programu, fakulty a roku
	 */
	List selectObory(long programIdno, String programTextFilter, String fakultaFilter, String rokFilter, String language);

	/**
	 * Najde studenty, který mají VŠKP
	 */
	List selectStudentiKP(String osCislo, String prijmeni, String fakultaFilter, String katedraFilter, String rokZadani, String rokObhajoby, String language);

	/**
	 * Vyhledá studenty termínu.
	 *
	 * @param termidno        - id termínu
	 * @param language        - cz/en jazyk
	 */
	List selectStudentTerminu(String studentFilter, String termidno, String language);

	/**
	 * Vyhledá seznam předmětů pro konkrétního učitele.
	 *
	 * @param rok          rok
	 * @param language     cz/en
	 * @param actualUcitIdno ucitidno učitele
	 */
	List selectPredmetByKatedraZkratkaNazevTermProUcitele(String katedra, String zkratka, String nazev, String rok, String language, Long actualUcitIdno, int skipOfsset, int maxRows);

	/**
	 * The komise filter applies only for a non-blank komiseIdno. The term filter applies whenever
	 * termidno is non-null.
	 */
	List selectTerminyPR(String komiseIdno, String fakulta, String rok, String termidno);

	/**
	 * @return statidno,stat
	 */
	List selectStaty(String language);
}
