/*
 * Flattens a PrijezdOsobaStudium into one XML record of 23 plain fields under the
 * prijezdOsobaStudiumShort root. JAXB maps it field by field. The converting constructor copies
 * six person fields from the source's osoba and the other seventeen from its studium, each field
 * from exactly one of them, and either part may be missing. The no-argument constructor and the
 * setters let the record be filled without a source.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "prijezdOsobaStudiumShort", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prijezdOsobaStudiumShortType")
public class PrijezdOsobaStudiumShort implements Serializable {
    /**
     * Person fields, filled from osoba and left null when the source has no osoba.
     */
    private String rodCislo;
    /**
     * Each of the three Date fields is converted to and from XML through OnlyDateAdapter.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date datumNaroz;
    private String prijmeni;
    private String jmeno;
    private String pohlavi;
    /**
     * email comes from osoba and emailStudenta from studium, so each can be present without the
     * other.
     */
    private String email;
    private String emailStudenta;
    /**
     * The fields from here on are copied from studium and keep their defaults when the source has
     * none.
     */
    private String statNazev;
    private String skolaNazev;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date datumPredpokladanehoPrijezdu;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date datumPredpokladanehoOdjezdu;
    private String financovani;
    private String typVyjezdu;
    private Long stav;
    private String urovenJazykovychZnalosti;
    /**
     * osCislo is taken from studium, not from osoba.
     */
    private String osCislo;
    /**
     * Primitive, so both read 0 rather than null when the record was built without a study.
     */
    private long skolaIdnoDomovskaSkola;
    private long statIdnoDomovskaSkola;
    private String dcCizi;
    private String icCizi;
    private String zadaOKolej;
    /**
     * preferovanaKolej and preferovanaKolejStr are copied side by side from their matching
     * getters, and nothing here derives one from the other.
     */
    private String preferovanaKolej;
    private String preferovanaKolejStr;

    /**
     * Required by JAXB, which creates the object before filling its fields.
     */
    public PrijezdOsobaStudiumShort() {
    }

    /**
     * Each block is guarded by a null check. A source with only osoba yields null study fields and
     * zero ids, and a source with neither part leaves every field at its default. The source
     * itself must not be null.
     */
    public PrijezdOsobaStudiumShort(PrijezdOsobaStudium source) {
        PrijezdOsoba osoba = source.getOsoba();
        if (osoba != null) {
            this.rodCislo = osoba.getRodCislo();
            // getDatumNarozDate is used because this field is a Date.
            this.datumNaroz = osoba.getDatumNarozDate();
            this.prijmeni = osoba.getPrijmeni();
            this.jmeno = osoba.getJmeno();
            this.pohlavi = osoba.getPohlavi();
            this.email = osoba.getEmail();
        }

        // Read independently of osoba, so a study is copied even when the person part is missing.
        PrijezdStudium studium = source.getStudium();
        if (studium != null) {
            this.skolaIdnoDomovskaSkola = studium.getSkolaIdnoDomovskaSkola();
            this.statIdnoDomovskaSkola = studium.getStatIdnoDomovskaSkola();
            this.statNazev = studium.getStatNazev();
            this.skolaNazev = studium.getSkolaNazev();
            this.datumPredpokladanehoOdjezdu = studium.getDatumPredpokladanehoOdjezdu();
            this.datumPredpokladanehoPrijezdu = studium.getDatumPredpokladanehoPrijezdu();
            this.financovani = studium.getFinancovani();
            this.typVyjezdu = studium.getTypVyjezdu();
            // The study's zastIdno is stored under the name stav.
            this.stav = studium.getZastIdno();
            this.osCislo = studium.getOsCislo();
            this.urovenJazykovychZnalosti = studium.getUrovenJazykovychZnalosti();
            this.dcCizi = studium.getDcCizi();
            this.icCizi = studium.getIcCizi();
            this.zadaOKolej = studium.getZadaOKolej();
            this.preferovanaKolej = studium.getPreferovanaKolej();
            this.preferovanaKolejStr = studium.getPreferovanaKolejStr();
            this.emailStudenta = studium.getEmailStudenta();
        }
    }

    public String getRodCislo() {
        return rodCislo;
    }

    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
    }

    /**
     * Holds whatever the source's getDatumNarozDate returned, and XML output passes it through
     * OnlyDateAdapter.
     */
    public Date getDatumNaroz() {
        return datumNaroz;
    }

    public void setDatumNaroz(Date datumNaroz) {
        this.datumNaroz = datumNaroz;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPohlavi() {
        return pohlavi;
    }

    public void setPohlavi(String pohlavi) {
        this.pohlavi = pohlavi;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailStudenta() {
        return emailStudenta;
    }

    public void setEmailStudenta(String emailStudenta) {
        this.emailStudenta = emailStudenta;
    }

    public String getStatNazev() {
        return statNazev;
    }

    public void setStatNazev(String statNazev) {
        this.statNazev = statNazev;
    }

    public String getSkolaNazev() {
        return skolaNazev;
    }

    public void setSkolaNazev(String skolaNazev) {
        this.skolaNazev = skolaNazev;
    }

    public Date getDatumPredpokladanehoPrijezdu() {
        return datumPredpokladanehoPrijezdu;
    }

    public void setDatumPredpokladanehoPrijezdu(Date datumPredpokladanehoPrijezdu) {
        this.datumPredpokladanehoPrijezdu = datumPredpokladanehoPrijezdu;
    }

    public Date getDatumPredpokladanehoOdjezdu() {
        return datumPredpokladanehoOdjezdu;
    }

    public void setDatumPredpokladanehoOdjezdu(Date datumPredpokladanehoOdjezdu) {
        this.datumPredpokladanehoOdjezdu = datumPredpokladanehoOdjezdu;
    }

    public String getFinancovani() {
        return financovani;
    }

    public void setFinancovani(String financovani) {
        this.financovani = financovani;
    }

    public String getTypVyjezdu() {
        return typVyjezdu;
    }

    public void setTypVyjezdu(String typVyjezdu) {
        this.typVyjezdu = typVyjezdu;
    }

    /**
     * Returns the value copied from studium.getZastIdno(), or null when no study was present.
     */
    public Long getStav() {
        return stav;
    }

    public void setStav(Long stav) {
        this.stav = stav;
    }

    public String getUrovenJazykovychZnalosti() {
        return urovenJazykovychZnalosti;
    }

    public void setUrovenJazykovychZnalosti(String urovenJazykovychZnalosti) {
        this.urovenJazykovychZnalosti = urovenJazykovychZnalosti;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    /**
     * 0 when the record came from a source without studium and the setter was never called.
     */
    public long getSkolaIdnoDomovskaSkola() {
        return skolaIdnoDomovskaSkola;
    }

    public void setSkolaIdnoDomovskaSkola(long skolaIdnoDomovskaSkola) {
        this.skolaIdnoDomovskaSkola = skolaIdnoDomovskaSkola;
    }

    /**
     * Like skolaIdnoDomovskaSkola, this is 0 unless a study supplied it or the setter was called.
     */
    public long getStatIdnoDomovskaSkola() {
        return statIdnoDomovskaSkola;
    }

    public void setStatIdnoDomovskaSkola(long statIdnoDomovskaSkola) {
        this.statIdnoDomovskaSkola = statIdnoDomovskaSkola;
    }

    public String getDcCizi() {
        return dcCizi;
    }

    public void setDcCizi(String dcCizi) {
        this.dcCizi = dcCizi;
    }

    public String getIcCizi() {
        return icCizi;
    }

    public void setIcCizi(String icCizi) {
        this.icCizi = icCizi;
    }

    /**
     * A String exactly as copied from studium; no conversion to a flag happens here.
     */
    public String getZadaOKolej() {
        return zadaOKolej;
    }

    public void setZadaOKolej(String zadaOKolej) {
        this.zadaOKolej = zadaOKolej;
    }

    public String getPreferovanaKolej() {
        return preferovanaKolej;
    }

    public void setPreferovanaKolej(String preferovanaKolej) {
        this.preferovanaKolej = preferovanaKolej;
    }

    /**
     * Returns only what was copied or set; it is not computed from preferovanaKolej.
     */
    public String getPreferovanaKolejStr() {
        return preferovanaKolejStr;
    }

    public void setPreferovanaKolejStr(String preferovanaKolejStr) {
        this.preferovanaKolejStr = preferovanaKolejStr;
    }

    /**
     * Lists all 23 fields, including rodCislo, the birth date and both email addresses, so the
     * text carries the person's identifying data.
     */
    @Override
    public String toString() {
        return "PrijezdOsobaStudiumShort{" +
                "rodCislo='" + rodCislo + '\'' +
                ", datumNaroz=" + datumNaroz +
                ", prijmeni='" + prijmeni + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", pohlavi='" + pohlavi + '\'' +
                ", email='" + email + '\'' +
                ", emailStudenta='" + emailStudenta + '\'' +
                ", statNazev='" + statNazev + '\'' +
                ", skolaNazev='" + skolaNazev + '\'' +
                ", datumPredpokladanehoPrijezdu=" + datumPredpokladanehoPrijezdu +
                ", datumPredpokladanehoOdjezdu=" + datumPredpokladanehoOdjezdu +
                ", financovani='" + financovani + '\'' +
                ", typVyjezdu='" + typVyjezdu + '\'' +
                ", stav=" + stav +
                ", urovenJazykovychZnalosti='" + urovenJazykovychZnalosti + '\'' +
                ", osCislo='" + osCislo + '\'' +
                ", skolaIdnoDomovskaSkola=" + skolaIdnoDomovskaSkola +
                ", statIdnoDomovskaSkola=" + statIdnoDomovskaSkola +
                ", dcCizi='" + dcCizi + '\'' +
                ", icCizi='" + icCizi + '\'' +
                ", zadaOKolej='" + zadaOKolej + '\'' +
                ", preferovanaKolej='" + preferovanaKolej + '\'' +
                ", preferovanaKolejStr='" + preferovanaKolejStr + '\'' +
                '}';
    }
}
