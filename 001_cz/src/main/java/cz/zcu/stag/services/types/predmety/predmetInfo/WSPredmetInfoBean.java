package cz.zcu.stag.services.types.predmety.predmetInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for predmetInfoType complex type.
 */
@XmlRootElement(name = "predmetInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetInfoType")
public class WSPredmetInfoBean {

    /**
     * Kod katedry predmetu
     */
    @XmlElement(required = true)
    protected String katedra;

    /**
     * Kod (zkratka) predmetu
     */
    @XmlElement(required = true)
    protected String zkratka;

    /**
     * Rok, pro ktery jsou informace o predmetu
     */
    @XmlElement(required = true)
    protected String rok;

    /**
     * Nazev predmetu
     */
    @XmlElement(required = true)
    protected String nazev;

    /**
     * Dlouhy nazev predmetu
     */
    @XmlElement(required = true)
    protected String nazevDlouhy;

    /**
     * Zda ma predmet vyuku
     */
    @XmlElement(required = false)
    protected String maVyuku;

    /**
     * Vyuka v zimnim semestru
     */
    @XmlElement(required = true)
    protected String vyukaZS;

    /**
     * Vyuka v letnim semestru
     */
    @XmlElement(required = true)
    protected String vyukaLS;

    /**
     * Jak casto je predmet nabizen
     */
    @XmlElement(required = true)
    protected String jakCastoJeNabizen;

    /**
     * Upresneni, jak casto je predmet nabizen
     */
    @XmlElement(required = true)
    protected String jakCastoJeNabizenUpresneni;

    /**
     * Pocet kreditu
     */
    @XmlElement(required = true)
    protected int kreditu;

    /**
     * Zda je mozne se na predmet zapsat vicekrat
     */
    @XmlElement(required = false)
    protected String viceZapis;

    /**
     * Minimalni obsazeni predmetu
     */
    @XmlElement(required = false)
    protected Integer minObsazeni;

    /**
     * Garanti predmetu
     */
    @XmlElement(required = false)
    protected String garanti;

    /**
     * Garanti s podily
     */
    @XmlElement(required = false)
    protected String garantiSPodily;

    /**
     * Identifikatory ucitelu garantu
     */
    @XmlElement(required = false)
    protected String garantiUcitIdno;

    /**
     * Prednasejici
     */
    @XmlElement(required = false)
    protected String prednasejici;

    /**
     * Prednasejici s podily
     */
    @XmlElement(required = false)
    protected String prednasejiciSPodily;

    /**
     * Identifikatory ucitelu prednasejicich
     */
    @XmlElement(required = false)
    protected String prednasejiciUcitIdno;

    /**
     * Cvicici
     */
    @XmlElement(required = false)
    protected String cvicici;

    /**
     * Cvicici s podily
     */
    @XmlElement(required = false)
    protected String cviciciSPodily;

    /**
     * Identifikatory ucitelu cvicicich
     */
    @XmlElement(required = false)
    protected String cviciciUcitIdno;

    /**
     * Seminarici
     */
    @XmlElement(required = false)
    protected String seminarici;

    /**
     * Seminarici s podily
     */
    @XmlElement(required = false)
    protected String seminariciSPodily;

    /**
     * Identifikatory ucitelu seminaricich
     */
    @XmlElement(required = false)
    protected String seminariciUcitIdno;

    /**
     * Schvalujici uznani predmetu
     */
    @XmlElement(required = false)
    protected String schvalujiciUznani;

    /**
     * Identifikatory ucitelu schvalujicich uznani
     */
    @XmlElement(required = false)
    protected String schvalujiciUznaniUcitIdno;

    /**
     * Zkousejici
     */
    @XmlElement(required = false)
    protected String examinatori;

    /**
     * Identifikatory ucitelu zkousejicich
     */
    @XmlElement(required = false)
    protected String examinatoriUcitIdno;

    /**
     * Podminujici predmety
     */
    @XmlElement(required = false)
    protected String podminujiciPredmety;

    /**
     * Vylucujici predmety
     */
    @XmlElement(required = false)
    protected String vylucujiciPredmety;

    /**
     * Predmety, ktere tento predmet podminuje
     */
    @XmlElement(required = false)
    protected String podminujePredmety;

    /**
     * informace o literature
     */
    @XmlElement(required = true)
    protected String literatura;

    /**
     * Nahrazovane predmety
     */
    @XmlElement(required = false)
    protected String nahrazPredmety;

    /**
     * Metody vyucovaci
     */
    @XmlElement(required = false)
    protected String metodyVyucovaci;

    /**
     * Metody hodnotici
     */
    @XmlElement(required = false)
    protected String metodyHodnotici;

    /**
     * Zda je predmet akreditovan
     */
    @XmlElement(required = true)
    protected String akreditovan;

    /**
     * Pocet jednotek prednasek
     */
    @XmlElement(required = true)
    protected int jednotekPrednasek;

    /**
     * Jednotka prednasky
     */
    @XmlElement(required = true)
    protected String jednotkaPrednasky;

    /**
     * Pocet jednotek cviceni
     */
    @XmlElement(required = true)
    protected int jednotekCviceni;

    /**
     * Jednotka cviceni
     */
    @XmlElement(required = true)
    protected String jednotkaCviceni;

