/*
 * Holds one study applicant's data: prior secondary and university education, how they heard of
 * the university, special needs, contact details and account links, on top of the personal data of
 * OsobaUdajeGeneric. loadFromResultSet fills the object from a database row, then calls the
 * superclass for the inherited fields. upravUdajeOPredchozimStudiu clears education fields that
 * don't fit the chosen secondary-school state. upravZdrSpecifika drops special-need entries that
 * are not valid in the ZDR_SPECIFIKA code list. The isDataUchazeceKompletni* checks report whether
 * the required fields are filled in. Graduation dates are stored only as year strings, converted
 * by the Date accessors.
 */
package cz.zcu.stag.dao.eprihlaska;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.osoby.OsobaUdajeGeneric;
import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.LocalDate;

/**
 * Zakladni triede s informacemi o uchazecich
 */
@Schema(title = "Uchazeč o studium")
public class Uchazec extends OsobaUdajeGeneric {

    private static final long serialVersionUID = -7075396137432020585L;

    /**
     * Marks whether this applicant already has a stored record; it is hidden from both the API
     * schema and JSON.
     */
    @Schema(hidden = true)
    @JsonIgnore
    private boolean inDatabase = false;

    /**
     * Left null by loadFromResultSet when the kontidno column is empty, so null means no linked
     * account.
     */
    @Schema(description = "Id konta")
    private Long kontidno;

    /**
     * A primitive that defaults to 0; ZdrSpecifikum entries created by the setters copy its value
     * at the moment they are created.
     */
    @Schema(description = "Číslo uchazeče (univerzitní číslo)")
    private long osobIdno;

    @Schema(description = "Id státu vysoké školy z předchozího studia - klíč do číselníku STAT")
    private Long skolaStatIdno;

    @Schema(description = "Id vysoké školy z předchozího studia - klíč do číselníku SKOLA")
    private Long skolaIdno;

    @Schema(description = "Název vysoké školy z předchozího studia")
    private String vsSkola;

    @Schema(description = "Stát, kde se nachází vysoká škola z předchozího studia")
    private Long vsStatIdno;

    @Schema(description = "Místo, kde se nachází vysoká škola z předchozího studia")
    private String vsMisto;

    @Schema(description = "Fakulta z předchozího studia")
    private String vsFakulta;

    @Schema(description = "Studijní program z předchozího studia")
    private String vsStudProg;

    @Schema(description = "Studijní obor z předchozího studia")
    private String vsObor;

    @Schema(description = "Kvalifikační práce z předchozího studia na vysoké škole")
    private String vsKvalifPrace;

    @Schema(description = "Zdroj, ze kterého se uchazeč o univerzitě dozvěděl")
    private String odkud;

    @Schema(description = "Stupeň předchozího vzdělání")
    private String stupenPredVzdelani;

    @Schema(description = "Rok maturity")
    private String maturitaRok;

    @Schema(description = "Rok absolvování předchozího studia na vysoké škole")
    private String statniceRok;

    /**
     * Null and 0 both mean no state is chosen; upravUdajeOPredchozimStudiu and
     * getStatIdnoStredSkolaDB rely on this.
     */
    @Schema(description = "Stupeň předchozího vzdělání")
    private Long statIdnoStredSkola;

    @Schema(description = "IZO střední školy")
    private String izo;

    @Schema(description = "Číslo oboru střední školy")
    private String cisOboru;

    @Schema(description = "Místo cizí střední školy")
    private String stredSkolaCiziMisto;

    @Schema(description = "Název cizí střední školy")
    private String stredSkolaCizi;

    @Schema(description = "Obor cizí střední školy")
    private String stredSkolaCiziObor;

    /**
     * Starts as an empty list, but setZdrSpecifikaList can set it to null, so readers check for
     * null as well as empty.
     */
    @Schema(description = "Seznam specifických potřeb - List s klíči do číselníku ZDR_SPECIFIKA")
    private List<ZdrSpecifikum> zdrSpecifikaList = new ArrayList<>(0);

    @Schema(description = "Identifikátor uchazeče v externím autentizačním systému (MojeID)", nullable = true)
    private String externiIdentita;

    @Schema(description = "Kontaktní úřad pro žádost o vízum do České republiky")
    private String vizumKontaktniUrad;

    @Schema(description = "Datová schránka uchazeče")
    private String adresaDatoveSchranky;

    /**
     * Loaded only when the row has an epr_ext_url column; hidden from the schema and JSON, and
     * left out of toString.
     */
    @Schema(hidden = true)
    @JsonIgnore
    private String eprExtUrl;

