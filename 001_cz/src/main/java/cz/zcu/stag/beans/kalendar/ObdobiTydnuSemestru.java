package cz.zcu.stag.beans.kalendar;

import java.io.Serializable;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds week periods per day of the week, plus a global period for all days. Optional parameters
 * narrow or replace their bounds. obdobiProDen and globalneCelySemestr must both be set before the
 * getters are used. Otherwise the lookup yields null and the int getters throw
 * NullPointerException.
 */
public class ObdobiTydnuSemestru implements Serializable {
	private static final DateTimeFormatter dfDate = DateTimeFormat.forPattern("d.M.yyyy");
	private static final long serialVersionUID = -4644503047412940577L;

	private ObdobiTydnuSemestruProDen globalneCelySemestr;
	private Map<String, ObdobiTydnuSemestruProDen> obdobiProDen;

	/**
	 * A null parameter means it was not given.
	 */
	private final Integer parametrTydenOd;
	private final Integer parametrTydenDo;
	private final LocalDate parametrDatumOd;
	private final LocalDate parametrDatumDo;

	private final LocalDate obdobiDatumOd;
	private final LocalDate obdobiDatumDo;

	public ObdobiTydnuSemestru(Integer parametrTydenOd, Integer parametrTydenDo, LocalDate parametrDatumOd, LocalDate parametrDatumDo, LocalDate obdobiDatumOd, LocalDate obdobiDatumDo) {
		this.parametrTydenOd = parametrTydenOd;
		this.parametrTydenDo = parametrTydenDo;
		this.parametrDatumOd = parametrDatumOd;
		this.parametrDatumDo = parametrDatumDo;
		this.obdobiDatumOd = obdobiDatumOd;
		this.obdobiDatumDo = obdobiDatumDo;
	}

	/**
	 * A null day, or a day missing from the map, falls back to the global period.
	 */
	public ObdobiTydnuSemestruProDen getObdobiTydnuSemestruProDen(String denVTydnu) {
		if (denVTydnu == null) {
			return globalneCelySemestr;
		}
		ObdobiTydnuSemestruProDen obdobi = obdobiProDen.get(denVTydnu);
		if (obdobi == null) {
			obdobi = globalneCelySemestr;
		}
		return obdobi;
	}

	/**
	 * Builds the global period as the smallest tydenOd, the largest tydenDo and the smallest
	 * nejCisloTydne over all days. -1 marks "not yet set". For example, Po 40–52 and St 38–50 give
	 * 38–52. Null dates are skipped. An empty map leaves -1 in every week field and null in both
	 * dates.
	 */
	public void nastavGlobalneProCelySemestr() {
		int tydenOd = -1;
		int tydenDo = -1;
		int nejCisloTydne = -1;
		LocalDate datumOd = null;
		LocalDate datumDo = null;

		for (ObdobiTydnuSemestruProDen proDen : obdobiProDen.values()) {
			if (tydenOd == -1 || proDen.getTydenOd() < tydenOd) {
				tydenOd = proDen.getTydenOd();
			}
			if (tydenDo == -1 || proDen.getTydenDo() > tydenDo) {
				tydenDo = proDen.getTydenDo();
			}
			if (nejCisloTydne == -1 || proDen.getNejCisloTydne() < nejCisloTydne) {
				nejCisloTydne = proDen.getNejCisloTydne();
			}
			if (datumOd == null || (proDen.getDatumOd() != null && proDen.getDatumOd().isBefore(datumOd))) {
				datumOd = proDen.getDatumOd();
			}
			if (datumDo == null || (proDen.getDatumDo() != null && proDen.getDatumDo().isAfter(datumDo))) {
				datumDo = proDen.getDatumDo();
			}
		}
		globalneCelySemestr = new ObdobiTydnuSemestruProDen(null, tydenOd, tydenDo, nejCisloTydne, datumOd, datumDo);
	}

	/**
	 * Vrací číslo týdne, od kterého je možné zobrazit v rozvrhovém okně.<br/>
	 * Je to zadaný parametr, a nebo obdobi_tydnu_semestru_pro_den.getTydenOd()
	 *
	 * @return číslo týdne
	 */
	public int getRozvrharPouzitelnyTydenOd() {
		return getRozvrharPouzitelnyTydenOd(null);
	}