    /**
     * Pocet jednotek seminare
     */
    @XmlElement(required = true)
    protected int jednotekSeminare;

    /**
     * Jednotka seminare
     */
    @XmlElement(required = true)
    protected String jednotkaSeminare;

    /**
     * Anotace
     */
    @XmlElement(required = false)
    protected String anotace;

    /**
     * Typ zkousky
     */
    @XmlElement(required = true)
    protected String typZkousky;

    /**
     * Zda ma predmet zapocet pred zkouskou
     */
    @XmlElement(required = true)
    protected String maZapocetPredZk;

    /**
     * Forma zkousky
     */
    @XmlElement(required = true)
    protected String formaZkousky;

    /**
     * Pozadavky
     */
    @XmlElement(required = false)
    protected String pozadavky;

    /**
     * Prehled latky
     */
    @XmlElement(required = false)
    protected String prehledLatky;

    /**
     * Predpoklady
     */
    @XmlElement(required = false)
    protected String predpoklady;

    /**
     * Ziskane zpusobilosti
     */
    @XmlElement(required = false)
    protected String ziskaneZpusobilosti;

    /**
     * Casova narocnost
     */
    @XmlElement(required = false)
    protected String casovaNarocnost;

    /**
     * Internetova adresa predmetu
     */
    @XmlElement(required = false)
    protected String predmetUrl;

    /**
     * Vyucovaci jazyky predmetu
     */
    @XmlElement(required = false)
    protected String vyucovaciJazyky;

    /**
     * Poznamka
     */
    @XmlElement(required = false)
    protected String poznamka;

    /**
     * Zda zobrazit predmet v ECTS
     */
    @XmlElement(required = false)
    protected String ectsZobrazit;

    /**
     * ECTS akreditace
     */
    @XmlElement(required = false)
    protected String ectsAkreditace;

    /**
     * Zda nabizet predmet prijizdejicim studentum (ECTS)
     */
    @XmlElement(required = false)
    protected String ectsNabizetUPrijezdu;

    /**
     * Poznamka verejna
     */
    @XmlElement(required = false)
    protected String poznamkaVerejna;

    /**
     * Nazev skupiny akreditace, do ktere predmet patri
     */
    @XmlElement(required = false)
    protected String skupinaAkreditace;

    /**
     * Klic skupiny akreditace
     */
    @XmlElement(required = false)
    protected String skupinaAkreditaceKey;

    /**
     * Zda je predmet zarazen do prezencniho studia
     */
    @XmlElement(required = false)
    protected String zarazenDoPrezencnihoStudia;

    /**
     * Zda je predmet zarazen do kombinovaneho studia
     */
    @XmlElement(required = false)
    protected String zarazenDoKombinovanehoStudia;

    /**
     * Studijni opory
     */
    @XmlElement(required = false)
    protected String studijniOpory;

    /**
     * Pocet dnu praxe
     */
    @XmlElement(required = false)
    protected String praxePocetDnu;

    /**
     * Nastavena uroven predmetu
     */
    @XmlElement(required = false)
    protected String urovenNastavena;

    /**
     * Vypoctena uroven predmetu
     */
    @XmlElement(required = false)
    protected String urovenVypoctena;

    /**
     * Zda automaticky uznavat zapocet a zkousku
     */
    @XmlElement(required = false)
    protected String automatickyUznavatZppZk;

    /**
     * Pocet hodin za semestr v kombinovane forme
     */
    @XmlElement(required = false)
    protected String hodZaSemKombForma;

    /**
     * Gets the value of the zkratka property.
     *
     * @return possible object is {@link String }
     */
    public String getZkratka() {
        // Accessors are not part of the XML binding. FIELD access makes JAXB read and write the
        // declared fields directly, so marshalling and unmarshalling bypass these getters and
        // setters. Validation or conversion added to an accessor will not run when the bean is
        // built from or written to XML.
        return this.zkratka;
    }

    /**
     * Sets the value of the zkratka property.
     *
     * @param value allowed object is {@link String }
     */
    public void setZkratka(final String value) {
        // The reference is stored as given, and null is accepted. A field marked required in its
        // XmlElement can still be null on a bean built in code. The required flag shapes the
        // generated schema and is not checked by default when marshalling, so a null value is left
        // out of the output.
        this.zkratka = value;
    }

    /**
     * Gets the value of the nazev property.
     *
     * @return possible object is {@link String }
     */
    public String getNazev() {
        // nazev is required in the schema, but nothing here prevents null, so callers that display
        // it should handle that case.
        return this.nazev;
    }

    /**
     * Sets the value of the nazev property.
     *
     * @param value allowed object is {@link String }
     */
    public void setNazev(final String value) {
        this.nazev = value;
    }

    /**
     * @return the nazevDlouhy
     */
    public String getNazevDlouhy() {
        // nazevDlouhy is kept separately from nazev. Setting one never fills or changes the other.
        return this.nazevDlouhy;
    }

    /**
     * @param nazevDlouhy the nazevDlouhy to set
     */
    public void setNazevDlouhy(final String nazevDlouhy) {
        this.nazevDlouhy = nazevDlouhy;
    }

    /**
     * Gets the value of the katedra property.
     *
     * @return possible object is {@link String }
     */
    public String getKatedra() {
        return this.katedra;
    }

