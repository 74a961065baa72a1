package cz.zcu.stag.beans.users;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;

/**
 * One role a user holds. It is identified by a string code from the ROLE_ constants below and
 * carries its account state, faculty, department and type checks. Codes are not of one length:
 * most have two letters, but the guarantor and evaluation codes have three or four, so never
 * assume a fixed width. ROLE_ADMINISTRATOR_EVALUACE and ROLE_ADMIN_EVA share the value AE. A check
 * against either matches the same roles, and using both as case labels in one switch does not
 * compile. ROLE_BEZ_UZIVATELSKEHO_KONTA lists the codes of roles without a user account.
 * ROLE_MOHOU_PREPINAT_NA_STUDENTA lists the codes that may switch to a student. For both arrays,
 * final fixes only the array reference, so writing an element changes the list for every caller.
 * The FUNKCE_ values are one-letter codes passed to isFunkceOmezena. NAZVY_ROLI_PREFIX already
 * ends with a dot. Student roles override isVlastniOsCislo with a check across all of the user's
 * student roles.
 */
public interface StagUserRole extends Serializable {

    /**
     * Student
     */
    public static final String ROLE_STUDENT = "ST";

    /**
     * Katedra
     */
    public static final String ROLE_KATEDRA = "KA";

    /**
     * Vyučující
     */
    public static final String ROLE_VYUCUJICI = "VY";

    /**
     * Studijní referentka
     */
    public static final String ROLE_STUDIJNI_REFERENTKA = "SR";

    /**
     * Specializovaná studijní referentka
     */
    public static final String ROLE_SPEC_REFERENTKA = "SP";

    /**
     * Uživatel zahraničního oddělení
     */
    public static final String ROLE_ZAHRANICNI_REFERENTKA = "ZR";

    /**
     * ECTS IC
     */
    public static final String ROLE_ECTS_IC = "EI";

    /**
     * ECTS DC
     */
    public static final String ROLE_ECTS_DC = "EP";

    /**
     * Fakulta
     */
    public static final String ROLE_FAKULTA = "FA";

    /**
     * Fakultní rozvrhář
     */
    public static final String ROLE_FAKULTNI_ROZVRHAR = "FR";

    /**
     * Fakultní super rozvrhář
     */
    public static final String ROLE_FAKULTNI_SUPERROZVRHAR = "FS";

    /**
     * Univerzitní rozvrhář
     */
    public static final String ROLE_UNIVERZITNI_ROZVRHAR = "UR";

    /**
     * Prorektor
     */
    public static final String ROLE_PROREKTOR = "PR";

    /**
     * Schvalování podkladů rozvrhu
     */
    public static final String ROLE_ROZVRH_PODKLADY_SCHVALOVANI = "RP";

    /**
     * Administrátor
     */
    public static final String ROLE_ADMINISTRATOR = "AD";

    /**
     * Administrátor evaluace
     */
    public static final String ROLE_ADMINISTRATOR_EVALUACE = "AE";

    /**
     * Zapisovatel státních zkoušek
     */
    public static final String ROLE_ZAPISOVATEL_STATNIC = "ZS";

    /**
     * Q-RAM
     */
    public static final String ROLE_QRAM = "QR";

    /**
     * Správce studijních plánů
     */
    public static final String ROLE_ADMIN_PLANU = "AL";

    /**
     * Správce předmětů
     */
    public static final String ROLE_ADMIN_PREDMETU = "AP";

    /**
     * Administrátor evaluací
     */
    public static final String ROLE_ADMIN_EVA = "AE";

    /**
     * Administrátor Moodlu
     */
    public static final String ROLE_ADMIN_MOODLE = "AM";

    /**
     * Administrátor absolventů
     */
    public static final String ROLE_ADMIN_ABSOLVENT = "AA";

    /**
     * Fakultní správce absolventů
     */
    public static final String ROLE_FAKULTNI_SPRAVCE_ABSOLVENTU = "SA";

