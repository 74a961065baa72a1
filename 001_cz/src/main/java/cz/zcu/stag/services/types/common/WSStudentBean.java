package cz.zcu.stag.services.types.common;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "student", namespace = "http://student-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentType")
public class WSStudentBean extends WSStudentShortBean {

    @XmlElement(required = false)
    protected String stprIdno;

    @XmlElement(required = false)
    protected String nazevSp;

    @XmlElement(required = false)
    protected String fakultaSp;

    @XmlElement(required = false)
    protected String kodSp;

    @XmlElement(required = false)
    protected String formaSp;

    @XmlElement(required = false)
    protected String typSp;

    @XmlElement(required = false)
    protected String typSpKey;

    @XmlElement(required = false)
    protected String mistoVyuky;

    @XmlElement(required = false)
    protected String rocnik;

    @XmlElement(required = false)
    protected String financovani;

    @XmlElement(required = false)
    protected String oborKomb;

    @XmlElement(required = false)
    protected String oborIdnos;

    @XmlElement(required = false)
    protected String email;

    /**
     * JAXB converts this date through `OnlyDateAdapter` in both directions, so its text form is
     * whatever that adapter produces and accepts, not JAXB's default date handling.
     */
    @XmlElement(required = false)
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected java.sql.Date maxDobaDatum;

    @XmlElement(required = false)
    protected String simsP58;

    @XmlElement(required = false)
    protected String simsP59;

    @XmlElement(required = false)
    protected String cisloKarty;

    @XmlElement(required = false)
    protected String pohlavi;

    @XmlElement(required = false)
    protected String rozvrhovyKrouzek;

    @XmlElement(required = false)
    protected String studijniKruh;

    @XmlElement(required = false)
    protected String evidovanBankovniUcet;

    @XmlTransient
    protected String gdprStStVlastniNastaveni;

    @XmlElement(required = false)
    protected String studReferentkaUsername;

    @XmlElement(required = false)
    protected String studReferentkaUcitidno;

    @XmlElement(required = false)
    protected String studReferentkaEmail;

    @XmlElement(required = false)
    protected String studReferentkaTelefon;

    @XmlElement(required = false)
    protected String studReferentkaPrijmeniJmeno;

    /**
     * Unlike `maxDobaDatum`, this date has no adapter, so the two date fields do not go through
     * the same conversion. The companion `planovaneOdevzdaniVSKPText` field is a separate element
     * that the setters do not keep in step with this one.
     */
    @XmlElement(required = false)
    protected java.sql.Date planovaneOdevzdaniVSKP;

    @XmlElement(required = false)
    protected String planovaneOdevzdaniVSKPText;

    /**
     * Each accessor pair below only reads or replaces one field, with no validation or defaulting,
     * and null is accepted everywhere.
     */
    public String getStprIdno() {
        return stprIdno;
    }

    public void setStprIdno(String stprIdno) {
        this.stprIdno = stprIdno;
    }

    public String getNazevSp() {
        return nazevSp;
    }

    public void setNazevSp(String nazevSp) {
        this.nazevSp = nazevSp;
    }

    public String getFakultaSp() {
        return fakultaSp;
    }

    public void setFakultaSp(String fakultaSp) {
        this.fakultaSp = fakultaSp;
    }

    public String getKodSp() {
        return kodSp;
    }

    public void setKodSp(String kodSp) {
        this.kodSp = kodSp;
    }

    public String getRocnik() {
        return rocnik;
    }

    public void setRocnik(String rocnik) {
        this.rocnik = rocnik;
    }

    public String getFinancovani() {
        return financovani;
    }

    public void setFinancovani(String financovani) {
        this.financovani = financovani;
    }

    public String getFormaSp() {
        return formaSp;
    }

    public void setFormaSp(String formaSp) {
        this.formaSp = formaSp;
    }

    public String getTypSp() {
        return typSp;
    }

    public void setTypSp(String typSp) {
        this.typSp = typSp;
    }

    public String getTypSpKey() {
        return typSpKey;
    }

    public void setTypSpKey(String typSpKey) {
        this.typSpKey = typSpKey;
    }

    public String getMistoVyuky() {
        return mistoVyuky;
    }

