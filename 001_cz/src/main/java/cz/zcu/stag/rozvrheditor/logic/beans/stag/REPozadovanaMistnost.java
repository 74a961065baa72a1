/*
 * Holds one room requirement loaded from a database row: location, room type and building and
 * room-number patterns, plus an approval state. A requirement is tied either to one scheduled
 * action, when roakIdno is set, or to a subject and action type; the *DB getters return null for
 * the former and take year and semester from the current program settings for the latter.
 * vyhovujeTatoMistnost tests a Mistnost against the four criteria, treating an empty value or "%"
 * as no restriction. Building and room number are matched through MyLikeStatement objects that are
 * built lazily and dropped whenever a setter changes their source text.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.util.text.MyLikeStatement;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class REPozadovanaMistnost {
    private static final Logger logger = Logger.getLogger(REPozadovanaMistnost.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Codes held in autorizovano and akceptovano; a new object starts at AUTORIZACE_JESTE_NE until
     * a load or a setter replaces them.
     */
    public static final String AUTORIZACE_JESTE_NE = "N";
    public static final String AUTORIZACE_SCHVALENO = "A";
    public static final String AUTORIZACE_ZAMITNUTO = "Z";

    private long dmraIdno;
    private PredmetVarianta predmet;
    private String semestr;
    private int typAkce;
    private Long roakIdno;
    private String lokalita;
    private String typUcebny;
    private String zkrBudovy;
    private MyLikeStatement zkrBudovyStatement;
    private String cisloMistnosti;
    private MyLikeStatement cisloMistnostiStatement;
    private String poznamka;
    private String autorizovano = REPozadovanaMistnost.AUTORIZACE_JESTE_NE;
    private String akceptovano = REPozadovanaMistnost.AUTORIZACE_JESTE_NE;
    private String owner;

    public REPozadovanaMistnost() {

    }

    public boolean isProRozvrhovouAkci() {
        // A null roakIdno means the requirement applies at subject level.
        return roakIdno != null;
    }

    public boolean jeAutorizovano() {
        return REPozadovanaMistnost.AUTORIZACE_SCHVALENO.equals(this.autorizovano);
    }
    public boolean jeAkceptovano() {
        return REPozadovanaMistnost.AUTORIZACE_SCHVALENO.equals(this.akceptovano);
    }

    /**
     * Maps "N" to "-", "A" to "Ano", and any other value, "Z" or null alike, to "Zamítnuto".
     */
    public String getAutorizovanoTxt() {
        return AUTORIZACE_JESTE_NE.equals(this.autorizovano) ? "-" : (REPozadovanaMistnost.AUTORIZACE_SCHVALENO.equals(this.autorizovano) ? "Ano" : "Zamítnuto");
    }
    /**
     * Metoda urci, zda tento pozadavek obsahuje pouze konkretni misnost
     */
    public boolean isKonkretniMistnost() {
        // Both texts must be non-empty and free of the wildcards % and ?, e.g. building "UC" with
        // room "1%" is not a concrete room.
        return !StringUtils.isEmptySearch(zkrBudovy) && !StringUtils.isEmptySearch(cisloMistnosti) && !zkrBudovy.contains("%") && !cisloMistnosti.contains("%") && !zkrBudovy.contains("?") && !cisloMistnosti.contains("?");
    }

    /**
     * Metoda urci, zda dana mistnost splnuje tento pozadavek. Porovnane polozky:
     * LOKALITA
     * TYP_MIST
     * ZKR_BUDOVY
     * CISLO_MIST
     *
     * @param mistnost
     */
    public boolean vyhovujeTatoMistnost(Mistnost mistnost) {
        // Criteria are checked in turn and the first mismatch returns false; a requirement whose
        // four criteria are all empty or "%" accepts any non-null room.
        if(mistnost == null) return false;
        // Location and room type need exact equality with the room's values, while building and
        // room number go through the like patterns below.
        if (!HelperFunctions.isEmpty(lokalita) && !"%".equals(lokalita) && !lokalita.equals(mistnost.getLokalita())) {
            return false;
        }
        if (!HelperFunctions.isEmpty(typUcebny) && !"%".equals(typUcebny) && !typUcebny.equals(mistnost.getTypKey())) {
            return false;
        }
        // getZkrBudovyStatement builds the pattern on first use and reuses it afterwards.
        if (!HelperFunctions.isEmpty(zkrBudovy) && !"%".equals(zkrBudovy) && !getZkrBudovyStatement().matches(mistnost.getZkrBudovy())) {
            return false;
        }
        if (!HelperFunctions.isEmpty(cisloMistnosti) && !"%".equals(cisloMistnosti) && !getCisloMistnostiStatement().matches(mistnost.getCisloMistnosti())) {
            return false;
        }
        return true;
    }

    public String getUroven() {
        return isProRozvrhovouAkci() ? "RA" : "Předmět";
    }

    /**
     * The subject is looked up only when both key columns are present. If the manager has no such
     * subject, predmet stays null and an error naming the selected period is logged, so getPracZkr
     * and getZkrPredm later return null.
     */
    public void loadFromResultSet(ResultSet rs, REPredmetManager rePredmetManager) throws SQLException {
        this.dmraIdno = rs.getLong("dmraIdno");
        String pracZkrStr = rs.getString("prac_zkr");
        String zkrPredmStr = rs.getString("zkr_predm");
        if(pracZkrStr != null && zkrPredmStr != null) {
            this.predmet = rePredmetManager.getPredmet(pracZkrStr, zkrPredmStr);
            if(this.predmet == null) {
                logger.error("Pozadovana mistnost - predmet je NULL pro: dmraIdno=" + this.dmraIdno + ", pracZkr=" + pracZkrStr + ", zkrPredm=" + zkrPredmStr + ". " +
                        "Obdobi=" + CommonProgramSettings.getInstance().getVybranyRok() + "-" + CommonProgramSettings.getInstance().getVybranySemestr());
            }
        }
        // getLong returns 0 for SQL NULL, so getObject is checked first to keep null, which
        // isProRozvrhovouAkci relies on.
        this.roakIdno = rs.getObject("roakidno") == null ? null : rs.getLong("roakidno");
        this.semestr = rs.getString("semestr");
        this.typAkce = RoakceUtils.typAkceStrToInt(rs.getString("typ_akce"));
        this.lokalita = rs.getString("lokalita");
        this.typUcebny = rs.getString("typ_mist");
        this.zkrBudovy = rs.getString("zkr_budovy");
        this.cisloMistnosti = rs.getString("cislo_mist");
        this.poznamka = rs.getString("poznamka");
        // These replace the field defaults, so a NULL column leaves null here; jeAutorizovano then
        // returns false and getAutorizovanoTxt shows "Zamítnuto".
        this.autorizovano = rs.getString("autorizovano");
        this.akceptovano = rs.getString("akceptovano");
        this.owner = rs.getString("owner");
    }

    public long getDmraIdno() {
        return dmraIdno;
    }

    /**
     * Getr, který vrací číselný typ akce
     */
    public int getTypAkce() {
        return typAkce;
    }

    public String getTypAkceStr() {
        // For action-level requirements typAkce is not shown; otherwise it indexes TYPY_AKCI_TXT
        // and must be a valid type index.
        return isProRozvrhovouAkci() ? "-" : RozvrhovaAkce.TYPY_AKCI_TXT[typAkce];
    }
    
    public String getTypAkceDB() {
        // Null for action-level requirements; at subject level it is the same text that
        // getTypAkceStr returns.
        return isProRozvrhovouAkci() ? null : RozvrhovaAkce.TYPY_AKCI_TXT[typAkce];
    }

    public String getRokVariantyDB() {
        // Comes from the currently selected year in settings, not from a field of this object.
        return isProRozvrhovouAkci() ? null : CommonProgramSettings.getInstance().getVybranyRok();
    }

    public String getSemestrDB() {
        // Uses the semester selected in settings, not the semestr field.
        return isProRozvrhovouAkci() ? null : CommonProgramSettings.getInstance().getVybranySemestr();
    }

    public MyLikeStatement getZkrBudovyStatement() {
        // Built on first call from the current zkrBudovy and kept until setZkrBudovy clears it;
        // getCisloMistnostiStatement works the same way for the room number.
        if(zkrBudovyStatement == null) {
            zkrBudovyStatement = new MyLikeStatement(zkrBudovy, false);
        }
        return zkrBudovyStatement;
    }


    public MyLikeStatement getCisloMistnostiStatement() {
        if(cisloMistnostiStatement == null) {
            cisloMistnostiStatement = new MyLikeStatement(cisloMistnosti, false);
        }
        return cisloMistnostiStatement;
    }

    public PredmetVarianta getPredmet() {
        return predmet;
    }

    public Long getRoakIdno() {
        return roakIdno;
    }

    public String getLokalita() {
        return lokalita;
    }

    public String getLokalitaTxt() {
        // Empty or "%" shows "%"; any other code is resolved through the LOKALITA codebook.
        return (HelperFunctions.isEmpty(lokalita) || "%".equals(lokalita)) ? "%" : REStaticAccess.getInstance().getReCiselnikManager().getCiselniky().getCiselnikValue("LOKALITA", lokalita);
    }

    public String getTypUcebny() {
        return typUcebny;
    }

    public String getTypUcebnyTxt() {
        // Empty or "%" shows "%"; any other code is resolved through the TYP_UCEB codebook.
        return (HelperFunctions.isEmpty(typUcebny) || "%".equals(typUcebny)) ? "%" : REStaticAccess.getInstance().getReCiselnikManager().getCiselniky().getCiselnikValue("TYP_UCEB", typUcebny);
    }

    public String getZkrBudovy() {
        return zkrBudovy;
    }

    public String getCisloMistnosti() {
        return cisloMistnosti;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public String getPoznamkaTxt() {
        return HelperFunctions.isEmpty(poznamka) ? "-" : poznamka;
    }

    public String getAutorizovano() {
        return autorizovano;
    }

    public String getAkceptovano() {
        return akceptovano;
    }

    public String getSemestr() {
        return semestr;
    }

    public String getOwnerPozadavku() {
        return owner;
    }

    public void setDmraIdno(long dmraIdno) {
        this.dmraIdno = dmraIdno;
    }

    public void setPredmet(PredmetVarianta predmet) {
        this.predmet = predmet;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public void setTypAkce(int typAkce) {
        this.typAkce = typAkce;
    }

    public void setRoakIdno(Long roakIdno) {
        this.roakIdno = roakIdno;
    }

    public void setLokalita(String lokalita) {
        this.lokalita = lokalita;
    }

    public void setTypUcebny(String typUcebny) {
        this.typUcebny = typUcebny;
    }

    public void setZkrBudovy(String zkrBudovy) {
        this.zkrBudovy = zkrBudovy;
        // Clears the cached pattern so the next match is built from the new text.
        this.zkrBudovyStatement = null;
    }

    public void setCisloMistnosti(String cisloMistnosti) {
        this.cisloMistnosti = cisloMistnosti;
        this.cisloMistnostiStatement = null;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public void setAutorizovano(String autorizovano) {
        this.autorizovano = autorizovano;
    }

    public void setAkceptovano(String akceptovano) {
        this.akceptovano = akceptovano;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPracZkr() {
        // Null when no subject was resolved on load or set.
        return this.predmet == null ? null : this.predmet.getPracZkr();
    }

    public String getZkrPredm() {
        return this.predmet == null ? null : this.predmet.getZkrPredm();
    }

    @Override
    public String toString() {
        return "REPozadovanaMistnost{" +
                "dmraIdno=" + dmraIdno +
                ", predmet=" + predmet +
                ", semestr='" + semestr + '\'' +
                ", typAkce=" + typAkce +
                ", roakIdno=" + roakIdno +
                ", lokalita='" + lokalita + '\'' +
                ", typUcebny='" + typUcebny + '\'' +
                ", zkrBudovy='" + zkrBudovy + '\'' +
                ", cisloMistnosti='" + cisloMistnosti + '\'' +
                ", poznamka='" + poznamka + '\'' +
                ", autorizovano='" + autorizovano + '\'' +
                ", akceptovano='" + akceptovano + '\'' +
                '}';
    }
}
