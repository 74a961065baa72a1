/*
 * Holds one collision with another occupation of the timetable, read from a single database row,
 * and exposes it through the KolizeItem interface used by collision checks and the GUI.
 * loadFromResultSet fills the fields in one pass and must run before the getters give meaningful
 * values. Times are stored as minutes of the day. The occupation type code obsadil drives several
 * answers: only 'R' and 'S' expose the occupying object id as an event id, and those two codes
 * hide the date. Items compare equal by caprIdno alone.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly.kolize;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrola;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Item reprezentující kolizi s ostatními obsazeními rozvrhu.
 */
public class CasoprostorItem implements KolizeItem {

    /**
     * Row key; equals and hashCode use only this value.
     */
    private long caprIdno;

    private DenVTydnu den;

    /**
     * Start and end as minutes of the day, converted with TimeUtils from the SQL time columns.
     */
    private int skutHodOd;

    private int skutHodDo;

    /**
     * Kód typu obsazení z číselníku TYP_CASOPROSTORU.
     */
    private char obsadil;

    /**
     * Název typu obsazení z číselníku TYP_CASOPROSTORU.
     */
    private String obsadilNazev;

    /**
     * ID obsazujícího objektu, odpovídá atributu obsadil
     */
    private long kolidujiciObjektIdno;

    /**
     * ID studijní aktivity, načítá se pouze pro obsadil = 'S'.
     */
    private long skraIdno;

    /**
     * Datum obsazení rozvrhu.
     */
    private LocalDate datum;

    private Mistnost mistnost;

    private String additionalInfo;

