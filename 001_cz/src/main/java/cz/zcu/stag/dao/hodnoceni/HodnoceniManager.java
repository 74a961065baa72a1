package cz.zcu.stag.dao.hodnoceni;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

import java.util.List;

/**
 * Pristup k typum hodnoceni a jejich stupnum.
 */
public interface HodnoceniManager {

	/**
	 * @return vsechny typy hodnoceni s naplnenymi stupni
	 */
	List<TypHodnoceni> getTypyHodnoceni();

	/**
	 * @param tyhoidno typ hodnoceni
	 * @param akadRok akademicky rok
	 * @return stupne typu platne v danem akademickem roce
	 */
	List<Hodnoceni> getVsechnaPlatnaHodnoceniTypu(long tyhoidno, String akadRok);

	/**
	 * @param hodnidno stupen hodnoceni
	 * @return typ hodnoceni, do ktereho stupen patri, nebo null
	 */
	TypHodnoceni getTypHodnoceniOdHodnoceni(long hodnidno);

	/**
	 * Polozky pro vyber stupne: platne stupne typu v danem roce (klic hodnidno, hodnota
	 * "zkratka – nazev"). Aktualne zvoleny stupen se prida jako neplatna polozka, pokud mezi
	 * platnymi neni.
	 */
	List<? extends KeyValueLocalized> vytvorStupniciZkratkaINazev(Long hodnidno, Long tyhoidno, String akadRok);
}
