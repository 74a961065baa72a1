/*
 * Holds the optional filter values for a shift search in one serializable object, each field
 * staying null until its setter is called. The setters return the bean itself, so a caller can
 * chain them to fill the filter in one expression. The two extra date getters give the stored
 * LocalDate bounds as java.sql.Date for JDBC use and pass null through unchanged. The bean does
 * not check or combine any values.
 */
package cz.zcu.stag.dao.praxe;

import java.io.Serializable;
import java.sql.Date;
import java.time.LocalDate;
import java.util.List;

public class PraxeSmenySearchBean implements Serializable {

    /**
     * The list is kept by reference and not copied, so later changes the caller makes to it are
     * visible through the getter.
     */
    private List<String> poziceNazevList;
    private List<String> terminNazevList;
    private List<Long> mistoSmenyIdnoList;
    private String smenaTypSmeny;
    private String smenaNazevCz;
    /**
     * Lower and upper date bounds. The plain getters return them as LocalDate, and the *Date
     * getters return them as java.sql.Date.
     */
    private LocalDate smenaDatumOd;
    private LocalDate smenaDatumDo;
    private Long pxpridno;
    private Long pxpuidno;

    private Long pxmiidno;
    private Long pxmtidno;
    private Long pxpmidno;

    /**
     * The null check is needed because Date.valueOf(LocalDate) throws NullPointerException on
     * null. For a set bound it keeps the same year, month and day.
     */
    public Date getSmenaDatumOdDate() {
        return smenaDatumOd != null ? Date.valueOf(smenaDatumOd) : null;
    }

    public Date getSmenaDatumDoDate() {
        return smenaDatumDo != null ? Date.valueOf(smenaDatumDo) : null;
    }

    /**
     * Returns this instead of void, so calls can be chained, for example new
     * PraxeSmenySearchBean().setSmenaNazevCz(name).setPxpridno(id).
     */
    public PraxeSmenySearchBean setPoziceNazevList(List<String> poziceNazevList) {
        this.poziceNazevList = poziceNazevList;
        return this;
    }

    public PraxeSmenySearchBean setTerminNazevList(List<String> terminNazevList) {
        this.terminNazevList = terminNazevList;
        return this;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes the filter.
     */
    public List<Long> getMistoSmenyIdnoList() {
        return mistoSmenyIdnoList;
    }

    public PraxeSmenySearchBean setMistoSmenyIdnoList(List<Long> mistoSmenyIdnoList) {
        this.mistoSmenyIdnoList = mistoSmenyIdnoList;
        return this;
    }

    public PraxeSmenySearchBean setSmenaTypSmeny(String smenaTypSmeny) {
        this.smenaTypSmeny = smenaTypSmeny;
        return this;
    }

    public PraxeSmenySearchBean setSmenaNazevCz(String smenaNazevCz) {
        this.smenaNazevCz = smenaNazevCz;
        return this;
    }

    public PraxeSmenySearchBean setSmenaDatumOd(LocalDate smenaDatumOd) {
        this.smenaDatumOd = smenaDatumOd;
        return this;
    }

    public PraxeSmenySearchBean setSmenaDatumDo(LocalDate smenaDatumDo) {
        this.smenaDatumDo = smenaDatumDo;
        return this;
    }

    public PraxeSmenySearchBean setPxmiidno(Long pxmiidno) {
        this.pxmiidno = pxmiidno;
        return this;
    }

    public PraxeSmenySearchBean setPxmtidno(Long pxmtidno) {
        this.pxmtidno = pxmtidno;
        return this;
    }

    public List<String> getPoziceNazevList() {
        return poziceNazevList;
    }

    public List<String> getTerminNazevList() {
        return terminNazevList;
    }

    public String getSmenaTypSmeny() {
        return smenaTypSmeny;
    }

    public String getSmenaNazevCz() {
        return smenaNazevCz;
    }

    public LocalDate getSmenaDatumOd() {
        return smenaDatumOd;
    }

    public LocalDate getSmenaDatumDo() {
        return smenaDatumDo;
    }

    public Long getPxmiidno() {
        return pxmiidno;
    }

    public Long getPxmtidno() {
        return pxmtidno;
    }

    public Long getPxpridno() {
        return pxpridno;
    }

    public PraxeSmenySearchBean setPxpridno(Long pxpridno) {
        this.pxpridno = pxpridno;
        return this;
    }

    public PraxeSmenySearchBean setPxpmidno(Long pxpmidno) {
        this.pxpmidno = pxpmidno;
        return this;
    }

    public Long getPxpmidno() {
        return pxpmidno;
    }

    public PraxeSmenySearchBean setPxpuidno(Long pxpuidno) {
        this.pxpuidno = pxpuidno;
        return this;
    }

    public Long getPxpuidno() {
        return pxpuidno;
    }

}
