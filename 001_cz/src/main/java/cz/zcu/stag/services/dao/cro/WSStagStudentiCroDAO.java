package cz.zcu.stag.services.dao.cro;

import cz.zcu.stag.services.types.cro.WSOsoba;
import cz.zcu.stag.services.types.cro.WSOsobaList;
import cz.zcu.stag.services.types.cro.WSPredmetyList;
import cz.zcu.stag.services.types.cro.WSRoleAllList;
import cz.zcu.stag.services.types.cro.WSRoleList;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Read-only queries over persons, roles and subjects, plus updates of single attributes of a
 * person.
 */
public interface WSStagStudentiCroDAO {

	/**
	 * Accepted values for parName in selectOsobaBy, selectRoliOsoby and selectAllRoleOsobyBy.
	 */
	public static final String OSOBIDNO = "osobidno";
	public static final String ESI = "esi";
	public static final String ROD_CISLO = "rod_cislo";
	public static final String ID_EXTERNI = "idExterni";
	public static final String USERNAME = "username";
	public static final String OS_CISLO = "os_cislo";

	/**
	 * These strings are the same parameter names that WSJisCroDAOImpl.selectZmenyZadosti binds for
	 * its date range.
	 */
	public static final String ZMENY_START = "startDate";
	public static final String ZMENY_END = "endDate";

	public static final String ROLE_STUDENT = "student";
	public static final String ROLE_ORION = "orion";

	public static final String ZMENA_OSOBY = "osoba";
	public static final String ZMENA_ROLE = "role";
	
	/**
	 * The role names documented for selectOsobaByRole. The list is unmodifiable, so add or remove
	 * calls throw UnsupportedOperationException.
	 */
	public static List<String> ALLOWED_ROLES = Collections.unmodifiableList(Arrays.asList(ROLE_STUDENT, ROLE_ORION));


	/**
	 * Vrací nenulový výsledek, pokud již osoba v CRO existuje.
	 *
	 * @param parName nazev parametru: povolene hodnty ROD_CISLO, ID_EXTERNI, USERNAME(zatim), ESI
	 * @param parValue hodnota parametru
	 */
	public WSOsobaList selectOsobaBy (String parName, String parValue);

	/**
	 * Vrátí kompletní seznam osob z CRU v rozsahu relevantních atributů, které CRO využívá
	 *
	 */
	public WSOsobaList selectAllOsoby ();

	/**
	 * Vrací list osob, které mají nastavenou rolí paramater.
	 *
	 * @param parRoleName nazev role: povolene hodnty ROLE_STUDENT, ROLE_ORION
	 */
	public WSOsobaList selectOsobaByRole (String parRoleName);
	
	public WSRoleList selectAllRoleOsobyBy(String parName, String parValue);
	
	/**
	 * Vrátí role osoby ziskane dle parametru
	 *
	 * @param parName nazev parametru: povolene hodnty ROD_CISLO, ID_EXTERNI, USERNAME(zatim), ESI
	 * @param parValue hodnota parametru
	 *
	 */
	public WSRoleList selectRoliOsoby(String parName, String parValue);

	/**
	 * Na vstupu je datum (den začátku) zpracování. Na výstupu jsou všechny osoby v rozSahu relevantních atributů 
	 * od daného data včetně (a toto datum je nejnižší, kdy mohl student vzniknout nebo se měnit)
	 *
	 * @param parStart Datum zahájení změny udělené role.
	 * @param parEnd Datum ukončení změny udělené role, resp. platnost role pro aktivní uživatele.
	 */
	public WSOsobaList selectZmenyOsoby (Date parStart, Date parEnd);

	/**
	 * Na vstupu je datum (den začátku) zpracování. Na výstupu jsou všechny role v rozsahu relevantních atributů
	 * od daného data včetně (a toto datum je nejnižší, kdy mohl student vzniknout nebo se měnit)
	 *
	 * @param parStart Datum zahájení změny udělené role.
	 * @param parEnd Datum ukončení změny udělené role, resp. platnost role pro aktivní uživatele.
	 */
	public WSRoleList selectZmenyRole (Date parStart, Date parEnd);

	/**
	 * Vrací studijní plán studenta se všemi předměty, které si student zapsal
	 * nebo je v budoucím semestru, bez studentových položek
	 *
	 * @param parOsobId Jednoznačný identifikátor osoby coby fyzické bytosti
	 *
	 */
	public WSPredmetyList selectPredmetyStudia (String parOsobId);

	/**
	 * Vrací seznam všech rolí včetně odebraných a budoucích (pro externí systém)
	 * 
	 */
	public WSRoleAllList selectAllRole ();
	
	/**
	 * Vrací předměty vyučované v AKTIVNÍM semestru ve fakultě, pouze hlavní klíče (jazyky atd. nejsou)
	 * 
	 * @param parFakulta Zkratka/kod fakulty/SZcentra/DeSzcentra
	 * 		     Hodnoty: TESTFT a SKUZ vrátí i předměty neberoucí kredity!
		   			  OSTATNI neobsahuje zadna klicova slova
	 * @param parTyp Typ předmětu 
	 * 		(libo volna hodnota z ciselniku TypPrKmpPed nebo Povinný nebo Povinně_volitelný nebo Praktikum)
	 * @param parRok Hodnota je [1-N], kdy 1 krát je např. jaro, atd...
	 * @param parTema Řetězec, co se bude vyhledávat v podřetězci TemaPr 
	 * 			(nebo první číslice obsahuje X, pak Dipl.)
	 */
	public WSPredmetyList najdiPredmety(
			String parFakulta, String parTyp, String parRok, String parTema);

	/**
	 * Obecny update emailu osoby
	 */
	public int updateEmailOsoby (WSOsoba pOsoba);
	
	/**
	 * Obecny update id_eksterne osoby v CRE
	 */
	public int updateIdExterni(WSOsoba pOsoba);
	
	/**
	 * Nastavi budouci identifikator orion 
	 */
	public int updateOrion (WSOsoba pOsoba);
}
