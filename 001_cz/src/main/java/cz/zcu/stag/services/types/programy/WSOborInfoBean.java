/*
 * Holds one record of descriptive data as a flat set of nullable fields and maps it to and from
 * XML through JAXB. Because access is by field, JAXB reads and writes the fields directly, and
 * each field name becomes its element name. The getters and setters are only the Java-side API for
 * code that fills or reads the bean. No field depends on another and nothing is computed. A value
 * set here is exactly what gets marshalled, and an element read from XML lands unchanged in its
 * field. toString dumps every field for logging.
 */
package cz.zcu.stag.services.types.programy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element name and namespace apply only when this bean is marshalled as a document of its
 * own. Inside WSOborInfoListBean, each entry takes its element name from that class's oborInfo
 * field instead. The schema type name is oborInfoType.
 */
@XmlRootElement(name = "oborInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "oborInfoType")
public class WSOborInfoBean {
    /**
     * required = true only marks the element as mandatory in a schema generated from this class.
     * Plain JAXB unmarshalling without schema validation leaves a missing element as a null field,
     * so oborIdno and the other required fields can still be null.
     */
    @XmlElement(required = true)
    protected Long oborIdno;

    /**
     * nazev is a separate element from nazevCz and nazevAn. Nothing here copies one into another
     * or falls back from one to another when a value is missing.
     */
    @XmlElement(required = true)
    protected String nazev;

    @XmlElement
    protected String nazevCz;

    @XmlElement
    protected String nazevAn;

    /**
     * cisloOboru and cisloSpecializace are Strings, not numbers, so leading zeros and any other
     * characters pass through marshalling unchanged.
     */
    @XmlElement(required = true)
    protected String cisloOboru;

    @XmlElement(required = true)
    protected String cisloSpecializace;

    @XmlElement(required = true)
    protected String typ;

    @XmlElement(required = true)
    protected String forma;

    @XmlElement(required = true)
    protected String jazyk;

    @XmlElement(required = true)
    protected String fakulta;

    /**
     * platnyOd and neplatnyOd are plain Strings, so JAXB applies no date parsing or formatting.
     * Whatever text the producer sets is written and read back verbatim, and no check ties one to
     * the other.
     */
    @XmlElement(required = false)
    protected String platnyOd;

    @XmlElement(required = false)
    protected String neplatnyOd;

    @XmlElement(required = true)
    protected String kodIsced;

    /**
     * anotace, anotaceCz and anotaceAn are three independent optional elements, with no fallback
     * between them.
     */
    @XmlElement(required = false)
    protected String anotace;

    @XmlElement(required = false)
    protected String anotaceCz;

    @XmlElement(required = false)
    protected String anotaceAn;

    /**
     * The numeric fields use wrapper types, so an absent element gives null rather than 0. None of
     * them is nillable, so a null value is simply left out when marshalling. Callers that unbox
     * getLimitKreditu or getPocetEtap must check for null first.
     */
    @XmlElement(required = false)
    protected Integer limitKreditu;

    @XmlElement(required = false)
    protected Integer pocetEtap;

    /**
     * maxDelka and stdDelka are Doubles, so a fractional value such as 3.5 is kept as 3.5. As with
     * the other wrappers, null means the element was absent.
     */
    @XmlElement(required = false)
    protected Double maxDelka;

    @XmlElement(required = false)
    protected Double stdDelka;

    /**
     * stprIdno is an optional Long; like the other ids here, it is neither checked against
     * anything nor filled in by this class.
     */
    @XmlElement(required = false)
    protected Long stprIdno;

    @XmlElement(required = false)
    protected String zkratka;

    /**
     * garant and garantUcitIdno, like garant2 and garant2UcitIdno, are stored side by side.
     * Nothing here checks that a text value and its Long id are both set or match each other.
     */
    @XmlElement(required = false)
    protected String garant;

    @XmlElement(required = false)
    protected Long garantUcitIdno;

    @XmlElement(required = false)
    protected String garant2;

    @XmlElement(required = false)
    protected Long garant2UcitIdno;

    /**
     * nazevProgramu, kodProgramu and profilProgramu are independent optional Strings, none derived
     * from the others.
     */
    @XmlElement(required = false)
    protected String nazevProgramu;

    @XmlElement(required = false)
    protected String kodProgramu;

    @XmlElement(required = false)
    protected String profilProgramu;

    /**
     * Despite having no annotation, this field is bound by FIELD access as an optional element
     * named programAkreditacePoNovele. It behaves like the required = false fields above.
     */
    protected String programAkreditacePoNovele;

    protected String programAkreditovanSCislemOboru;

    /**
     * vzdelavaciCile, profesniProfilyAbsolventu and kvalifikacniPozadavky are free text kept
     * as-is. JAXB escapes any markup characters in them when writing XML.
     */
    @XmlElement(required = false)
    protected String vzdelavaciCile;

    @XmlElement(required = false)
    protected String profesniProfilyAbsolventu;

    @XmlElement(required = false)
    protected String kvalifikacniPozadavky;

    /**
     * From here on the fields carry no annotations, and all of them act as optional elements under
     * FIELD access. pozadavkyNaPrijetiUrl is a plain String, so nothing checks that it holds a
     * well-formed address.
     */
    protected String pozadavkyNaPrijetiCz;

    protected String pozadavkyNaPrijetiAn;

    protected String pozadavkyNaPrijetiUrl;

    /**
     * pocetPrijimanych is an Integer, so an absent element gives null rather than 0. The free-text
     * pocetPrijimanychPoznamka beside it is not tied to it by any check.
     */
    protected Integer pocetPrijimanych;

    protected String pocetPrijimanychPoznamka;

    protected String pozadovanaZdrZpusobilostCz;

    protected String pozadovanaZdrZpusobilostAn;

    protected String profilAbsolventaCz;

    protected String profilAbsolventaAn;

    protected String predpokladUplatitelnostiCz;

    protected String predpokladUplatitelnostiAn;

    protected String moznePracovniPoziceCz;

    protected String moznePracovniPoziceAn;

    /**
     * regulovanePovolaniCz, regulovanePovolaniAn and regulovanePovolaniUznavaciO are three
     * independent strings. Setting one leaves the others untouched.
     */
    protected String regulovanePovolaniCz;

    protected String regulovanePovolaniAn;

    protected String regulovanePovolaniUznavaciO;

    protected String poznamkaVerejna;

    /**
     * Each marketing field is its own optional String element. None is derived from or validated
     * against another.
     */
    protected String marketingDoplnkoveInf;

    protected String marketingFormaStudia;

    protected String marketingPopis;

    protected String marketingPoznamka;

    protected String marketingStudiumInf;

    protected String marketingUplatneni;

    /**
     * nazevProDiplomCz and nazevProDiplomAn are stored apart from nazev, nazevCz and nazevAn, so
     * setting one name never fills the others.
     */
    protected String nazevProDiplomCz;

    protected String nazevProDiplomAn;

    /**
     * JAXB does not call these accessors under FIELD access, so logic added to a getter or setter
     * would not run during marshalling or unmarshalling. Each setter stores the reference it
     * receives, with no checks or null handling.
     */
    public Long getOborIdno() {
        return oborIdno;
    }

    public void setOborIdno(Long oborIdno) {
        this.oborIdno = oborIdno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getNazevCz() {
        return nazevCz;
    }

    public void setNazevCz(String nazevCz) {
        this.nazevCz = nazevCz;
    }

    public String getNazevAn() {
        return nazevAn;
    }

    public void setNazevAn(String nazevAn) {
        this.nazevAn = nazevAn;
    }

    public String getCisloOboru() {
        return cisloOboru;
    }

    public void setCisloOboru(String cisloOboru) {
        this.cisloOboru = cisloOboru;
    }

    public String getCisloSpecializace() {
        return cisloSpecializace;
    }

    public void setCisloSpecializace(String cisloSpecializace) {
        this.cisloSpecializace = cisloSpecializace;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getAnotace() {
        return anotace;
    }

    public void setAnotace(String anotace) {
        this.anotace = anotace;
    }

    public String getAnotaceCz() {
        return anotaceCz;
    }

    public void setAnotaceCz(String anotaceCz) {
        this.anotaceCz = anotaceCz;
    }

    public String getAnotaceAn() {
        return anotaceAn;
    }

    public void setAnotaceAn(String anotaceAn) {
        this.anotaceAn = anotaceAn;
    }

    public String getPlatnyOd() {
        return platnyOd;
    }

    public void setPlatnyOd(String platnyOd) {
        this.platnyOd = platnyOd;
    }

    public String getNeplatnyOd() {
        return neplatnyOd;
    }

    public void setNeplatnyOd(String neplatnyOd) {
        this.neplatnyOd = neplatnyOd;
    }

    public String getKodIsced() {
        return kodIsced;
    }

    public void setKodIsced(String kodIsced) {
        this.kodIsced = kodIsced;
    }

    /**
     * The Integer, Long and Double getters return the wrapper itself, possibly null, and never
     * substitute a default value.
     */
    public Integer getLimitKreditu() {
        return limitKreditu;
    }

    public void setLimitKreditu(Integer limitKreditu) {
        this.limitKreditu = limitKreditu;
    }

    public Integer getPocetEtap() {
        return pocetEtap;
    }

    public void setPocetEtap(Integer pocetEtap) {
        this.pocetEtap = pocetEtap;
    }

    public Double getMaxDelka() {
        return maxDelka;
    }

    public void setMaxDelka(Double maxDelka) {
        this.maxDelka = maxDelka;
    }

    public Double getStdDelka() {
        return stdDelka;
    }

    public void setStdDelka(Double stdDelka) {
        this.stdDelka = stdDelka;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public Long getStprIdno() {
        return stprIdno;
    }

    public void setStprIdno(Long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public String getGarant() {
        return garant;
    }

    public void setGarant(String garant) {
        this.garant = garant;
    }

    public Long getGarantUcitIdno() {
        return garantUcitIdno;
    }

    public void setGarantUcitIdno(Long garantUcitIdno) {
        this.garantUcitIdno = garantUcitIdno;
    }

    public String getGarant2() {
        return garant2;
    }

    public void setGarant2(String garant2) {
        this.garant2 = garant2;
    }

    public Long getGarant2UcitIdno() {
        return garant2UcitIdno;
    }

    public void setGarant2UcitIdno(Long garant2UcitIdno) {
        this.garant2UcitIdno = garant2UcitIdno;
    }

    public String getNazevProgramu() {
        return nazevProgramu;
    }

    public void setNazevProgramu(String nazevProgramu) {
        this.nazevProgramu = nazevProgramu;
    }

    public String getKodProgramu() {
        return kodProgramu;
    }

    public void setKodProgramu(String kodProgramu) {
        this.kodProgramu = kodProgramu;
    }

    public String getVzdelavaciCile() {
        return vzdelavaciCile;
    }

    public void setVzdelavaciCile(String vzdelavaciCile) {
        this.vzdelavaciCile = vzdelavaciCile;
    }

    public String getProfesniProfilyAbsolventu() {
        return profesniProfilyAbsolventu;
    }

    public void setProfesniProfilyAbsolventu(String profesniProfilyAbsolventu) {
        this.profesniProfilyAbsolventu = profesniProfilyAbsolventu;
    }

    public String getKvalifikacniPozadavky() {
        return kvalifikacniPozadavky;
    }

    public void setKvalifikacniPozadavky(String kvalifikacniPozadavky) {
        this.kvalifikacniPozadavky = kvalifikacniPozadavky;
    }

    public String getProfilProgramu() {
        return profilProgramu;
    }

    public void setProfilProgramu(String profilProgramu) {
        this.profilProgramu = profilProgramu;
    }

    public String getProgramAkreditacePoNovele() {
        return programAkreditacePoNovele;
    }

    public void setProgramAkreditacePoNovele(String programAkreditacePoNovele) {
        this.programAkreditacePoNovele = programAkreditacePoNovele;
    }

    public String getProgramAkreditovanSCislemOboru() {
        return programAkreditovanSCislemOboru;
    }

    public void setProgramAkreditovanSCislemOboru(String programAkreditovanSCislemOboru) {
        this.programAkreditovanSCislemOboru = programAkreditovanSCislemOboru;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public String getPozadavkyNaPrijetiCz() {
        return pozadavkyNaPrijetiCz;
    }

    public void setPozadavkyNaPrijetiCz(String pozadavkyNaPrijetiCz) {
        this.pozadavkyNaPrijetiCz = pozadavkyNaPrijetiCz;
    }

    public String getPozadavkyNaPrijetiAn() {
        return pozadavkyNaPrijetiAn;
    }

    public void setPozadavkyNaPrijetiAn(String pozadavkyNaPrijetiAn) {
        this.pozadavkyNaPrijetiAn = pozadavkyNaPrijetiAn;
    }

    public String getPozadavkyNaPrijetiUrl() {
        return pozadavkyNaPrijetiUrl;
    }

    public void setPozadavkyNaPrijetiUrl(String pozadavkyNaPrijetiUrl) {
        this.pozadavkyNaPrijetiUrl = pozadavkyNaPrijetiUrl;
    }

    public Integer getPocetPrijimanych() {
        return pocetPrijimanych;
    }

    public void setPocetPrijimanych(Integer pocetPrijimanych) {
        this.pocetPrijimanych = pocetPrijimanych;
    }

    public String getPocetPrijimanychPoznamka() {
        return pocetPrijimanychPoznamka;
    }

    public void setPocetPrijimanychPoznamka(String pocetPrijimanychPoznamka) {
        this.pocetPrijimanychPoznamka = pocetPrijimanychPoznamka;
    }

    public String getPozadovanaZdrZpusobilostCz() {
        return pozadovanaZdrZpusobilostCz;
    }

    public void setPozadovanaZdrZpusobilostCz(String pozadovanaZdrZpusobilostCz) {
        this.pozadovanaZdrZpusobilostCz = pozadovanaZdrZpusobilostCz;
    }

    public String getPozadovanaZdrZpusobilostAn() {
        return pozadovanaZdrZpusobilostAn;
    }

    public void setPozadovanaZdrZpusobilostAn(String pozadovanaZdrZpusobilostAn) {
        this.pozadovanaZdrZpusobilostAn = pozadovanaZdrZpusobilostAn;
    }

    public String getProfilAbsolventaCz() {
        return profilAbsolventaCz;
    }

    public void setProfilAbsolventaCz(String profilAbsolventaCz) {
        this.profilAbsolventaCz = profilAbsolventaCz;
    }

    public String getProfilAbsolventaAn() {
        return profilAbsolventaAn;
    }

    public void setProfilAbsolventaAn(String profilAbsolventaAn) {
        this.profilAbsolventaAn = profilAbsolventaAn;
    }

    public String getPredpokladUplatitelnostiCz() {
        return predpokladUplatitelnostiCz;
    }

    public void setPredpokladUplatitelnostiCz(String predpokladUplatitelnostiCz) {
        this.predpokladUplatitelnostiCz = predpokladUplatitelnostiCz;
    }

    public String getPredpokladUplatitelnostiAn() {
        return predpokladUplatitelnostiAn;
    }

    public void setPredpokladUplatitelnostiAn(String predpokladUplatitelnostiAn) {
        this.predpokladUplatitelnostiAn = predpokladUplatitelnostiAn;
    }

    public String getMoznePracovniPoziceCz() {
        return moznePracovniPoziceCz;
    }

    public void setMoznePracovniPoziceCz(String moznePracovniPoziceCz) {
        this.moznePracovniPoziceCz = moznePracovniPoziceCz;
    }

    public String getMoznePracovniPoziceAn() {
        return moznePracovniPoziceAn;
    }

    public void setMoznePracovniPoziceAn(String moznePracovniPoziceAn) {
        this.moznePracovniPoziceAn = moznePracovniPoziceAn;
    }

    public String getRegulovanePovolaniCz() {
        return regulovanePovolaniCz;
    }

    public void setRegulovanePovolaniCz(String regulovanePovolaniCz) {
        this.regulovanePovolaniCz = regulovanePovolaniCz;
    }

    public String getRegulovanePovolaniAn() {
        return regulovanePovolaniAn;
    }

    public void setRegulovanePovolaniAn(String regulovanePovolaniAn) {
        this.regulovanePovolaniAn = regulovanePovolaniAn;
    }

    public String getRegulovanePovolaniUznavaciO() {
        return regulovanePovolaniUznavaciO;
    }

    public void setRegulovanePovolaniUznavaciO(String regulovanePovolaniUznavaciO) {
        this.regulovanePovolaniUznavaciO = regulovanePovolaniUznavaciO;
    }

    public String getPoznamkaVerejna() {
        return poznamkaVerejna;
    }

    public void setPoznamkaVerejna(String poznamkaVerejna) {
        this.poznamkaVerejna = poznamkaVerejna;
    }

    public String getMarketingDoplnkoveInf() {
        return marketingDoplnkoveInf;
    }

    public void setMarketingDoplnkoveInf(String marketingDoplnkoveInf) {
        this.marketingDoplnkoveInf = marketingDoplnkoveInf;
    }

    public String getMarketingFormaStudia() {
        return marketingFormaStudia;
    }

    public void setMarketingFormaStudia(String marketingFormaStudia) {
        this.marketingFormaStudia = marketingFormaStudia;
    }

    public String getMarketingPopis() {
        return marketingPopis;
    }

    public void setMarketingPopis(String marketingPopis) {
        this.marketingPopis = marketingPopis;
    }

    public String getMarketingPoznamka() {
        return marketingPoznamka;
    }

    public void setMarketingPoznamka(String marketingPoznamka) {
        this.marketingPoznamka = marketingPoznamka;
    }

    public String getMarketingStudiumInf() {
        return marketingStudiumInf;
    }

    public void setMarketingStudiumInf(String marketingStudiumInf) {
        this.marketingStudiumInf = marketingStudiumInf;
    }

    public String getMarketingUplatneni() {
        return marketingUplatneni;
    }

    public void setMarketingUplatneni(String marketingUplatneni) {
        this.marketingUplatneni = marketingUplatneni;
    }

    public String getNazevProDiplomCz() {
        return nazevProDiplomCz;
    }

    public void setNazevProDiplomCz(String nazevProDiplomCz) {
        this.nazevProDiplomCz = nazevProDiplomCz;
    }

    public String getNazevProDiplomAn() {
        return nazevProDiplomAn;
    }

    public void setNazevProDiplomAn(String nazevProDiplomAn) {
        this.nazevProDiplomAn = nazevProDiplomAn;
    }

    /**
     * Lists every field in declaration order. A field added to the class must also be added here
     * by hand, or it will be missing from log output.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, and a null of either
        // kind prints as the text null. For example, with oborIdno 42 and nazev unset, the result
        // starts WSOborInfoBean{oborIdno=42, nazev='null'. An unset String therefore looks the
        // same as the literal text null.
        return "WSOborInfoBean{" +
                "oborIdno=" + oborIdno +
                ", nazev='" + nazev + '\'' +
                ", nazevCz='" + nazevCz + '\'' +
                ", nazevAn='" + nazevAn + '\'' +
                ", cisloOboru='" + cisloOboru + '\'' +
                ", cisloSpecializace='" + cisloSpecializace + '\'' +
                ", typ='" + typ + '\'' +
                ", forma='" + forma + '\'' +
                ", jazyk='" + jazyk + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", platnyOd='" + platnyOd + '\'' +
                ", neplatnyOd='" + neplatnyOd + '\'' +
                ", kodIsced='" + kodIsced + '\'' +
                ", anotace='" + anotace + '\'' +
                ", anotaceCz='" + anotaceCz + '\'' +
                ", anotaceAn='" + anotaceAn + '\'' +
                ", limitKreditu=" + limitKreditu +
                ", pocetEtap=" + pocetEtap +
                ", maxDelka=" + maxDelka +
                ", stdDelka=" + stdDelka +
                ", stprIdno=" + stprIdno +
                ", zkratka='" + zkratka + '\'' +
                ", garant='" + garant + '\'' +
                ", garantUcitIdno=" + garantUcitIdno +
                ", garant2='" + garant2 + '\'' +
                ", garant2UcitIdno=" + garant2UcitIdno +
                ", nazevProgramu='" + nazevProgramu + '\'' +
                ", kodProgramu='" + kodProgramu + '\'' +
                ", profilProgramu='" + profilProgramu + '\'' +
                ", programAkreditacePoNovele='" + programAkreditacePoNovele + '\'' +
                ", programAkreditovanSCislemOboru='" + programAkreditovanSCislemOboru + '\'' +

                ", vzdelavaciCile='" + vzdelavaciCile + '\'' +
                ", profesniProfilyAbsolventu='" + profesniProfilyAbsolventu + '\'' +
                ", kvalifikacniPozadavky='" + kvalifikacniPozadavky + '\'' +
                ", pozadavkyNaPrijetiCz='" + pozadavkyNaPrijetiCz + '\'' +
                ", pozadavkyNaPrijetiAn='" + pozadavkyNaPrijetiAn + '\'' +
                ", pozadavkyNaPrijetiUrl='" + pozadavkyNaPrijetiUrl + '\'' +
                ", pocetPrijimanych=" + pocetPrijimanych +
                ", pocetPrijimanychPoznamka='" + pocetPrijimanychPoznamka + '\'' +
                ", pozadovanaZdrZpusobilostCz='" + pozadovanaZdrZpusobilostCz + '\'' +
                ", pozadovanaZdrZpusobilostAn='" + pozadovanaZdrZpusobilostAn + '\'' +
                ", profilAbsolventaCz='" + profilAbsolventaCz + '\'' +
                ", profilAbsolventaAn='" + profilAbsolventaAn + '\'' +
                ", predpokladUplatitelnostiCz='" + predpokladUplatitelnostiCz + '\'' +
                ", predpokladUplatitelnostiAn='" + predpokladUplatitelnostiAn + '\'' +
                ", moznePracovniPoziceCz='" + moznePracovniPoziceCz + '\'' +
                ", moznePracovniPoziceAn='" + moznePracovniPoziceAn + '\'' +
                ", regulovanePovolaniCz='" + regulovanePovolaniCz + '\'' +
                ", regulovanePovolaniAn='" + regulovanePovolaniAn + '\'' +
                ", regulovanePovolaniUznavaciO='" + regulovanePovolaniUznavaciO + '\'' +
                ", poznamkaVerejna='" + poznamkaVerejna + '\'' +
                ", marketingDoplnkoveInf='" + marketingDoplnkoveInf + '\'' +
                ", marketingFormaStudia='" + marketingFormaStudia + '\'' +
                ", marketingPopis='" + marketingPopis + '\'' +
                ", marketingPoznamka='" + marketingPoznamka + '\'' +
                ", marketingStudiumInf='" + marketingStudiumInf + '\'' +
                ", marketingUplatneni='" + marketingUplatneni + '\'' +
                ", nazevProDiplomCz='" + nazevProDiplomCz + '\'' +
                ", nazevProDiplomAn='" + nazevProDiplomAn + '\'' +
                '}';
    }
}