	/**
	 * Vrací číslo týdne, do kterého je možné zobrazit v rozvrhovém okně.<br/>
	 * Je to zadaný parametr, a nebo obdobi_tydnu_semestru_pro_den.getTydenDo()
	 *
	 * @return číslo týdne
	 */
	public int getRozvrharPouzitelnyTydenDo() {
		return getRozvrharPouzitelnyTydenDo(null);
	}

	/**
	 * Vrací číslo týdne, od kterého je možné zobrazit v rozvrhovém okně.<br/>
	 * Je to zadaný parametr, a nebo obdobi_tydnu_semestru_pro_den.getTydenOd()
	 *
	 * @param denVTydnu Den v týdnu, pro který bude zjištěna dolní hranice, může být null
	 * @return číslo týdne
	 */
	public int getRozvrharPouzitelnyTydenOd(String denVTydnu) {
		// A given parameter replaces the period bound outright, even when it lies outside the
		// period.
		return parametrTydenOd != null ? parametrTydenOd : getObdobiTydnuSemestruProDen(denVTydnu).getTydenOd();

	}

	/**
	 * Vrací číslo týdne, do kterého je možné zobrazit v rozvrhovém okně.<br/>
	 * Je to zadaný parametr, a nebo obdobi_tydnu_semestru_pro_den.getTydenDo()
	 *
	 * @param denVTydnu Den v týdnu, pro který bude zjištěna horní hranice, může být null
	 * @return číslo týdne
	 */
	public int getRozvrharPouzitelnyTydenDo(String denVTydnu) {
		return parametrTydenDo != null ? parametrTydenDo : getObdobiTydnuSemestruProDen(denVTydnu).getTydenDo();
	}

	/**
	 * Vrací menší z čísla prvního týdne období a parametru týden od (je-li zadán).
	 *
	 * @return číslo týdne
	 */
	public int getPrimarneKalendarTydenOd() {
		return getPrimarneKalendarTydenOd(null);
	}

	/**
	 * Vrací větší z čísla posledního týdne období a parametru týden do (je-li zadán).
	 *
	 * @return číslo týdne
	 */
	public int getPrimarneKalendarTydenDo() {
		return getPrimarneKalendarTydenDo(null);
	}

	/**
	 * Vrací menší z čísla prvního týdne období a parametru týden od (je-li zadán).
	 *
	 * @param denVTydnu Den v týdnu, pro který bude zjištěna dolní hranice, může být null
	 * @return číslo týdne
	 */
	public int getPrimarneKalendarTydenOd(String denVTydnu) {
		ObdobiTydnuSemestruProDen obdobi = getObdobiTydnuSemestruProDen(denVTydnu);

		// Plain numeric minimum with no year-end handling. With period start 40, a parameter of 38
		// gives 38 and a parameter of 42 gives 40.
		return parametrTydenOd == null ? obdobi.getTydenOd() : (obdobi.getTydenOd() <= parametrTydenOd) ? obdobi.getTydenOd() : parametrTydenOd;
	}

	/**
	 * Vrací větší z čísla posledního týdne období a parametru týden do (je-li zadán).
	 *
	 * @param denVTydnu Den v týdnu, pro který bude zjištěna horní hranice, může být null
	 * @return číslo týdne
	 */
	public int getPrimarneKalendarTydenDo(String denVTydnu) {
		ObdobiTydnuSemestruProDen obdobi = getObdobiTydnuSemestruProDen(denVTydnu);

		// Plain numeric maximum. With period end 50, a parameter of 52 gives 52 and a parameter of
		// 45 gives 50.
		return parametrTydenDo == null ? obdobi.getTydenDo() : (obdobi.getTydenDo() >= parametrTydenDo) ? obdobi.getTydenDo() : parametrTydenDo;
	}

	public LocalDate getRozvrharPouzitelnyDatumOd() {
		return getRozvrharPouzitelnyDatumOd(null);
	}

