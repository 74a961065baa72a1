/*
 * Holds one STAG user's student role: the personal number, study programme, faculty, form and type
 * of study, status, dates and enrolment periods. It is bound to XML through JAXB field access, so
 * every non-static, non-transient field is read and written directly. Most fields are filled
 * through setters after construction. Predicates derive answers from the stored codes: the study
 * status, whether a function is restricted, whether fees apply, and the study form. Identity rests
 * on osCislo alone, both in equals/hashCode and as the suffix of getIdentifikatorRole, and
 * printInfoToHTML renders a localized summary.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.users.StudentObdobiZapisy;
import cz.zcu.util.resources.ResourceInfo;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;

/**
 * <p>Podrobné informace o uživateli STAGu s rolí studenta.</p>
 */
@XmlRootElement(name = "stagUserStudentRole", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagUserStudentRoleType")
public class StagUserStudentRoleImpl extends AbstractStagUserRole implements StagUserStudentRole {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4588655317782945952L;


    /**
     * These are the only financovani codes for which isPoplatkySeJejTykaji can return true. Set.of
     * builds an immutable set whose contains(null) throws NullPointerException, so callers must
     * null-check first.
     */
    public final static Set<String> FINANCOVANI_POPLATKY_SE_TYKAJI = Set.of("1","3","4","5");

    /**
     * This is the only field compared by equals and hashCode, and it is appended to
     * getIdentifikatorRole. Changing it while the object sits in a hash-based collection makes the
     * object unreachable there.
     */
    protected String osCislo; //String v organizacni jednotce studenta
    // pro ktery je role definovana. Identifikuje studenta.
    protected long osobIdno; // OSOB.IDNO, ktere je navazano k OSOBA, kterou popisuje tato role

    /**
     * Its key is read as a long by getStprIdno, and its localized value is shown as the programme
     * in printInfoToHTML.
     */
    protected KeyValueLocalized studijniProgram;
    // STPR - Studijni program k oboru/kombinaci

    protected KeyValueLocalized fakulta;
    // * CISELNIK_FAK

    protected Integer standDelka;
    // Standardni delka studia. Celociselna hodnota.

    protected Integer rocnik;
    // Aktualni rocnik. Celociselna hodnota.

    protected String vykazovan;
    // Vykazovan; hodnota N znamena, ze se na studenta nevztahuji poplatky

    protected String stavStudenta;
    // Stav studenta:
    // N - po ukonceni studia,
    // P - preruseno studium

    protected LocalDate datNastupu;// <!-- DAT_NASTUP -->
    protected LocalDate datUkonceni;// <!-- DAT_UKONCENI - muze byt null -->

    /**
     * Although deprecated, it still drives printInfoToHTML: when true, the type row shows the
     * resource text for lifelong learning instead of studijniProgramTyp.
     */
    @Deprecated
    protected boolean celozivotniVzdelavani;
    /**
     * A key of "9" excludes the student from fees in isPoplatkySeJejTykaji, and
     * getStudijniProgramTypId exposes just this key.
     */
    protected KeyValueLocalized studijniProgramTyp;
    // <!-- TSP_TYP typ studijnhoo programu-->
    protected KeyValueLocalized studijniProgramForma;
    // <!-- STPR_FORMA -->
    protected boolean studijniProgramAkreditacePoNovele; // <!-- STPR_AKREDITACE_PONOVE -->
    /**
     * Decides whether printInfoToHTML includes the oborKomb row.
     */
    protected boolean studijniProgramAkreditaceSCislemOboru;
    // <!-- STPR_AKREDITACE_CISLO_SOBORU -->
    protected KeyValueLocalized oborKomb; // <!-- OK_KOMB *CISELNIK_OBOR_KOMB -->

    /**
     * The enrolment period objects from here down are only stored and returned in this class;
     * toString prints all of them except obdobiPredzapisVybranych.
     */
    protected StudentObdobiZapisy obdobiPredzapisNormalniInsert;
    protected StudentObdobiZapisy obdobiPredzapisNormalniDelete;
    protected StudentObdobiZapisy obdobiPredzapisKrouzkovy;
    protected StudentObdobiZapisy obdobiBurzaZmena;
    protected StudentObdobiZapisy obdobiBurzaProhozeni;
    protected StudentObdobiZapisy obdobiPredzapisVyber;
    protected StudentObdobiZapisy obdobiPredzapisVybranych;
    /**
     * Only stored and returned here, with no parsing or validation.
     */
    protected String predzapisNepovolenySemestr;

    /**
     * Matched as a plain substring in isFunkceOmezena, so a shorter function name contained in a
     * longer listed one also matches.
     */
    protected String parametrPreruseniOmezeniFunkci;

    /**
     * Exam and graduation moments use java.util.Date, while the other dates in this class use Joda
     * LocalDate.
     */
    protected Date casSZZ;
    protected Date datumSZZ;

    protected Date datumPromoce;
    protected Date datumSplneniStudPovinnosti;

    protected Map predmetyPriznaky;

    /**
     * Not part of equals, hashCode or toString, so two roles differing only in session ID compare
     * equal.
     */
    protected String portalSessionID;

    // doplňující informace
    protected boolean extendedInfoNacteno = false; // indikuje zda nacital extended informace

    /**
     * Nothing in this class computes these derived dates and counts; whatever sets them through
     * the setters is responsible for their values.
     */
    protected LocalDate maxDobaDatum;
    protected LocalDate doKdySplnitSZZDatum;
    protected Integer maPlatitZaDnu;

    protected LocalDate datumPoprvePlatbaDelsiStudium;
    protected LocalDate datumPosledniPeriodyPlatbyDelsiStudium;
    protected LocalDate datumNasledujiciPeriodyPlatbyDelsiStudium;

    protected boolean maPrijezd;
    protected boolean adresaPrbyJenPostaru;
    protected boolean adresaBydlJenPostaru;
    /**
     * This is a code string, not a number; isPoplatkySeJejTykaji tests it against
     * FINANCOVANI_POPLATKY_SE_TYKAJI.
     */
    protected String financovani;

    /**
     * JAXB needs a no-argument constructor to unmarshal. This path skips the role-key check and
     * leaves the inherited role state at whatever the superclass defaults are.
     */
    public StagUserStudentRoleImpl() {}

    /**
     * The superclass is initialised before the key is checked, so any superclass side effects
     * happen even when the check then throws.
     */
    public StagUserStudentRoleImpl(StagUser stagUser, KeyValueLocalized role) {
        super(stagUser, role);
        // Accepted keys are ST, EX and FEEX; any other key throws. A null role fails with
        // NullPointerException at role.getKey() unless the superclass call fails first.
        if (!"ST".equals(role.getKey()) && !"EX".equals(role.getKey()) && !"FEEX".equals(role.getKey())) throw new IllegalArgumentException("Student musi mit roli ST nebo EX!");
    }

    @Override
    public String getIdentifikatorRole() {
        // The inherited identifier is joined to osCislo with an underscore. For example "X" and
        // "A1" give "X_A1", and a null osCislo yields the text "X_null".
        return super.getIdentifikatorRole() + "_" + osCislo;
    }

    @Override
    public String getOsCislo() {
        return osCislo;
    }

    @Override
    public long getOsobIdno() {
        return osobIdno;
    }

    public Long getStprIdno() {
        // Returns null when no programme is set; otherwise the conversion is delegated to
        // KeyValueLocalized.getKeyLong.
        return studijniProgram == null ? null : studijniProgram.getKeyLong();
    }

    public KeyValueLocalized getStudijniProgram() {
        return studijniProgram;
    }

    public String getStavStudenta() {
        return stavStudenta;
    }

    public LocalDate getDatNastupu() {
        return datNastupu;
    }

    public LocalDate getDatUkonceni() {
        return datUkonceni;
    }

    /**
     * <p>Vraci <code>true</code>, kdyz je student ve stavu N a zaroven uz nastoupil na skolu
     * (datum nastupu neni zadano nebo neni v budoucnosti).</p>
     */
    @Override
    public boolean isStudentStavUzNestudujici() {
        // new LocalDate() is today in the JVM default zone. With stav N and a start date of today,
        // isAfter is false, so the result is true. With a start date of tomorrow it is false, and
        // a null start date counts as already started.
        return "N".equals(stavStudenta) && (datNastupu == null || !datNastupu.isAfter(new LocalDate()));
    }

    /**
     * The student role grants none of these managerial capabilities, so these checks return
     * constant false.
     */
    @Override
    public boolean isGarantOboru() { return false; }

    @Override
    public boolean isGarantProgramu() { return false; }

    @Override
    public boolean isSpravceTemat() { return false; }

    @Override
    public boolean isSpravaPredmetu() {
        return false;
    }

    @Override
    public boolean isSpravaPlanu() {
        return false;
    }

    @Override
    public boolean isAdminEva() { return false; }

    public boolean isSpravceKlauzur() {return false;}

    @Override
    public String getFakulta() {
        // Returns only the faculty code; getFakultaCiselnikItem returns the whole localized item.
        return fakulta == null ? null : fakulta.getKey();
    }

    @Override
    public String getKatedra() {
        // A student role carries no department, so this is always null.
        return null;
    }

    @Override
    public boolean isFunkceOmezena(final String funkce) {
        // The result is true only if all of these hold: funkce is non-empty, the parameter is set,
        // the status is P, and the parameter contains funkce. For example, with parameter
        // "ZAPIS,PREDZAPIS", funkce "ZAPIS" and status P, it returns true; the same input with
        // status N returns false.
        return (!StringUtils.isEmpty(funkce) && parametrPreruseniOmezeniFunkci != null) && (isStavPreruseno() && parametrPreruseniOmezeniFunkci.contains(funkce));
    }


    public KeyValueLocalized getFakultaCiselnikItem() {
        return fakulta;
    }

    public Integer getStandDelka() {
        return standDelka;
    }

    public Integer getRocnik() {
        return rocnik;
    }

    public Date getCasSZZ() {
        return casSZZ;
    }

    public Date getDatumSZZ() {
        return datumSZZ;
    }

    public Date getDatumPromoce() {
        return datumPromoce;
    }

    @Deprecated
    public boolean isCelozivotniVzdelavani() {
        return celozivotniVzdelavani;
    }

    public KeyValueLocalized getStudijniProgramTyp() {
        return studijniProgramTyp;
    }

    @Override
    public String getStudijniProgramTypId() {
        return studijniProgramTyp == null ? null : studijniProgramTyp.getKey();
    }

    public KeyValueLocalized getStudijniProgramForma() {
        return studijniProgramForma;
    }

    @Override
    public String getStudijniProgramFormaId() {
        return studijniProgramForma == null ? null : studijniProgramForma.getKey();
    }

    public boolean isStudijniProgramAkreditacePoNovele() {
        return studijniProgramAkreditacePoNovele;
    }

    public void setStudijniProgramAkreditacePoNovele(boolean studijniProgramAkreditacePoNovele) {
        this.studijniProgramAkreditacePoNovele = studijniProgramAkreditacePoNovele;
    }

    public boolean isStudijniProgramAkreditaceSCislemOboru() {
        return studijniProgramAkreditaceSCislemOboru;
    }

    public void setStudijniProgramAkreditaceSCislemOboru(boolean studijniProgramAkreditaceSCislemOboru) {
        this.studijniProgramAkreditaceSCislemOboru = studijniProgramAkreditaceSCislemOboru;
    }

    public boolean isPrezencniForma() {
        // Both form checks are false when the form is unset or has any key other than P or K
        // respectively.
        return studijniProgramForma != null && "P".equals(studijniProgramForma.getKey());
    }

    public boolean isKombinovanaForma() {
        return studijniProgramForma != null && "K".equals(studijniProgramForma.getKey());
    }

    /**
     * Status P is what isFunkceOmezena requires before any function can be restricted.
     */
    public boolean isStavPreruseno() {
        return "P".equals(stavStudenta);
    }

    public KeyValueLocalized getOborKomb() {
        return oborKomb;
    }

    public boolean isPoplatkySeJejTykaji() {
        // Fees apply only when the programme type is not "9", vykazovan is not "N" and financovani
        // is one of 1, 3, 4 or 5. For example, type "2", vykazovan null and financovani "3" give
        // true, while financovani "2" or type "9" give false. The null check on financovani must
        // precede contains, or Set.of would throw.
        return !"9".equals(getStudijniProgramTypId()) && !"N".equals(vykazovan) && financovani != null && FINANCOVANI_POPLATKY_SE_TYKAJI.contains(financovani);
    }


    /**
     * Starts false and is changed only through the setter; nothing in this class sets it true.
     */
    public boolean isExtendedInfoNacteno() {
        return extendedInfoNacteno;
    }

    public void setExtendedInfoNacteno(boolean extendedInfoNacteno) {
        this.extendedInfoNacteno = extendedInfoNacteno;
    }

    public LocalDate getMaxDobaDatum() {
        return maxDobaDatum;
    }

    public void setStavStudenta(String stavStudenta) {
        this.stavStudenta = stavStudenta;
    }

    public void setMaxDobaDatum(LocalDate maxDobaDatum) {
        this.maxDobaDatum = maxDobaDatum;
    }

    public Integer getMaPlatitZaDnu() {
        return maPlatitZaDnu;
    }

    public void setMaPlatitZaDnu(Integer maPlatitZaDnu) {
        this.maPlatitZaDnu = maPlatitZaDnu;
    }

    public LocalDate getDoKdySplnitSZZDatum() {
        return doKdySplnitSZZDatum;
    }

    public void setDoKdySplnitSZZDatum(LocalDate doKdySplnitSZZDatum) {
        this.doKdySplnitSZZDatum = doKdySplnitSZZDatum;
    }

    public LocalDate getDatumPoprvePlatbaDelsiStudium() {
        return datumPoprvePlatbaDelsiStudium;
    }

    public void setDatumPoprvePlatbaDelsiStudium(LocalDate datum) {
        this.datumPoprvePlatbaDelsiStudium = datum;
    }

    public LocalDate getDatumPosledniPeriodyPlatbyDelsiStudium() {
        return datumPosledniPeriodyPlatbyDelsiStudium;
    }

    public void setDatumPosledniPeriodyPlatbyDelsiStudium(LocalDate datum) {
        this.datumPosledniPeriodyPlatbyDelsiStudium = datum;
    }

    public LocalDate getDatumNasledujiciPeriodyPlatbyDelsiStudium() {
        return this.datumNasledujiciPeriodyPlatbyDelsiStudium;
    }

    public void setDatumNasledujiciPeriodyPlatbyDelsiStudium(LocalDate datum) {
        this.datumNasledujiciPeriodyPlatbyDelsiStudium = datum;
    }

    @Override
    public boolean isEctsDC() {
        return false;
    }

    @Override
    public boolean isEctsIC() {
        return false;
    }

    @Override
    public boolean isDekan() {
        return false;
    }

    @Override
    public boolean isVedouciKatedry() { return false; }

    @Override
    public boolean isEvaDekan() {
        return false;
    }

    @Override
    public boolean isEvaVedouciKatedry() {
        return false;
    }

    @Override
    public boolean isEvaExterniUzivatel() {
        return false;
    }

    @Override
    public boolean isEvaProrektor() { return false; }

    /**
     * Each label is localized through resourceInfo, so a null resourceInfo throws
     * NullPointerException. Any missing value is shown as "-".
     */
    public String printInfoToHTML(ResourceInfo resourceInfo) {
        String fakultaTxt = fakulta == null ? null : fakulta.getValueLang(resourceInfo.getLocale());
        String programTxt = studijniProgram == null ? null : studijniProgram.getValueLang(resourceInfo.getLocale());
        String oborTxt = oborKomb == null ? null : oborKomb.getValueLang(resourceInfo.getLocale());
        // A true deprecated flag takes precedence over the programme type; only when it is false
        // is studijniProgramTyp consulted, and a null type becomes "-" below.
        String typTxt = celozivotniVzdelavani ? resourceInfo.getString("common.Celozivotni.vzdelavani") : studijniProgramTyp == null ? null : studijniProgramTyp.getValueLang(resourceInfo.getLocale());
        String formaTxt = studijniProgramForma == null ? null : studijniProgramForma.getValueLang(resourceInfo.getLocale());
        if (fakultaTxt == null) fakultaTxt = "-";
        if (programTxt == null) programTxt = "-";
        if (oborTxt == null) oborTxt = "-";
        if (typTxt == null) typTxt = "-";
        if (formaTxt == null) formaTxt = "-";

        // The field-or-specialisation row appears only when
        // isStudijniProgramAkreditaceSCislemOboru is true; every row ends with a br tag.
        return "<b>" + resourceInfo.getString("common.Fakulta") + ":</b> " + fakultaTxt +
                "<br/>" +
                "<b>" + resourceInfo.getString("common.Program") + ":</b> " + programTxt +
                "<br/>" +
                (isStudijniProgramAkreditaceSCislemOboru() ? ("<b>" + resourceInfo.getString("common.Obor.Komb") + ":</b> " + oborTxt + "<br/>") : "") +
                "<b>" + resourceInfo.getString("common.Typ") + ":</b> " + typTxt +
                "<br/>" +
                "<b>" + resourceInfo.getString("common.Forma") + ":</b> " + formaTxt +
                "<br/>";
    }

    @Override
    public boolean isAdministrator() { return false; }

    @Override
    public boolean isPodkladyRozvrhSchvalovani() { return false; }

    @Override
    public boolean isLibovolnyRozvrhar() { return false; }

    @Override
    public boolean isUniverzitniRozvrhar() { return false; }

    @Override
    public boolean isFakultniSuperRozvrhar() { return false; }

    @Override
    public boolean isFakultniRozvrhar() { return false; }

    @Override
    public boolean isStudijniReferentka() {
        return false;
    }

    @Override
    public boolean isZapisovatelStatnic() {
        return false;
    }

    @Override
    public boolean isQRam() {
        return false;
    }

    @Override
    public boolean isSpecReferentka() {
        return false;
    }

    @Override
    public boolean isAdminAbsolvent() {
        return false;
    }

    @Override
    public boolean isFakultniSpravceAbsolventu() {
        return false;
    }

    @Override
    public boolean isZahranicniReferentka() {
        return false;
    }

    @Override
    public boolean isFakulta() {
        return false;
    }

    @Override
    public boolean isKatedra() {
        return false;
    }

    @Override
    public boolean isVyucujici() {
        return false;
    }

    @Override
    public boolean isUcitelskaRole() {
        return false;
    }

    /**
     * This is the only role check in this class that returns a constant true.
     */
    @Override
    public boolean isStudent() {
        return true;
    }

    @Override
    public boolean isAdminMoodle() { return false; }

    @Override
    public boolean isManagement() { return false; }

    @Override
    public boolean isProrektor() {
        return false;
    }

    public StudentObdobiZapisy getObdobiPredzapisNormalniInsert() {
        return obdobiPredzapisNormalniInsert;
    }

    public StudentObdobiZapisy getObdobiPredzapisNormalniDelete() {
        return obdobiPredzapisNormalniDelete;
    }

    public StudentObdobiZapisy getObdobiPredzapisVyber() {
        return obdobiPredzapisVyber;
    }

    public StudentObdobiZapisy getObdobiPredzapisKrouzkovy() {
        return obdobiPredzapisKrouzkovy;
    }

    public StudentObdobiZapisy getObdobiBurzaZmena() {
        return obdobiBurzaZmena;
    }

    public StudentObdobiZapisy getObdobiBurzaProhozeni() {
        return obdobiBurzaProhozeni;
    }

    public String getPredzapisNepovolenySemestr() {
        return predzapisNepovolenySemestr;
    }

    @Override
    public String getPortalSessionID() {
        return portalSessionID;
    }

    /**
     * Changing the session ID does not affect equality or hashing.
     */
    @Override
    public void setPortalSessionID(String portalSessionID) {
        this.portalSessionID = portalSessionID;
    }

    public void setPredzapisNepovolenySemestr(String predzapisNepovolenySemestr) {
        this.predzapisNepovolenySemestr = predzapisNepovolenySemestr;
    }

    public void setParametrPreruseniOmezeniFunkci(String parametrPreruseniOmezeniFunkci) {
        this.parametrPreruseniOmezeniFunkci = parametrPreruseniOmezeniFunkci;
    }

    public void setObdobiPredzapisNormalniInsert(StudentObdobiZapisy obdobiPredzapisNormalniInsert) {
        this.obdobiPredzapisNormalniInsert = obdobiPredzapisNormalniInsert;
    }

    public void setObdobiPredzapisNormalniDelete(StudentObdobiZapisy obdobiPredzapisNormalniDelete) {
        this.obdobiPredzapisNormalniDelete = obdobiPredzapisNormalniDelete;
    }

    public void setObdobiPredzapisVyber(StudentObdobiZapisy obdobiPredzapisVyber) {
        this.obdobiPredzapisVyber = obdobiPredzapisVyber;
    }

    public void setObdobiPredzapisKrouzkovy(StudentObdobiZapisy obdobiPredzapisKrouzkovy) {
        this.obdobiPredzapisKrouzkovy = obdobiPredzapisKrouzkovy;
    }

    public void setObdobiBurzaZmena(StudentObdobiZapisy obdobiBurzaZmena) {
        this.obdobiBurzaZmena = obdobiBurzaZmena;
    }

    public void setObdobiBurzaProhozeni(StudentObdobiZapisy obdobiBurzaProhozeni) {
        this.obdobiBurzaProhozeni = obdobiBurzaProhozeni;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public void setOsobIdno(long osobIdno) {
        this.osobIdno = osobIdno;
    }

    public void setStudijniProgram(KeyValueLocalized studijniProgram) {
        this.studijniProgram = studijniProgram;
    }

    public void setFakulta(KeyValueLocalized fakulta) {
        this.fakulta = fakulta;
    }

    public void setStandDelka(Integer standDelka) {
        this.standDelka = standDelka;
    }

    public void setRocnik(Integer rocnik) {
        this.rocnik = rocnik;
    }

    public void setDatNastupu(LocalDate datNastupu) {
        this.datNastupu = datNastupu;
    }

    public void setDatUkonceni(LocalDate datUkonceni) {
        this.datUkonceni = datUkonceni;
    }

    public void setCelozivotniVzdelavani(boolean celozivotniVzdelavani) {
        this.celozivotniVzdelavani = celozivotniVzdelavani;
    }

    public void setStudijniProgramTyp(KeyValueLocalized studijniProgramTyp) {
        this.studijniProgramTyp = studijniProgramTyp;
    }

    public void setStudijniProgramForma(KeyValueLocalized studijniProgramForma) {
        this.studijniProgramForma = studijniProgramForma;
    }

    public void setOborKomb(KeyValueLocalized oborKomb) {
        this.oborKomb = oborKomb;
    }

    public void setDatumSZZ(Date datumSZZ) {
        this.datumSZZ = datumSZZ;
    }

    public void setVykazovan(String vykazovan) {
        this.vykazovan = vykazovan;
    }

    public void setCasSZZ(Date casSZZ) {
        this.casSZZ = casSZZ;
    }

    public void setDatumPromoce(Date datumPromoce) {
        this.datumPromoce = datumPromoce;
    }


    /**
     * Included in neither toString nor equals.
     */
    public StudentObdobiZapisy getObdobiPredzapisVybranych() {
        return obdobiPredzapisVybranych;
    }



    /**
     * Unlike the constant role flags, these three address and arrival flags return stored state
     * set by their setters.
     */
    @Override
    public boolean isMaPrijezd() {
        return this.maPrijezd;
    }

    @Override
    public boolean isAdresaPrbyJenPostaru() {
        return this.adresaPrbyJenPostaru;
    }

    public boolean isAdresaBydlJenPostaru() {
        return this.adresaBydlJenPostaru;
    }

    public void setAdresaPrbyJenPostaru(boolean adresaPrbyJenPostaru) {
        this.adresaPrbyJenPostaru = adresaPrbyJenPostaru;
    }

    public void setAdresaBydlJenPostaru(boolean adresaBydlJenPostaru) {
        this.adresaBydlJenPostaru = adresaBydlJenPostaru;
    }

    public void setMaPrijezd(boolean maPrijezd) {
        this.maPrijezd = maPrijezd;
    }

    /**
     * Kept as text, so codes are compared by string equality in isPoplatkySeJejTykaji.
     */
    public String getFinancovani() {
        return financovani;
    }

    public void setFinancovani(String financovani) {
        this.financovani = financovani;
    }

    public void setObdobiPredzapisVybranych(StudentObdobiZapisy obdobiPredzapisVybranych) {
        this.obdobiPredzapisVybranych = obdobiPredzapisVybranych;
    }

    /**
     * This is the only study-completion date exposed through an interface override here;
     * datumPromoce and datumSZZ have plain getters.
     */
    @Override
    public Date getDatumSplneniStudPovinnosti() {
        return datumSplneniStudPovinnosti;
    }

    public void setDatumSplneniStudPovinnosti(Date datumSplneniStudPovinnosti) {
        this.datumSplneniStudPovinnosti = datumSplneniStudPovinnosti;
    }

    @Override
    public String toString() {
        // Prints a subset of fields and appends the superclass text. Status, dates after
        // datumPromoce, financovani and portalSessionID are not shown.
        return "StagUserStudentRoleImpl{" +
                "osCislo='" + osCislo + '\'' +
                ", studijniProgram=" + studijniProgram +
                ", fakulta=" + fakulta +
                ", standDelka=" + standDelka +
                ", rocnik=" + rocnik +
                ", celozivotniVzdelavani=" + celozivotniVzdelavani +
                ", studijniProgramTyp=" + studijniProgramTyp +
                ", studijniProgramForma=" + studijniProgramForma +
                ", oborKomb=" + oborKomb +
                ", obdobiPredzapisNormalniInsert=" + obdobiPredzapisNormalniInsert +
                ", obdobiPredzapisNormalniDelete=" + obdobiPredzapisNormalniDelete +
                ", obdobiPredzapisVyber=" + obdobiPredzapisVyber +
                ", obdobiPredzapisKrouzkovy=" + obdobiPredzapisKrouzkovy +
                ", obdobiBurzaZmena=" + obdobiBurzaZmena +
                ", obdobiBurzaProhozeni=" + obdobiBurzaProhozeni +
                ", sasSZZ=" + casSZZ +
                ", datumSZZ=" + datumSZZ +
                ", datumPromoce=" + datumPromoce +
                "} " + super.toString();
    }

    /**
     * Equality uses the exact runtime class and osCislo only. Two instances with the same osCislo
     * are equal even if their role keys or other inherited fields differ, and two instances with
     * null osCislo are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StagUserStudentRoleImpl that = (StagUserStudentRoleImpl) o;

        if (osCislo != null ? !osCislo.equals(that.osCislo) : that.osCislo != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it hashes only osCislo, with null mapped to 0.
        return osCislo != null ? osCislo.hashCode() : 0;
    }

    @Override
    public boolean isVlastniOsCislo(String osCislo) {
        // StringUtils.equals is null-safe, so a null argument matches only when this role's
        // osCislo is also null.
        return StringUtils.equals(this.osCislo, osCislo);
    }
}