    /**
     * Sets the value of the katedra property.
     *
     * @param value allowed object is {@link String }
     */
    public void setKatedra(final String value) {
        this.katedra = value;
    }

    /**
     * Gets the value of the rok property.
     *
     * @return possible object is {@link String }
     */
    public String getRok() {
        // The year is held as text rather than a number. Arithmetic or comparison needs a parse
        // that copes with null or non-numeric content, and plain string comparison orders
        // correctly only while every value has the same width.
        return this.rok;
    }

    /**
     * Sets the value of the rok property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRok(final String value) {
        this.rok = value;
    }

    /**
     * @return the maVyuku
     */
    public String getMaVyuku() {
        // maVyuku is an optional element. When it is absent from the input, it stays null after
        // unmarshalling, and a null value is omitted when writing.
        return this.maVyuku;
    }

    /**
     * @param maVyuku the maVyuku to set
     */
    public void setMaVyuku(final String maVyuku) {
        this.maVyuku = maVyuku;
    }

    /**
     * Gets the value of the vyukaZS property.
     *
     * @return possible object is {@link String }
     */
    public String getVyukaZS() {
        // The winter and summer teaching flags are free text. No allowed value set is enforced
        // here, and nothing ties them to maVyuku or to each other.
        return this.vyukaZS;
    }

    /**
     * Sets the value of the vyukaZS property.
     *
     * @param value allowed object is {@link String }
     */
    public void setVyukaZS(final String value) {
        this.vyukaZS = value;
    }

    /**
     * Gets the value of the vyukaLS property.
     *
     * @return possible object is {@link String }
     */
    public String getVyukaLS() {
        return this.vyukaLS;
    }

    /**
     * Sets the value of the vyukaLS property.
     *
     * @param value allowed object is {@link String }
     */
    public void setVyukaLS(final String value) {
        this.vyukaLS = value;
    }

    /**
     * Every field appears here in declaration order. A new field must be added by hand, or it will
     * be missing from log output. String fields are quoted and numbers are not. A null String
     * prints as 'null' inside quotes, which looks the same as the literal text null.
     */
    @Override
    public String toString() {
        // For kreditu 5 and no minObsazeni, the output contains ", kreditu=5, ... ,
        // minObsazeni=null". Free-text fields such as anotace, literatura and prehledLatky are
        // included in full, so the result can be very long.
        return "WSPredmetInfoBean{" + "katedra='" + katedra + '\'' + ", zkratka='" + zkratka + '\'' + ", rok='" + rok
                + '\'' + ", nazev='" + nazev + '\'' + ", nazevDlouhy='" + nazevDlouhy + '\'' + ", maVyuku='" + maVyuku
                + '\'' + ", vyukaZS='" + vyukaZS + '\'' + ", vyukaLS='" + vyukaLS + '\'' + ", jakCastoJeNabizen='"
                + jakCastoJeNabizen + '\'' + ", jakCastoJeNabizenUpresneni='" + jakCastoJeNabizenUpresneni + '\''
                + ", kreditu=" + kreditu + ", viceZapis='" + viceZapis + '\'' + ", minObsazeni=" + minObsazeni
                + ", garanti='" + garanti + '\'' + ", garantiSPodily='" + garantiSPodily + '\'' + ", garantiUcitIdno='"
                + garantiUcitIdno + '\'' + ", prednasejici='" + prednasejici + '\'' + ", prednasejiciSPodily='"
                + prednasejiciSPodily + '\'' + ", prednasejiciUcitIdno='" + prednasejiciUcitIdno + '\''
                + ", cvicici='" + cvicici + '\'' + ", cviciciSPodily='" + cviciciSPodily + '\'' + ", cviciciUcitIdno='"
                + cviciciUcitIdno + '\'' + ", seminarici='" + seminarici + '\'' + ", seminariciSPodily='"
                + seminariciSPodily + '\'' + ", seminariciUcitIdno='" + seminariciUcitIdno + '\''
                + ", schvalujiciUznani='" + schvalujiciUznani + '\'' + ", schvalujiciUznaniUcitIdno='"
                + schvalujiciUznaniUcitIdno + '\'' + ", examinatori='" + examinatori + '\'' + ", examinatoriUcitIdno='"
                + examinatoriUcitIdno + '\'' + ", podminujiciPredmety='" + podminujiciPredmety + '\''
                + ", vylucujiciPredmety='" + vylucujiciPredmety + '\'' + ", podminujePredmety='" + podminujePredmety
                + '\'' + ", literatura='" + literatura + '\'' + ", nahrazPredmety='" + nahrazPredmety + '\''
                + ", metodyVyucovaci='" + metodyVyucovaci + '\'' + ", metodyHodnotici='" + metodyHodnotici + '\''
                + ", akreditovan='" + akreditovan + '\'' + ", jednotekPrednasek=" + jednotekPrednasek
                + ", jednotkaPrednasky='" + jednotkaPrednasky + '\'' + ", jednotekCviceni=" + jednotekCviceni
                + ", jednotkaCviceni='" + jednotkaCviceni + '\'' + ", jednotekSeminare=" + jednotekSeminare
                + ", jednotkaSeminare='" + jednotkaSeminare + '\'' + ", anotace='" + anotace + '\'' + ", typZkousky='"
                + typZkousky + '\'' + ", maZapocetPredZk='" + maZapocetPredZk + '\'' + ", formaZkousky='" + formaZkousky
                + '\'' + ", pozadavky='" + pozadavky + '\'' + ", prehledLatky='" + prehledLatky + '\''
                + ", predpoklady='" + predpoklady + '\'' + ", ziskaneZpusobilosti='" + ziskaneZpusobilosti + '\''
                + ", casovaNarocnost='" + casovaNarocnost + '\'' + ", predmetUrl='" + predmetUrl + '\''
                + ", vyucovaciJazyky='" + vyucovaciJazyky + '\'' + ", poznamka='" + poznamka + '\'' + ", ectsZobrazit='"
                + ectsZobrazit + '\'' + ", ectsAkreditace='" + ectsAkreditace + '\'' + ", ectsNabizetUPrijezdu='"
                + ectsNabizetUPrijezdu + '\'' + ", poznamkaVerejna='" + poznamkaVerejna + '\''
                + ", skupinaAkreditace='" + skupinaAkreditace + '\'' + ", skupinaAkreditaceKey='"
                + skupinaAkreditaceKey + '\'' + ", zarazenDoPrezencnihoStudia='" + zarazenDoPrezencnihoStudia + '\''
                + ", zarazenDoKombinovanehoStudia='" + zarazenDoKombinovanehoStudia + '\'' + ", studijniOpory='"
                + studijniOpory + '\'' + ", praxePocetDnu='" + praxePocetDnu + '\'' + ", urovenNastavena='"
                + urovenNastavena + '\'' + ", urovenVypoctena='" + urovenVypoctena + '\'' + ", automatickyUznavatZppZk='"
                + automatickyUznavatZppZk + '\'' + ", hodZaSemKombForma='" + hodZaSemKombForma + '\'' + '}';
    }