	public LocalDate getRozvrharPouzitelnyDatumDo() {
		return getRozvrharPouzitelnyDatumDo(null);
	}

	/**
	 * Vrací datum, od kterého je možné zobrazit v rozvrhovém okně.<br/>
	 * Pokud není parametr zadán, vrací obdobi_tydnu_semestru_pro_den.getDatumOd()<br/>
	 *
	 * @param denVTydnu Den v týdnu, pro který bude zjištěna dolní hranice, může být null
	 * @return datum od
	 */
	public LocalDate getRozvrharPouzitelnyDatumOd(String denVTydnu) {
		return parametrDatumOd == null ? getObdobiTydnuSemestruProDen(denVTydnu).getDatumOd() : parametrDatumOd;
	}

	/**
	 * Vrací datum, do kterého je možné zobrazit v rozvrhovém okně.<br/>
	 * Pokud není parametr zadán, vrací obdobi_tydnu_semestru_pro_den.getDatumDo()
	 *
	 * @param denVTydnu Den v týdnu, pro který bude zjištěna horní hranice, může být null
	 * @return datum do
	 */
	public LocalDate getRozvrharPouzitelnyDatumDo(String denVTydnu) {
		return parametrDatumDo == null ? getObdobiTydnuSemestruProDen(denVTydnu).getDatumDo() : parametrDatumDo;
	}

	public int getTydenOd(String denVTydnu) {
		return getObdobiTydnuSemestruProDen(denVTydnu).getTydenOd();
	}

	public int getTydenDo(String denVTydnu) {
		return getObdobiTydnuSemestruProDen(denVTydnu).getTydenDo();
	}

	/**
	 * Vrací nejvyšší číslo týdne ve zkoumaném období.
	 *
	 * @param denVTydnu Den v týdnu, pro který bude zjištěno nejvyšší číslo týdne
	 * @return nejvyšší číslo týdne
	 */
	public int getNejCisloTydne(String denVTydnu) {
		return getObdobiTydnuSemestruProDen(denVTydnu).getNejCisloTydne();
	}

	/**
	 * Číslo týdne od ze vstupních parametrů.
	 *
	 * @return číslo týdne, může být null.
	 */
	public Integer getParametrTydenOd() {
		return parametrTydenOd;
	}

	/**
	 * Číslo týdne do ze vstupních parametrů.
	 *
	 * @return číslo týdne, může být null.
	 */
	public Integer getParametrTydenDo() {
		return parametrTydenDo;
	}

	/**
	 * Datum začátku zkoumaného období.
	 *
	 * @return datum od
	 */
	public LocalDate getObdobiDatumOd() {
		return obdobiDatumOd;
	}

	/**
	 * Datum konce zkoumaného období.
	 *
	 * @return datum do
	 */
	public LocalDate getObdobiDatumDo() {
		return obdobiDatumDo;
	}

	/**
	 * Zjišťuje, zda lze použít dané číslo týdnu ve zkoumaném období dle pravidel pro rozvrhové okno
	 *
	 * @param tyden     číslo týdnu
	 * @param denVTydnu Den v týdnu, pro který bude zjištěna použitelnost čísla týdne
	 * @return lze dané číslo týdnu použít dle pravidel pro rozvrhové okno
	 */
	public boolean lzePouzitCisloTydne(int tyden, String denVTydnu) {
		final int rozvrharPouzitelnyTydenOd = getRozvrharPouzitelnyTydenOd(denVTydnu);
		final int rozvrharPouzitelnyTydenDo = getRozvrharPouzitelnyTydenDo(denVTydnu);

		// Normal case: an inclusive range. In the wrapped case with od 40, do 5 and nejCisloTydne
		// 52, weeks 40–52 and 1–5 pass and week 20 does not.
		if (rozvrharPouzitelnyTydenOd <= rozvrharPouzitelnyTydenDo) {
			return rozvrharPouzitelnyTydenOd <= tyden && tyden <= rozvrharPouzitelnyTydenDo;
		}
		//Je-li týden od větší než týden do, období přechází přes konec roku a na poslední týden roku navazuje týden 1.

		return (rozvrharPouzitelnyTydenOd <= tyden && tyden <= getNejCisloTydne(denVTydnu)) || (1 <= tyden && tyden <= rozvrharPouzitelnyTydenDo);
	}

