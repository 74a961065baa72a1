/*
 * Constants for schedule event types. The arrays are parallel and indexed by event-type position,
 * each with 17 entries: CSS class names, short Czech and English names, and full Czech and English
 * names. The four preference ids match positions in them; for example, 13 is "pozad_nemohu",
 * "Nemohu" and "Can not". A static block pairs the short Czech and English names into localized
 * values.
 */
package cz.zcu.stag.beans.rozvrh;

import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ValueLocalized;

/**
 * constants for rozvrh
 *
 */
public abstract class RozvrhConstants
{
	/** identifikator typu akce "nemohu" **/
	public static final int TYP_AKCE_PREF_NEMUZU = 13;

	/** identifikator typu akce "nechci" **/
	public static final int TYP_AKCE_PREF_NECHCI = 14;

	/** identifikator typu akce "preferuji" **/
	public static final int TYP_AKCE_PREF_PREFERUJI = 15;

	/** identifikator typu akce "konzultacni hodiny ucitele" **/
	public static final int TYP_AKCE_PREF_UREDNI_HODINY = 16;

	/** druh požadavku na rozvrh ucitele	 **/
	public static final char DRUH_POZADAVEK_ROZVRH = 'O';

	// typy akci pro vykreslovanie v rozvrhu
	public static final String[] CLASS_TYPY_AKCI = new String[] {"prednaska", "cviceni", "seminar",
	"zkouska", "blokace_zkouska", "vyuk_jedakce", "komerc_jedakce", "rekonstrukce", "prijimacky", "blokace",
	"other", "rocnik_zapis", "stat_komise", "pozad_nemohu", "pozad_nechci", "pozad_preferuji", "uredhodiny"};

	// zkracene nazvy typu akci
	public static final String[] NAZVY_TYPY_AKCI_CZ = new String[] {"Př", "Cv", "Se", "Zkouška", "Blokace zkouška", "Jedn. akce",
			"komerč. jedn. akce", "Rekonstrukce", "Přijímačky", "Blokace",
			"Jiné", "Roč. zápis", "Stát. komise", "Nemohu", "Nechci", "Preferuji", "Konzultační hodiny"};
	/**
	 * The static block reads this array with the Czech array's index, so it must keep the same
	 * length and order; a shorter array would throw during class initialization.
	 */
	public static final String[] NAZVY_TYPY_AKCI_EN = new String[] {"Lec", "Lab", "Sem", "Exam", "Block. exam", "One-time ev.",
			"Commerc.", "Reconstruction", "Admiss.", "Blocked",
			"Other", "Registration", "Committee", "Can not", "Do not want", "Prefer", "Consultation hours"};
	/**
	 * Sized from the Czech array and filled by the static block below, which runs after this
	 * declaration because static initializers run in textual order.
	 */
	public static final ValueLocalized[] NAZVY_TYPY_AKCI_LOCALIZED = new ValueLocalized[NAZVY_TYPY_AKCI_CZ.length];
	/**
	 * A shared dash with the same text in both languages.
	 */
	public static final ValueLocalized POMLCKA_LOCALIZED = new CommonValueLocalized("-", "-");
	static
	{
		// For example, i = 13 pairs "Nemohu" with "Can not".
		for (int i = 0; i < NAZVY_TYPY_AKCI_CZ.length; i++)
		{
			String cz1 = NAZVY_TYPY_AKCI_CZ[i];
			String en = NAZVY_TYPY_AKCI_EN[i];
			NAZVY_TYPY_AKCI_LOCALIZED[i] = new CommonValueLocalized(cz1, en);
		}
	}

	/**
	 * The full names use the same indexing as the short ones but are not wrapped into localized
	 * values.
	 */
	public static final String[] PLNE_NAZVY_TYPY_AKCI_CZ = new String[] {"Přednáška", "Cvičení", "Seminář", "Zkouška", "Blokace zkouška", "Jednorázová akce",
			"Komerční jednorázová akce", "Rekonstrukce", "Přijímačky", "Blokace",
			"Jiné", "Ročníkový zápis", "Státnicová komise", "Nemohu", "Nechci", "Preferuji", "Konzultační hodiny"};
	public static final String[] PLNE_NAZVY_TYPY_AKCI_EN = new String[] {"Lecture", "Labs", "Seminar", "Examination", "Blocked for examination", "One-time event",
			"Commercial event", "Reconstruction", "Admission procedure", "Blocked",
			"Other", "Registration", "State exam committee", "Can not", "Do not want", "Prefer", "Consultation hours"};

}