    /**
     * Gets the value of the jakCastoJeNabizen property.
     *
     * @return possible object is {@link String }
     */
    public String getJakCastoJeNabizen() {
        // The frequency value and its refinement in jakCastoJeNabizenUpresneni are independent
        // strings. Setting one leaves the other untouched.
        return this.jakCastoJeNabizen;
    }

    /**
     * Sets the value of the jakCastoJeNabizen property.
     *
     * @param jakCastoJeNabizen allowed object is {@link String }
     */
    public void setJakCastoJeNabizen(final String jakCastoJeNabizen) {
        this.jakCastoJeNabizen = jakCastoJeNabizen;
    }

    /**
     * Gets the value of the jakCastoJeNabizenUpresneni property.
     *
     * @return possible object is {@link String }
     */
    public String getJakCastoJeNabizenUpresneni() {
        return this.jakCastoJeNabizenUpresneni;
    }

    /**
     * Sets the value of the jakCastoJeNabizenUpresneni property.
     *
     * @param jakCastoJeNabizenUpresneni allowed object is {@link String }
     */
    public void setJakCastoJeNabizenUpresneni(final String jakCastoJeNabizenUpresneni) {
        this.jakCastoJeNabizenUpresneni = jakCastoJeNabizenUpresneni;
    }

    /**
     * Gets the value of the garanti property.
     *
     * @return possible object is {@link String }
     */
    public String getGaranti() {
        // garanti, garantiSPodily and garantiUcitIdno describe the same role in three separate
        // strings. Nothing here keeps them consistent, and updating one never updates the others.
        return this.garanti;
    }

    /**
     * Sets the value of the garanti property.
     *
     * @param value allowed object is {@link String }
     */
    public void setGaranti(final String value) {
        this.garanti = value;
    }

    /**
     * @return the garantiSPodily
     */
    public String getGarantiSPodily() {
        return this.garantiSPodily;
    }

    /**
     * @param garantiSPodily the garantiSPodily to set
     */
    public void setGarantiSPodily(final String garantiSPodily) {
        this.garantiSPodily = garantiSPodily;
    }

    /**
     * Gets the value of the akreditovan property.
     *
     * @return possible object is {@link String }
     */
    public String getAkreditovan() {
        // The accreditation flag is held as text, and no value set is enforced here. The same
        // holds for the other yes/no style fields in this bean.
        return this.akreditovan;
    }

    /**
     * Sets the value of the akreditovan property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAkreditovan(final String value) {
        this.akreditovan = value;
    }

    /**
     * Gets the value of the jednotekPrednasek property.
     */
    public int getJednotekPrednasek() {
        // This is a primitive int, so when the element is missing from the input the value stays
        // 0. That 0 cannot be told apart from an explicit zero, unlike the nullable minObsazeni.
        return this.jednotekPrednasek;
    }

    /**
     * Sets the value of the jednotekPrednasek property.
     */
    public void setJednotekPrednasek(final int value) {
        // There is no range check, so a negative count is stored and written out as is.
        this.jednotekPrednasek = value;
    }

    /**
     * Gets the value of the jednotkaPrednasky property.
     *
     * @return possible object is {@link String }
     */
    public String getJednotkaPrednasky() {
        // The unit is kept apart from jednotekPrednasek. A count without a matching unit, or the
        // reverse, is not detected here.
        return this.jednotkaPrednasky;
    }

