package cz.zcu.stag.services.types.ects;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * WS class for ects prijezd webservices
 */
@XmlRootElement(name = "prijezd", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prijezdType")
public class WSPrijezdBean {
    /**
     * Field access means each field name is the XML element name, so renaming a field changes the
     * format that clients see.
     */
    protected String jmeno;
    protected String prijmeni;
    /**
     * Here the element is rodneCislo, while the cro types use rodCislo, so the two names are not
     * interchangeable for clients.
     */
    protected String rodneCislo;
    protected String pohlavi;
    protected String cisloPasu;
    protected String statniPrislusnost;
    protected String trvaleBydlisteStat;
    protected String trvaleBydlisteObec;
    /**
     * This is kept as a String, so the value is passed on exactly as given.
     */
    protected String trvaleBydlistePSC;
    protected String trvaleBydlisteUlice;
    protected String trvaleBydlisteCisloDomu;
    protected String email;

    /**
     * Converted by OnlyDateAdapter. A null date writes no element.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumNarozeni;

    protected String narozeniStat;
    protected String vysilajiciSkola;
    protected String studijniProgram;
    protected String typProgramu;

    /**
     * The planned arrival and departure and the actual pair are separate fields. Nothing here
     * links them or checks that arrival comes before departure.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumPredpokladanehoPrijezdu;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumPredpokladanehoOdjezdu;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumPrijezdu;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumOdjezdu;

    protected String financovani;
    protected String zadostOKolej;
    /**
     * This is an Integer, so an unset value stays null and its element is left out instead of
     * being sent as 0.
     */
    protected Integer zastIdno;
    protected String stavMobility;
    /**
     * Each ucitIdno field pairs by suffix with a jmeno field below. Nothing here keeps a pair
     * consistent, so set both together.
     */
    protected Integer ucitIdnoDcAdministrace;
    protected Integer ucitIdnoDcPodpis;
    protected Integer ucitIdnoIcAdministrace;
    protected Integer ucitIdnoIcPodpis;

    /**
     * These names are set independently of the matching ucitIdno values.
     */
    protected String jmenoDcAdministrace;
    protected String jmenoDcPodpis;
    protected String jmenoIcAdministrace;
    protected String jmenoIcPodpis;

    /**
     * Like the other dates in this class, this is converted by OnlyDateAdapter.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date prihlaskaVlozena;

    /**
     * Gets value of the jmeno property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getJmeno() {
        return jmeno;
    }

    /**
     * Sets value of the jmeno property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setJmeno(String value) {
        this.jmeno = value;
    }

    /**
     * Gets value of the prijmeni property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getPrijmeni() {
        return prijmeni;
    }

    /**
     * Sets value of the prijmeni property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPrijmeni(String value) {
        this.prijmeni = value;
    }

    /**
     * Gets value of the rodneCislo property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getRodneCislo() {
        return rodneCislo;
    }

    /**
     * Sets value of the rodneCislo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRodneCislo(String value) {
        this.rodneCislo = value;
    }

    /**
     * Gets value of the pohlavi property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getPohlavi() {
        return pohlavi;
    }

    /**
     * Sets value of the pohlavi property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPohlavi(String value) {
        this.pohlavi = value;
    }

    /**
     * Gets value of the cisloPasu property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getCisloPasu() {
        return cisloPasu;
    }

    /**
     * Sets value of the cisloPasu property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCisloPasu(String value) {
        this.cisloPasu = value;
    }

    /**
     * Gets value of the statniPrislusnost property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getStatniPrislusnost() {
        return statniPrislusnost;
    }

    /**
     * Sets value of the statniPrislusnost property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStatniPrislusnost(String value) {
        this.statniPrislusnost = value;
    }

    /**
     * Gets value of the trvaleBydlisteStat property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getTrvaleBydlisteStat() {
        return trvaleBydlisteStat;
    }

    /**
     * Sets value of the trvaleBydlisteStat property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTrvaleBydlisteStat(String value) {
        this.trvaleBydlisteStat = value;
    }

    /**
     * Gets value of the trvaleBydlisteObec property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getTrvaleBydlisteObec() {
        return trvaleBydlisteObec;
    }

    /**
     * Sets value of the trvaleBydlisteObec property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTrvaleBydlisteObec(String value) {
        this.trvaleBydlisteObec = value;
    }

    /**
     * Gets value of the trvaleBydlistePSC property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getTrvaleBydlistePSC() {
        return trvaleBydlistePSC;
    }

    /**
     * Sets value of the trvaleBydlistePSC property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTrvaleBydlistePSC(String value) {
        this.trvaleBydlistePSC = value;
    }

    /**
     * Gets value of the trvaleBydlisteUlice property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getTrvaleBydlisteUlice() {
        return trvaleBydlisteUlice;
    }

    /**
     * Sets value of the trvaleBydlisteUlice property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTrvaleBydlisteUlice(String value) {
        this.trvaleBydlisteUlice = value;
    }

    /**
     * Gets value of the trvaleBydlisteCisloDomu property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getTrvaleBydlisteCisloDomu() {
        return trvaleBydlisteCisloDomu;
    }

    /**
     * Sets value of the trvaleBydlisteCisloDomu property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTrvaleBydlisteCisloDomu(String value) {
        this.trvaleBydlisteCisloDomu = value;
    }

    /**
     * Gets value of the email property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets value of the email property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Gets value of the datumNarozeni property.
     *
     * @return possible object is
     *         {@link Date }
     */
    public Date getDatumNarozeni() {
        // Returns the stored Date instance itself, so changes made by the caller reach this bean.
        return datumNarozeni;
    }

    /**
     * Sets value of the datumNarozeni property.
     *
     * @param value allowed object is
     *              {@link Date }
     */
    public void setDatumNarozeni(Date value) {
        // Stores the caller's Date instance, not a copy.
        this.datumNarozeni = value;
    }

    /**
     * Gets value of the narozeniStat property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getNarozeniStat() {
        return narozeniStat;
    }

    /**
     * Sets value of the narozeniStat property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNarozeniStat(String value) {
        this.narozeniStat = value;
    }

    /**
     * Gets value of the vysilajiciSkola property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getVysilajiciSkola() {
        return vysilajiciSkola;
    }

    /**
     * Sets value of the vysilajiciSkola property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVysilajiciSkola(String value) {
        this.vysilajiciSkola = value;
    }

    /**
     * Gets value of the studijniProgram property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getStudijniProgram() {
        return studijniProgram;
    }

    /**
     * Sets value of the studijniProgram property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStudijniProgram(String value) {
        this.studijniProgram = value;
    }

    /**
     * Gets value of the typProgramu property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getTypProgramu() {
        return typProgramu;
    }

    /**
     * Sets value of the typProgramu property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTypProgramu(String value) {
        this.typProgramu = value;
    }

    /**
     * Gets value of the datumPredpokladanehoPrijezdu property.
     *
     * @return possible object is
     *         {@link Date }
     */
    public Date getDatumPredpokladanehoPrijezdu() {
        return datumPredpokladanehoPrijezdu;
    }

    /**
     * Sets value of the datumPredpokladanehoPrijezdu property.
     *
     * @param value allowed object is
     *              {@link Date }
     */
    public void setDatumPredpokladanehoPrijezdu(Date value) {
        // Stores the caller's Date instance, not a copy.
        this.datumPredpokladanehoPrijezdu = value;
    }

    /**
     * Gets value of the datumPredpokladanehoOdjezdu property.
     *
     * @return possible object is
     *         {@link Date }
     */
    public Date getDatumPredpokladanehoOdjezdu() {
        return datumPredpokladanehoOdjezdu;
    }

    /**
     * Sets value of the datumPredpokladanehoOdjezdu property.
     *
     * @param value allowed object is
     *              {@link Date }
     */
    public void setDatumPredpokladanehoOdjezdu(Date value) {
        // Stores the caller's Date instance, not a copy.
        this.datumPredpokladanehoOdjezdu = value;
    }

    /**
     * Gets value of the datumPrijezdu property.
     *
     * @return possible object is
     *         {@link Date }
     */
    public Date getDatumPrijezdu() {
        return datumPrijezdu;
    }

    /**
     * Sets value of the datumPrijezdu property.
     *
     * @param value allowed object is
     *              {@link Date }
     */
    public void setDatumPrijezdu(Date value) {
        // Stores the caller's Date instance. No check against datumOdjezdu is made.
        this.datumPrijezdu = value;
    }

    /**
     * Gets value of the datumOdjezdu property.
     *
     * @return possible object is
     *         {@link Date }
     */
    public Date getDatumOdjezdu() {
        return datumOdjezdu;
    }

    /**
     * Sets value of the datumOdjezdu property.
     *
     * @param value allowed object is
     *              {@link Date }
     */
    public void setDatumOdjezdu(Date value) {
        // Stores the caller's Date instance. No check against datumPrijezdu is made.
        this.datumOdjezdu = value;
    }

    /**
     * Gets value of the financovani property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getFinancovani() {
        return financovani;
    }

    /**
     * Sets value of the financovani property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFinancovani(String value) {
        this.financovani = value;
    }

    /**
     * Gets value of the zadostOKolej property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getZadostOKolej() {
        return zadostOKolej;
    }

    /**
     * Sets value of the zadostOKolej property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setZadostOKolej(String value) {
        this.zadostOKolej = value;
    }

    /**
     * Gets value of the zastIdno property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getZastIdno() {
        return zastIdno;
    }

    /**
     * Sets value of the zastIdno property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setZastIdno(Integer value) {
        this.zastIdno = value;
    }

    /**
     * Gets value of the stavMobility property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getStavMobility() {
        return stavMobility;
    }

    /**
     * Sets value of the stavMobility property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStavMobility(String value) {
        this.stavMobility = value;
    }

    /**
     * Gets value of the ucitIdnoDcAdministrace property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getUcitIdnoDcAdministrace() {
        return ucitIdnoDcAdministrace;
    }

    /**
     * Sets value of the ucitIdnoDcAdministrace property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setUcitIdnoDcAdministrace(Integer value) {
        // Setting this leaves jmenoDcAdministrace unchanged.
        this.ucitIdnoDcAdministrace = value;
    }

    /**
     * Gets value of the ucitIdnoDcPodpis property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getUcitIdnoDcPodpis() {
        return ucitIdnoDcPodpis;
    }

    /**
     * Sets value of the ucitIdnoDcPodpis property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setUcitIdnoDcPodpis(Integer value) {
        // Setting this leaves jmenoDcPodpis unchanged.
        this.ucitIdnoDcPodpis = value;
    }

    /**
     * Gets value of the ucitIdnoIcAdministrace property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getUcitIdnoIcAdministrace() {
        return ucitIdnoIcAdministrace;
    }

    /**
     * Sets value of the ucitIdnoIcAdministrace property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setUcitIdnoIcAdministrace(Integer value) {
        // Setting this leaves jmenoIcAdministrace unchanged.
        this.ucitIdnoIcAdministrace = value;
    }

    /**
     * Gets value of the ucitIdnoIcPodpis property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getUcitIdnoIcPodpis() {
        return ucitIdnoIcPodpis;
    }

    /**
     * Sets value of the ucitIdnoIcPodpis property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setUcitIdnoIcPodpis(Integer value) {
        // Setting this leaves jmenoIcPodpis unchanged.
        this.ucitIdnoIcPodpis = value;
    }

    /**
     * Gets value of the jmenoDcAdministrace property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getJmenoDcAdministrace() {
        return jmenoDcAdministrace;
    }

    /**
     * Sets value of the jmenoDcAdministrace property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setJmenoDcAdministrace(String value) {
        this.jmenoDcAdministrace = value;
    }

    /**
     * Gets value of the jmenoDcPodpis property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getJmenoDcPodpis() {
        return jmenoDcPodpis;
    }

    /**
     * Sets value of the jmenoDcPodpis property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setJmenoDcPodpis(String value) {
        this.jmenoDcPodpis = value;
    }

    /**
     * Gets value of the jmenoIcAdministrace property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getJmenoIcAdministrace() {
        return jmenoIcAdministrace;
    }

    /**
     * Sets value of the jmenoIcAdministrace property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setJmenoIcAdministrace(String value) {
        this.jmenoIcAdministrace = value;
    }

    /**
     * Gets value of the jmenoIcPodpis property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getJmenoIcPodpis() {
        return jmenoIcPodpis;
    }

    /**
     * Sets value of the jmenoIcPodpis property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setJmenoIcPodpis(String value) {
        this.jmenoIcPodpis = value;
    }

    /**
     * Gets value of the prihlaskaVlozena property.
     *
     * @return possible object is
     *         {@link Date }
     */
    public Date getPrihlaskaVlozena() {
        return prihlaskaVlozena;
    }

    /**
     * Sets value of the prihlaskaVlozena property.
     *
     * @param value allowed object is
     *              {@link Date }
     */
    public void setPrihlaskaVlozena(Date value) {
        // Stores the caller's Date instance, not a copy.
        this.prihlaskaVlozena = value;
    }
}
