/*
 * Holds static metadata for a set of code lists, keyed by strings such as "KRAJ", "OKRES", "PSC",
 * "VAZBY" and "ADRESNI_MISTA". For each key it records the database table, its column names, a
 * type code per column, which columns take part in updates and the matching source column names,
 * all gathered into public maps by the static block. RuianDAOImpl reads DB_CIS_TABULKY,
 * DB_CIS_SLOUPCE and COMPARE_CIS_SLOUPCE to build its SQL at call time. The maps are mutable
 * HashMaps filled once at class load and shared by every caller, so any change made through them
 * is seen everywhere.
 */
package cz.zcu.stag.services.dao.ruian;

import java.util.HashMap;
import java.util.Map;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated with new.
 */
public abstract class RuianConstants {
	/**
	 * Serves as both the map key and the table name, and RuianDAOImpl treats it specially: two key
	 * columns, a distinct select and a real delete instead of a status change.
	 */
	public static final String CISELNIK_VAZBY = "VAZBY";

	/**
	 * Reused inside DB_CIS_ADRESNICH_MIST_COLUMNS, so the coordinate column names are defined in
	 * one place.
	 */
	public static final String ADR_MISTA_GPS_X = "GPS_X";
	public static final String ADR_MISTA_GPS_Y = "GPS_Y";

	
	/**
	 * The first column of each array is the row key used by update and delete, or the first two
	 * for VAZBY. The DB, TYPES, COMPARE and RUIAN arrays of one code list are parallel, with equal
	 * lengths (8 for KRAJ, 10 for OKRES, 13 for address places), and index i describes the same
	 * column in all four, so a column must be added at the same position in each.
	 */
	static final String[] DB_CIS_KRAJE_COLUMNS = {"KRAJ_KOD", "NUTS3", "NAZEV", "ZKRATKA", "STAV", "VZNIK_DNE", "ZANIK_DNE", "ZANIK_INFO"};
	static final String[] DB_CIS_OKRESU_COLUMNS = {"OKRESIDNO", "OKRES", "KRAJ_KOD", "NUTS4", "ZKRATKA", "STAV", "VZNIK_DNE", "VZNIK_INFO", "ZANIK_DNE", "ZANIK_INFO"};
	static final String[] DB_CIS_OBCI_COLUMNS = {"OBEC_IDNO", "NAZEV", "OKRESIDNO", "NUTS5", "ZKRATKA", "STAV", "VZNIK_DNE", "VZNIK_INFO", "ZANIK_DNE", "ZANIK_INFO"};
	static final String[] DB_CIS_CASTI_OBCI_COLUMNS = {"CCOBIDNO", "NAZEV", "OBEC_IDNO", "ZKRATKA", "STAV", "VZNIK_DNE", "VZNIK_INFO", "ZANIK_DNE", "ZANIK_INFO"};
	static final String[] DB_CIS_ULIC_COLUMNS = {"ULICIDNO", "NAZEV", "OBEC_IDNO", "VZNIK_DNE", "ZANIK_DNE"};
	static final String[] DB_CIS_ADRESNICH_MIST_COLUMNS = {"ADMIIDNO", "ULICIDNO", "OBEC_IDNO", "CCOB_IDNO", "TYP_SO", "CISLO_DOMOVNI",
			"CISLO_ORIENTACNI", "CISLO_ORIENTACNI_PISMENO", "PSC", ADR_MISTA_GPS_X, ADR_MISTA_GPS_Y, "VZNIK_DNE", "ZANIK_DNE"};
	static final String[] DB_CIS_PSC_COLUMNS = {"PSC", "POSTA", "ZKRATKA", "AKTUALNI", "STAV", "VZNIK_DNE", "VZNIK_INFO",
			"ZANIK_DNE", "ZANIK_INFO"};
	/**
	 * The only public column array; both of its columns are key columns.
	 */
	public static final String[] DB_CIS_VAZBY_COLUMNS = {"PSC", "CCOBIDNO"};

	/**
	 * One type code per column, aligned by index, e.g. KRAJ_KOD is "L" and NAZEV is "S".
	 */
	static final String[] TYPES_CIS_KRAJE_COLUMNS = {"L", "S", "S", "S", "S", "D", "D", "S"};
	static final String[] TYPES_CIS_OKRESU_COLUMNS = {"L", "S", "S", "S", "S16", "S", "D", "S", "D", "S"};
	static final String[] TYPES_CIS_OBCI_COLUMNS = {"L", "S", "L", "S", "S16", "S", "D", "S", "D", "S"};
	static final String[] TYPES_CIS_CASTI_OBCI_COLUMNS = {"L", "S", "L", "S16", "S", "D", "S", "D", "S"};
	static final String[] TYPES_CIS_ULIC_COLUMNS = {"L", "S", "L", "D", "D"};
	static final String[] TYPES_CIS_ADRESNICH_MIST_COLUMNS = {"L", "L", "L", "L", "S", "S", "S", "S", "S", "DBL", "DBL", "D2", "D2"};
	static final String[] TYPES_CIS_PSC_COLUMNS = {"S", "S", "S16", "S", "S", "D", "S", "D", "S"};
	static final String[] TYPES_CIS_VAZBY_COLUMNS = {"S", "L"};

