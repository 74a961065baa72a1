/*
 * Holds one teacher's time constraint, loaded from a database row: a weekday, a week pattern with
 * a week range, a start and end time, the constraint kind and approval flags. loadFromResultSet
 * fills every field and completes a missing week range from the semester calendar, so it has to
 * run before the week getters are used. The *Txt getters turn the stored codes into display
 * strings. The CasoprostorovaUdalost methods return fixed values for the parts a time constraint
 * does not carry.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

public class REPozadovanyCas implements CasoprostorovaUdalost {

    private static final Logger logger = Logger.getLogger(REPozadovanyCas.class);
    /**
     * Read once when the class loads, so a later change to the logger level does not affect this
     * flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    public static final String AUTORIZACE_JESTE_NE = "N";
    public static final String AUTORIZACE_SCHVALENO = "A";
    public static final String AUTORIZACE_ZAMITNUTO = "Z";

    /**
     * Constraint kinds. Their values are also indexes into OMEZENI_TXT, so they must stay in the
     * range 0 to 3 and in the same order.
     */
    public static final int OMEZENI_NEMUZE = 0;
    public static final int OMEZENI_NECHCE = 1;
    public static final int OMEZENI_PREFERUJE = 2;
    public static final int OMEZENI_KONZULTACNI_HODINY = 3;

    public static final String[] OMEZENI_TXT = {"Nemůže", "Nechce", "Preferuje", "Úřed.hod."};

    private String rokVarianty;
    private String semestr;

    private int typOmezeni = OMEZENI_NEMUZE;
    private long ucpcIdno;
    private DenVTydnu den;
    private String tyden;
    private Integer tydenOd;
    private Integer tydenDo;
    private int casOd;
    private int casDo;
    private String poznamka;
    /**
     * Both approval flags start as not yet decided, so an object that was never loaded reports
     * false from jeAutorizovano and jeAkceptovano.
     */
    private String autorizovano = AUTORIZACE_JESTE_NE;
    private String akceptovano = AUTORIZACE_JESTE_NE;

    private Ucitel ucitel;
    private String owner;

    public void loadFromResultSet(ResultSet resultSet, REUcitelManager reUcitelManager) throws SQLException {
        ucpcIdno = resultSet.getLong("ucpcIdno");
        // A null or non-numeric column throws NumberFormatException, which is only logged;
        // typOmezeni then keeps its previous value, which is OMEZENI_NEMUZE on a new object.
        try {
            this.typOmezeni = Integer.valueOf(resultSet.getString("typ_omezeni"));
        } catch (NumberFormatException e) {
            logger.error("Spatny typ omezeni: " + resultSet.getString("typ_omezeni"), e);
        }

        ucitel = reUcitelManager.getUcitel(resultSet.getLong("ucitIdno"));
        den = DenVTydnu.getDenVTydnu(resultSet.getString("den"));
        String tydenStr = resultSet.getString("tyden");
        // A missing week pattern defaults to "K", which getTydenInfo shows as every week.
        tyden = tydenStr == null ? "K" : tydenStr;
        // getInt returns 0 for SQL NULL, so a missing bound arrives here as 0 and is replaced in
        // the calendar step below.
        tydenOd = resultSet.getInt("tyden_od");
        tydenDo = resultSet.getInt("tyden_do");
        casOd = resultSet.getInt("cas_od");
        casDo = resultSet.getInt("cas_do");
        poznamka = resultSet.getString("poznamka");
        autorizovano = resultSet.getString("autorizovano");
        akceptovano = resultSet.getString("akceptovano");
        owner = resultSet.getString("owner");

        semestr = resultSet.getString("semestr");
        rokVarianty = resultSet.getString("rok_platnosti");

        // chybejici rozsah tydnu se doplni z kalendare semestru
        if (tydenOd <= 0 || tydenDo <= 0) {
            // The calendar lookup needs rokVarianty and semestr, so these two columns must be read
            // before this step. Only the bound that is zero or negative is replaced; a valid bound
            // is kept.
            ObdobiTydnuSemestru obdobiTydnuSemestru = REStaticAccess.getInstance().getReKalendarManager()
                    .getObdobiTydnuSemestru(rokVarianty, semestr);
            if (tydenOd <= 0)
                tydenOd = obdobiTydnuSemestru.getPrimarneKalendarTydenOd(den == null ? null : den.getDen());
            if (tydenDo <= 0)
                tydenDo = obdobiTydnuSemestru.getPrimarneKalendarTydenDo(den == null ? null : den.getDen());
        }
    }

    public void setUcpcIdno(long ucpcIdno) {
        this.ucpcIdno = ucpcIdno;
    }

    public boolean jeAutorizovano() {
        return AUTORIZACE_SCHVALENO.equals(autorizovano);
    }

    public boolean jeAkceptovano() {
        return AUTORIZACE_SCHVALENO.equals(akceptovano);
    }

    public long getUcpcIdno() {
        return ucpcIdno;
    }

    public int getTypOmezeni() {
        return typOmezeni;
    }

    /**
     * Typ kontroly odpovidajici typu omezeni.
     */
    public int getTypKontroly() {
        // Maps the constraint kind onto the control type by a fixed offset of 4; for example
        // OMEZENI_PREFERUJE (2) gives 6.
        return 4 + typOmezeni;
    }

    public String getSkutHodOdTxt() {
        return TimeUtils.minuteToDayTimeStr(casOd);
    }

    public String getSkutHodDoTxt() {
        return TimeUtils.minuteToDayTimeStr(casDo);
    }

    public String getTypOmezeniTxt() {
        // Indexes the array directly, so typOmezeni must lie between 0 and 3 here.
        return OMEZENI_TXT[typOmezeni];
    }

    @Override
    public DenVTydnu getDen() {
        return den;
    }

    public String getDenTxt() {
        return den == null ? "-" : den.getDen();
    }

    public String getAutorizovanoTxt() {
        // Any value other than "N" or "A" is shown as rejected, and so is null, because neither
        // equals call matches it.
        return AUTORIZACE_JESTE_NE.equals(autorizovano)
                ? "-"
                : AUTORIZACE_SCHVALENO.equals(autorizovano)
                ? "Ano"
                : "Zamítnuto";
    }

    @Override
    public String getTyden() {
        return tyden;
    }

    public String getTydenInfo() {
        if ("K".equals(tyden)) {
            return "Každý";
        } else if ("L".equals(tyden)) {
            return "Lichý";
        } else if ("S".equals(tyden)) {
            return "Sudý";
        } else if (tydenOd != null && tydenOd.equals(tydenDo)) {
            List<KalendarItem> items = REStaticAccess.getInstance().getReKalendarManager()
                    .getDatumyObecne(tyden, tydenOd, tydenDo, den);
            if (items != null && items.size() == 1) {
                return "Jiný: " + TimeUtils.dfDateShort.print(items.get(0).getDatum());
            }
        }
        return "Jiný: " + tydenOd + "-" + tydenDo;

    }

    @Override
    public Integer getTydenOd() {
        return tydenOd;
    }

    @Override
    public Integer getTydenDo() {
        return tydenDo;
    }

    @Override
    public Integer getHodSkutOd() {
        return casOd;
    }

    @Override
    public Integer getHodSkutDo() {
        return casDo;
    }

    /**
     * A time constraint is always reported as valid ('A'), is never invalidated, belongs to no
     * action or action group, and returns no StagUser owner. The owner string from the database is
     * available only through getOwnerPozadavku.
     */
    @Override
    public char getPlatnost() {
        return 'A';
    }

    @Override
    public boolean isInvalidated() {
        return false;
    }

    @Override
    public Long getRoakIdno() {
        return null;
    }

    @Override
    public Long getSkraIdno() {
        return null;
    }

    @Override
    public StagUser getOwner() {
        return null;
    }

    public int getCasOd() {
        return casOd;
    }

    public int getCasDo() {
        return casDo;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public String getPoznamkaTxt() {
        return HelperFunctions.isEmpty(poznamka) ? "-" : poznamka;
    }

    public String getDenZkratka() {
        return den == null ? null : den.getDen();
    }

    public String getTypOmezeniStr() {
        return String.valueOf(typOmezeni);
    }

    public String getTydenStr() {
        // String.valueOf turns a null pattern into the text "null" rather than returning null.
        return String.valueOf(tyden);
    }

    public String getAutorizovano() {
        return autorizovano;
    }

    public String getAkceptovano() {
        return akceptovano;
    }

    public String getOwnerPozadavku() {
        return owner;
    }

    @Override
    public boolean isRoakce() {
        return false;
    }

    @Override
    public String getSemestr() {
        return semestr;
    }

    @Override
    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public Ucitel getUcitel() {
        return ucitel;
    }

    public Long getUcitIdno() {
        return ucitel == null ? null : ucitel.getUcitIdno();
    }

    public void setTypOmezeni(int typOmezeni) {
        this.typOmezeni = typOmezeni;
    }

    public void setDen(DenVTydnu den) {
        this.den = den;
    }

    public void setTyden(String tyden) {
        this.tyden = tyden;
    }

    public void setTydenOd(Integer tydenOd) {
        this.tydenOd = tydenOd;
    }

    public void setTydenDo(Integer tydenDo) {
        this.tydenDo = tydenDo;
    }

    public void setCasOd(int casOd) {
        this.casOd = casOd;
    }

    public void setCasDo(int casDo) {
        this.casDo = casDo;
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

    public void setUcitel(Ucitel ucitel) {
        this.ucitel = ucitel;
    }

    public String getUcitelNazev() {
        return ucitel == null ? "-" : ucitel.getNazev();
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "REPozadovanyCas{" +
                "typOmezeni=" + typOmezeni +
                ", ucpcIdno=" + ucpcIdno +
                ", den=" + den +
                ", tyden=" + tyden +
                ", tydenOd=" + tydenOd +
                ", tydenDo=" + tydenDo +
                ", casOd=" + casOd +
                ", casDo=" + casDo +
                ", poznamka='" + poznamka + '\'' +
                ", autorizovano='" + autorizovano + '\'' +
                ", akceptovano='" + akceptovano + '\'' +
                ", owner='" + owner + '\'' +
                ", ucitel=" + ucitel +
                '}';
    }
}