    /**
     * Sets the value of the jednotkaPrednasky property.
     *
     * @param value allowed object is {@link String }
     */
    public void setJednotkaPrednasky(final String value) {
        this.jednotkaPrednasky = value;
    }

    /**
     * Gets the value of the jednotekCviceni property.
     */
    public int getJednotekCviceni() {
        // This is also primitive. A missing exercise count reads back as 0.
        return this.jednotekCviceni;
    }

    /**
     * Sets the value of the jednotekCviceni property.
     */
    public void setJednotekCviceni(final int value) {
        this.jednotekCviceni = value;
    }

    /**
     * Gets the value of the jednotkaCviceni property.
     *
     * @return possible object is {@link String }
     */
    public String getJednotkaCviceni() {
        // The exercise unit is independent of jednotekCviceni, and nothing checks that the two are
        // set together.
        return this.jednotkaCviceni;
    }

    /**
     * Sets the value of the jednotkaCviceni property.
     *
     * @param value allowed object is {@link String }
     */
    public void setJednotkaCviceni(final String value) {
        this.jednotkaCviceni = value;
    }

    /**
     * Gets the value of the jednotekSeminare property.
     */
    public int getJednotekSeminare() {
        // This is also primitive. A missing seminar count reads back as 0.
        return this.jednotekSeminare;
    }

    /**
     * Sets the value of the jednotekSeminare property.
     */
    public void setJednotekSeminare(final int value) {
        this.jednotekSeminare = value;
    }

    /**
     * Gets the value of the jednotkaSeminare property.
     *
     * @return possible object is {@link String }
     */
    public String getJednotkaSeminare() {
        // The seminar unit is independent of jednotekSeminare, and nothing checks that the two are
        // set together.
        return this.jednotkaSeminare;
    }

    /**
     * Sets the value of the jednotkaSeminare property.
     *
     * @param value allowed object is {@link String }
     */
    public void setJednotkaSeminare(final String value) {
        this.jednotkaSeminare = value;
    }

    /**
     * Gets the value of the anotace property.
     *
     * @return possible object is {@link String }
     */
    public String getAnotace() {
        return this.anotace;
    }

    /**
     * Sets the value of the anotace property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAnotace(final String value) {
        this.anotace = value;
    }

    /**
     * Gets the value of the typZkousky property.
     *
     * @return possible object is {@link String }
     */
    public String getTypZkousky() {
        // typZkousky, maZapocetPredZk and formaZkousky are three separate strings. No combination
        // of them is validated here.
        return this.typZkousky;
    }

    /**
     * Sets the value of the typZkousky property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTypZkousky(final String value) {
        this.typZkousky = value;
    }

    /**
     * Gets the value of the pozadavky property.
     *
     * @return possible object is {@link String }
     */
    public String getPozadavky() {
        return this.pozadavky;
    }

    /**
     * Sets the value of the pozadavky property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPozadavky(final String value) {
        this.pozadavky = value;
    }

    /**
     * Gets the value of the prehledLatky property.
     *
     * @return possible object is {@link String }
     */
    public String getPrehledLatky() {
        return this.prehledLatky;
    }

    /**
     * Sets the value of the prehledLatky property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPrehledLatky(final String value) {
        this.prehledLatky = value;
    }

    /**
     * Gets the value of the kreditu property.
     */
    public int getKreditu() {
        // kreditu is a primitive int. An input without the element yields 0 credits rather than an
        // absent value.
        return this.kreditu;
    }

    /**
     * Sets the value of the kreditu property.
     */
    public void setKreditu(final int value) {
        // Any int is accepted, including zero and negative values.
        this.kreditu = value;
    }

    /**
     * @return the viceZapis
     */
    public String getViceZapis() {
        return this.viceZapis;
    }

    /**
     * @param viceZapis the viceZapis to set
     */
    public void setViceZapis(final String viceZapis) {
        this.viceZapis = viceZapis;
    }

    /**
     * @return the minObsazeni
     */
    public Integer getMinObsazeni() {
        // Integer is used so that an absent value stays null and stays distinct from 0. Assigning
        // the result to an int unboxes it and throws NullPointerException when it is null.
        return this.minObsazeni;
    }

    /**
     * @param minObsazeni the minObsazeni to set
     */
    public void setMinObsazeni(final Integer minObsazeni) {
        // Passing null clears the value, and the element is then omitted from the output.
        this.minObsazeni = minObsazeni;
    }

    /**
     * @return the prednasejici
     */
    public String getPrednasejici() {
        // The three lecturer fields for this role are independent strings. Nothing here keeps the
        // names, shares and identifiers aligned.
        return this.prednasejici;
    }

    /**
     * @param prednasejici the prednasejici to set
     */
    public void setPrednasejici(final String prednasejici) {
        this.prednasejici = prednasejici;
    }

    /**
     * @return the prednasejiciSPodily
     */
    public String getPrednasejiciSPodily() {
        return this.prednasejiciSPodily;
    }

    /**
     * @param prednasejiciSPodily the prednasejiciSPodily to set
     */
    public void setPrednasejiciSPodily(final String prednasejiciSPodily) {
        this.prednasejiciSPodily = prednasejiciSPodily;
    }

    /**
     * @return the cvicici
     */
    public String getCvicici() {
        // The exercise teacher, share and identifier strings are set separately and are not
        // checked against each other.
        return this.cvicici;
    }