    /**
     * Reads the columns capridno, den, skut_hod_od, skut_hod_do, obsadil, objekt_idno, skraidno,
     * datum, additional_info, zkr_budovy and cislo_mist. The passed managers translate the day
     * code, the type name, and the building and room into lookup objects.
     */
    public void loadFromResultSet(ResultSet rs, RECiselnikManager reCiselnikManager, REMistnostManager reMistnostManager, RERozvrhovaAkceManager reRozvrhovaAkceManager) throws SQLException {
        caprIdno = rs.getLong("capridno");
        den = reCiselnikManager.getDenVTydnu(rs.getString("den"));
        // The SQL time is wrapped in a Joda DateTime so TimeUtils can reduce it to a minute count
        // within the day.
        skutHodOd = TimeUtils.dayTimeToMinute(new DateTime(rs.getTime("skut_hod_od")));
        skutHodDo = TimeUtils.dayTimeToMinute(new DateTime(rs.getTime("skut_hod_do")));
        // Only the first character is kept, so the column must hold a non-empty string or charAt
        // throws.
        obsadil = rs.getString("obsadil").charAt(0);
        // The name is resolved once here through the passed manager, while
        // getTypKolidujiciUdalostiTxt looks it up again on every call.
        obsadilNazev = reCiselnikManager.getCiselniky().getCiselnikValue("TYP_CASOPROSTORU", obsadil + "");
        String popis = null;
        kolidujiciObjektIdno = rs.getLong("objekt_idno");
        // skraidno is read only for code 'S'; for other codes the field keeps its prior value,
        // which is 0 on a fresh instance.
        if (obsadil == 'S') skraIdno = rs.getLong("skraidno");
        datum = new LocalDate(rs.getDate("datum"));
        additionalInfo = rs.getString("additional_info");
        mistnost = reMistnostManager.getMistnost(rs.getString("zkr_budovy"), rs.getString("cislo_mist"));
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String getRozvrhovaAkceTxt() {
        return additionalInfo;
    }

    /**
     * Vrací true, pokud se daný časový interval překrývá s tímto obsazením.
     */
    public boolean koliduje(int skutHodOd, int skutHodDo) {
        // Half-open overlap test, so intervals that only touch do not collide. Example: this item
        // is 480–570 and the query is 570–600; 600 > 480 is true but 570 < 570 is false, so the
        // result is false. A query of 500–520 gives true.
        return skutHodDo > this.skutHodOd && skutHodOd < this.skutHodDo;
    }

    public long getCaprIdno() {
        return caprIdno;
    }

    public DenVTydnu getDen() {
        return den;
    }

    @Override
    public int getSkutHodOd() {
        return skutHodOd;
    }

    @Override
    public int getSkutHodDo() {
        return skutHodDo;
    }

    @Override
    public int getTypKolize() {
        return REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR;
    }

    @Override
    public int getPrioritaKolize() {
        // The priority comes from the shared table indexed by the space-time check type, so every
        // item of this class has the same one.
        return REKontrolyManager.PRIORITY_KOLIZI[REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR];
    }

    @Override
    public char getTypKolidujiciUdalosti() {
        return obsadil;
    }

    @Override
    public String getTypKolidujiciUdalostiTxt() {
        // Reads the name through the GUI manager singleton at call time, so that singleton must be
        // set up; obsadilNazev holds the same lookup made at load.
        return GUIRozvrhManager.getInstance().getReCiselnikManager().getCiselniky().getCiselnikValue("TYP_CASOPROSTORU", getTypKolidujiciUdalosti() + "");
    }

    public char getObsadil() {
        return obsadil;
    }

    public String getObsadilNazev() {
        return obsadilNazev;
    }

    public long getKolidujiciObjektIdno() {
        return kolidujiciObjektIdno;
    }

    public long getSkraIdno() {
        return skraIdno;
    }

    @Override
    public LocalDate getDatum() {
        return datum;
    }

    @Override
    public RozvrhovaAkce getKolizniAkce() {
        // Rows of this kind carry no event object, so this method, getPredmet and getRozvrhovaAkce
        // all return null and callers must accept that.
        return null;
    }

    @Override
    public String getKolizeAkceInfo() {
        // Joins the extra text with the event id in parentheses, dropping each part when it is
        // null. Example: additionalInfo "Lab", obsadil 'R' and object id 42 give "Lab (42)"; with
        // any code other than 'R' or 'S' the id part is empty.
        return (additionalInfo == null ? "" : additionalInfo) + (getKolizniRoakIdno() == null ? "" : " (" + getKolizniRoakIdno() + ")");
    }

    @Override
    public Long getKolizniRoakIdno() {
        // Only codes 'R' and 'S' treat the occupying object id as an event id; any other code
        // yields null.
        return (obsadil != 'R' && obsadil != 'S' ? null : kolidujiciObjektIdno);
    }

    @Override
    public String getDalsiInfo() {
        return additionalInfo;
    }

    @Override
    public String getSkutHodOdTxt() {
        return TimeUtils.minuteToDayTimeStr(skutHodOd);
    }

    @Override
    public String getSkutHodDoTxt() {
        return TimeUtils.minuteToDayTimeStr(skutHodDo);
    }

    @Override
    public String getDatumTxt() {
        // Shows "?" when the date is missing or the code is 'R' or 'S', and otherwise prints the
        // date in the TimeUtils date format.
        return datum != null && obsadil != 'R' && obsadil != 'S' ? TimeUtils.dfDate.print(datum) : "?";
    }


    public Mistnost getMistnost() {
        return mistnost;
    }

    @Override
    public String getNazevKolize() {
        return REKontrolyManager.NAZVY_KONTROL[REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR];
    }

    @Override
    public String getNazevKolizeShort() {
        return REKontrolyManager.NAZVY_KONTROL_SHORT[REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR];
    }

    @Override
    public ObecnaKontrola getKontrola() {
        return REStaticAccess.getInstance().getReKontrolyManager().getKontrolaByTyp(REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR);
    }

    @Override
    public PredmetVarianta getPredmet() {
        return null;
    }

    @Override
    public RozvrhovaAkce getRozvrhovaAkce() {
        return null;
    }

    @Override
    public String getText() {
        return getDalsiInfo();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CasoprostorItem that = (CasoprostorItem) o;

        if (caprIdno != that.caprIdno) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit key into an int by XORing the upper half over the lower, which matches
        // equals since both use only caprIdno.
        return (int) (caprIdno ^ (caprIdno >>> 32));
    }
}
