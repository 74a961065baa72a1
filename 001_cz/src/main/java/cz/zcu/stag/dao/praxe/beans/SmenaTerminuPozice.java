/*
 * Holds one shift of a work position on a given date: its start and end times, number of places,
 * validity flag, shift type and note, plus display names joined in from related records. It is
 * built in one of three ways: from a shift plan plus a codebook entry, from explicit values, or
 * from a database row through mapRow and mapMe. Times are kept as LocalDateTime values on the
 * shift date. When the start is later than the end, the shift is treated as crossing midnight, and
 * getDatumDo and getDelkaSmeny handle that case. The string time setters build their time from
 * datum, so datum should be set before they are called; if it is not, today's date is used.
 */
package cz.zcu.stag.dao.praxe.beans;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.util.text.TimeUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class SmenaTerminuPozice {   //AKA PX_MISTO_SMENY
    private long pxMistoSmenyIdno;
    private long pxmtidno;     //pxmtidno pracovniho mista
    private String nazevCz;     //cast nazvu pracovniho mista v CZ
    private String nazevEn;     //cast nazvu pracovniho mista v EN
    private LocalDate datum;

    private LocalDateTime casOd;
    private LocalDateTime casDo;
    private String casOdStr;
    private String casDoStr;
    private long pocetMist;
    /**
     * Defaults to valid, so beans made by the plan constructor count as valid without setting this
     * explicitly.
     */
    private boolean platnost = true;
    private String typSmeny;
    private String typSmenyText;
    private String poznamka;
    private String terminNazevCz;
    private String poziceNazevCz;
    private Long pozicePxmpidno;
    /**
     * Set only when mapping a row, from SMENA_NOCNI; it is independent of the midnight check done
     * on casOd and casDo.
     */
    private boolean nocniSmena;
    
    public SmenaTerminuPozice() {
        //konstruktor pouzity pri mapovani
    }
   
    /**
     * Takes date, type and the position id from the plan, and start and end times from the
     * TYP_SMENY_PRAXE codebook entry for that type.
     */
    public SmenaTerminuPozice(PlanovaniSmeny plan, String nazevCz, String nazevEn, long pocetMist, String poznamka) {
        this.pxmtidno = plan.pxmtidno();
        this.datum = plan.denDatum();
        this.typSmeny = plan.typSmeny();

        //nacteni a parseni casu "TYP_SMENY_PRAXE" z ciselniku dle typu smeny
        CiselnikItemNew typSmenyPraxe = CiselnikyManagerNewImpl.getInstance().getItem("TYP_SMENY_PRAXE", plan.typSmeny());
        // The pom_hodnota attribute is expected as "H:MM-H:MM". For example, "9:00-13:00" splits
        // into "9:00" and "13:00", giving casOd at 9:00 and casDo at 13:00 on the shift date.
        String pomHodnotaOd = StringUtils.substringBefore(typSmenyPraxe.getAttribute("pom_hodnota"), "-");  //"9:00"
        String pomHodnotaDo = StringUtils.substringAfter(typSmenyPraxe.getAttribute("pom_hodnota"), "-");   //"13:00"
        // NumberUtils.toInt yields 0 for an empty or non-numeric part, so a missing minute or hour
        // becomes 0. A null datum falls back to today's date.
        this.casOd = (this.datum !=null ? this.datum : LocalDate.now()).atTime(NumberUtils.toInt(StringUtils.substringBefore(pomHodnotaOd, ":")), NumberUtils.toInt(StringUtils.substringAfter(pomHodnotaOd, ":")));
        this.casDo = (this.datum !=null ? this.datum : LocalDate.now()).atTime(NumberUtils.toInt(StringUtils.substringBefore(pomHodnotaDo, ":")), NumberUtils.toInt(StringUtils.substringAfter(pomHodnotaDo, ":")));
        
        this.nazevCz = nazevCz; 
        this.nazevEn = nazevEn;
        this.pocetMist = pocetMist;
        this.poznamka = poznamka;
    }

    /**
     * Assigns fields directly, so casOdStr and casDoStr stay null here, unlike when setCasOd and
     * setCasDo are used.
     */
    public SmenaTerminuPozice(long pxmtidno, String nazevCz, String nazevEn, LocalDate datum, LocalDateTime casOd, LocalDateTime casDo, long pocetMist, boolean platnost, String typSmeny, String poznamka) {
        this.pxmtidno = pxmtidno;
        this.nazevCz = nazevCz;
        this.nazevEn = nazevEn;
        this.datum = datum;
        this.casOd = casOd;
        this.casDo = casDo;
        this.pocetMist = pocetMist;
        this.platnost = platnost;
        this.typSmeny = typSmeny;
        this.poznamka = poznamka;
    }

    /**
     * Creates an empty bean and fills it from the current row of the result set; the row number is
     * passed through but not read.
     */
    public static SmenaTerminuPozice mapRow(ResultSet rs, int rowNum) throws SQLException {
        SmenaTerminuPozice tmp = new SmenaTerminuPozice();
        tmp.mapMe(rs, rowNum);
        return tmp;
    }


    void mapMe(ResultSet rs, int rowNum) throws SQLException {
        setPxMistoSmenyIdno(rs.getLong("PX_MISTO_SMENY_IDNO"));
        setPxmtidno(rs.getLong("PXMTIDNO"));
        setNazevCz(rs.getString("NAZEV_CZ"));
        setNazevEn(rs.getString("NAZEV_EN"));
        setDatum(rs.getDate("DATUM").toLocalDate());
        // A NULL time leaves the field null. This is needed because setCasOd formats its argument.
        // A null time then shows as "--:--" and yields a zero shift length.
        if (rs.getTimestamp("CAS_OD") != null) setCasOd(rs.getTimestamp("CAS_OD").toLocalDateTime());        //cas muze byt prazdny
        if (rs.getTimestamp("CAS_DO") != null) setCasDo(rs.getTimestamp("CAS_DO").toLocalDateTime());        //cas muze byt prazdny
        setPocetMist(rs.getLong("POCET_MIST"));
        // Flag columns count as true only for "A"; any other value, including NULL, gives false.
        setPlatnost("A".equals(rs.getString("PLATNOST")));
        setTypSmeny(rs.getString("TYP_SMENY"));
        setTypSmenyText(rs.getString("TYP_SMENY_TEXT"));
        setNocniSmena("A".equals(rs.getString("SMENA_NOCNI")));
        setPoznamka(rs.getString("POZNAMKA"));
        setPoziceNazevCz(rs.getString("POZICE_NAZEV_CZ"));
        // ResultSet.getLong returns 0 for SQL NULL, so after mapping this holds 0 rather than
        // null.
        setPozicePxmpidno(rs.getLong("POZICE_PXMPIDNO"));
        setTerminNazevCz(rs.getString("TERMIN_NAZEV_CZ"));
    }


    public void setPxMistoSmenyIdno(long pxMistoSmenyIdno) {
        this.pxMistoSmenyIdno = pxMistoSmenyIdno;
    }

    public void setPxmtidno(long pxmtidno) {
        this.pxmtidno = pxmtidno;
    }

    public void setNazevCz(String nazevCz) {
        this.nazevCz = nazevCz;
    }

    public void setNazevEn(String nazevEn) {
        this.nazevEn = nazevEn;
    }

    public void setDatum(LocalDate datum) {
        this.datum = datum;
    }

    public void setPocetMist(long pocetMist) {
        this.pocetMist = pocetMist;
    }

    public void setPlatnost(boolean platnost) {
        this.platnost = platnost;
    }

    public void setTypSmeny(String typSmeny) {
        this.typSmeny = typSmeny;
    }

    public void setTypSmenyText(String typSmenyText) {
        this.typSmenyText = typSmenyText;
    }

    public void setTerminNazevCz(String terminNazevCz) {
        this.terminNazevCz = terminNazevCz;
    }

    public void setPoziceNazevCz(String poziceNazevCz) {
        this.poziceNazevCz = poziceNazevCz;
    }

    public void setPozicePxmpidno(Long pozicePxmpidno) {
        this.pozicePxmpidno = pozicePxmpidno;
    }

    /**
     * These adapt the java.time fields to java.util.Date subclasses for code that needs the older
     * types.
     */
    public Date getDatumDate() {
        return java.sql.Date.valueOf(datum);
    }
    public Date getCasOdDate() {
        return Timestamp.valueOf(casOd);
    }
    public Date getCasDoDate() {
        return Timestamp.valueOf(casDo);
    }
    /**
     * The end date moves to the next day only when the start is later than the end. For example, a
     * shift on day D from 22:00 to 06:00 ends on D+1, while 06:00 to 14:00 ends on D.
     */
    public LocalDate getDatumDo() {
        if (getCasOd() != null && getCasDo() != null && getCasOd().isAfter(getCasDo())) return datum.plusDays(1);
        else return  datum;
    }

    
    /**
     * Parses "H:MM" onto the shift date; for example, "9:30" becomes 9:30. The raw string is
     * stored as given, but getCasOdStr formats casOd instead of returning this field.
     */
    public void setCasOdStr(String casOd) {
        this.casOdStr = casOd;
        this.casOd = (this.datum !=null ? this.datum : LocalDate.now()).atTime(
            NumberUtils.toInt(StringUtils.substringBefore(casOd, ":")),
            NumberUtils.toInt(StringUtils.substringAfter(casOd, ":"))
        );
    }
    /**
     * Same parsing as setCasOdStr, for the end time; for example, "13:00" becomes 13:00 on datum,
     * or today if datum is null.
     */
    public void setCasDoStr(String casDo) {
        this.casDoStr = casDo;
        this.casDo = (this.datum !=null ? this.datum : LocalDate.now()).atTime(
                NumberUtils.toInt(StringUtils.substringBefore(casDo, ":")),
                NumberUtils.toInt(StringUtils.substringAfter(casDo, ":"))
        );
    }

    /**
     * Keeps the string form in step with the value, formatted with LDF_HODINA_MINUTA.
     */
    public void setCasOd(LocalDateTime casOd) {
        this.casOd = casOd;
        this.casOdStr = casOd.format(TimeUtils.LDF_HODINA_MINUTA);
    }
    public void setCasDo(LocalDateTime casDo) {
        this.casDo = casDo;
        this.casDoStr = casDo.format(TimeUtils.LDF_HODINA_MINUTA);
    }

    /**
     * Formats from casDo itself, not from casDoStr, with a "--:--" placeholder when no time is
     * set.
     */
    public String getCasDoStr() {
        return casDo != null ? casDo.format(TimeUtils.LDF_HODINA_MINUTA) : "--:--";
    }
    public String getCasOdStr() {
        return casOd != null ? casOd.format(TimeUtils.LDF_HODINA_MINUTA) : "--:--";
    }
    public String getPlatnostStr() {
        return platnost ? "A" : "N";
    }
    /**
     * Joins the type text, date, start and end times, and Czech name. Only nazevCz is replaced by
     * an empty string when null.
     */
    public Object getTitle() {
        return typSmenyText + " " + datum.format(TimeUtils.LDF_DEN_MESIC_ROK) + " " + casOd.format(TimeUtils.LDF_HODINA_MINUTA) + " - " + casDo.format(TimeUtils.LDF_HODINA_MINUTA) + " " + StringUtils.defaultString(nazevCz);
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }
    public String getPoznamka() {
        return poznamka;
    }

    @Override
    public String toString() {
        return "SmenaTerminuPozice{" +
                "pxMistoSmenyIdno=" + pxMistoSmenyIdno +
                ", pxmtidno=" + pxmtidno +
                ", nazevCz='" + nazevCz + '\'' +
                ", nazevEn='" + nazevEn + '\'' +
                ", datum=" + datum +
                ", casOd=" + casOd +
                ", casDo=" + casDo +
                ", casOdStr='" + casOdStr + '\'' +
                ", casDoStr='" + casDoStr + '\'' +
                ", pocetMist=" + pocetMist +
                ", platnost=" + platnost +
                ", typSmeny='" + typSmeny + '\'' +
                ", typSmenyText='" + typSmenyText + '\'' +
                ", poznamka='" + poznamka + '\'' +
                ", terminNazevCz='" + terminNazevCz + '\'' +
                ", poziceNazevCz='" + poziceNazevCz + '\'' +
                ", pozicePxmpidno=" + pozicePxmpidno +
                '}';
    }

    /**
     * Adds a day to the end when the start is later. For example, 22:00 to 06:00 becomes 22:00 to
     * 06:00 the next day, which is 8 hours. Equal times give zero.
     */
    public Duration getDelkaSmeny() {
        if (casOd == null || casDo == null) return Duration.ZERO;
        // Works on a local copy so the stored casDo keeps its original date.
        LocalDateTime casDoKopie = casDo;
        if (casOd.isAfter(casDoKopie)) {    //smena prechazi pres pulnoc
            casDoKopie = casDo.plusDays(1);
        }
        return Duration.between(casOd, casDoKopie);
    }

    public void setNocniSmena(boolean nocniSmena) {
        this.nocniSmena = nocniSmena;
    }
    public boolean isNocniSmena() {
        return nocniSmena;
    }

    public long getPxMistoSmenyIdno() {
        return pxMistoSmenyIdno;
    }

    public long getPxmtidno() {
        return pxmtidno;
    }

    public String getNazevCz() {
        return nazevCz;
    }

    public String getNazevEn() {
        return nazevEn;
    }

    public LocalDate getDatum() {
        return datum;
    }

    public LocalDateTime getCasOd() {
        return casOd;
    }

    public LocalDateTime getCasDo() {
        return casDo;
    }

    public long getPocetMist() {
        return pocetMist;
    }

    public boolean isPlatnost() {
        return platnost;
    }

    public String getTypSmeny() {
        return typSmeny;
    }

    public String getTypSmenyText() {
        return typSmenyText;
    }

    public String getTerminNazevCz() {
        return terminNazevCz;
    }

    public String getPoziceNazevCz() {
        return poziceNazevCz;
    }

    public Long getPozicePxmpidno() {
        return pozicePxmpidno;
    }
}
