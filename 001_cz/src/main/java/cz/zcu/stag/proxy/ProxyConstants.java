/*
 * Defines portal role-name strings, a lookup from two-letter abbreviations to those names, and
 * per-feature arrays of role names. The static initializer fills the lookup when the class is
 * first loaded, so every read of the map sees all eight entries. The arrays are built from the
 * same name constants, so changing one constant's value changes every array that uses it.
 */
package cz.zcu.stag.proxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members, so nothing in it needs an instance.
 */
public class ProxyConstants {
	/**
	 * These strings serve both as map values and as array elements, and each value carries a
	 * PORTAL_ prefix.
	 */
	public static final String NAZEV_ROLE_PORTAL_STUDENT = "PORTAL_STUDENT";
	public static final String NAZEV_ROLE_PORTAL_UCITEL = "PORTAL_VYUCUJICI"; 
	public static final String NAZEV_ROLE_PORTAL_KATEDRA = "PORTAL_KATEDRA";
	public static final String NAZEV_ROLE_PORTAL_TAJEMNIK = "PORTAL_TAJEMNIK";
	/**
	 * The only role name with no abbreviation in the map, so it appears only through the arrays
	 * below.
	 */
	public static final String NAZEV_ROLE_PORTAL_USER_COMMON = "PORTAL_USER_COMMON";
	public static final String NAZEV_ROLE_PORTAL_STUDIJNI_REFERENTKA = "PORTAL_STUDIJNI_REFERENTKA";
	public static final String NAZEV_ROLE_PORTAL_FAKULTNI_ROZVRHAR = "PORTAL_FAKULTNI_ROZVRHAR";
	public static final String NAZEV_ROLE_PORTAL_FAKULTNI_SUPERROZVRHAR = "PORTAL_FAKULTNI_SUPERROZVRHAR";
	public static final String NAZEV_ROLE_PORTAL_UNIVERZITNI_ROZVRHAR = "PORTAL_UNIVERZITNI_ROZVRHAR";
	
	/**
	 * Raw-typed map from abbreviation to role name; a key not put below makes get return null.
	 * HashMap rounds capacity 10 up to 16, and with the default 0.75 load factor the resize
	 * threshold of 12 stays above the eight entries, so filling it never rehashes.
	 */
	public static Map zkratkaNaNazevRole = new HashMap(10);
	
	static {
		// Example: looking up "ST" gives "PORTAL_STUDENT".
		zkratkaNaNazevRole.put("ST", NAZEV_ROLE_PORTAL_STUDENT);
		zkratkaNaNazevRole.put("VY", NAZEV_ROLE_PORTAL_UCITEL);
		zkratkaNaNazevRole.put("KA", NAZEV_ROLE_PORTAL_KATEDRA);
		// The key "FA" maps to the TAJEMNIK role name, not to a name sharing its letters, so an
		// abbreviation cannot be derived from a role name.
		zkratkaNaNazevRole.put("FA", NAZEV_ROLE_PORTAL_TAJEMNIK);
		zkratkaNaNazevRole.put("SR", NAZEV_ROLE_PORTAL_STUDIJNI_REFERENTKA);
		zkratkaNaNazevRole.put("FR", NAZEV_ROLE_PORTAL_FAKULTNI_ROZVRHAR);
		zkratkaNaNazevRole.put("FS", NAZEV_ROLE_PORTAL_FAKULTNI_SUPERROZVRHAR);
		zkratkaNaNazevRole.put("UR", NAZEV_ROLE_PORTAL_UNIVERZITNI_ROZVRHAR);
	}
	
	/**
	 * Each array names the roles tied to one feature; most of the student-side arrays here list
	 * only the student role.
	 */
	public static final String [] ROLE_STUDENT = new String [] {NAZEV_ROLE_PORTAL_STUDENT};
	public static final String [] ROLE_PLATBY = new String [] {NAZEV_ROLE_PORTAL_STUDENT};
	public static final String [] ROLE_STUDIA = new String [] {NAZEV_ROLE_PORTAL_STUDENT};
	public static final String [] ROLE_PREDZAPIS = new String [] {NAZEV_ROLE_PORTAL_STUDENT};
	public static final String [] ROLE_ZAPIS_NA_ZKOUSKY = new String [] {NAZEV_ROLE_PORTAL_STUDENT};
	/**
	 * ROLE_ZMENA_HESLA and ROLE_NACTENI_SOUBORU name only the USER_COMMON role rather than a
	 * specific portal role.
	 */
	public static final String [] ROLE_ZMENA_HESLA = new String [] {NAZEV_ROLE_PORTAL_USER_COMMON};
	public static final String [] ROLE_KROUZK_PREDZAPIS = new String [] {NAZEV_ROLE_PORTAL_STUDENT};
	public static final String [] ROLE_UPRAVA_KVALIF_PRACE = new String[] {ProxyConstants.NAZEV_ROLE_PORTAL_STUDENT};
	public static final String [] ROLE_NACTENI_SOUBORU_KVALIF_PRACE = new String[] {ProxyConstants.NAZEV_ROLE_PORTAL_STUDENT};
	public static final String [] ROLE_NACTENI_SOUBORU = new String[] { NAZEV_ROLE_PORTAL_USER_COMMON };
	/**
	 * This array and most of those below come in pairs: a plain or UCITEL variant naming the
	 * UCITEL role, and a KATEDRA variant naming the KATEDRA role.
	 */
	public static final String [] ROLE_ZAPIS_ZNAMEK = new String[] { NAZEV_ROLE_PORTAL_UCITEL };
	public static final String [] ROLE_ZAPIS_ZNAMEK_KATEDRA = new String[] { NAZEV_ROLE_PORTAL_KATEDRA };
	public static final String [] ROLE_PRIDAT_STUDENTA_K_TERMINU = new String[] { NAZEV_ROLE_PORTAL_UCITEL };
	public static final String [] ROLE_PRIDAT_STUDENTA_K_TERMINU_KATEDRA = new String[] { NAZEV_ROLE_PORTAL_KATEDRA };
	