    /**
     * Děkan
     */
    public static final String ROLE_DEKAN = "DE";

    /**
     * Vedoucí katedry
     */
    public static final String ROLE_VEDOUCI_KATEDRY = "VK";

    /**
     * Management
     */
    public static final String ROLE_MANAGEMENT = "MA";

    /**
     * Komerce
     */
    public static final String ROLE_KOMERCE = "KO";

    /**
     * Knihovna
     */
    public static final String ROLE_KNIHOVNA = "KN";

    /**
     * Správce knihovny
     */
    public static final String ROLE_KNIHOVNA_SPRAVCE = "KS";

    /**
     * Externí uživatel
     */
    public static final String ROLE_EXTERNI_UZIVATEL = "EX";

    /**
     * Správce praxí
     */
    public static final String ROLE_SPRAVCE_PRAXI = "PX";

    /**
     * Správce témat
     */
    public static final String ROLE_SPRAVCE_TEMAT = "TE";

    /**
     * Přijímací řízení
     */
    public static final String ROLE_PRIJIMACI_RIZENI = "PJ";

    /**
     * Operátor
     */
    public static final String ROLE_OPERATOR = "OP";

    /**
     * Externista
     */
    public static final String ROLE_EXTERNISTA = "XX";

    /**
     * Plagiáty
     */
    public static final String ROLE_PLAGIATY = "PG";

    /**
     * Správa předpisů plateb
     */
    public static final String ROLE_SPRAVA_PREDPISU_PLATEB = "PP";

    /**
     * Správce klauzur
     */
    public static final String ROLE_SPRAVCE_KLAUZUR = "SK";

    /**
     * E-mailové konto
     */
    public static final String ROLE_EMAILOVE_KONTO = "EM";

    /**
     * Garant oboru
     */
    public static final String ROLE_GARANT_OBORU = "FGO";

    /**
     * Garant programu
     */
    public static final String ROLE_GARANT_PROGRAMU = "FGP";

    /**
     * Evaluační prorektor
     */
    public static final String ROLE_EVA_PROREKTOR = "EPR";

    /**
     * Zastupující děkan pro evaluace
     */
    public static final String ROLE_EVA_ZASTUPUJICI_DEKAN = "EZDE";

    /**
     * Zastupující vedoucí katedry - jen pro evaluace.
     */
    public static final String ROLE_EVA_ZASTUPUJICI_VEDOUCI_KATEDRY = "EZVK";

    /**
     * Externí uživatel pro evaluace
     */
    public static final String ROLE_EVA_EXTERNI_UZIVATEL = "FEEX";

    /**
     * Role bez uživatelského konta.
     */
    public static final String[] ROLE_BEZ_UZIVATELSKEHO_KONTA = {ROLE_EVA_PROREKTOR, ROLE_EVA_ZASTUPUJICI_DEKAN, ROLE_EVA_ZASTUPUJICI_VEDOUCI_KATEDRY, ROLE_GARANT_OBORU, ROLE_GARANT_PROGRAMU, ROLE_EVA_EXTERNI_UZIVATEL,ROLE_EXTERNISTA, ROLE_EMAILOVE_KONTO};

    /**
     * Role, které mohou přepnout na studenta
     */
    public static final String[] ROLE_MOHOU_PREPINAT_NA_STUDENTA = new String[]{ROLE_STUDIJNI_REFERENTKA, ROLE_SPEC_REFERENTKA, ROLE_FAKULTA, ROLE_ADMINISTRATOR, ROLE_PROREKTOR};

    /**
     * Funkce semestrálky.
     */
    public static final String FUNKCE_SEMESTRALKY = "S";

    /**
     * Funkce zápisu na termíny.
     */
    public static final String FUNKCE_ZAPIS_NA_TERMINY = "T";

    /**
     * Funkce zápisu na termíny vyjma státnicových termínů.
     */
    public static final String FUNKCE_ZAPIS_NA_TERMINY_VYJMA_STATNICOVYCH_TERMINU = "U";

