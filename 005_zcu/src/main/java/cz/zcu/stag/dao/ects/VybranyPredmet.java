/*
 * Mutable record with getters and setters for one entry in the VybranyPredmet table, keyed by
 * jznwIdno and tied to a VyjezdStudenta through stvyIdno. A few accessors derive values instead of
 * passing fields through. hodnoceniZk holds "1" or "2" and is switched by a boolean setter.
 * isDeleted and getZadaniPredmetuLower both read zadaniPredmetu. setSlovniHodnoceni turns empty
 * input into null. VyjezdyStudentaDAO inserts, updates, deletes and selects these objects by
 * jznwIdno, and lists them per stvyIdno.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.portlets.HelperFunctions;

import java.util.Date;

public class VybranyPredmet {

    private String czNazevPredmetu;

    private Date   datum;

    private long   hodinVyuky;

    private String jazykZk;

    private String jinyNazevPredmetu;

    /**
     * Key passed as a long to deleteVybranyPredmet and selectVybranyPredmet in VyjezdyStudentaDAO.
     * As a primitive it reads 0 until it is set.
     */
    private long   jznwIdno;

    private String klasifikaceCizi;

    private double kredityCizi;

    private String poznamka;

    private String puvodUznPredm;

    private String semestr;

    /**
     * Holds the same value as VyjezdStudenta.stvyIdno.
     * VyjezdyStudentaDAO.selectVybranePredmetyVyjezdu takes this value and returns the entries
     * stored under it.
     */
    private long   stvyIdno;

    private String typZkousky;

    private String zkratkaPredm;

    private String zadaniPredmetu;

    /**
     * Starts as "1". There is no plain setter, so setHodnocenoSlovne can only store "1" or "2".
     * Another string can reach this field only through unshown mapping code that writes the field
     * directly.
     */
    private String hodnoceniZk = "1";

    private String slovniHodnoceni;

    private String   znamka;

    /**
     * A wrapper type, unlike the numeric fields above, so it can stay null when no value was
     * loaded or set.
     */
    private Integer pokusCislo;

    private String klasifikaceECTS;

    private double kredityNase;

    private String hodnoceniText;

    public void setCzNazevPredmetu(String czNazevPredmetu) {
        this.czNazevPredmetu = czNazevPredmetu;
    }

    public String getCzNazevPredmetu() {
        return czNazevPredmetu;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public Date getDatum() {
        return datum;
    }

    public void setHodinVyuky(long hodinVyuky) {
        this.hodinVyuky = hodinVyuky;
    }

    public long getHodinVyuky() {
        return hodinVyuky;
    }

    public void setJazykZk(String jazykZk) {
        this.jazykZk = jazykZk;
    }

    public String getJazykZk() {
        return jazykZk;
    }

    public void setJinyNazevPredmetu(String jinyNazevPredmetu) {
        this.jinyNazevPredmetu = jinyNazevPredmetu;
    }

    public String getJinyNazevPredmetu() {
        return jinyNazevPredmetu;
    }

    public void setJznwIdno(long jznwIdno) {
        this.jznwIdno = jznwIdno;
    }

    public long getJznwIdno() {
        return jznwIdno;
    }

    public void setKlasifikaceCizi(String klasifikaceCizi) {
        this.klasifikaceCizi = klasifikaceCizi;
    }

    public String getKlasifikaceCizi() {
        return klasifikaceCizi;
    }

    public void setKredityCizi(double kredityCizi) {
        this.kredityCizi = kredityCizi;
    }

    public double getKredityCizi() {
        return kredityCizi;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPuvodUznPredm(String puvodUznPredm) {
        this.puvodUznPredm = puvodUznPredm;
    }

    public String getPuvodUznPredm() {
        return puvodUznPredm;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setStvyIdno(long stvyIdno) {
        this.stvyIdno = stvyIdno;
    }

    public long getStvyIdno() {
        return stvyIdno;
    }

    public void setTypZkousky(String typZkousky) {
        this.typZkousky = typZkousky;
    }

    public String getTypZkousky() {
        return typZkousky;
    }

    public void setZkratkaPredm(String zkratkaPredm) {
        this.zkratkaPredm = zkratkaPredm;
    }

    public String getZkratkaPredm() {
        return zkratkaPredm;
    }

    public String getZadaniPredmetu() {
        return zadaniPredmetu;
    }

    public void setZadaniPredmetu(String zadaniPredmetu) {
        this.zadaniPredmetu = zadaniPredmetu;
    }

    public String getKlasifikaceECTS() {
        return klasifikaceECTS;
    }

    public void setKlasifikaceECTS(String klasifikaceECTS) {
        this.klasifikaceECTS = klasifikaceECTS;
    }

    /**
     * Null-safe: a null zadaniPredmetu gives null instead of throwing. Otherwise the result is
     * String.toLowerCase in the default locale, so "D" becomes "d".
     */
    public String getZadaniPredmetuLower() {
        return (zadaniPredmetu == null ? null : zadaniPredmetu.toLowerCase());
    }

    public Integer getPokusCislo() {
        return pokusCislo;
    }

    public void setPokusCislo(Integer pokusCislo) {
        this.pokusCislo = pokusCislo;
    }

    public String getHodnoceniZk() {
        return hodnoceniZk;
    }

    /**
     * True only when hodnoceniZk is exactly "2". The default "1" and any other value, including
     * null, give false.
     */
    public boolean isHodnocenoSlovne() {
        return "2".equals(hodnoceniZk);
    }

    /**
     * Maps true to "2" and false to "1", so isHodnocenoSlovne afterwards returns exactly the
     * boolean passed in.
     */
    public void setHodnocenoSlovne(boolean hodnocenoSlovne) {
        this.hodnoceniZk = (hodnocenoSlovne ? "2" : "1");
    }

    public String getSlovniHodnoceni() {
        return slovniHodnoceni;
    }

    /**
     * Anything HelperFunctions.isEmpty reports as empty is stored as null. Callers reading the
     * field back then test for null only, not for an empty string.
     */
    public void setSlovniHodnoceni(String slovniHodnoceni) {
        if (HelperFunctions.isEmpty(slovniHodnoceni)) {
            slovniHodnoceni = null;
        }
        this.slovniHodnoceni = slovniHodnoceni;
    }

    public String getZnamka() {
        return znamka;
    }

    public void setZnamka(String znamka) {
        this.znamka = znamka;
    }

    public String getHodnoceniText() {
        return hodnoceniText;
    }

    public void setHodnoceniText(String hodnoceniText) {
        this.hodnoceniText = hodnoceniText;
    }

    /**
     * Compares ignoring case, so both "D" and "d" in zadaniPredmetu count as deleted. A null
     * zadaniPredmetu gives false.
     */
    public boolean isDeleted(){
        return "D".equalsIgnoreCase(zadaniPredmetu);
    }

    public double getKredityNase() {
        return kredityNase;
    }

    public void setKredityNase(double kredityNase) {
        this.kredityNase = kredityNase;
    }

    /**
     * Lists only the descriptive fields up to zadaniPredmetu. hodnoceniZk, slovniHodnoceni,
     * znamka, pokusCislo, klasifikaceECTS, kredityNase and hodnoceniText do not appear in the
     * output.
     */
    public String toString() {
        return "VybranyPredmet{" +
                "czNazevPredmetu='" + czNazevPredmetu + '\'' +
                ", datum=" + datum +
                ", hodinVyuky=" + hodinVyuky +
                ", jazykZk='" + jazykZk + '\'' +
                ", jinyNazevPredmetu='" + jinyNazevPredmetu + '\'' +
                ", jznwIdno=" + jznwIdno +
                ", klasifikaceCizi='" + klasifikaceCizi + '\'' +
                ", kredityCizi=" + kredityCizi +
                ", poznamka='" + poznamka + '\'' +
                ", puvodUznPredm='" + puvodUznPredm + '\'' +
                ", semestr='" + semestr + '\'' +
                ", stvyIdno=" + stvyIdno +
                ", typZkousky='" + typZkousky + '\'' +
                ", zkratkaPredm='" + zkratkaPredm + '\'' +
                ", zadaniPredmetu='" + zadaniPredmetu + '\'' +
                '}';
    }
}
