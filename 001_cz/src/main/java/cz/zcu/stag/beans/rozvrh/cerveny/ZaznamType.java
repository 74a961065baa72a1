/*
 * Holds one schedule record as a JAXB-bound bean. Because access is by field, JAXB reads and
 * writes the protected fields directly, and the getters and setters serve only application code.
 * Each field maps to a child element of the same name, or to the snake_case name given on it, in
 * the order fixed by propOrder, while pc maps to the Pc attribute. The six Zoznam container
 * classes all hold lists of this record, so one shape serves every list.
 */
package cz.zcu.stag.beans.rozvrh.cerveny;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for zaznamType complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zaznamType", propOrder = {"id", "skratka", "casOd", "casDo", "nazov", "triedny", "meno",
        "priezvisko", "titulPred", "titulZa", "aprobacia", "tyzden", "den", "hodina", "vyucujuci", "predmet", "triedy",
        "ucebna", "skupina", "budova", "posunCasu"})
public class ZaznamType {
    // Boxed Byte, so an absent element stays null rather than becoming 0; values outside -128 to
    // 127 cannot be held.
    protected Byte id;
    protected String skratka;
    // The Java name differs from the XML name, so the explicit element name is needed; without it
    // JAXB would expect an element called casOd.
    @XmlElement(name = "cas_od")
    protected String casOd;
    @XmlElement(name = "cas_do")
    protected String casDo;
    protected String nazov;
    protected String triedny;
    protected String meno;
    protected String priezvisko;
    @XmlElement(name = "titul_pred")
    protected String titulPred;
    @XmlElement(name = "titul_za")
    protected String titulZa;
    // Nested complex type that is unmarshalled into its own object; the field holds whatever
    // reference the setter is given, with no copy.
    protected AprobaciaType aprobacia;
    // Like id, both tyzden and den are boxed Bytes, so each is null when its element is missing
    // and is limited to -128 to 127.
    protected Byte tyzden;
    protected Byte den;
    protected HodinaType hodina;
    protected String vyucujuci;
    protected String predmet;
    protected TriedyType triedy;
    protected String ucebna;
    protected String skupina;
    protected String budova;
    @XmlElement(name = "posun_casu")
    protected String posunCasu;
    // An attribute rather than an element, so it is left out of propOrder; a Short allows values
    // up to 32767.
    @XmlAttribute(name = "Pc")
    protected Short pc;

    // Returns the stored value unchanged, which is null whenever the element was missing from the
    // parsed document.
    public Byte getId() {
        return id;
    }

    public void setId(Byte value) {
        this.id = value;
    }

    public String getSkratka() {
        return skratka;
    }

    public void setSkratka(String value) {
        this.skratka = value;
    }

    public String getCasOd() {
        return casOd;
    }

    public void setCasOd(String value) {
        this.casOd = value;
    }

    public String getCasDo() {
        return casDo;
    }

    public void setCasDo(String value) {
        this.casDo = value;
    }

    public String getNazov() {
        return nazov;
    }

    public void setNazov(String value) {
        this.nazov = value;
    }

    public String getTriedny() {
        return triedny;
    }

    public void setTriedny(String value) {
        this.triedny = value;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String value) {
        this.meno = value;
    }

    public String getPriezvisko() {
        return priezvisko;
    }

    public void setPriezvisko(String value) {
        this.priezvisko = value;
    }

    public String getTitulPred() {
        return titulPred;
    }

    public void setTitulPred(String value) {
        this.titulPred = value;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public void setTitulZa(String value) {
        this.titulZa = value;
    }

    public AprobaciaType getAprobacia() {
        return aprobacia;
    }

    public void setAprobacia(AprobaciaType value) {
        this.aprobacia = value;
    }

    public Byte getTyzden() {
        return tyzden;
    }

    public void setTyzden(Byte value) {
        this.tyzden = value;
    }

    public Byte getDen() {
        return den;
    }

    public void setDen(Byte value) {
        this.den = value;
    }

    public HodinaType getHodina() {
        return hodina;
    }

    public void setHodina(HodinaType value) {
        this.hodina = value;
    }

    public String getVyucujuci() {
        return vyucujuci;
    }

    public void setVyucujuci(String value) {
        this.vyucujuci = value;
    }

    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String value) {
        this.predmet = value;
    }

    public TriedyType getTriedy() {
        return triedy;
    }

    public void setTriedy(TriedyType value) {
        this.triedy = value;
    }

    public String getUcebna() {
        return ucebna;
    }

    public void setUcebna(String value) {
        this.ucebna = value;
    }

    public String getSkupina() {
        return skupina;
    }

    public void setSkupina(String value) {
        this.skupina = value;
    }

    public String getBudova() {
        return budova;
    }

    public void setBudova(String value) {
        this.budova = value;
    }

    public String getPosunCasu() {
        return posunCasu;
    }

    // With JAXB defaults, a null value here makes the marshaller omit the posun_casu element
    // rather than write an empty one.
    public void setPosunCasu(String value) {
        this.posunCasu = value;
    }

    public Short getPc() {
        return pc;
    }

    // A null value here leaves the Pc attribute out of the marshalled output.
    public void setPc(Short value) {
        this.pc = value;
    }

}