	/**
	 * In an update, only columns at or after the key columns whose flag is true are written. For
	 * KRAJ this gives "set NUTS3 = :NUTS3, STAV = :STAV, ZANIK_DNE = :ZANIK_DNE where KRAJ_KOD =
	 * :KRAJ_KOD".
	 */
	static final boolean[] COMPARE_CIS_KRAJE_COLUMNS = {true, true, false, false, true, false, true, false};
	static final boolean[] COMPARE_CIS_OKRESU_COLUMNS = {true, true, true, true, false, true, false, false, true, false};
	static final boolean[] COMPARE_CIS_OBCI_COLUMNS = {true, true, true, false, false, true, false, false, true, false};
	static final boolean[] COMPARE_CIS_CASTI_OBCI_COLUMNS = {true, true, true, false, true, false, false, true, false};
	/**
	 * All flags are true for streets and address places, so every non-key column of those tables
	 * is rewritten on update.
	 */
	static final boolean[] COMPARE_CIS_ULIC_COLUMNS = {true, true, true, true, true};
	static final boolean[] COMPARE_CIS_ADRESNICH_MIST_COLUMNS = {true, true, true, true, true, true, true, true, true, true, true, true, true};
	static final boolean[] COMPARE_CIS_PSC_COLUMNS = {true, true, false, false, true, false, false, true, false};
	static final boolean[] COMPARE_CIS_VAZBY_COLUMNS = {true, true};

	/**
	 * Source column names aligned by index with the DB arrays. One source column can feed several
	 * DB columns; for KRAJ, NAZEV fills both NAZEV and ZKRATKA. Some entries are null and some
	 * begin with ':'.
	 */
	static final String[] RUIAN_CIS_KRAJE_COLUMNS = {"KOD", "NUTS_LAU", "NAZEV", "NAZEV", ":STAV", "PLATI_OD", "PLATI_DO", null};
	static final String[] RUIAN_CIS_OKRESU_COLUMNS = {"KOD", "NAZEV", "VUSC_KOD", "NUTS_LAU", "NAZEV", ":STAV", "PLATI_OD", null, "PLATI_DO",
			null};
	static final String[] RUIAN_CIS_OBCI_COLUMNS = {"KOD", "NAZEV", "OKRES_KOD", ":neznamo", "NAZEV", ":STAV", "PLATI_OD", null, "PLATI_DO",
			null};
	static final String[] RUIAN_CIS_CASTI_OBCI_COLUMNS = {"KOD", "NAZEV", "OBEC_KOD", "NAZEV", ":STAV", "PLATI_OD", null, "PLATI_DO", null};
	static final String[] RUIAN_CIS_ULIC_COLUMNS = {"KOD", "NAZEV", "OBEC_KOD", "PLATI_OD", "PLATI_DO"};
	/**
	 * Unlike the upper-case names above, these contain spaces and accented letters, so the
	 * encoding used to compile this source affects these literals.
	 */
	static final String[] RUIAN_CIS_ADRESNICH_MIST_COLUMNS = {"Kód ADM", "Kód ulice", "Kód obce", "Kód části obce", "Typ SO", "Číslo domovní",
			"Číslo orientační", "Znak čísla orientačního", "PSČ", "Souřadnice X", "Souřadnice Y", "Platí Od", ":NULL"};
	static final String[] RUIAN_CIS_PSC_COLUMNS = {"PSC", "NAZEV", "NAZEV", ":A", ":STAV", "PLATI_OD", null, "PLATI_DO", null};
	static final String[] RUIAN_CIS_VAZBY_COLUMNS = {"PSČ", "Kód části obce"};

	/**
	 * Maps each of the eight keys to its table; RuianDAOImpl asserts that the key is present
	 * before building any SQL.
	 */
	public static final Map<String, String> DB_CIS_TABULKY = new HashMap<String, String>(16);

	/**
	 * Same eight keys, each mapped to its DB column array.
	 */
	public static final Map<String, String[]> DB_CIS_SLOUPCE = new HashMap<String, String[]>(16);

