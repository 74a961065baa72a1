package cz.zcu.stag.beans.users;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;

/**
 * A student role. Beyond its study data it is mutable: the setters for the extended-info flag,
 * deadline and payment dates, and portal session ID change it after creation.
 * isExtendedInfoNacteno records whether the extended data has been loaded. getOsobIdno is a
 * primitive long, while getStprIdno, getStandDelka and getRocnik are boxed, and unboxing a null
 * one throws NullPointerException. Deadlines and payment periods use Joda LocalDate, but the SZZ,
 * graduation and completion dates use java.util.Date.
 */
public interface StagUserStudentRole extends StagUserRole {
    /**
     * Osobní číslo studenta.
     */
    String getOsCislo();

    /**
     * IDNO osoby
     */
    long getOsobIdno();

    /**
     * Idno studijního programu.
     */
    Long getStprIdno();

    /**
     * Studijní program.
     */
    KeyValueLocalized getStudijniProgram();

    /**
     * Stav studenta
     */
    String getStavStudenta();

    /**
     * Zkratka fakulty.
     */
    @Override
    String getFakulta();

    /**
     * Fakulta jako číselníková položka.
     */
    KeyValueLocalized getFakultaCiselnikItem();

    /**
     * Standardní délka studia
     */
    Integer getStandDelka();

    /**
     * Ročník
     */
    Integer getRocnik();

    /**
     * Datum nástupu studenta na studium.
     */
    LocalDate getDatNastupu();

    /**
     * Je studium celoživotní vzdělávání?
     */
    boolean isCelozivotniVzdelavani();

    /**
     * Typ studijního programu.
     */
    KeyValueLocalized getStudijniProgramTyp();

    /**
     * Id typu studijního programu.
     */
    String getStudijniProgramTypId();

    /**
     * Forma studijního programu.
     */
    KeyValueLocalized getStudijniProgramForma();

    /**
     * Je studijní program akreditován po novele?
     */
    boolean isStudijniProgramAkreditacePoNovele();

    /**
     * Je studijní program akreditován s číslem oboru?
     */
    boolean isStudijniProgramAkreditaceSCislemOboru();

    /**
     * Id formy studijního programu.
     */
    String getStudijniProgramFormaId();

    /**
     * Je studium prezenční?
     */
    boolean isPrezencniForma();

    /**
     * Je studium kombinované?
     */
    boolean isKombinovanaForma();

    /**
     * Je studium ve stavu přerušeno?
     */
    boolean isStavPreruseno();

    /**
     * Je student ve stavu, kdy už nestuduje?
     */
    @Override
    boolean isStudentStavUzNestudujici();

    /**
     * Patří osobní číslo některé ze studentských rolí uživatele?
     */
    @Override
    default boolean isVlastniOsCislo(String osCislo) {
        // Checks the number against every student role of the owning user, not just this one. With
        // roles A123 and B456, a call on the A123 role with B456 returns true. A missing user, or
        // a null or empty role list, yields false. StringUtils.equals is null-safe, so a null
        // osCislo matches a role whose own number is null.
        return (getStagUser() != null && getStagUser().getStudentRoles() != null) && getStagUser().getStudentRoles().stream().anyMatch(stagUserStudentRole -> StringUtils.equals(osCislo, stagUserStudentRole.getOsCislo()));
    }

    /**
     * Obor kombinace
     */
    KeyValueLocalized getOborKomb();

    /**
     * Jestli se načetly rozšířené informace k danému studentovi
     */
    boolean isExtendedInfoNacteno();

    /**
     * Nastaví, jestli se načetly rozšířené informace k danému studentovi
     */
    void setExtendedInfoNacteno(boolean extendedInfoNacteno);

    /**
     * Nejzazší datum doby studia
     */
    LocalDate getMaxDobaDatum();

    /**
     * Nastaví nejzazší datum doby studia
     */
    void setMaxDobaDatum(LocalDate doKdy);

    /**
     * Za kolik dní má student zaplatit poplatek za studium (null = nezjištěno)
     */
    Integer getMaPlatitZaDnu();

    /**
     * Nastaví, za kolik dní má student zaplatit poplatek za studium
     */
    void setMaPlatitZaDnu(Integer maPlatitZaDnu);

    /**
     * Do kdy musí student splnit SZZ
     */
    LocalDate getDoKdySplnitSZZDatum();

    /**
     * Nastaví, do kdy musí student splnit SZZ
     */
    void setDoKdySplnitSZZDatum(LocalDate doKdy);

    /**
     * Datum první platby za delší studium
     */
    LocalDate getDatumPoprvePlatbaDelsiStudium();

    /**
     * Nastaví datum první platby za delší studium
     */
    void setDatumPoprvePlatbaDelsiStudium(LocalDate doKdy);

    /**
     * Datum poslední periody platby za delší studium
     */
    LocalDate getDatumPosledniPeriodyPlatbyDelsiStudium();

    /**
     * Nastaví datum poslední periody platby za delší studium
     */
    void setDatumPosledniPeriodyPlatbyDelsiStudium(LocalDate doKdy);

    /**
     * Datum následující periody platby za delší studium
     */
    LocalDate getDatumNasledujiciPeriodyPlatbyDelsiStudium();

    /**
     * Nastaví datum následující periody platby za delší studium
     */
    void setDatumNasledujiciPeriodyPlatbyDelsiStudium(LocalDate datum);

    /**
     * Týkají se studenta poplatky?
     */
    boolean isPoplatkySeJejTykaji();

    /**
     * Období předzápisu - normální vkládání
     */
    StudentObdobiZapisy getObdobiPredzapisNormalniInsert();

    /**
     * Období předzápisu - normální mazání
     */
    StudentObdobiZapisy getObdobiPredzapisNormalniDelete();

    /**
     * Období předzápisu výběrem
     */
    StudentObdobiZapisy getObdobiPredzapisVyber();

    /**
     * Období kroužkového předzápisu
     */
    StudentObdobiZapisy getObdobiPredzapisKrouzkovy();

    /**
     * Období burzy zápisů - změna
     */
    StudentObdobiZapisy getObdobiBurzaZmena();

    /**
     * Období burzy zápisů - prohození
     */
    StudentObdobiZapisy getObdobiBurzaProhozeni();

    /**
     * Semestr, ve kterém není předzápis povolen
     */
    String getPredzapisNepovolenySemestr();

    /**
     * Čas SZZ
     */
    Date getCasSZZ();

    /**
     * Datum SZZ
     */
    Date getDatumSZZ();

    /**
     * Datum promoce studenta
     */
    Date getDatumPromoce();

    /**
     * Datum splnění studijních povinností
     */
    Date getDatumSplneniStudPovinnosti();

    /**
     * ID portálové session
     */
    String getPortalSessionID();

    /**
     * Nastaví ID portálové session
     */
    void setPortalSessionID(String portalSessionID);

    /**
     * Období předzápisu vybraných
     */
    StudentObdobiZapisy getObdobiPredzapisVybranych();

    /**
     * Má student příjezd?
     */
    boolean isMaPrijezd();

    /**
     * Financování studia
     */
    String getFinancovani();

    /**
     * Příznak adresy přechodného bydliště.
     */
    boolean isAdresaPrbyJenPostaru();

    /**
     * Příznak adresy trvalého bydliště.
     */
    boolean isAdresaBydlJenPostaru();
}