    /**
     * @param cvicici the cvicici to set
     */
    public void setCvicici(final String cvicici) {
        this.cvicici = cvicici;
    }

    /**
     * @return the cviciciSPodily
     */
    public String getCviciciSPodily() {
        return this.cviciciSPodily;
    }

    /**
     * @param cviciciSPodily the cviciciSPodily to set
     */
    public void setCviciciSPodily(final String cviciciSPodily) {
        this.cviciciSPodily = cviciciSPodily;
    }

    /**
     * @return the seminarici
     */
    public String getSeminarici() {
        // The seminar teacher, share and identifier strings are set separately and are not checked
        // against each other.
        return this.seminarici;
    }

    /**
     * @param seminarici the seminarici to set
     */
    public void setSeminarici(final String seminarici) {
        this.seminarici = seminarici;
    }

    /**
     * @return the seminariciSPodily
     */
    public String getSeminariciSPodily() {
        return this.seminariciSPodily;
    }

    /**
     * @param seminariciSPodily the seminariciSPodily to set
     */
    public void setSeminariciSPodily(final String seminariciSPodily) {
        this.seminariciSPodily = seminariciSPodily;
    }

    /**
     * @return the schvalujiciUznani
     */
    public String getSchvalujiciUznani() {
        return this.schvalujiciUznani;
    }

    /**
     * @param schvalujiciUznani the schvalujiciUznani to set
     */
    public void setSchvalujiciUznani(final String schvalujiciUznani) {
        this.schvalujiciUznani = schvalujiciUznani;
    }

    /**
     * @return the schvalujiciUznaniUcitIdno
     */
    public String getSchvalujiciUznaniUcitIdno() {
        // This identifier string is the only companion to schvalujiciUznani. There is no shares
        // variant for this role.
        return this.schvalujiciUznaniUcitIdno;
    }

    /**
     * @param schvalujiciUznaniUcitIdno the schvalujiciUznaniUcitIdno to set
     */
    public void setSchvalujiciUznaniUcitIdno(final String schvalujiciUznaniUcitIdno) {
        this.schvalujiciUznaniUcitIdno = schvalujiciUznaniUcitIdno;
    }

    /**
     * @return the examinatori
     */
    public String getExaminatori() {
        return this.examinatori;
    }

    /**
     * @param examinatori the examinatori to set
     */
    public void setExaminatori(final String examinatori) {
        this.examinatori = examinatori;
    }

    /**
     * @return the examinatoriUcitIdno
     */
    public String getExaminatoriUcitIdno() {
        return this.examinatoriUcitIdno;
    }

    /**
     * @param examinatoriUcitIdno the examinatoriUcitIdno to set
     */
    public void setExaminatoriUcitIdno(final String examinatoriUcitIdno) {
        this.examinatoriUcitIdno = examinatoriUcitIdno;
    }

    /**
     * @return the podminujiciPredmety
     */
    public String getPodminujiciPredmety() {
        return this.podminujiciPredmety;
    }

    /**
     * @param podminujiciPredmety the podminujiciPredmety to set
     */
    public void setPodminujiciPredmety(final String podminujiciPredmety) {
        this.podminujiciPredmety = podminujiciPredmety;
    }

    /**
     * @return the podminujePredmety
     */
    public String getPodminujePredmety() {
        // This field and podminujiciPredmety hold opposite directions of the prerequisite
        // relation. Their names differ only slightly, so take care not to swap them.
        return this.podminujePredmety;
    }

    /**
     * @param podminujePredmety the podminujePredmety to set
     */
    public void setPodminujePredmety(final String podminujePredmety) {
        this.podminujePredmety = podminujePredmety;
    }

    /**
     * @return the vylucujiciPredmety
     */
    public String getVylucujiciPredmety() {
        return this.vylucujiciPredmety;
    }

    /**
     * @param vylucujiciPredmety the vylucujiciPredmety to set
     */
    public void setVylucujiciPredmety(final String vylucujiciPredmety) {
        this.vylucujiciPredmety = vylucujiciPredmety;
    }

    /**
     * @return the literatura
     */
    public String getLiteratura() {
        // literatura is required in the schema but can still be null here. A null value produces
        // no element when writing.
        return this.literatura;
    }

    /**
     * @param literatura the literatura to set
     */
    public void setLiteratura(final String literatura) {
        this.literatura = literatura;
    }

    /**
     * @return the nahrazPredmety
     */
    public String getNahrazPredmety() {
        return this.nahrazPredmety;
    }

    /**
     * @param nahrazPredmety the nahrazPredmety to set
     */
    public void setNahrazPredmety(final String nahrazPredmety) {
        this.nahrazPredmety = nahrazPredmety;
    }

    /**
     * @return the metodyVyucovaci
     */
    public String getMetodyVyucovaci() {
        return this.metodyVyucovaci;
    }

    /**
     * @param metodyVyucovaci the metodyVyucovaci to set
     */
    public void setMetodyVyucovaci(final String metodyVyucovaci) {
        this.metodyVyucovaci = metodyVyucovaci;
    }

    /**
     * @return the metodyHodnotici
     */
    public String getMetodyHodnotici() {
        return this.metodyHodnotici;
    }

