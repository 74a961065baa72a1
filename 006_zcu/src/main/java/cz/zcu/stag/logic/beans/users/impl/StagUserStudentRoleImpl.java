/*
 * Holds the data of one logged-in user acting in the student role: the identity number, faculty,
 * study program with its type and form, year, final-exam and graduation dates, the pre-enrolment
 * and exchange periods, and per-course flags. A loader fills the object through the setters and
 * later callers read it through the getters. Every staff permission check answers false and only
 * isStudent answers true. Equality and hashing rest on the personal number alone. Course flags are
 * looked up in a map keyed by five course attributes joined with underscores.
 */
package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.users.StudentObdobiZapisy;
import cz.zcu.stag.beans.users.StudentPredmetPriznaky;
import cz.zcu.util.resources.ResourceInfo;

import java.util.Date;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * implementace role studenta.
 */
public class StagUserStudentRoleImpl extends AbstractStagUserRole implements StagUserStudentRole {

    /**
     * Personal study number; it becomes part of the role identifier and is the only field used by
     * equals and hashCode.
     */
    protected String osCislo;
    protected KeyValueLocalized studijniProgram;
    protected KeyValueLocalized fakulta;
    protected Integer standDelka;
    protected Integer rocnik;
    /**
     * Compared only against "N" in isPoplatkySeJejTykaji; null counts as not "N".
     */
    protected String vykazovan;
    /**
     * When set, printInfoToHTML shows the lifelong-learning label in place of the program type.
     */
    protected boolean celozivotniVzdelavani;
    protected KeyValueLocalized studijniProgramTyp;
    protected KeyValueLocalized studijniProgramForma;
    protected KeyValueLocalized oborKomb;



    /**
     * Enrolment and exchange periods, each with its own start and end; any of them may be null
     * until a loader sets it.
     */
    protected StudentObdobiZapisy obdobiPredzapisNormalni;
    protected StudentObdobiZapisy obdobiPredzapisKrouzkovy;
    protected StudentObdobiZapisy obdobiBurzaZmena;
    protected StudentObdobiZapisy obdobiBurzaProhozeni;
    protected StudentObdobiZapisy obdobiPredzapisVyber;
    protected String predzapisNepovolenySemestr;
    protected Date casSZZ;
    protected Date datumSZZ;
    protected Date datumPromoce;
    /* Priznaky student-predmet (napr. prerekvizity), klic: PRAC_ZKR_ZKR_PREDM_ROK_VARIANTY_ROK_PLATNOSTI_SEMESTR. */
    protected Map predmetyPriznaky;

    protected String portalSessionID;


    /**
     * Starts false and is changed only through setExtendedInfoNacteno, so callers can see whether
     * the extra data has already been loaded into this role.
     */
    protected boolean extendedInfoNacteno = false;

    protected Integer maPlatitZaDnu;
    protected DateTime maxDobaDatum;



    public StagUserStudentRoleImpl(KeyValueLocalized role) {
        super(role);
        // The role key must be exactly "ST"; any other key, or null, stops construction with
        // IllegalArgumentException after the superclass constructor has run.
        if ("ST".equals(role.getKey()) == false) {

            throw new IllegalArgumentException("Student musi mit roli ST!");
        }
    }

