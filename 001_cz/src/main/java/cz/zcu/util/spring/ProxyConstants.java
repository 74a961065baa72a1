/*
 * Holds the string constants that link a user's short role code to the Oracle role names used on a
 * proxy database session. The NAZEV_ROLE_ values are database role names, and the ID_ROLE_ values
 * are short codes. A static map, filled once at class load, joins each code to one name.
 * zkratkaNaNazevRole reads that map, and ProxyDatasourceDelegate passes its result as the proxy
 * roles when it opens a connection for the logged-in user's current role. APP_AREA_PROXY_SESSION
 * names the application area that ProxyStoredProcedure enters and leaves around each proxy call.
 */
package cz.zcu.util.spring;

import java.util.HashMap;
import java.util.Map;

/**
 * Pomocna trida s konstantnimi hodnotami
 *
 */
public class ProxyConstants {

    /**
     * Area key that both ProxyStoredProcedure.execute variants pass to ApplicationAreaManager when
     * entering and when leaving, so the two calls always use the same string.
     */
    public static final String APP_AREA_PROXY_SESSION = "proxy_session";
    
    /**
     * Database role names, handed unchanged to the Oracle driver as PROXY_ROLES. Changing a value
     * here changes which role name the proxy session asks for, not just a label.
     */
    public static final String NAZEV_ROLE_PORTAL_STUDENT = "PORTAL_STUDENT";
    public static final String NAZEV_ROLE_PORTAL_UCITEL = "PORTAL_VYUCUJICI";
    public static final String NAZEV_ROLE_PORTAL_KATEDRA = "PORTAL_KATEDRA";
    public static final String NAZEV_ROLE_PORTAL_VEDOUCI_KATEDRY = "PORTAL_VEDOUCI_KATEDRY";
    public static final String NAZEV_ROLE_PORTAL_TAJEMNIK = "PORTAL_TAJEMNIK";
    public static final String NAZEV_ROLE_PORTAL_DEKAN = "PORTAL_DEKAN";
    public static final String NAZEV_ROLE_PORTAL_REKTOR = "PORTAL_REKTOR";
    /**
     * No code maps to this name. zkratkaNaNazevRole adds it as the second role of every non-null
     * result, so each mapped code also gets it.
     */
    public static final String NAZEV_ROLE_PORTAL_USER_COMMON = "PORTAL_USER_COMMON";
    public static final String NAZEV_ROLE_PORTAL_STUDIJNI_REFERENTKA = "PORTAL_STUDIJNI_REFERENTKA";
    public static final String NAZEV_ROLE_PORTAL_SPEC_REFERENTKA = "PORTAL_SPEC_REFERENTKA";
    public static final String NAZEV_ROLE_PORTAL_ZAHRANICNI_REFERENTKA = "PORTAL_ZAHRANICNI_REFERENTKA";
    public static final String NAZEV_ROLE_PORTAL_FAKULTNI_ROZVRHAR = "PORTAL_FAKULTNI_ROZVRHAR";
    public static final String NAZEV_ROLE_PORTAL_FAKULTNI_SUPERROZVRHAR = "PORTAL_FAKULTNI_SUPERROZVRHAR";
    public static final String NAZEV_ROLE_PORTAL_UNIVERZITNI_ROZVRHAR = "PORTAL_UNIVERZITNI_ROZVRHAR";
    public static final String NAZEV_ROLE_PORTAL_PROREKTOR = "PORTAL_PROREKTOR";
    public static final String NAZEV_ROLE_PORTAL_ADMINISTRATOR = "PORTAL_ADMINISTRATOR";
    public static final String NAZEV_ROLE_PORTAL_ROZ_PODKL_SCHVAL = "PORTAL_ROZ_PODKL_SCHVAL";
    public static final String NAZEV_ROLE_PORTAL_ZAPISOVATEL_STATNIC = 
        "PORTAL_ZAPISOVATEL_STATNIC";
    public static final String NAZEV_ROLE_PORTAL_ECTS_INSTITUCE = "PORTAL_ECTS_INSTITUCE";
    public static final String NAZEV_ROLE_PORTAL_ECTS_PRACOVISTE = "PORTAL_ECTS_PRACOVISTE";
    public static final String NAZEV_ROLE_PORTAL_MANAGEMENT = "PORTAL_MANAGEMENT";
    public static final String NAZEV_ROLE_PORTAL_AKREDITATOR = "PORTAL_AKREDITATOR";
    public static final String NAZEV_ROLE_PORTAL_PRIJIMACKY = "PORTAL_PRIJIMACKY";
    public static final String NAZEV_ROLE_PORTAL_KNIHOVNA = "PORTAL_KNIHOVNA";
    public static final String NAZEV_ROLE_PORTAL_KNIHOVNA_SPRAVCE = "PORTAL_KNIHOVNA_SPRAVCE";
    public static final String NAZEV_ROLE_PORTAL_EVALUACNI_KOMISE = "PORTAL_EVALUACNI_KOMISE";
    public static final String NAZEV_ROLE_PORTAL_OPERATOR = "PORTAL_OPERATOR";
    public static final String NAZEV_ROLE_PORTAL_KOMERCE = "PORTAL_KOMERCE";
    public static final String NAZEV_ROLE_PORTAL_PORTAL_EDITOR = "PORTAL_PORTAL_EDITOR";
    public static final String NAZEV_ROLE_PORTAL_ADMIN_PLANU = "PORTAL_ADMIN_PLANU";
    public static final String NAZEV_ROLE_PORTAL_ADMIN_PREDM = "PORTAL_ADMIN_PREDM";
    public static final String NAZEV_ROLE_PORTAL_QRAM_PRO_OBORY = "PORTAL_QRAM_PRO_OBORY";
    public static final String NAZEV_ROLE_PORTAL_ECTS_KOORDINATOR = "PORTAL_ECTS_KOORDINATOR";
    public static final String NAZEV_ROLE_PORTAL_SCHVALOVATEL_VSKP = "PORTAL_SCHVALOVATEL_VSKP";
    public static final String NAZEV_ROLE_PORTAL_EVA_ADMIN = "PORTAL_EVA_ADMIN";
    public static final String NAZEV_ROLE_PORTAL_NOSTRIFIKACE = "PORTAL_NOSTRIFIKACE";
    public static final String NAZEV_ROLE_PORTAL_SPRAVA_PRAXI = "PORTAL_SPRAVA_PRAXI";
    public static final String NAZEV_ROLE_SPRAVA_PREDPISU_PLATEB = "PORTAL_SPRAVA_PREDPISU_PLATEB";
    public static final String NAZEV_ROLE_WEBOVE_SLUZBY_PRO_EPRIHLASKU = 
        "PORTAL_EPRIHLASKA_WEB_SLUZBY";
    
