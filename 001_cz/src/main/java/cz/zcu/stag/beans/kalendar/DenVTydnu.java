package cz.zcu.stag.beans.kalendar;

import cz.zcu.stag.beans.StagBeanUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Třída popisující den formou String (Ne, Po, ...) a jeho jméno.<br/>
 * Vrací konstantní instance pro jednotlivé dny.
 *
 */
public class DenVTydnu implements Comparable, Serializable {
	private static final long serialVersionUID = -4790704325874090600L;

	//Položky instancí:
	private String den;
	private String denEn;
	private String nazevCs;
	private String nazevEn;
	private int poradi;

	//konstantní položky:
	public static final Map vsechnyDny = new HashMap(7);
	/**
	 * Indexed Monday first: 0 is Po and 6 is Ne. The static block fills it.
	 */
	private static final DenVTydnu[] dlePoradi = new DenVTydnu[7];

	public static Map getVsechnyDny() {
		return vsechnyDny;
	}

	/**
	 * Keyed by the Czech abbreviation ("Po", "Út", ...). An unknown key gives null.
	 */
	public static DenVTydnu getDenVTydnu(String den) {
		return (DenVTydnu) vsechnyDny.get(den);
	}

	public static DenVTydnu getDenVTydnuDlePoradi(int poradi) {
		// Values of 7 and above wrap around, so 8 gives Út. A negative poradi gives a negative
		// index and throws ArrayIndexOutOfBoundsException.
		return dlePoradi[poradi % 7];
	}

	/**
	 * Vrátí den v týdnu, přičemž nultý den je neděle a pondělí je první<br/>
	 * <ul><li>0 -> Ne</li>
	 * <li>1 -> Po</li>
	 * <li>...</li>
	 * <li>6 -> So</li></ul>
	 *
	 * @param poradi Pořadí dne v týdnu, 0 je neděle, 1 je pondělí.
	 * @return den v týdnu
	 */
	public static DenVTydnu getDenVTydnuDlePoradiEn(int poradi) {
		// Maps Sunday-first numbering onto the Monday-first array: 0 gives index 6 (Ne), 1 gives 0
		// (Po), 6 gives 5 (So).
		return dlePoradi[(poradi + 6) % 7];
	}

	static {
		dlePoradi[0] = new DenVTydnu("Po", "Mon", "Pondělí", "Monday", 0);
		dlePoradi[1] = new DenVTydnu("Út", "Tues", "Úterý", "Tuesday", 1);
		dlePoradi[2] = new DenVTydnu("St", "Wed", "Středa", "Wednesday", 2);
		dlePoradi[3] = new DenVTydnu("Čt", "Thurs", "Čtvrtek", "Thursday", 3);
		dlePoradi[4] = new DenVTydnu("Pá", "Fri", "Pátek", "Friday", 4);
		dlePoradi[5] = new DenVTydnu("So", "Sat", "Sobota", "Saturday", 5);
		dlePoradi[6] = new DenVTydnu("Ne", "Sun", "Neděle", "Sunday", 6);

		// Must run after the array is filled, because the map is keyed by each instance's den.
		for (int i = 0; i < 7; i++) {
			vsechnyDny.put(dlePoradi[i].den, dlePoradi[i]);
		}
	}

	/**
	 * Leaves every field null or 0. Two such instances are equal to each other, since equality
	 * uses only den.
	 */
	public DenVTydnu() {
	}

	protected DenVTydnu(String den, String denEn, String nazevCs, String nazevEn, int poradi) {
		this.den = den;
		this.denEn = denEn;
		this.nazevCs = nazevCs;
		this.nazevEn = nazevEn;
		this.poradi = poradi;
	}

	public int getPoradi() {
		return poradi;
	}

	public String getDen() {
		return den;
	}

	public String getDenEn() {
		return denEn;
	}

	public String getNazevCs() {
		return nazevCs;
	}

	public String getNazevEn() {
		return nazevEn;
	}

	public String getNazevLang(Locale locale) {
		return StagBeanUtils.getLanguageVariant(locale, nazevCs, nazevEn);
	}

	public String getDenLang(Locale locale) {
		return StagBeanUtils.getLanguageVariant(locale, den, denEn);
	}

	/**
	 * Pokud jsou dva objekty na stejné adrese, jsou shodné.<br/>
	 * V opačném případě je shodnost kontrolována podle zkratky dne
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		DenVTydnu denVTydnu = (DenVTydnu) o;

		// Only the abbreviation decides equality and hashCode. The names and poradi are not
		// compared.
		if (den != null ? !den.equals(denVTydnu.den) : denVTydnu.den != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return den != null ? den.hashCode() : 0;
	}

	public int compareTo(Object o) {
		if (o == null || !(o instanceof DenVTydnu)) return -1;
		// Orders Monday first by poradi. A null or foreign object always gives -1.
		return poradi - ((DenVTydnu) o).poradi;
	}

	/**
	 * Vypisuje getDen()
	 */
	public String toString() {
		return den;
	}
}