    /**
     * @param metodyHodnotici the metodyHodnotici to set
     */
    public void setMetodyHodnotici(final String metodyHodnotici) {
        this.metodyHodnotici = metodyHodnotici;
    }

    /**
     * @return the formaZkousky
     */
    public String getFormaZkousky() {
        return this.formaZkousky;
    }

    /**
     * @param formaZkousky the formaZkousky to set
     */
    public void setFormaZkousky(final String formaZkousky) {
        this.formaZkousky = formaZkousky;
    }

    /**
     * @return the maZapocetPredZk
     */
    public String getMaZapocetPredZk() {
        return this.maZapocetPredZk;
    }

    /**
     * @param maZapocetPredZk the maZapocetPredZk to set
     */
    public void setMaZapocetPredZk(final String maZapocetPredZk) {
        this.maZapocetPredZk = maZapocetPredZk;
    }

    /**
     * @return the garantiUcitIdno
     */
    public String getGarantiUcitIdno() {
        return this.garantiUcitIdno;
    }

    /**
     * @param garantiUcitIdno the garantiUcitIdno to set
     */
    public void setGarantiUcitIdno(final String garantiUcitIdno) {
        this.garantiUcitIdno = garantiUcitIdno;
    }

    /**
     * @return the prednasejiciUcitIdno
     */
    public String getPrednasejiciUcitIdno() {
        return this.prednasejiciUcitIdno;
    }

    /**
     * @param prednasejiciUcitIdno the prednasejiciUcitIdno to set
     */
    public void setPrednasejiciUcitIdno(final String prednasejiciUcitIdno) {
        this.prednasejiciUcitIdno = prednasejiciUcitIdno;
    }

    /**
     * @return the cviciciUcitIdno
     */
    public String getCviciciUcitIdno() {
        return this.cviciciUcitIdno;
    }

    /**
     * @param cviciciUcitIdno the cviciciUcitIdno to set
     */
    public void setCviciciUcitIdno(final String cviciciUcitIdno) {
        this.cviciciUcitIdno = cviciciUcitIdno;
    }

    /**
     * @return the seminariciUcitIdno
     */
    public String getSeminariciUcitIdno() {
        return this.seminariciUcitIdno;
    }

    /**
     * @param seminariciUcitIdno the seminariciUcitIdno to set
     */
    public void setSeminariciUcitIdno(final String seminariciUcitIdno) {
        this.seminariciUcitIdno = seminariciUcitIdno;
    }

    /**
     * @return the predpoklady
     */
    public String getPredpoklady() {
        return this.predpoklady;
    }

    /**
     * @param predpoklady the predpoklady to set
     */
    public void setPredpoklady(final String predpoklady) {
        this.predpoklady = predpoklady;
    }

    /**
     * @return the ziskaneZpusobilosti
     */
    public String getZiskaneZpusobilosti() {
        return this.ziskaneZpusobilosti;
    }

    /**
     * @param ziskaneZpusobilosti the ziskaneZpusobilosti to set
     */
    public void setZiskaneZpusobilosti(final String ziskaneZpusobilosti) {
        this.ziskaneZpusobilosti = ziskaneZpusobilosti;
    }

    /**
     * @return the casovaNarocnost
     */
    public String getCasovaNarocnost() {
        return this.casovaNarocnost;
    }

    /**
     * @param casovaNarocnost the casovaNarocnost to set
     */
    public void setCasovaNarocnost(final String casovaNarocnost) {
        this.casovaNarocnost = casovaNarocnost;
    }


    /**
     * @return the predmetUrl
     */
    public String getPredmetUrl() {
        // The address is stored as plain text. It is never parsed or checked for a valid form.
        return this.predmetUrl;
    }

    /**
     * @param predmetUrl the predmetUrl to set
     */
    public void setPredmetUrl(final String predmetUrl) {
        this.predmetUrl = predmetUrl;
    }

    /**
     * @return the vyucovaciJazyky
     */
    public String getVyucovaciJazyky() {
        return this.vyucovaciJazyky;
    }

    /**
     * @param vyucovaciJazyky the vyucovaciJazyky to set
     */
    public void setVyucovaciJazyky(final String vyucovaciJazyky) {
        this.vyucovaciJazyky = vyucovaciJazyky;
    }

    /**
     * @return the poznamka
     */
    public String getPoznamka() {
        return this.poznamka;
    }

    /**
     * @param poznamka the poznamka to set
     */
    public void setPoznamka(final String poznamka) {
        this.poznamka = poznamka;
    }

    /**
     * @return the ectsZobrazit
     */
    public String getEctsZobrazit() {
        // ectsZobrazit, ectsAkreditace and ectsNabizetUPrijezdu are independent text flags. No
        // dependency between them is enforced here.
        return this.ectsZobrazit;
    }

    /**
     * @param ectsZobrazit the ectsZobrazit to set
     */
    public void setEctsZobrazit(final String ectsZobrazit) {
        this.ectsZobrazit = ectsZobrazit;
    }

    /**
     * @return the ectsAkreditace
     */
    public String getEctsAkreditace() {
        return this.ectsAkreditace;
    }

    /**
     * @param ectsAkreditace the ectsAkreditace to set
     */
    public void setEctsAkreditace(final String ectsAkreditace) {
        this.ectsAkreditace = ectsAkreditace;
    }