    @Override
    public Uchazec loadFromResultSet(ResultSet rs) throws SQLException {
        // Checking the string first keeps kontidno null for a NULL or empty column, where getLong
        // would give 0.
        if(!HelperFunctions.isEmpty(rs.getString("kontidno"))){
            setKontidno(rs.getLong("kontidno"));
        }
        setSkolaIdno(rs.getObject("skolaidno") == null ? null : rs.getLong("skolaidno"));
        setCisOboru(rs.getString("cis_oboru"));
        setIzo(rs.getString("izo"));
        // Only the year survives: setMaturitaDatum turns the timestamp into a year string.
        setMaturitaDatum(rs.getObject("maturita_datum") == null ? null : rs.getTimestamp("maturita_datum"));
        setOdkud(rs.getString("odkud"));
        // Must run before the zdrSpecifikaList line, which passes this id into every loaded entry.
        setOsobIdno(rs.getLong("osob_idno"));
        // The getObject test keeps a NULL column null here. upravUdajeOPredchozimStudiu
        // treats 0 the same as null.
        setStatIdnoStredSkola(rs.getObject("statidno_stred_skola") == null ? null : rs.getLong("statidno_stred_skola"));
        setStatniceDatum(rs.getObject("statnice_datum") == null ? null : rs.getTimestamp("statnice_datum"));
        // statniceRok has just been set from statnice_datum, so vs_rok_absol is used only when
        // that column was NULL.
        if(statniceRok == null) {
            // rok absolvovani se bere jen pokud je v rozumnem rozsahu
            statniceRok = rs.getString("vs_rok_absol");
            if (statniceRok != null) {
                try {
                    Integer ii = Integer.valueOf(statniceRok);
                    // For example "2010" is kept, while "1899", "2051" or the non-number "abc"
                    // (through the catch below) leave statniceRok null.
                    if (ii < 1900 || ii > 2050) statniceRok = null;
                } catch (NumberFormatException e) {
                    statniceRok = null;
                }
            }
        }

        setStredSkolaCizi(rs.getString("stred_skola_cizi"));
        setStredSkolaCiziMisto(rs.getString("stred_skola_cizi_misto"));
        setStredSkolaCiziObor(rs.getString("stred_skola_cizi_obor"));
        setStupenPredVzdelani(rs.getString("stupen_pred_vzdelani"));
        setVsFakulta(rs.getString("vs_fakulta"));
        setVsKvalifPrace(rs.getString("vs_kvalif_prace"));
        setVsMisto(rs.getString("vs_misto"));
        setVsObor(rs.getString("vs_obor"));
        setVsSkola(rs.getString("vs_skola"));
        try {
            setVsStatIdno(rs.getObject("vs_statidno") == null ? null : rs.getLong("vs_statidno"));
        }catch (SQLException ignored) {}
        setVsStudProg(rs.getString("vs_stud_prog"));
        // The special needs come as one aggregated string and are expanded into entries tagged
        // with osobIdno.
        setZdrSpecifikaList(ZdrSpecifikum.loadFromAgregatedString(this.getOsobIdno(), rs.getString("zdrSpecifikaList")));
        setVizumKontaktniUrad(rs.getString("vizum_kontaktni_urad"));
        try {
            setExterniIdentita(rs.getString("externi_identita"));
        } catch (SQLException ignored) {}
        try {
            adresaDatoveSchranky = rs.getString("adresa_datove_schranky");
        } catch (SQLException ignored) {}
        try {
            eprExtUrl = rs.getString("epr_ext_url");
        } catch (SQLException ignored) {}

        // Called last, after all of this class's own columns have been read.
        super.loadFromResultSet(rs);
        return this;
    }

    /**
     * Upravi data uchazece o predchozim studiu podle toho, zda jde o domaci nebo zahranicni skolu
     */
    public void upravUdajeOPredchozimStudiu(){
        // A school id of 0 is treated as no school and normalised to null.
        if(skolaIdno != null && skolaIdno == 0){
            skolaIdno = null;
        }
        // Czech-school fields (IZO, branch number) are cleared unless the state is STAT_CR; a null
        // or 0 state clears them too.
        if (statIdnoStredSkola == null || statIdnoStredSkola == 0 || statIdnoStredSkola != STAT_CR) {
            izo = null;
            cisOboru = null;
        }
        // Foreign-school fields are cleared for STAT_CR and also for a null or 0 state. So with no
        // state both groups are empty, and with a foreign state only the foreign fields are kept.
        if (statIdnoStredSkola == null || statIdnoStredSkola == 0 || statIdnoStredSkola == STAT_CR) {
            stredSkolaCizi = null;
            stredSkolaCiziMisto = null;
            stredSkolaCiziObor = null;
        }
    }