    public static final String NAZEV_ROLE_PORTAL_SPRAVCE_KLAUZUR = 
        "PORTAL_SPRAVCE_KLAUZUR";
    

    /**
     * Short role codes, as returned by StagUserRole.getIdRole in ProxyDatasourceDelegate. Each
     * value is a key in the map below. Matching uses String.equals, so it is exact and
     * case-sensitive: "st" finds nothing.
     */
    public static final String ID_ROLE_STUDENT = "ST";
    public static final String ID_ROLE_VYUCUJICI = "VY";
    public static final String ID_ROLE_KATEDRA = "KA";
    public static final String ID_ROLE_VEDOUCI_KATEDRY = "VK";
    /**
     * FA has no NAZEV_ROLE_ constant of its own name; the map resolves it to
     * NAZEV_ROLE_PORTAL_TAJEMNIK.
     */
    public static final String ID_ROLE_FAKULTA = "FA";
    public static final String ID_ROLE_DEKAN = "DE";
    public static final String ID_ROLE_REKTOR = "RE";
    public static final String ID_ROLE_STUDIJNI_REFERENTKA = "SR";
    public static final String ID_ROLE_SPEC_REFERENTKA = "SP";
    public static final String ID_ROLE_ZAHRANICNI_REFERENTKA = "ZR";
    public static final String ID_ROLE_FAKULTNI_ROZVRHAR = "FR";
    public static final String ID_ROLE_FAKULTNI_SUPERROZVRHAR = "FS";
    public static final String ID_ROLE_UNIVERZITNI_ROZVRHAR = "UR";
    public static final String ID_ROLE_PROREKTOR = "PR";
    /**
     * ID_ROLE_ECTS_IC and ID_ROLE_ECTS_DC have the same values as ID_ROLE_ECTS_INSTITUCE and
     * ID_ROLE_ECTS_PRACOVISTE below, so either constant of a pair finds the same map entry.
     */
    public static final String ID_ROLE_ECTS_IC = "EI";
    public static final String ID_ROLE_ECTS_DC = "EP";
    public static final String ID_ROLE_ROZVRH_PODKLADY_SCHVALOVANI = "RP";
    public static final String ID_ROLE_ADMINISTRATOR = "AD";
    public static final String ID_ROLE_ZAPISOVATEL_STATNIC = "ZS";
    public static final String ID_ROLE_ECTS_INSTITUCE = "EI";
    public static final String ID_ROLE_ECTS_PRACOVISTE = "EP";
    public static final String ID_ROLE_MANAGEMENT = "MA";
    public static final String ID_ROLE_AKREDITATOR = "AK";
    public static final String ID_ROLE_PRIJIMACKY = "PJ";
    public static final String ID_ROLE_KNIHOVNA = "KN";
    public static final String ID_ROLE_KNIHOVNA_SPRAVCE = "KS";
    public static final String ID_ROLE_EVALUACNI_KOMISE = "EV";
    public static final String ID_ROLE_OPERATOR = "OP";
    public static final String ID_ROLE_KOMERCE = "KO";
    public static final String ID_ROLE_PORTAL_EDITOR = "PE";
    public static final String ID_ROLE_ADMIN_PLANU = "AL";
    public static final String ID_ROLE_ADMIN_PREDM = "AP";
    public static final String ID_ROLE_QRAM_PRO_OBORY = "QR";
    public static final String ID_ROLE_ECTS_KOORDINATOR = "EK";
    public static final String ID_ROLE_SCHVALOVATEL_VSKP = "SV";
    public static final String ID_ROLE_EVA_ADMIN = "AE";
    public static final String ID_ROLE_NOSTRIFIKACE = "NO";
    public static final String ID_ROLE_SPRAVA_PRAXI = "PX";
    public static final String ID_ROLE_SPRAVCE_KLAUZUR = "SK";
    public static final String ID_ROLE_SPRAVA_PREDPISU_PLATEB = "PP";
    public static final String ID_ROLE_WEBOVE_SLUZBY_PRO_EPRIHLASKU = "PW";
    

