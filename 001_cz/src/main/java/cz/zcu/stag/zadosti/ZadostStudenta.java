/*
 * Holds one student request row with the opinions and decisions recorded on it, and turns its
 * numeric state into display text. loadFromResultSet fills the fields from the current row of a
 * JDBC ResultSet and returns the same object, so a caller can create and load in one expression;
 * ZadostStudentaFullInfo builds on it by reading extra columns after it. getStavZadostiText maps a
 * state number plus an optional TypZadostiStudenta to a message looked up through ResourceInfo.
 * isMuzeJesteStudentMenit answers from the stored opinion and decision fields alone. Identity for
 * equals and hashCode rests on stzaIdno only.
 */
package cz.zcu.stag.zadosti;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.zadosti.uznanipredmetu.NavrhKUznani;
import cz.zcu.util.resources.ResourceInfo;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class ZadostStudenta implements Serializable {
    /**
     * Single-letter decision codes; the methods of this class test dekanRozhodnuti and
     * rektorRozhodnuti only against null and never compare them with these values.
     */
    public static final String ROZHODNUTI_VYHOVEL = "V";
    public static final String ROZHODNUTI_VYHOVEL_S_PODMINKOU = "S";
    public static final String ROZHODNUTI_NEVYHOVEL = "N";

    /**
     * Values of stavZadosti, numbered 0 to 7; getStavZadostiText treats 0 and 1 as one group, 2
     * and 5 as the waiting states of instance 1 and 2, and 3, 4, 6 and 7 as decided states.
     */
    public static final int STAV_ZADOSTI_CEKAM_KATEDRA = 0;
    public static final int STAV_ZADOSTI_CEKAM_PRODEKAN = 1;
    public static final int STAV_ZADOSTI_CEKAM_1_INSTANCE = 2;
    public static final int STAV_ZADOSTI_1_INSTANCE_VYHOVELA = 3;
    public static final int STAV_ZADOSTI_1_INSTANCE_NEVYHOVELA = 4;
    public static final int STAV_ZADOSTI_CEKAM_2_INSTANCE = 5;
    public static final int STAV_ZADOSTI_2_INSTANCE_VYHOVELA = 6;
    public static final int STAV_ZADOSTI_2_INSTANCE_NEVYHOVELA = 7;

    /**
     * Indexed directly by a stavZadosti value, so its eight entries line up with states 0 to 7 and
     * a state outside that range throws ArrayIndexOutOfBoundsException; only the four decided
     * states have an entry, both VYHOVELA states sharing one value and both NEVYHOVELA states the
     * other.
     */
    public static final String[] STAVY_COLORS = new String[]{null, null, null, "00A000", "A00000", null, "00A000", "A00000"}; 

    /**
     * Key of the request; equals and hashCode compare only this field.
     */
    private Long stzaIdno;
    private Long tyzaIdno;
    private String osCislo;
    private String cilZadosti;
    private String cisloJednaci;
    private DateTime datumPodani;
    private String duvodZadosti;
    private String katedraPracZkr;
    private DateTime katedraDatum;
    private String katedraVyjadreni;
    private DateTime prodekanDatum;
    private String prodekanVyjadreni;
    private DateTime dekanDatum;
    private String dekanRozhodnuti;
    private String dekanOduvodneni;
    private String dekanPouceni;
    private DateTime rektorDatum;
    private String rektorRozhodnuti;
    private String rektorOduvodneni;
    /**
     * Holds one of the STAV_ZADOSTI constants; there is no setter, so loadFromResultSet is the
     * only place in this class that assigns it.
     */
    private int stavZadosti;
    private String poznamkaInterni;
    private String prilohaNazev;
    /**
     * prilohaVelikost and prilohaBlob are set only through their setters; loadFromResultSet does
     * not read them, so they keep whatever value they had before loading.
     */
    private Long prilohaVelikost;
    private InputStream prilohaBlob;

    /**
     * Filled only through its setter; neither loadFromResultSet nor toString touches it.
     */
    private List<NavrhKUznani> navrhPredmetuKUznani;

    /**
     * True only while all four fields are unset: the two opinion texts must pass
     * HelperFunctions.isEmpty and both decisions must be null. The decisions are checked with ==
     * null, so an empty string in dekanRozhodnuti already makes this false, whereas an empty
     * katedraVyjadreni is judged by isEmpty.
     */
    public boolean isMuzeJesteStudentMenit() {
        return HelperFunctions.isEmpty(katedraVyjadreni) && HelperFunctions.isEmpty(prodekanVyjadreni)
                && dekanRozhodnuti == null && rektorRozhodnuti == null;
    }

    /**
     * Static so callers can render a bare state number without a loaded request. When
     * typZadostiStudenta is null, the instance name comes from the key given by
     * TypZadostiStudenta.getDefaultInstanceKey, looked up with resourceInfo.getString.
     */
    public static String getStavZadostiText(int stavZadosti, TypZadostiStudenta typZadostiStudenta, ResourceInfo resourceInfo) {
        switch (stavZadosti) {
            case STAV_ZADOSTI_CEKAM_KATEDRA:
            case STAV_ZADOSTI_CEKAM_PRODEKAN:
                // The key is built from the number itself, for example state 1 reads
                // student.zadosti.stav.1.
                return resourceInfo.getString("student.zadosti.stav." + stavZadosti);
            case STAV_ZADOSTI_CEKAM_1_INSTANCE:
            case STAV_ZADOSTI_CEKAM_2_INSTANCE: {
                // State 2 gives instance 1 and state 5 gives instance 2; this waiting branch
                // passes 2 as the second argument of the instance lookup, while the decided branch
                // below passes 1.
                int instance = (stavZadosti == STAV_ZADOSTI_CEKAM_1_INSTANCE) ? 1 : 2;
                return resourceInfo.getFormattedString("student.zadosti.stav.cekani", typZadostiStudenta == null ?
                        resourceInfo.getString(TypZadostiStudenta.getDefaultInstanceKey(instance, 2)) :
                        typZadostiStudenta.getInstanceRozhodujeVPade(instance, 2, resourceInfo));
            }
            default: {
                // Every other value lands here, including numbers outside 0 to 7. Example: state 4
                // is not a VYHOVELA state, so schvaleno is false, and it is a 1_INSTANCE state, so
                // instance is 1, giving student.zadosti.stav.nevyhovel for instance 1. An unknown
                // value such as 9 ends up as nevyhovel for instance 2.
                boolean schvaleno = (stavZadosti == STAV_ZADOSTI_1_INSTANCE_VYHOVELA || stavZadosti == STAV_ZADOSTI_2_INSTANCE_VYHOVELA);
                int instance = (stavZadosti == STAV_ZADOSTI_1_INSTANCE_VYHOVELA || stavZadosti == STAV_ZADOSTI_1_INSTANCE_NEVYHOVELA) ? 1 : 2;
                return resourceInfo.getFormattedString(schvaleno ? "student.zadosti.stav.vyhovel" : "student.zadosti.stav.nevyhovel",
                        typZadostiStudenta == null ?
                                resourceInfo.getString(TypZadostiStudenta.getDefaultInstanceKey(instance, 1)) :
                                typZadostiStudenta.getInstanceRozhodujeVPade(instance, 1, resourceInfo));
            }
        }
    }

    /**
     * Same text for this request's own stavZadosti.
     */
    public String getStavZadostiText(TypZadostiStudenta typZadostiStudenta, ResourceInfo resourceInfo) {
        return getStavZadostiText(stavZadosti, typZadostiStudenta, resourceInfo);
    }

    /**
     * Reads columns by label from the row the cursor is on, so the caller must already have moved
     * it there with next(). A missing column raises SQLException after the fields before it were
     * overwritten. getLong and getInt return 0 for SQL NULL, so a NULL key column becomes 0L
     * rather than null, and a NULL stav becomes STAV_ZADOSTI_CEKAM_KATEDRA.
     */
    public ZadostStudenta loadFromResultSet(ResultSet rs) throws SQLException {
        tyzaIdno = rs.getLong("tyzaidno");
        stzaIdno = rs.getLong("stzaidno");
        osCislo = rs.getString("os_cislo");
        cilZadosti = rs.getString("cil_zadosti");
        cisloJednaci = rs.getString("cislo_jednaci");
        // Each timestamp is tested with getObject first so that a NULL column yields a null field;
        // Joda's DateTime constructor treats a null argument as the current instant, so wrapping
        // the null directly would store the load time instead.
        datumPodani = rs.getObject("datum_podani") == null ? null : new DateTime(rs.getTimestamp("datum_podani"));
        duvodZadosti = rs.getString("duvod_zadosti");
        katedraDatum = rs.getObject("katedra_datum") == null ? null : new DateTime(rs.getTimestamp("katedra_datum"));
        katedraVyjadreni = rs.getString("katedra_vyjadreni");
        prodekanDatum = rs.getObject("prodekan_datum") == null ? null : new DateTime(rs.getTimestamp("prodekan_datum"));
        prodekanVyjadreni = rs.getString("prodekan_vyjadreni");
        dekanDatum = rs.getObject("dekan_datum") == null ? null : new DateTime(rs.getTimestamp("dekan_datum"));
        dekanRozhodnuti = rs.getString("dekan_rozhodnuti");
        dekanOduvodneni = rs.getString("dekan_oduvodneni");
        dekanPouceni = rs.getString("dekan_pouceni");
        rektorDatum = rs.getObject("rektor_datum") == null ? null : new DateTime(rs.getTimestamp("rektor_datum"));
        rektorRozhodnuti = rs.getString("rektor_rozhodnuti");
        rektorOduvodneni = rs.getString("rektor_oduvodneni");
        stavZadosti = rs.getInt("stav");
        // JDBC column labels are case-insensitive, so these upper-case labels match just like the
        // lower-case ones above.
        poznamkaInterni = rs.getString("POZNAMKA_INTERNI");
        prilohaNazev = rs.getString("PRILOHA_NAZEV");
        // katedraPracZkr is read from the PRAC_ZKR label, so any query feeding this method has to
        // supply a column under that name.
        katedraPracZkr = rs.getString("PRAC_ZKR");
        return this;
    }

    // --- gettery a settery ---

    public Long getStzaIdno() {
        return stzaIdno;
    }

    public void setStzaIdno(Long stzaIdno) {
        this.stzaIdno = stzaIdno;
    }

    public Long getTyzaIdno() {
        return tyzaIdno;
    }

    public void setTyzaIdno(Long tyzaIdno) {
        this.tyzaIdno = tyzaIdno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getCilZadosti() {
        return cilZadosti;
    }

    public void setCilZadosti(String cilZadosti) {
        this.cilZadosti = cilZadosti;
    }

    public String getCisloJednaci() {
        return cisloJednaci;
    }

    public void setCisloJednaci(String cisloJednaci) {
        this.cisloJednaci = cisloJednaci;
    }

    public DateTime getDatumPodani() {
        return datumPodani;
    }

    /**
     * The *Date accessors convert between Joda DateTime and java.util.Date for callers that need
     * the latter, keeping null as null in both directions.
     */
    public Date getDatumPodaniDate() {
        return datumPodani == null ? null : datumPodani.toDate();
    }

    public void setDatumPodani(DateTime datumPodani) {
        this.datumPodani = datumPodani;
    }

    public String getDuvodZadosti() {
        return duvodZadosti;
    }

    public void setDuvodZadosti(String duvodZadosti) {
        this.duvodZadosti = duvodZadosti;
    }

    public DateTime getKatedraDatum() {
        return katedraDatum;
    }

    public Date getKatedraDatumDate() {
        return katedraDatum == null ? null : katedraDatum.toDate();
    }

    public void setKatedraDatumDate(Date datum) {
        this.katedraDatum = datum == null ? null : new DateTime(datum);
    }

    public void setKatedraDatum(DateTime katedraDatum) {
        this.katedraDatum = katedraDatum;
    }

    public String getKatedraVyjadreni() {
        return katedraVyjadreni;
    }

    public void setKatedraVyjadreni(String katedraVyjadreni) {
        this.katedraVyjadreni = katedraVyjadreni;
    }

    public DateTime getProdekanDatum() {
        return prodekanDatum;
    }

    public Date getProdekanDatumDate() {
        return prodekanDatum == null ? null : prodekanDatum.toDate();
    }

    public void setProdekanDatumDate(Date datum) {
        this.prodekanDatum = datum == null ? null : new DateTime(datum);
    }

    public void setProdekanDatum(DateTime prodekanDatum) {
        this.prodekanDatum = prodekanDatum;
    }

    public String getProdekanVyjadreni() {
        return prodekanVyjadreni;
    }

    public void setProdekanVyjadreni(String prodekanVyjadreni) {
        this.prodekanVyjadreni = prodekanVyjadreni;
    }

    public DateTime getDekanDatum() {
        return dekanDatum;
    }

    public Date getDekanDatumDate() {
        return dekanDatum == null ? null : dekanDatum.toDate();
    }

    public void setDekanDatumDate(Date datum) {
        this.dekanDatum = datum == null ? null : new DateTime(datum);
    }

    public void setDekanDatum(DateTime dekanDatum) {
        this.dekanDatum = dekanDatum;
    }

    public String getDekanRozhodnuti() {
        return dekanRozhodnuti;
    }

    public void setDekanRozhodnuti(String dekanRozhodnuti) {
        this.dekanRozhodnuti = dekanRozhodnuti;
    }

    public String getDekanOduvodneni() {
        return dekanOduvodneni;
    }

    public void setDekanOduvodneni(String dekanOduvodneni) {
        this.dekanOduvodneni = dekanOduvodneni;
    }

    public String getDekanPouceni() {
        return dekanPouceni;
    }

    public void setDekanPouceni(String dekanPouceni) {
        this.dekanPouceni = dekanPouceni;
    }

    public DateTime getRektorDatum() {
        return rektorDatum;
    }

    public Date getRektorDatumDate() {
        return rektorDatum == null ? null : rektorDatum.toDate();
    }

    public void setRektorDatumDate(Date datum) {
        this.rektorDatum = datum == null ? null : new DateTime(datum);
    }

    public void setRektorDatum(DateTime rektorDatum) {
        this.rektorDatum = rektorDatum;
    }

    public String getRektorRozhodnuti() {
        return rektorRozhodnuti;
    }

    public void setRektorRozhodnuti(String rektorRozhodnuti) {
        this.rektorRozhodnuti = rektorRozhodnuti;
    }

    public String getRektorOduvodneni() {
        return rektorOduvodneni;
    }

    public void setRektorOduvodneni(String rektorOduvodneni) {
        this.rektorOduvodneni = rektorOduvodneni;
    }

    public int getStavZadosti() {
        return stavZadosti;
    }

    public String getPoznamkaInterni() {
        return poznamkaInterni;
    }

    public void setPoznamkaInterni(String poznamkaInterni) {
        this.poznamkaInterni = poznamkaInterni;
    }

    public String getPrilohaNazev() {
        return prilohaNazev;
    }

    public void setPrilohaNazev(String prilohaNazev) {
        this.prilohaNazev = prilohaNazev;
    }

    public InputStream getPrilohaBlob() {
        return prilohaBlob;
    }

    public void setPrilohaBlob(InputStream prilohaBlob) {
        this.prilohaBlob = prilohaBlob;
    }

    public Long getPrilohaVelikost() {
        return prilohaVelikost;
    }

    public void setPrilohaVelikost(Long prilohaVelikost) {
        this.prilohaVelikost = prilohaVelikost;
    }

    public String getKatedraPracZkr() {
        return katedraPracZkr;
    }

    public void setKatedraPracZkr(String katedraPracZkr) {
        this.katedraPracZkr = katedraPracZkr;
    }

    public List<NavrhKUznani> getNavrhPredmetuKUznani() {
        return navrhPredmetuKUznani;
    }

    public void setNavrhPredmetuKUznani(List<NavrhKUznani> navrhPredmetuKUznani) {
        this.navrhPredmetuKUznani = navrhPredmetuKUznani;
    }

    // --- toString, hashcode a equals ---

    @Override
    public String toString() {
        // Leaves out prilohaBlob and navrhPredmetuKUznani.
        return "ZadostStudenta{" +
                "stzaIdno=" + stzaIdno +
                ", tyzaIdno=" + tyzaIdno +
                ", osCislo='" + osCislo + '\'' +
                ", cilZadosti='" + cilZadosti + '\'' +
                ", cisloJednaci='" + cisloJednaci + '\'' +
                ", datumPodani=" + datumPodani +
                ", duvodZadosti='" + duvodZadosti + '\'' +
                ", katedraPracZkr='" + katedraPracZkr + '\'' +
                ", katedraDatum=" + katedraDatum +
                ", katedraVyjadreni='" + katedraVyjadreni + '\'' +
                ", prodekanDatum=" + prodekanDatum +
                ", prodekanVyjadreni='" + prodekanVyjadreni + '\'' +
                ", dekanDatum=" + dekanDatum +
                ", dekanRozhodnuti='" + dekanRozhodnuti + '\'' +
                ", dekanOduvodneni='" + dekanOduvodneni + '\'' +
                ", dekanPouceni='" + dekanPouceni + '\'' +
                ", rektorDatum=" + rektorDatum +
                ", rektorRozhodnuti='" + rektorRozhodnuti + '\'' +
                ", rektorOduvodneni='" + rektorOduvodneni + '\'' +
                ", stavZadosti=" + stavZadosti +
                ", poznamkaInterni='" + poznamkaInterni + '\'' +
                ", prilohaNazev='" + prilohaNazev + '\'' +
                ", prilohaVelikost=" + prilohaVelikost +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Compares classes exactly, so a ZadostStudentaFullInfo never equals a plain
        // ZadostStudenta with the same stzaIdno; two requests whose stzaIdno are both null count
        // as equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ZadostStudenta that = (ZadostStudenta) o;

        if (stzaIdno != null ? !stzaIdno.equals(that.stzaIdno) : that.stzaIdno != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null key hashes to 0, so all requests without a key share one
        // hash.
        return stzaIdno != null ? stzaIdno.hashCode() : 0;
    }
}