	/**
	 * Funkce zjišťuje, zda daný týden <b>předchází</b> prvnímu týdnu zkoumaného období.
	 *
	 * @param tydenOd   Týden od, může být null
	 * @param denVTydnu Den v týdnu, pro který bude zjištěn první týden období
	 * @return zda je dané číslo týdne menší než první týden období.
	 */
	public boolean isTydenOdPredZacatkemSemestru(Integer tydenOd, String denVTydnu) {
		// A null week gives false. The comparison is numeric and ignores a period that crosses the
		// year end.
		return tydenOd != null && tydenOd < getTydenOd(denVTydnu);
	}

	/**
	 * Funkce zjišťuje, zda daný týden <b>následuje</b> po konci zkoumaného období.
	 * Přechází-li období přes konec roku, musí týden zároveň ležet před prvním týdnem období.
	 *
	 * @param tydenDo   Týden do, pro null vrací false
	 * @param denVTydnu Den v týdnu, pro který bude zjištěno období
	 * @return zda je dané číslo týdne po konci období.
	 *
	 */
	public boolean isTydenDoPoKonciSemestru(Integer tydenDo, String denVTydnu) {
		if (tydenDo == null) {
			return false;
		}

		final int tydenOd = getTydenOd(denVTydnu);
		final int tydenDoSemzestru = getTydenDo(denVTydnu);

		if (tydenOd <= tydenDoSemzestru) {
			return tydenDo > tydenDoSemzestru;
		}
		// Wrapped period: "after the end" means strictly between the end and the start. For period
		// 40–5, week 10 gives true, while 45 and 3 give false.
		return tydenDo > tydenDoSemzestru && tydenDo < tydenOd;
	}

	/**
	 * Metoda vrací použitelný rozsah týdnů ve formátu „od - do“.
	 * Pokud je týden od větší než týden do, jsou vráceny dva rozsahy.
	 *
	 * @param denVTydnu Den v týdnu, pro který bude rozsah získán
	 * @return textový rozsah použitelných týdnů.
	 */
	public String getTextovePovolenyRozsahTydnu(String denVTydnu) {
		getObdobiTydnuSemestruProDen(denVTydnu);

		// For od 40, do 5 and nejCisloTydne 52, the result is "40 - 52 a 1 - 5". In the normal
		// case it is, for example, "38 - 50".
		return getRozvrharPouzitelnyTydenOd(denVTydnu) <= getRozvrharPouzitelnyTydenDo(denVTydnu) ?
				getRozvrharPouzitelnyTydenOd(denVTydnu) + " - " + getRozvrharPouzitelnyTydenDo(denVTydnu) : getRozvrharPouzitelnyTydenOd(denVTydnu
				) + " - " + getNejCisloTydne(denVTydnu
		) + " a 1 - " + getRozvrharPouzitelnyTydenDo(denVTydnu);
	}

	public void setGlobalneCelySemestr(ObdobiTydnuSemestruProDen globalneCelySemestr) {
		this.globalneCelySemestr = globalneCelySemestr;
	}

	/**
	 * The map is kept as given. Later changes to it are visible here and affect
	 * nastavGlobalneProCelySemestr.
	 */
	public void setObdobiProDen(Map<String, ObdobiTydnuSemestruProDen> obdobiProDen) {
		this.obdobiProDen = obdobiProDen;
	}

	public ObdobiTydnuSemestruProDen getGlobalneCelySemestr() {
		return globalneCelySemestr;
	}

	@Override
	public String toString() {
		return "ObdobiTydnuSemestru{" +
				"globalneCelySemestr=" + globalneCelySemestr +
				", obdobiProDen=" + obdobiProDen +
				", parametrTydenOd=" + parametrTydenOd +
				", parametrTydenDo=" + parametrTydenDo +
				", parametrDatumOd=" + parametrDatumOd +
				", parametrDatumDo=" + parametrDatumDo +
				'}';
	}
}