	public static final Map<String, String[]> TYPES_CIS_SLOUPCE = new HashMap<String, String[]>(16);

	public static final Map<String, String[]> RUIAN_CIS_SLOUPCE = new HashMap<String, String[]>(16);

	/**
	 * Read by updateCiselnikItems to choose the columns of the SET clause.
	 */
	public static final Map<String, boolean[]> COMPARE_CIS_SLOUPCE = new HashMap<String, boolean[]>(16);

	/**
	 * Only six keys are filled in here, with none for ADRESNI_MISTA or VAZBY, so a lookup for
	 * those two returns null.
	 */
	public static final Map<String, String> CISELNIK_ZIP_URL = new HashMap<String, String>(16);
	/**
	 * Holds the CSV entry name for the same six keys as CISELNIK_ZIP_URL.
	 */
	public static final Map<String, String> CISELNIK_SINGLE_ENTRY_NAME = new HashMap<String, String>(16);

	/**
	 * Each value's Java type follows the type code of the list's first column: Long where that
	 * code is "L", and the String "0" for PSC, whose first column is "S".
	 */
	public static final Map<String, Object> DB_KEYS_DO_NOT_CHANGE = new HashMap<String, Object>(16);

	public static final String MUJ_CISELNIK_ULICE = "ULICE";
	public static final String MUJ_CISELNIK_ADRESNI_MISTA = "ADRESNI_MISTA";
	/**
	 * Lists all eight keys of DB_CIS_TABULKY in one fixed order, from KRAJ to ADRESNI_MISTA, using
	 * the C-style array declaration.
	 */
	public static final String HIERARCHIE_CISELNIKU[] = {"KRAJ", "OKRES", "OBEC", "CASTOBCE", "ULICE", "PSC", CISELNIK_VAZBY,
			MUJ_CISELNIK_ADRESNI_MISTA};