    public String getIdentifikatorRole() {
        // Appends the personal number to the inherited identifier; if osCislo is not set yet the
        // literal text "null" is appended.
        return super.getIdentifikatorRole() + "_" + osCislo;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public long getStprIdno() {
        // Requires studijniProgram to be set, because the key is read without a null check.
        return studijniProgram.getKeyLong();
    }

    public KeyValueLocalized getStudijniProgram() {
        return studijniProgram;
    }

    public String getFakulta() {
        // Reads the key without a null check, so fakulta must be set first; getFakultaCiselnikItem
        // returns the item itself and may return null.
        return fakulta.getKey();
    }

    public String getKatedra() {
        // A student role carries no department, so this always returns null.
        return null;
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

    public boolean isCelozivotniVzdelavani() {
        return celozivotniVzdelavani;
    }

    public KeyValueLocalized getStudijniProgramTyp() {
        return studijniProgramTyp;
    }

    public String getStudijniProgramTypId() {
        return (studijniProgramTyp == null) ? null : studijniProgramTyp.getKey();
    }

    public KeyValueLocalized getStudijniProgramForma() {
        return studijniProgramForma;
    }

    public String getStudijniProgramFormaId() {
        return (studijniProgramForma == null) ? null : studijniProgramForma.getKey();
    }

    public boolean isPrezencniForma() {
        // Both form checks return false when the form is null or its key is neither "P" nor "K".
        return studijniProgramForma != null && "P".equals(studijniProgramForma.getKey());
    }

    public boolean isKombinovanaForma() {
        return studijniProgramForma != null && "K".equals(studijniProgramForma.getKey());
    }

    public KeyValueLocalized getOborKomb() {
        return oborKomb;
    }

    public boolean isPoplatkySeJejTykaji() {
        // True unless the program type key is "9" or vykazovan is "N"; a null type or null
        // vykazovan still gives true. For example, type "9" gives false whatever vykazovan holds.
        return ("9".equals(getStudijniProgramTypId()) == false) && ("N".equals(vykazovan) == false);
    }

    public boolean isExtendedInfoNacteno() {
        return extendedInfoNacteno;
    }

    public void setExtendedInfoNacteno(boolean extendedInfoNacteno) {
        this.extendedInfoNacteno = extendedInfoNacteno;
    }

    public Integer getMaPlatitZaDnu() {
        return maPlatitZaDnu;
    }

    public void setMaPlatitZaDnu(Integer maPlatitZaDnu) {
        this.maPlatitZaDnu = maPlatitZaDnu;
    }

    public DateTime getMaxDobaDatum() {
        return maxDobaDatum;
    }

    public void setMaxDobaDatum(DateTime maxDobaDatum) {
        this.maxDobaDatum = maxDobaDatum;
    }


    public boolean isEctsIC() {
        return false;
    }

    public boolean isProrektor() {
        return false;
    }

    public boolean isZapisovatelStatnic() {
        return false;
    }

    public boolean isQRam() {
        return false;
    }

    public boolean isEvaProrektor() {
        return false;
    }

    public boolean isEvaDekan() {
        return false;
    }

    public boolean isEvaVedouciKatedry() {
        return false;
    }

    public String printInfoToHTML(ResourceInfo resourceInfo) {
        // vypisuju vzdy vsechno, i kdyz null hodnota (misto ni "-").
        String fakulta = (this.fakulta == null) ? null : this.fakulta.getValueLang(resourceInfo.getLocale());
        String program = (this.studijniProgram == null) ? null : this.studijniProgram.getValueLang(resourceInfo.getLocale());
        String obor = (oborKomb == null) ? null : oborKomb.getValueLang(resourceInfo.getLocale());
        // The lifelong-learning flag takes priority: when it is set, the program type is not read
        // at all.
        String typ = (celozivotniVzdelavani) ? resourceInfo.getString("common.Celozivotni.vzdelavani") : (this.studijniProgramTyp == null) ? null : this.studijniProgramTyp.getValueLang(resourceInfo.getLocale());
        String forma = (studijniProgramForma == null) ? null : studijniProgramForma.getValueLang(resourceInfo.getLocale());

        // Each missing value is printed as "-", so the output always has all five labelled lines.
        if (fakulta == null)
            fakulta = "-";
        if (program == null)
            program = "-";
        if (obor == null)
            obor = "-";
        if (typ == null)
            typ = "-";
        if (forma == null)
            forma = "-";

        // Labels come from resourceInfo under fixed keys; the values are the localized texts of
        // the items for the locale of resourceInfo.
        return
                "<b>" + resourceInfo.getString("common.Fakulta") + ":</b> " + fakulta + "<br/>" +
                        "<b>" + resourceInfo.getString("common.Program") + ":</b> " + program + "<br/>" +
                        "<b>" + resourceInfo.getString("common.Obor.Komb") + ":</b> " + obor + "<br/>" +
                        "<b>" + resourceInfo.getString("common.Typ") + ":</b> " + typ + "<br/>" +
                        "<b>" + resourceInfo.getString("common.Forma") + ":</b> " + forma + "<br/>";
    }

    public boolean isEctsDC() {
        return false;
    }

    public boolean isAdministrator() {
        return false;
    }

    public boolean isPodkladyRozvrhSchvalovani() {
        return false;
    }

    public boolean isLibovolnyRozvrhar() {
        return false;
    }

    public boolean isUniverzitniRozvrhar() {
        return false;
    }

    public boolean isFakultniSuperRozvrhar() {
        return false;
    }

    public boolean isFakultniRozvrhar() {
        return false;
    }

    public boolean isStudijniReferentka() {
        return false;
    }

    public boolean isSpecReferentka() {
        return false;
    }

    public boolean isFakulta() {
        return false;
    }

    public boolean isKatedra() {
        return false;
    }

    public boolean isVyucujici() {
        return false;
    }

    public boolean isUcitelskaRole() {
        return false;
    }

    public boolean isStudent() {
        return true;
    }



    /**
     * The period getters return the stored object or null; none of them falls back to a default
     * period.
     */
    public StudentObdobiZapisy getObdobiPredzapisNormalni() {
        return obdobiPredzapisNormalni;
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

    public String getPortalSessionID() {
        return portalSessionID;
    }

    public void setPortalSessionID(String portalSessionID) {
        this.portalSessionID = portalSessionID;
    }

    public void setPredzapisNepovolenySemestr(String predzapisNepovolenySemestr) {
        this.predzapisNepovolenySemestr = predzapisNepovolenySemestr;
    }

    public void setObdobiPredzapisNormalni(StudentObdobiZapisy obdobiPredzapisNormalni) {
        this.obdobiPredzapisNormalni = obdobiPredzapisNormalni;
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

    public void setPredmetyPriznaky(Map priznaky) {
        this.predmetyPriznaky = priznaky;
    }

    public StudentPredmetPriznaky getPriznakyPredmetu(String prac_zkr, String zkr_predm, String rok_varianty, String rok_platnosti,
                                                      String semestr) {
        // Joins the five parts with underscores in this fixed order, which must match how the map
        // keys were built; for example "A","B","C","D","E" gives "A_B_C_D_E".
        String key = prac_zkr + "_" + zkr_predm + "_" + rok_varianty + "_" + rok_platnosti + "_" + semestr;
        return getPriznakyPredmetu(key);
    }

    public StudentPredmetPriznaky getPriznakyPredmetu(String key) {
        // Returns null both when no map has been set and when the key is absent.
        return (predmetyPriznaky != null) ? (StudentPredmetPriznaky) predmetyPriznaky.get(key) : null;
    }

    @Override
    public String toString() {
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
                ", obdobiPredzapisNormalni=" + obdobiPredzapisNormalni +
                ", obdobiPredzapisVyber=" + obdobiPredzapisVyber +
                ", obdobiPredzapisKrouzkovy=" + obdobiPredzapisKrouzkovy +
                ", obdobiBurzaZmena=" + obdobiBurzaZmena +
                ", obdobiBurzaProhozeni=" + obdobiBurzaProhozeni +
                ", sasSZZ=" + casSZZ +
                ", datumSZZ=" + datumSZZ +
                ", datumPromoce=" + datumPromoce +
                "} " + super.toString();
    }

    // implementace zalozena jen nad osCislem
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass means a subclass instance is never equal to this class, even with the same
        // personal number.
        if (o == null || getClass() != o.getClass()) return false;

        StagUserStudentRoleImpl that = (StagUserStudentRoleImpl) o;

        // Two roles whose osCislo is null compare equal; the inherited role data is not compared.
        if (osCislo != null ? !osCislo.equals(that.osCislo) : that.osCislo != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only osCislo, which keeps it consistent with equals; a null number hashes to 0.
        return osCislo != null ? osCislo.hashCode() : 0;
    }
}