    /**
     * Funkce předzápisu.
     */
    public static final String FUNKCE_PREDZAPIS = "P";

    /**
     * Funkce burzy zápisů.
     */
    public static final String FUNKCE_BURZA_ZAPISU = "B";

    /**
     * Funkce studentských žádostí.
     */
    public static final String FUNKCE_STUDENTSKE_ZADOSTI = "Z";

    /**
     * Funkce vyplňování evaluace.
     */
    public static final String FUNKCE_VYPLNOVANI_EVALUACE = "E";

    /**
     * Prefix do klíčů jmen rolí.
     */
    public static final String NAZVY_ROLI_PREFIX = "userinfo.role.";

    /**
     * Uživatel, ke kterému role patří.
     */
    StagUser getStagUser();

    /**
     * Identifikátor role
     */
    public String getIdentifikatorRole();

    /**
     * Uživatelské jméno STAG účtu role.
     */
    public String getStagUserName();

    /**
     * Účet této role existuje ve STAGu?
     */
    public boolean isAccountExists();

    /**
     * Je účet této role zamčený?
     */
    public boolean isAccountLocked();

    /**
     * Účet této role existuje a je OK.
     */
    public boolean isAccountOk();

    /**
     * Je tato role přepnutá z jiné role?
     */
    public boolean isPrepnutaRole();

    /**
     * Je role jen pro čtení?
     */
    public boolean isRolePouzeKeCteni();

    /**
     * Role, ze které byla tato role přepnuta.
     */
    public StagUserRole getPrepnutaRoleZKoho();

    /**
     * Identifikátor role.
     */
    public String getIdRole();

    /**
     * Identifikátor role použitý v evaluacích.
     */
    public String getEvaluaceIdRole();

    /**
     * Key/Value lokalizovaný objekt reflektující název role.
     */
    public KeyValueLocalized getRole();

    /**
     * Fakulta role.
     */
    public String getFakulta();

    /**
     * Katedra role.
     */
    public String getKatedra();

    /**
     * E-mail role.
     */
    default public String getEmail() {
        // Roles that do not override this report no e-mail. The result is null and does not fall
        // back to the user's getEmail, so callers must handle null.
        return null;
    }

    /**
     * ISZR idno.
     */
    default public Long getIszrIdno() {
        // Defaults for roles without an ISZR idno. The getter always returns null and the setter
        // below discards its argument, so a value set on such a role is never read back. Override
        // both together.
        return null;
    }

    /**
     * Nastaví ISZR idno.
     */
    default public void setIszrIdno(Long iszrIdno) {

    }

    /**
     * Je role omezena v uvedené funkci?
     */
    public boolean isFunkceOmezena(String funkce);

    /**
     * Jedná se o roli typu student?
     */
    public boolean isStudent();

    /**
     * Je role typu učitelské role nebo katedra?
     */
    public boolean isUcitelskaRole();

    /**
     * Jedná se o roli typu učitel?
     */
    public boolean isVyucujici();

    /**
     * Jedná se o roli typu učitelská katedra?
     */
    public boolean isKatedra();

    /**
     * Jedná se o roli typu fakulta?
     */
    public boolean isFakulta();

    /**
     * Jedná se o roli typu studijní referentka?
     */
    public boolean isStudijniReferentka();

    /**
     * Jedná se o roli typu specializovaná studijní referentka?
     */
    public boolean isSpecReferentka();

    /**
     * Jedná se o roli typu zahraniční referentka?
     */
    public boolean isZahranicniReferentka();

    /**
     * Jedná se o roli typu fakultní rozvrhář?
     */
    public boolean isFakultniRozvrhar();

    /**
     * Jedná se o roli typu fakultní super rozvrhář?
     */
    public boolean isFakultniSuperRozvrhar();

    /**
     * Jedná se o roli typu univerzitní rozvrhář?
     */
    public boolean isUniverzitniRozvrhar();

