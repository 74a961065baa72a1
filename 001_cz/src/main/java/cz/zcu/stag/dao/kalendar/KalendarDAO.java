package cz.zcu.stag.dao.kalendar;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Podpora pro přístup k datům z modulu KALENDAR
 */
public interface KalendarDAO {
	
	/* ****************************** GETTERY ********************************* */
	
	String getSemestr();
	/**
	 * Academic year containing today, as text such as "2023". If today is missing from the
	 * calendar, the implementation works the year out from the current date instead of failing.
	 */
	String getAktualniRok();
	String getNejblizsiRokSVyukou(Date datum);

	/**
	 * @return Akademický rok, do kterého patří zadaný den
	 */
	String getAkadRokProDen(Date datum);

	
	/* **************************** SEZNAMY A MAPY **************************** */
	/**
	 * Získá z RV_KALENDAR řádky s rozdíly proti RV_ROZVRH
	 * 
	 * @param language 2znakový kód jazyka (např. <code>"CS"</code> nebo <code>"EN"</code>)
	 */
	public List selectRozdilKalendarRozvrh(String rokPlatnosti, String language);
	
	/**
	 * Získá ze STAH.RV_KALENDAR informace o volných dnech
	 * 
	 * @param language 2znakový kód jazyka (např. <code>"CS"</code> nebo <code>"EN"</code>)
	 */
	public List selectVolneDny(String rok, String language);
	
	/**
	 * Získá ze STAH.RV_KALENDAR informace o datum prechodu akce na jiny ak rok
	 * 
	 * @param language 2znakový kód jazyka (např. <code>"CS"</code> nebo <code>"EN"</code>)
	 */
	public List selectPrechodyAkciAkRoku(String rok, String language);
	
	/**
	 * Bounds of one academic year. The map uses the same keys as the list variant below: rok1,
	 * rok2, zacatek and konec.
	 */
	public Map selectHraniceAkadRoku(String ak_rok);
	
	/**
	 * Získá seznam všech akademických roků a jejich hranic, pokud tyto roky
	 * obsahují vyučovací dny
	 * @return Seznam map, která obsahuje klíče: rok1, rok2, zacatek, konec
	 */
	public List<Map<String, Object>> selectHraniceAkadRoku();

	/**
	 * @return Mapa nastavení časového období získané exaktně
	 */
	public Map selectCasoveObdobiExaktne();
	
	/**
	 * @return Mapa nastavení časového období inteligentně aktuálního
	 * akademického roku - přičtení roku
	 */
	public Map selectCasoveObdobiInteligetne();
	
	public String selectRokPredzapisu();
	
	
	/**
	 * Získá seznam přesuntích dnů pro akad. rok
	 * 
	 * @param rok Akademický rok
	 */
	public List selectPresunuteDny(String rok);
	
	/**
	 * Vrátí řádky z KALENDARu, jehož datum je v intervalu vč. <code>datumOd</code> až <code>datumDo</code>
	 * 
	 * @param datumOd Včetně.
	 * @param datumDo Včetně.
	 */
	public List selectKalendarOdDo(Date datumOd, Date datumDo, String lang);
	
	/**
	 * Získá seznam všech akad. roků v tabulce rozvrhu (být součástí krajního
	 * intervalu).
	 * 
	 * @return Např. ['2010','2011']
	 */
	public List selectVsechnyRokyVKalendari();
	
	/**
	 * If today is missing from the calendar, the implementation returns 31 August of the year
	 * after the current academic year.
	 */
	public Date selectPosledniVyucovaciDenRoku();
	
	/**
	 * Any data access failure returns the current moment rather than an exception.
	 */
	public Date selectPosledniDenZvolenehoObdobi(String rok, String semestr);
	
	public List selectKalendarRoku(String rokPlatnosti, String lang);
	/**
	 * Same as the two-argument variant with the language fixed to "cs".
	 */
	public List selectKalendarRoku(String rokPlatnosti);
	
	/**
	 * Combines the semester's week parameters with the period of each weekday.
	 */
	public ObdobiTydnuSemestru getObdobiTydnuSemestru(String rok, String semestr);
	
	/**
	 * Vrátí dny kalendáře odpovídající zadanému filtru
	 */
	public List getDnyDleFiltru(String rokPlatnosti, String typDnu,
			String filtr_tyden, int filtr_tydenOd, int filtr_tydenDo, DenVTydnu denVTydnu);

	
	
}