	public static final String [] ROLE_ZAPIS_ZNAMEK_PRRA = new String[] { NAZEV_ROLE_PORTAL_UCITEL };
	public static final String [] ROLE_ZAPIS_ZNAMEK_PRRA_KATEDRA = new String[] { NAZEV_ROLE_PORTAL_KATEDRA }; 
	public static final String [] ROLE_VYPIS_TERMINU = new String[] { NAZEV_ROLE_PORTAL_UCITEL };
	public static final String [] ROLE_VYPIS_TERMINU_KATEDRA = new String[] { NAZEV_ROLE_PORTAL_KATEDRA };
	public static final String [] ROLE_OSOBNI_UDAJE_STUDENTA = new String[] { NAZEV_ROLE_PORTAL_STUDENT };
	public static final String [] ROLE_HROMADNE_ZNAMKY_UCITEL = new String[] { NAZEV_ROLE_PORTAL_UCITEL };
	public static final String [] ROLE_HROMADNE_ZNAMKY_KATEDRA = new String[] { NAZEV_ROLE_PORTAL_KATEDRA };
	public static final String [] ROLE_PROGRAM_PREDMETU = new String[] { NAZEV_ROLE_PORTAL_UCITEL };
	public static final String [] ROLE_PROGRAM_PREDMETU_KATEDRA = new String[] { NAZEV_ROLE_PORTAL_KATEDRA };
	public static final String [] ROLE_LITERATURA_PREDMETU = new String[] { NAZEV_ROLE_PORTAL_UCITEL };
	public static final String [] ROLE_LITERATURA_KATEDRA = new String[] { NAZEV_ROLE_PORTAL_KATEDRA };
	public static final String [] ROLE_VARIANTA_PREDMETU = new String[] { NAZEV_ROLE_PORTAL_UCITEL };
	public static final String [] ROLE_VARIANTA_PREDMETU_KATEDRA = new String[] { NAZEV_ROLE_PORTAL_KATEDRA };
	public static final String [] ROLE_PREDMET_PRISTUP_UCITEL = new String[] { NAZEV_ROLE_PORTAL_UCITEL };
	public static final String [] ROLE_PREDMET_PRISTUP_KATEDRA = new String[] { NAZEV_ROLE_PORTAL_KATEDRA };
	public static final String [] ROLE_STIPENDIA = new String[] { NAZEV_ROLE_PORTAL_STUDENT };
	/**
	 * From here on, each array names two roles, pairing a specific role with USER_COMMON.
	 */
	public static final String [] ROLE_ZADOSTI_KOLEJ = new String[] { NAZEV_ROLE_PORTAL_TAJEMNIK, NAZEV_ROLE_PORTAL_USER_COMMON };
	public static final String [] ROLE_ZNAMKOVANI_PR_RA_UCITEL = new String[] { NAZEV_ROLE_PORTAL_UCITEL, NAZEV_ROLE_PORTAL_USER_COMMON };
	public static final String [] ROLE_ZNAMKOVANI_PR_RA_KATEDRA = new String[] { NAZEV_ROLE_PORTAL_KATEDRA, NAZEV_ROLE_PORTAL_USER_COMMON };
	public static final String [] ROLE_ZNAMKOVANI_TERMIN_UCITEL = new String[] { NAZEV_ROLE_PORTAL_UCITEL, NAZEV_ROLE_PORTAL_USER_COMMON };
	public static final String [] ROLE_ZNAMKOVANI_TERMIN_KATEDRA = new String[] { NAZEV_ROLE_PORTAL_KATEDRA, NAZEV_ROLE_PORTAL_USER_COMMON };
	/**
	 * Uses the class-qualified constant names, which hold the same values as the unqualified ones
	 * above.
	 */
	public static final String [] ROLE_STUDIJNI_REFERENTKA = 
		new String[] { ProxyConstants.NAZEV_ROLE_PORTAL_STUDIJNI_REFERENTKA, ProxyConstants.NAZEV_ROLE_PORTAL_USER_COMMON };

}