    /**
     * Je role některým z rozvrhářů?
     */
    public boolean isLibovolnyRozvrhar();

    /**
     * Je role oprávněna ke schvalování podkladů rozvrhu?
     */
    public boolean isPodkladyRozvrhSchvalovani();

    /**
     * Jedná se o roli typu administrátor?
     */
    public boolean isAdministrator();

    /**
     * Jedná se o roli typu ECTS DC?
     */
    public boolean isEctsDC();

    /**
     * Jedná se o roli typu ECTS IC?
     */
    public boolean isEctsIC();

    /**
     * Jedná se o roli typu prorektor?
     */
    public boolean isProrektor();

    /**
     * Jedná se o roli typu management?
     */
    public boolean isManagement();

    /**
     * Jedná se o roli typu zapisovatel státních zkoušek?
     */
    public boolean isZapisovatelStatnic();

    /**
     * Jedná se o roli typu Q-RAM?
     */
    public boolean isQRam();

    /**
     * Jedná se o roli typu Administrátor evaluací?
     */
    public boolean isAdminEva();

    /**
     * Jedná se o roli typu Administrátor Moodlu?
     */
    public boolean isAdminMoodle();

    /**
     * Jedná se o roli typu administrátor absolventů?
     */
    public boolean isAdminAbsolvent();

    /**
     * Jedná se o roli typu Fakultní správce absolventů?
     */
    public boolean isFakultniSpravceAbsolventu();

    /**
     * Jedná se o roli typu děkan?
     */
    public boolean isDekan();

    /**
     * Jedná se o roli typu Vedoucí katedry?
     */
    public boolean isVedouciKatedry();

    /**
     * Je role typu garant oboru?
     */
    public boolean isGarantOboru();

    /**
     * Je role typu garant programu?
     */
    public boolean isGarantProgramu();

    /**
     * Je role typu Správce témat?
     */
    public boolean isSpravceTemat();

    /**
     * Je role typu Prorektor pro evaluace?
     */
    public boolean isEvaProrektor();

    /**
     * Je role typu Správce předmětů?
     */
    public boolean isSpravaPredmetu();

    /**
     * Je role typu Správce studijních plánů?
     */
    public boolean isSpravaPlanu();

    /**
     * Je student ve stavu, kdy už nestuduje?
     */
    public boolean isStudentStavUzNestudujici();

    /**
     * Je role typu Správce klauzur?
     */
    public boolean isSpravceKlauzur();

    /**
     * Je role typu Děkan pro evaluace?
     */
    public boolean isEvaDekan();

    /**
     * Je role typu vedoucí katedry pro evaluace?
     */
    public boolean isEvaVedouciKatedry();

    /**
     * Je role typu externí uživatel pro evaluace?
     */
    public boolean isEvaExterniUzivatel();

    /**
     * Je role typu externí uživatel?
     */
    public boolean isExterniUzivatel();

    /**
     * Je role e-mailové konto?
     */
    public boolean isEmailoveKonto();

    /**
     * Má role identifikátor, který je uvedený v parametrech metody?
     * @param idRole identifikační id role
     */
    public boolean isIdRole(String idRole);

    /**
     * Má role identifikátor, který je uvedený v parametrech metody a je to role na uvedené fakultě?
     * @param idRole identifikační id role
     * @param fakultaZkr zkratka fakulty, kde má účastník tuto roli mít
     */
    public boolean isIdRoleFakulta(String idRole, String fakultaZkr);

    /**
     * Jedná se o evaluační roli?
     */
    public boolean isEvaluacniRole();

    /**
     * Jedná se o evaluační zastupující roli?
     */
    public boolean isEvaluacniZastupujiciRole();

    /**
     * Výpis informací o roli do HTML.
     */
    public String printInfoToHTML(ResourceInfo res);

    /**
     * Patří uvedené osobní číslo uživateli role?
     */
    public boolean isVlastniOsCislo(String osCislo);

}
