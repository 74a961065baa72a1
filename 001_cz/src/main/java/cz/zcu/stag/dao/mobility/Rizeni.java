/*
 * Holds one rizeni record keyed by moriidno, with its dates, limits and string settings, the
 * owner/updator name and date pairs, and four further values set by callers: pocetPrihlasek,
 * pocetStejnychRizeni, prihlaskaMorpidno and existujiEWPData. Besides accessors it answers two
 * questions against the system clock: isAktivniPrihlasovani checks the datumOd–datumDo window and
 * isRizeniUzavreno checks uzavrenoOd. isMaPodanouPrihlasku depends only on whether
 * prihlaskaMorpidno is set. Equality and hashing use moriidno alone.
 */
package cz.zcu.stag.dao.mobility;

import java.io.Serializable;
import java.util.Date;

public class Rizeni implements Serializable {
    /**
     * moriidno is a primitive long, so a record never given an id holds 0, and all such records
     * are equal to each other under equals.
     */
    private long moriidno;
    /**
     * Unlike moriidno, the other identifiers and maxPocetZadatelu are Long wrappers and may be
     * null.
     */
    private Long mosmidno;
    private Long skolaidnoSmlouva;
    private Long skolaidno;
    private String nazev;
    private String rokPlatnosti;
    private String semestr;
    private Date datumOd;
    private Date datumDo;
    private Date uzavrenoOd;
    private Long maxPocetZadatelu;
    private String popisPodminek;
    private String urcenoProStudenty;
    private String urcenoProZam;
    private String urcenoProStudijniStaz;
    private String urcenoProPracovniStaz;
    private String fakultaPristup;
    private String musiOdpovidatSmlouve;
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;
    /**
     * Both counts are primitives defaulting to 0; they are only stored here, and nothing in this
     * class computes them.
     */
    private int pocetPrihlasek;
    private int pocetStejnychRizeni;

    // morpidno z prihlasky
    private Long prihlaskaMorpidno;

    // existuji k rizeni data z EWP?
    private String existujiEWPData;

    public long getMoriidno() {
        return moriidno;
    }

    public void setMoriidno(long moriidno) {
        this.moriidno = moriidno;
    }

    public Long getMosmidno() {
        return mosmidno;
    }

    public void setMosmidno(Long mosmidno) {
        this.mosmidno = mosmidno;
    }

    public Long getSkolaidno() {
        return skolaidno;
    }