	static {
		// Runs once when the class loads, so the maps are populated before any other class can
		// read them.
		DB_CIS_TABULKY.put("KRAJ", "KRAJE");
		DB_CIS_TABULKY.put("OKRES", "CIS_OKRESU");
		DB_CIS_TABULKY.put("OBEC", "CIS_OBCI");
		DB_CIS_TABULKY.put("CASTOBCE", "CIS_CASTI_OBCE");
		DB_CIS_TABULKY.put("PSC", "CIS_PSC");
		DB_CIS_TABULKY.put(MUJ_CISELNIK_ULICE, "CIS_ULIC");
		DB_CIS_TABULKY.put(MUJ_CISELNIK_ADRESNI_MISTA, "CIS_ADRESNICH_MIST");
		// For VAZBY the table name is the same string as the key.
		DB_CIS_TABULKY.put(CISELNIK_VAZBY, "VAZBY");

		DB_CIS_SLOUPCE.put("KRAJ", DB_CIS_KRAJE_COLUMNS);
		DB_CIS_SLOUPCE.put("OKRES", DB_CIS_OKRESU_COLUMNS);
		DB_CIS_SLOUPCE.put("OBEC", DB_CIS_OBCI_COLUMNS);
		DB_CIS_SLOUPCE.put("CASTOBCE", DB_CIS_CASTI_OBCI_COLUMNS);
		DB_CIS_SLOUPCE.put(MUJ_CISELNIK_ULICE, DB_CIS_ULIC_COLUMNS);
		DB_CIS_SLOUPCE.put(MUJ_CISELNIK_ADRESNI_MISTA, DB_CIS_ADRESNICH_MIST_COLUMNS);
		DB_CIS_SLOUPCE.put("PSC", DB_CIS_PSC_COLUMNS);
		DB_CIS_SLOUPCE.put(CISELNIK_VAZBY, DB_CIS_VAZBY_COLUMNS);

		TYPES_CIS_SLOUPCE.put("KRAJ", TYPES_CIS_KRAJE_COLUMNS);
		TYPES_CIS_SLOUPCE.put("OKRES", TYPES_CIS_OKRESU_COLUMNS);
		TYPES_CIS_SLOUPCE.put("OBEC", TYPES_CIS_OBCI_COLUMNS);
		TYPES_CIS_SLOUPCE.put("CASTOBCE", TYPES_CIS_CASTI_OBCI_COLUMNS);
		TYPES_CIS_SLOUPCE.put(MUJ_CISELNIK_ULICE, TYPES_CIS_ULIC_COLUMNS);
		TYPES_CIS_SLOUPCE.put(MUJ_CISELNIK_ADRESNI_MISTA, TYPES_CIS_ADRESNICH_MIST_COLUMNS);
		TYPES_CIS_SLOUPCE.put("PSC", TYPES_CIS_PSC_COLUMNS);
		TYPES_CIS_SLOUPCE.put(CISELNIK_VAZBY, TYPES_CIS_VAZBY_COLUMNS);

		COMPARE_CIS_SLOUPCE.put("KRAJ", COMPARE_CIS_KRAJE_COLUMNS);
		COMPARE_CIS_SLOUPCE.put("OKRES", COMPARE_CIS_OKRESU_COLUMNS);
		COMPARE_CIS_SLOUPCE.put("OBEC", COMPARE_CIS_OBCI_COLUMNS);
		COMPARE_CIS_SLOUPCE.put("CASTOBCE", COMPARE_CIS_CASTI_OBCI_COLUMNS);
		COMPARE_CIS_SLOUPCE.put(MUJ_CISELNIK_ULICE, COMPARE_CIS_ULIC_COLUMNS);
		COMPARE_CIS_SLOUPCE.put(MUJ_CISELNIK_ADRESNI_MISTA, COMPARE_CIS_ADRESNICH_MIST_COLUMNS);
		COMPARE_CIS_SLOUPCE.put("PSC", COMPARE_CIS_PSC_COLUMNS);
		COMPARE_CIS_SLOUPCE.put(CISELNIK_VAZBY, COMPARE_CIS_VAZBY_COLUMNS);

		RUIAN_CIS_SLOUPCE.put("KRAJ", RUIAN_CIS_KRAJE_COLUMNS);
		RUIAN_CIS_SLOUPCE.put("OKRES", RUIAN_CIS_OKRESU_COLUMNS);
		RUIAN_CIS_SLOUPCE.put("OBEC", RUIAN_CIS_OBCI_COLUMNS);
		RUIAN_CIS_SLOUPCE.put("CASTOBCE", RUIAN_CIS_CASTI_OBCI_COLUMNS);
		RUIAN_CIS_SLOUPCE.put(MUJ_CISELNIK_ULICE, RUIAN_CIS_ULIC_COLUMNS);
		RUIAN_CIS_SLOUPCE.put(MUJ_CISELNIK_ADRESNI_MISTA, RUIAN_CIS_ADRESNICH_MIST_COLUMNS);
		RUIAN_CIS_SLOUPCE.put("PSC", RUIAN_CIS_PSC_COLUMNS);
		RUIAN_CIS_SLOUPCE.put(CISELNIK_VAZBY, RUIAN_CIS_VAZBY_COLUMNS);

		DB_KEYS_DO_NOT_CHANGE.put("OKRES", 7777L);
		DB_KEYS_DO_NOT_CHANGE.put("OBEC", 0L);
		DB_KEYS_DO_NOT_CHANGE.put("CASTOBCE", 0L);
		DB_KEYS_DO_NOT_CHANGE.put("PSC", "0");
		DB_KEYS_DO_NOT_CHANGE.put("KRAJ", 0L);

		CISELNIK_ZIP_URL.put("KRAJ", "https://services.cuzk.cz/sestavy/cis/UI_VUSC.zip");
		CISELNIK_ZIP_URL.put("OKRES", "https://services.cuzk.cz/sestavy/cis/UI_OKRES.zip");
		CISELNIK_ZIP_URL.put("OBEC", "https://services.cuzk.cz/sestavy/cis/UI_OBEC.zip");
		CISELNIK_ZIP_URL.put("CASTOBCE", "https://services.cuzk.cz/sestavy/cis/UI_CAST_OBCE.zip");
		CISELNIK_ZIP_URL.put(MUJ_CISELNIK_ULICE, "https://services.cuzk.cz/sestavy/cis/UI_ULICE.zip");
		CISELNIK_ZIP_URL.put("PSC", "https://services.cuzk.cz/sestavy/cis/UI_ADRESNI_POSTA.zip");

		CISELNIK_SINGLE_ENTRY_NAME.put("KRAJ", "UI_VUSC.csv");
		CISELNIK_SINGLE_ENTRY_NAME.put("OKRES", "UI_OKRES.csv");
		CISELNIK_SINGLE_ENTRY_NAME.put("OBEC", "UI_OBEC.csv");
		CISELNIK_SINGLE_ENTRY_NAME.put("CASTOBCE", "UI_CAST_OBCE.csv");
		CISELNIK_SINGLE_ENTRY_NAME.put(MUJ_CISELNIK_ULICE, "UI_ULICE.csv");
		CISELNIK_SINGLE_ENTRY_NAME.put("PSC", "UI_ADRESNI_POSTA.csv");
	}
}