    @Override
    public void loadFromImportedOsobniUdaje(ImportedOsobniUdaje udaje, boolean overwriteCurrent) {
        super.loadFromImportedOsobniUdaje(udaje, overwriteCurrent);
        if(!HelperFunctions.isEmpty(udaje.getDatovaSchranka()) && (overwriteCurrent || HelperFunctions.isEmpty(adresaDatoveSchranky))){
            adresaDatoveSchranky = udaje.getDatovaSchranka();
        }
    }

    /**
     * Does nothing when there is no manager or nothing to check. Otherwise it keeps only entries
     * whose code is non-empty, is found in ZDR_SPECIFIKA and is valid there.
     */
    public void upravZdrSpecifika(CiselnikyManagerNew ciselnikyManager){
        if(ciselnikyManager == null || zdrSpecifikaList == null || zdrSpecifikaList.isEmpty())
            return;
        // Stream.toList returns an unmodifiable list, so later changes must replace
        // zdrSpecifikaList rather than add to it.
        zdrSpecifikaList = zdrSpecifikaList.stream()
                .filter(zdrSpecifikum -> {
                    if (zdrSpecifikum == null || HelperFunctions.isEmpty(zdrSpecifikum.getZdrSpecifikum())) return false;
                    CiselnikItemNew item = ciselnikyManager.getItem("ZDR_SPECIFIKA", zdrSpecifikum.getZdrSpecifikum());
                    return item != null && item.isValid();
                })
                .toList();
    }

    @Schema(hidden = true)
    @JsonIgnore
    public boolean isDataUchazeceKompletniZaklad(){
        // Requires surname, first name, birth number and sex to be non-empty, and a birth date.
        return (!HelperFunctions.isEmpty(prijmeni) && !HelperFunctions.isEmpty(jmeno) && !HelperFunctions.isEmpty(rodCislo) && !HelperFunctions.isEmpty(pohlavi) && datumNaroz != null);
    }

    @Schema(hidden = true)
    @JsonIgnore
    public boolean isDataUchazeceKompletniAdresy(){
        // The residence state must be set and non-zero. A Czech address then needs admiIdnoBydl,
        // and any other state needs a non-empty foreign municipality.
        return (statIdnoBydl != null && statIdnoBydl != 0) && ((statIdnoBydl == STAT_CR && admiIdnoBydl != null) ||
                (statIdnoBydl != STAT_CR && !HelperFunctions.isEmpty(obecCizi)));
    }

    @Schema(hidden = true)
    @JsonIgnore
    public boolean isDataUchazeceKompletniStudia(){
        // Requires both the "how did you hear" source and the level of prior education.
        return (!HelperFunctions.isEmpty(odkud) && !HelperFunctions.isEmpty(stupenPredVzdelani));
    }

    @Schema(hidden = true)
    @JsonIgnore
    public boolean isDataUchazeceKompletni(){
        // True only when the basic, address and study checks all pass.
        return isDataUchazeceKompletniZaklad() && isDataUchazeceKompletniAdresy() && isDataUchazeceKompletniStudia();
    }