    /**
     * Zkratky roli na nazev role
     */
    private static Map zkratkaRoleMapovani = new HashMap(10);
    static {
        // Runs once at class load, before any call to zkratkaNaNazevRole, and nothing writes to
        // the map after this block. Each put pairs one code with one name. Putting a code a second
        // time would silently replace the earlier name, because HashMap keeps only the last value
        // per key. The initial capacity of 10 is only a sizing hint; the map grows as entries are
        // added.
        zkratkaRoleMapovani.put(ID_ROLE_STUDENT, NAZEV_ROLE_PORTAL_STUDENT);
        zkratkaRoleMapovani.put(ID_ROLE_VYUCUJICI, NAZEV_ROLE_PORTAL_UCITEL);
        zkratkaRoleMapovani.put(ID_ROLE_KATEDRA, NAZEV_ROLE_PORTAL_KATEDRA);
        // The FA code resolves to the PORTAL_TAJEMNIK role, not to a role named after FA.
        zkratkaRoleMapovani.put(ID_ROLE_FAKULTA, NAZEV_ROLE_PORTAL_TAJEMNIK);
        zkratkaRoleMapovani.put(ID_ROLE_STUDIJNI_REFERENTKA, NAZEV_ROLE_PORTAL_STUDIJNI_REFERENTKA);
        zkratkaRoleMapovani.put(ID_ROLE_SPEC_REFERENTKA,  NAZEV_ROLE_PORTAL_SPEC_REFERENTKA);
        zkratkaRoleMapovani.put(ID_ROLE_ZAHRANICNI_REFERENTKA, NAZEV_ROLE_PORTAL_ZAHRANICNI_REFERENTKA);
        zkratkaRoleMapovani.put(ID_ROLE_FAKULTNI_ROZVRHAR, NAZEV_ROLE_PORTAL_FAKULTNI_ROZVRHAR);
        zkratkaRoleMapovani.put(ID_ROLE_FAKULTNI_SUPERROZVRHAR, NAZEV_ROLE_PORTAL_FAKULTNI_SUPERROZVRHAR);
        zkratkaRoleMapovani.put(ID_ROLE_UNIVERZITNI_ROZVRHAR, NAZEV_ROLE_PORTAL_UNIVERZITNI_ROZVRHAR);
        zkratkaRoleMapovani.put(ID_ROLE_PROREKTOR,  NAZEV_ROLE_PORTAL_PROREKTOR);
        zkratkaRoleMapovani.put(ID_ROLE_ADMINISTRATOR,  NAZEV_ROLE_PORTAL_ADMINISTRATOR);
        zkratkaRoleMapovani.put(ID_ROLE_ROZVRH_PODKLADY_SCHVALOVANI, NAZEV_ROLE_PORTAL_ROZ_PODKL_SCHVAL);
        zkratkaRoleMapovani.put(ID_ROLE_ZAPISOVATEL_STATNIC, NAZEV_ROLE_PORTAL_ZAPISOVATEL_STATNIC);
        zkratkaRoleMapovani.put(ID_ROLE_ECTS_INSTITUCE, NAZEV_ROLE_PORTAL_ECTS_INSTITUCE);
        zkratkaRoleMapovani.put(ID_ROLE_ECTS_PRACOVISTE, NAZEV_ROLE_PORTAL_ECTS_PRACOVISTE);
        zkratkaRoleMapovani.put(ID_ROLE_MANAGEMENT, NAZEV_ROLE_PORTAL_MANAGEMENT);
        zkratkaRoleMapovani.put(ID_ROLE_AKREDITATOR, NAZEV_ROLE_PORTAL_AKREDITATOR);
        zkratkaRoleMapovani.put(ID_ROLE_PRIJIMACKY, NAZEV_ROLE_PORTAL_PRIJIMACKY);
        zkratkaRoleMapovani.put(ID_ROLE_KNIHOVNA, NAZEV_ROLE_PORTAL_KNIHOVNA);
        zkratkaRoleMapovani.put(ID_ROLE_KNIHOVNA_SPRAVCE, NAZEV_ROLE_PORTAL_KNIHOVNA_SPRAVCE);
        zkratkaRoleMapovani.put(ID_ROLE_EVALUACNI_KOMISE, NAZEV_ROLE_PORTAL_EVALUACNI_KOMISE);
        zkratkaRoleMapovani.put(ID_ROLE_OPERATOR, NAZEV_ROLE_PORTAL_OPERATOR);
        zkratkaRoleMapovani.put(ID_ROLE_KOMERCE, NAZEV_ROLE_PORTAL_KOMERCE);
        zkratkaRoleMapovani.put(ID_ROLE_PORTAL_EDITOR, NAZEV_ROLE_PORTAL_PORTAL_EDITOR);
        zkratkaRoleMapovani.put(ID_ROLE_ADMIN_PLANU, NAZEV_ROLE_PORTAL_ADMIN_PLANU);
        zkratkaRoleMapovani.put(ID_ROLE_ADMIN_PREDM, NAZEV_ROLE_PORTAL_ADMIN_PREDM);
        zkratkaRoleMapovani.put(ID_ROLE_QRAM_PRO_OBORY, NAZEV_ROLE_PORTAL_QRAM_PRO_OBORY);
        zkratkaRoleMapovani.put(ID_ROLE_ECTS_KOORDINATOR, NAZEV_ROLE_PORTAL_ECTS_KOORDINATOR);
        zkratkaRoleMapovani.put(ID_ROLE_SCHVALOVATEL_VSKP, NAZEV_ROLE_PORTAL_SCHVALOVATEL_VSKP);
        zkratkaRoleMapovani.put(ID_ROLE_EVA_ADMIN, NAZEV_ROLE_PORTAL_EVA_ADMIN);
        zkratkaRoleMapovani.put(ID_ROLE_NOSTRIFIKACE, NAZEV_ROLE_PORTAL_NOSTRIFIKACE);
        zkratkaRoleMapovani.put(ID_ROLE_DEKAN, NAZEV_ROLE_PORTAL_DEKAN);
        zkratkaRoleMapovani.put(ID_ROLE_REKTOR, NAZEV_ROLE_PORTAL_REKTOR);
        zkratkaRoleMapovani.put(ID_ROLE_VEDOUCI_KATEDRY, NAZEV_ROLE_PORTAL_VEDOUCI_KATEDRY);
        zkratkaRoleMapovani.put(ID_ROLE_SPRAVA_PRAXI, NAZEV_ROLE_PORTAL_SPRAVA_PRAXI);
        zkratkaRoleMapovani.put(ID_ROLE_WEBOVE_SLUZBY_PRO_EPRIHLASKU, 
                                NAZEV_ROLE_WEBOVE_SLUZBY_PRO_EPRIHLASKU);
        zkratkaRoleMapovani.put(ID_ROLE_SPRAVA_PREDPISU_PLATEB,
                NAZEV_ROLE_SPRAVA_PREDPISU_PLATEB);
        zkratkaRoleMapovani.put(ID_ROLE_SPRAVCE_KLAUZUR,
                NAZEV_ROLE_PORTAL_SPRAVCE_KLAUZUR);
    }
    
    /**
     * Holds the role name NAZEV_ROLE_PORTAL_STUDENT, not the ST code.
     */
    public static final String[] ROLE_ZAPIS_NA_ZKOUSKY = { NAZEV_ROLE_PORTAL_STUDENT };
    
    
    /**
     * Turns a short code into the role array for a proxy session. Example: "FA" gives
     * {"PORTAL_TAJEMNIK", "PORTAL_USER_COMMON"}, and "ST" gives {"PORTAL_STUDENT",
     * "PORTAL_USER_COMMON"}. Each call builds a new two-element array, so callers can change it
     * without touching shared state.
     */
    public static String[] zkratkaNaNazevRole(String zkratka) {
        // containsKey is false for null, an empty string and any unknown code, because none of
        // these is a key; all of them fall through to null.
        if (zkratkaRoleMapovani.containsKey(zkratka)) {
            return new String[] {(String) zkratkaRoleMapovani.get(zkratka), NAZEV_ROLE_PORTAL_USER_COMMON};
        }
        // A null result reaches ProxyDatasourceDelegate.doGetConnection as the roles argument,
        // which rejects it with IllegalArgumentException before taking a connection.
        return null;
    }
    
}