    public void setMistoVyuky(String mistoVyuky) {
        this.mistoVyuky = mistoVyuky;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The getter returns the stored `java.sql.Date` object itself, so a caller that mutates it
     * changes this bean's state.
     */
    public java.sql.Date getMaxDobaDatum() {
        return maxDobaDatum;
    }

    public void setMaxDobaDatum(java.sql.Date maxDobaDatum) {
        this.maxDobaDatum = maxDobaDatum;
    }

    public String getCisloKarty() {
        return cisloKarty;
    }

    public void setCisloKarty(String cisloKarty) {
        this.cisloKarty = cisloKarty;
    }

    public String getSimsP58() {
        return simsP58;
    }

    public void setSimsP58(String simsP58) {
        this.simsP58 = simsP58;
    }

    public String getSimsP59() {
        return simsP59;
    }

    public void setSimsP59(String simsP59) {
        this.simsP59 = simsP59;
    }

    public String getPohlavi() {
        return pohlavi;
    }

    public void setPohlavi(String pohlavi) {
        this.pohlavi = pohlavi;
    }

    public String getOborKomb() {
        return oborKomb;
    }

    public void setOborKomb(String oborKomb) {
        this.oborKomb = oborKomb;
    }

    public String getOborIdnos() {
        return oborIdnos;
    }

    public void setOborIdnos(String oborIdnos) {
        this.oborIdnos = oborIdnos;
    }

    public String getRozvrhovyKrouzek() {
        return rozvrhovyKrouzek;
    }

    public void setRozvrhovyKrouzek(String rozvrhovyKrouzek) {
        this.rozvrhovyKrouzek = rozvrhovyKrouzek;
    }

    public String getStudijniKruh() {
        return studijniKruh;
    }

    public void setStudijniKruh(String studijniKruh) {
        this.studijniKruh = studijniKruh;
    }

    public String getEvidovanBankovniUcet() {
        return evidovanBankovniUcet;
    }

    public void setEvidovanBankovniUcet(String evidovanBankovniUcet) {
        this.evidovanBankovniUcet = evidovanBankovniUcet;
    }

    /**
     * This pair is the only way to reach the transient field, because JAXB neither fills it on
     * unmarshalling nor writes it on marshalling.
     */
    public String getGdprStStVlastniNastaveni() {
        return gdprStStVlastniNastaveni;
    }

    public void setGdprStStVlastniNastaveni(String gdprStStVlastniNastaveni) {
        this.gdprStStVlastniNastaveni = gdprStStVlastniNastaveni;
    }

    public String getStudReferentkaUsername() {
        return studReferentkaUsername;
    }

    public void setStudReferentkaUsername(String studReferentkaUsername) {
        this.studReferentkaUsername = studReferentkaUsername;
    }

    public String getStudReferentkaUcitidno() {
        return studReferentkaUcitidno;
    }

    public void setStudReferentkaUcitidno(String studReferentkaUcitidno) {
        this.studReferentkaUcitidno = studReferentkaUcitidno;
    }

    public String getStudReferentkaEmail() {
        return studReferentkaEmail;
    }

    public void setStudReferentkaEmail(String studReferentkaEmail) {
        this.studReferentkaEmail = studReferentkaEmail;
    }

    public String getStudReferentkaTelefon() {
        return studReferentkaTelefon;
    }

    public void setStudReferentkaTelefon(String studReferentkaTelefon) {
        this.studReferentkaTelefon = studReferentkaTelefon;
    }

    public String getStudReferentkaPrijmeniJmeno() {
        return studReferentkaPrijmeniJmeno;
    }

    public void setStudReferentkaPrijmeniJmeno(String studReferentkaPrijmeniJmeno) {
        this.studReferentkaPrijmeniJmeno = studReferentkaPrijmeniJmeno;
    }

    public java.sql.Date getPlanovaneOdevzdaniVSKP() {
        return planovaneOdevzdaniVSKP;
    }

    public void setPlanovaneOdevzdaniVSKP(java.sql.Date planovaneOdevzdaniVSKP) {
        this.planovaneOdevzdaniVSKP = planovaneOdevzdaniVSKP;
    }

    public String getPlanovaneOdevzdaniVSKPText() {
        return planovaneOdevzdaniVSKPText;
    }

    public void setPlanovaneOdevzdaniVSKPText(String planovaneOdevzdaniVSKPText) {
        this.planovaneOdevzdaniVSKPText = planovaneOdevzdaniVSKPText;
    }

    /**
     * Builds a debug string from most of this class's own fields. `typSpKey`,
     * `evidovanBankovniUcet`, `gdprStStVlastniNastaveni` and both `planovaneOdevzdaniVSKP` fields
     * are not printed. Unlike the subclasses in this package, it does not append
     * `super.toString()`, so nothing inherited from `WSStudentShortBean` appears. The referent
     * fields are printed under shortened `sr...` labels.
     */
    @Override
    public String toString() {
        return "WSStudentBean{" +
                "stprIdno='" + stprIdno + '\'' +
                ", nazevSp='" + nazevSp + '\'' +
                ", fakultaSp='" + fakultaSp + '\'' +
                ", kodSp='" + kodSp + '\'' +
                ", formaSp='" + formaSp + '\'' +
                ", typSp='" + typSp + '\'' +
                ", mistoVyuky='" + mistoVyuky + '\'' +
                ", rocnik='" + rocnik + '\'' +
                ", financovani='" + financovani + '\'' +
                ", oborKomb='" + oborKomb + '\'' +
                ", oborIdnos='" + oborIdnos + '\'' +
                ", email='" + email + '\'' +
                ", maxDobaDatum=" + maxDobaDatum +
                ", simsP58='" + simsP58 + '\'' +
                ", simsP59='" + simsP59 + '\'' +
                ", cisloKarty='" + cisloKarty + '\'' +
                ", pohlavi='" + pohlavi + '\'' +
                ", rozvrhovyKrouzek='" + rozvrhovyKrouzek + '\'' +
                ", studijniKruh='" + studijniKruh + '\'' +
                ", srPrijmeniJmeno='" + studReferentkaPrijmeniJmeno + '\'' +
                ", srTelefon='" + studReferentkaTelefon + '\'' +
                ", srEmail='" + studReferentkaEmail + '\'' +
                ", srUcitidno='" + studReferentkaUcitidno + '\'' +
                ", srUsername='" + studReferentkaUsername + '\'' +
                '}';
    }
}