    @Schema(hidden = true)
    @JsonIgnore
    public Date getMaturitaDatum() {
        try {
            // The stored year becomes 1 January of that year; for example "2015" gives 1 Jan 2015.
            // A non-numeric year gives null instead of an exception.
            return maturitaRok == null ? null : new LocalDate(Integer.valueOf(maturitaRok), 1, 1).toDate();
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    public void setMaturitaDatum(Date maturitaDatum) {
        // Keeps only the year, so month and day are lost in a round trip through getMaturitaDatum.
        this.maturitaRok = maturitaDatum == null ? null : String.valueOf(new LocalDate(maturitaDatum).getYear());
    }

    @Schema(hidden = true)
    @JsonIgnore
    public Date getStatniceDatum() {
        try {
            // Same conversion as getMaturitaDatum: the year string becomes 1 January of that year,
            // and a non-numeric string gives null.
            return statniceRok == null ? null : new LocalDate(Integer.valueOf(statniceRok), 1, 1).toDate();
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    public void setStatniceDatum(Date statniceDatum) {
        // Stores only the year of the given date; null clears it.
        this.statniceRok = statniceDatum == null ? null : String.valueOf(new LocalDate(statniceDatum).getYear());
    }

    public void setCisOboru(String cisOboru) {
        this.cisOboru = cisOboru;
    }

    public String getCisOboru() {
        return cisOboru;
    }

    public void setIzo(String izo) {
        this.izo = izo;
    }

    public String getIzo() {
        return izo;
    }

    public void setMaturitaRok(String maturitaRok) {
        this.maturitaRok = maturitaRok;
    }

    public String getMaturitaRok() {
        return maturitaRok;
    }

    public void setOdkud(String odkud) {
        this.odkud = odkud;
    }

    public String getOdkud() {
        return odkud;
    }

    public void setOsobIdno(long osobIdno) {
        this.osobIdno = osobIdno;
    }

    public long getOsobIdno() {
        return osobIdno;
    }

    public void setSkolaIdno(Long skolaIdno) {
        this.skolaIdno = skolaIdno;
    }

    public Long getSkolaIdno() {
        return skolaIdno;
    }

    public void setStatIdnoStredSkola(Long statIdnoStredSkola) {
        this.statIdnoStredSkola = statIdnoStredSkola;
    }

    public Long getStatIdnoStredSkola() {
        return statIdnoStredSkola;
    }

    /**
     * Stat stredni skoly pro ulozeni do DB, bez hodnoty se bere Ceska republika (203)
     */
    @Schema(hidden = true)
    @JsonIgnore
    public long getStatIdnoStredSkolaDB() {
        // A missing state is replaced by the inherited DEFAULT_STAT, while 0 is passed through
        // unchanged.
        return statIdnoStredSkola == null ? DEFAULT_STAT : statIdnoStredSkola;
    }

    public void setStatniceRok(String statniceRok) {
        this.statniceRok = statniceRok;
    }

    public String getStatniceRok() {
        return statniceRok;
    }

    public void setStredSkolaCizi(String stredSkolaCizi) {
        this.stredSkolaCizi = stredSkolaCizi;
    }

    public String getStredSkolaCizi() {
        return stredSkolaCizi;
    }

    public void setStredSkolaCiziMisto(String stredSkolaCiziMisto) {
        this.stredSkolaCiziMisto = stredSkolaCiziMisto;
    }

    public String getStredSkolaCiziMisto() {
        return stredSkolaCiziMisto;
    }

    public void setStredSkolaCiziObor(String stredSkolaCiziObor) {
        this.stredSkolaCiziObor = stredSkolaCiziObor;
    }

    public String getStredSkolaCiziObor() {
        return stredSkolaCiziObor;
    }

    public void setStupenPredVzdelani(String stupenPredVzdelani) {
        this.stupenPredVzdelani = stupenPredVzdelani;
    }

    public String getStupenPredVzdelani() {
        return stupenPredVzdelani;
    }

    public void setVsFakulta(String vsFakulta) {
        this.vsFakulta = vsFakulta;
    }

    public String getVsFakulta() {
        return vsFakulta;
    }

    public void setVsKvalifPrace(String vsKvalifPrace) {
        this.vsKvalifPrace = vsKvalifPrace;
    }

    public String getVsKvalifPrace() {
        return vsKvalifPrace;
    }

    public void setVsMisto(String vsMisto) {
        this.vsMisto = vsMisto;
    }

    public String getVsMisto() {
        return vsMisto;
    }

    public void setVsObor(String vsObor) {
        this.vsObor = vsObor;
    }

    public String getVsObor() {
        return vsObor;
    }

    public void setVsSkola(String vsSkola) {
        this.vsSkola = vsSkola;
    }

    public String getVsSkola() {
        return vsSkola;
    }

    public Long getVsStatIdno() {
        return vsStatIdno;
    }

    public void setVsStatIdno(Long vsStatIdno) {
        this.vsStatIdno = vsStatIdno;
    }

    public void setVsStudProg(String vsStudProg) {
        this.vsStudProg = vsStudProg;
    }

    public String getVsStudProg() {
        return vsStudProg;
    }

    public void setZdrSpecifika(String zdrSpecifika){
        // Replaces any existing list with a single entry that carries the current osobIdno.
        this.zdrSpecifikaList = new ArrayList<>(1);
        this.zdrSpecifikaList.add(new ZdrSpecifikum(osobIdno, zdrSpecifika, null));
    }

    public String getZdrSpecifika(){
        // Returns the code of the first entry only; any further entries are ignored.
        return zdrSpecifikaList == null || zdrSpecifikaList.isEmpty() ? null : zdrSpecifikaList.get(0).getZdrSpecifikum();
    }

    public List<ZdrSpecifikum> getZdrSpecifikaList() {
        return zdrSpecifikaList;
    }

    public void setZdrSpecifikaList(List<ZdrSpecifikum> zdrSpecifikaList) {
        this.zdrSpecifikaList = zdrSpecifikaList;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public String getZdrSpecifikaSimpleStr(){
        // Joins the codes with commas and is the inverse of setZdrSpecifikaSimpleStr; it returns
        // null when the list is null or empty.
        if(HelperFunctions.isEmpty(zdrSpecifikaList) )
            return null;
        return zdrSpecifikaList.stream().map(ZdrSpecifikum::getZdrSpecifikum).collect(Collectors.joining(","));
    }

    public void setZdrSpecifikaSimpleStr(String str){
        // Always replaces the list, so an empty input leaves an empty list, never null. For
        // example "A,B" gives two entries, both tagged with the current osobIdno, so osobIdno
        // should be set first.
        zdrSpecifikaList = new ArrayList<>();
        if(HelperFunctions.isEmpty(str))
            return;
        String[] split = str.split(",");
        for(String s : split){
            zdrSpecifikaList.add(new ZdrSpecifikum(osobIdno, s, null));
        }
    }

    public boolean isInDatabase() {
        return inDatabase;
    }

    public void setInDatabase(boolean inDatabase) {
        this.inDatabase = inDatabase;
    }

    public Long getSkolaStatIdno() {
        return skolaStatIdno;
    }

    public void setSkolaStatIdno(Long skolaStatIdno) {
        this.skolaStatIdno = skolaStatIdno;
    }

    public String getExterniIdentita() {
        return externiIdentita;
    }

    public void setExterniIdentita(String externiIdentita) {
        this.externiIdentita = externiIdentita;
    }

    public String getVizumKontaktniUrad() {
        return vizumKontaktniUrad;
    }

    public void setVizumKontaktniUrad(String vizumKontaktniUrad) {
        this.vizumKontaktniUrad = vizumKontaktniUrad;
    }

    public Long getKontidno() {
        return kontidno;
    }

    public void setKontidno(Long kontidno) {
        this.kontidno = kontidno;
    }

    public String getAdresaDatoveSchranky() {
        return adresaDatoveSchranky;
    }

    public void setAdresaDatoveSchranky(String adresaDatoveSchranky) {
        this.adresaDatoveSchranky = adresaDatoveSchranky;
    }

    public String getEprExtUrl() {
        return eprExtUrl;
    }

    public void setEprExtUrl(String eprExtUrl) {
        this.eprExtUrl = eprExtUrl;
    }

    @Override
    public String toString() {
        // Puts the superclass text first; eprExtUrl is not included.
        return "Uchazec{" +
                super.toString() +
                "inDatabase=" + inDatabase +
                ", kontidno=" + kontidno +
                ", osobIdno=" + osobIdno +
                ", skolaStatIdno=" + skolaStatIdno +
                ", skolaIdno=" + skolaIdno +
                ", vsSkola='" + vsSkola + '\'' +
                ", vsStatIdno='" + vsStatIdno + '\'' +
                ", vsMisto='" + vsMisto + '\'' +
                ", vsFakulta='" + vsFakulta + '\'' +
                ", vsStudProg='" + vsStudProg + '\'' +
                ", vsObor='" + vsObor + '\'' +
                ", vsKvalifPrace='" + vsKvalifPrace + '\'' +
                ", odkud=" + odkud +
                ", stupenPredVzdelani='" + stupenPredVzdelani + '\'' +
                ", maturitaRok='" + maturitaRok + '\'' +
                ", statniceRok='" + statniceRok + '\'' +
                ", statIdnoStredSkola=" + statIdnoStredSkola +
                ", izo='" + izo + '\'' +
                ", cisOboru='" + cisOboru + '\'' +
                ", stredSkolaCiziMisto='" + stredSkolaCiziMisto + '\'' +
                ", stredSkolaCizi='" + stredSkolaCizi + '\'' +
                ", stredSkolaCiziObor='" + stredSkolaCiziObor + '\'' +
                ", zdrSpecifikaList='" + zdrSpecifikaList + '\'' +
                ", externiIdentita='" + externiIdentita + '\'' +
                ", adresaDatoveSchranky='" + adresaDatoveSchranky + '\'' +
                '}';
    }
}