    public void setSkolaidno(Long skolaidno) {
        this.skolaidno = skolaidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public Date getDatumOd() {
        return datumOd;
    }

    public void setDatumOd(Date datumOd) {
        this.datumOd = datumOd;
    }

    public Date getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(Date datumDo) {
        this.datumDo = datumDo;
    }

    public Long getMaxPocetZadatelu() {
        return maxPocetZadatelu;
    }

    public void setMaxPocetZadatelu(Long maxPocetZadatelu) {
        this.maxPocetZadatelu = maxPocetZadatelu;
    }

    public String getPopisPodminek() {
        return popisPodminek;
    }

    public void setPopisPodminek(String popisPodminek) {
        this.popisPodminek = popisPodminek;
    }

    public String getUrcenoProStudenty() {
        return urcenoProStudenty;
    }

    public void setUrcenoProStudenty(String urcenoProStudenty) {
        this.urcenoProStudenty = urcenoProStudenty;
    }

    public String getUrcenoProZam() {
        return urcenoProZam;
    }

    public void setUrcenoProZam(String urcenoProZam) {
        this.urcenoProZam = urcenoProZam;
    }

    public String getUrcenoProStudijniStaz() {
        return urcenoProStudijniStaz;
    }

    public void setUrcenoProStudijniStaz(String urcenoProStudijniStaz) {
        this.urcenoProStudijniStaz = urcenoProStudijniStaz;
    }

    public String getUrcenoProPracovniStaz() {
        return urcenoProPracovniStaz;
    }

    public void setUrcenoProPracovniStaz(String urcenoProPracovniStaz) {
        this.urcenoProPracovniStaz = urcenoProPracovniStaz;
    }

    public String getFakultaPristup() {
        return fakultaPristup;
    }

    public void setFakultaPristup(String fakultaPristup) {
        this.fakultaPristup = fakultaPristup;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public Date getDateOfUpdate() {
        return dateOfUpdate;
    }

    public void setDateOfUpdate(Date dateOfUpdate) {
        this.dateOfUpdate = dateOfUpdate;
    }

    public Long getSkolaidnoSmlouva() {
        return skolaidnoSmlouva;
    }

    public void setSkolaidnoSmlouva(Long skolaidnoSmlouva) {
        this.skolaidnoSmlouva = skolaidnoSmlouva;
    }

    /**
     * True exactly when prihlaskaMorpidno is non-null; the id's own value, even 0, does not
     * matter.
     */
    public boolean isMaPodanouPrihlasku() {
        return (prihlaskaMorpidno != null);
    }

    public int getPocetPrihlasek() {
        return pocetPrihlasek;
    }

    public void setPocetPrihlasek(int pocetPrihlasek) {
        this.pocetPrihlasek = pocetPrihlasek;
    }

    public Long getPrihlaskaMorpidno() {
        return prihlaskaMorpidno;
    }

    public void setPrihlaskaMorpidno(Long prihlaskaMorpidno) {
        this.prihlaskaMorpidno = prihlaskaMorpidno;
    }

    public int getPocetStejnychRizeni() {
        return pocetStejnychRizeni;
    }

    public void setPocetStejnychRizeni(int pocetStejnychRizeni) {
        this.pocetStejnychRizeni = pocetStejnychRizeni;
    }

    public Date getUzavrenoOd() {
        return uzavrenoOd;
    }

    public void setUzavrenoOd(Date uzavrenoOd) {
        this.uzavrenoOd = uzavrenoOd;
    }

    public String getMusiOdpovidatSmlouve() {
        return musiOdpovidatSmlouve;
    }

    public void setMusiOdpovidatSmlouve(String musiOdpovidatSmlouve) {
        this.musiOdpovidatSmlouve = musiOdpovidatSmlouve;
    }

    public String getExistujiEWPData() {
        return existujiEWPData;
    }

    public void setExistujiEWPData(String existujiEWPData) {
        this.existujiEWPData = existujiEWPData;
    }

    /**
     * Compares against the current time with datumOd exclusive, so it must be strictly before now,
     * and datumDo extended by one day. A bound that is null is simply not checked, so with both
     * null the result is always true.
     */
    public boolean isAktivniPrihlasovani() {
        // cely rozsah je nastaven null
        if (datumOd == null && datumDo == null) {
            return true;
        }

        // neni zadan datum "od"
        if (datumOd == null && datumDo != null && datumDo.getTime() + 24 * 3600 * 1000 > System.currentTimeMillis()) {
            return true;
        }

        // neni zadan datum "do"
        if (datumDo == null && datumOd != null && datumOd.getTime() < System.currentTimeMillis()) {
            return true;
        }

        // je nastaveno casove rozpeti
        if (datumDo != null && datumOd != null && datumOd.getTime() < System.currentTimeMillis() &&
                datumDo.getTime() + 24 * 3600 * 1000 > System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * True once uzavrenoOd is at or before now, which is inclusive, unlike the datumOd test above;
     * a null uzavrenoOd means never closed. It does not look at datumOd or datumDo, so a rizeni
     * can be inside its window and closed at the same time.
     */
    public boolean isRizeniUzavreno() {
        if (uzavrenoOd != null && uzavrenoOd.getTime() <= System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Two instances are equal when their moriidno values match, whatever their other fields hold,
     * so sets and maps treat them as the same record.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Rizeni rizeni = (Rizeni) o;

        if (moriidno != rizeni.moriidno) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (int) (moriidno ^ (moriidno >>> 32));
    }

    @Override
    public String toString() {
        return "Rizeni{" +
                "moriidno=" + moriidno +
                ", mosmidno=" + mosmidno +
                ", skolaidnoSmlouva=" + skolaidnoSmlouva +
                ", skolaidno=" + skolaidno +
                ", nazev='" + nazev + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", semestr='" + semestr + '\'' +
                ", datumOd=" + datumOd +
                ", datumDo=" + datumDo +
                ", uzavrenoOd=" + uzavrenoOd +
                ", maxPocetZadatelu=" + maxPocetZadatelu +
                ", popisPodminek='" + popisPodminek + '\'' +
                ", urcenoProStudenty='" + urcenoProStudenty + '\'' +
                ", urcenoProZam='" + urcenoProZam + '\'' +
                ", urcenoProStudijniStaz='" + urcenoProStudijniStaz + '\'' +
                ", urcenoProPracovniStaz='" + urcenoProPracovniStaz + '\'' +
                ", fakultaPristup='" + fakultaPristup + '\'' +
                ", musiOdpovidatSmlouve='" + musiOdpovidatSmlouve + '\'' +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate +
                ", pocetPrihlasek=" + pocetPrihlasek +
                ", pocetStejnychRizeni=" + pocetStejnychRizeni +
                ", prihlaskaMorpidno=" + prihlaskaMorpidno +
                ", existujiEWPData='" + existujiEWPData + '\'' +
                '}';
    }
}