    /**
     * @return the ectsNabizetUPrijezdu
     */
    public String getEctsNabizetUPrijezdu() {
        return this.ectsNabizetUPrijezdu;
    }

    /**
     * @param ectsNabizetUPrijezdu the ectsNabizetUPrijezdu to set
     */
    public void setEctsNabizetUPrijezdu(final String ectsNabizetUPrijezdu) {
        this.ectsNabizetUPrijezdu = ectsNabizetUPrijezdu;
    }

    /**
     * @return the poznamkaVerejna
     */
    public String getPoznamkaVerejna() {
        return this.poznamkaVerejna;
    }

    /**
     * @param poznamkaVerejna the poznamkaVerejna to set
     */
    public void setPoznamkaVerejna(final String poznamkaVerejna) {
        this.poznamkaVerejna = poznamkaVerejna;
    }

    /**
     * @return the skupinaAkreditace
     */
    public String getSkupinaAkreditace() {
        return this.skupinaAkreditace;
    }

    /**
     * @param skupinaAkreditace the skupinaAkreditace to set
     */
    public void setSkupinaAkreditace(final String skupinaAkreditace) {
        this.skupinaAkreditace = skupinaAkreditace;
    }

    /**
     * @return the skupinaAkreditaceKey
     */
    public String getSkupinaAkreditaceKey() {
        // The group name and its key are stored separately. Setting one does not update the other.
        return this.skupinaAkreditaceKey;
    }

    /**
     * @param skupinaAkreditaceKey the skupinaAkreditaceKey to set
     */
    public void setSkupinaAkreditaceKey(final String skupinaAkreditaceKey) {
        this.skupinaAkreditaceKey = skupinaAkreditaceKey;
    }

    /**
     * @return the zarazenDoPrezencnihoStudia
     */
    public String getZarazenDoPrezencnihoStudia() {
        // The full-time and combined study flags are independent. Both, one or neither may be set.
        return this.zarazenDoPrezencnihoStudia;
    }

    /**
     * @param zarazenDoPrezencnihoStudia the zarazenDoPrezencnihoStudia to set
     */
    public void setZarazenDoPrezencnihoStudia(final String zarazenDoPrezencnihoStudia) {
        this.zarazenDoPrezencnihoStudia = zarazenDoPrezencnihoStudia;
    }

    /**
     * @return the zarazenDoKombinovanehoStudia
     */
    public String getZarazenDoKombinovanehoStudia() {
        return this.zarazenDoKombinovanehoStudia;
    }

    /**
     * @param zarazenDoKombinovanehoStudia the zarazenDoKombinovanehoStudia to set
     */
    public void setZarazenDoKombinovanehoStudia(final String zarazenDoKombinovanehoStudia) {
        this.zarazenDoKombinovanehoStudia = zarazenDoKombinovanehoStudia;
    }

    /**
     * @return the studijniOpory
     */
    public String getStudijniOpory() {
        return this.studijniOpory;
    }

    /**
     * @param studijniOpory the studijniOpory to set
     */
    public void setStudijniOpory(final String studijniOpory) {
        this.studijniOpory = studijniOpory;
    }

    /**
     * @return the praxePocetDnu
     */
    public String getPraxePocetDnu() {
        // This day count is held as a String, not a number. Callers must parse it and handle null
        // or non-numeric text.
        return this.praxePocetDnu;
    }

    /**
     * @param praxePocetDnu the praxePocetDnu to set
     */
    public void setPraxePocetDnu(final String praxePocetDnu) {
        this.praxePocetDnu = praxePocetDnu;
    }

    /**
     * @return the urovenNastavena
     */
    public String getUrovenNastavena() {
        // The set and computed levels are separate values. Nothing here derives one from the
        // other.
        return this.urovenNastavena;
    }

    /**
     * @param urovenNastavena the urovenNastavena to set
     */
    public void setUrovenNastavena(final String urovenNastavena) {
        this.urovenNastavena = urovenNastavena;
    }

    /**
     * @return the urovenVypoctena
     */
    public String getUrovenVypoctena() {
        return this.urovenVypoctena;
    }

    /**
     * @param urovenVypoctena the urovenVypoctena to set
     */
    public void setUrovenVypoctena(final String urovenVypoctena) {
        this.urovenVypoctena = urovenVypoctena;
    }

    /**
     * @return the automatickyUznavatZppZk
     */
    public String getAutomatickyUznavatZppZk() {
        return this.automatickyUznavatZppZk;
    }

    /**
     * @param automatickyUznavatZppZk the automatickyUznavatZppZk to set
     */
    public void setAutomatickyUznavatZppZk(final String automatickyUznavatZppZk) {
        this.automatickyUznavatZppZk = automatickyUznavatZppZk;
    }

    /**
     * @return the hodZaSemKombForma
     */
    public String getHodZaSemKombForma() {
        // The hours figure is held as text, so it has the same parsing concerns as praxePocetDnu.
        return this.hodZaSemKombForma;
    }

    /**
     * @param hodZaSemKombForma the hodZaSemKombForma to set
     */
    public void setHodZaSemKombForma(final String hodZaSemKombForma) {
        this.hodZaSemKombForma = hodZaSemKombForma;
    }

}
