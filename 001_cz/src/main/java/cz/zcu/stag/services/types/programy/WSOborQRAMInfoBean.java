/*
 * Carries one record of String, Long and Date values between Java code and XML through JAXB. The
 * annotations on the class and its fields set the element names, the namespace of the root
 * element, and which elements a generated schema marks as mandatory. JAXB reads and writes the
 * fields directly, so the public getters and setters serve only Java callers and play no part in
 * marshalling. No value is computed or checked: every setter stores its argument unchanged, and
 * every getter returns the stored value, or null when nothing was set. toString lists every field
 * in declaration order for logging.
 */
package cz.zcu.stag.services.types.programy;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "oborQRAMInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "oborQRAMInfoType")
public class WSOborQRAMInfoBean {

    /**
     * With no name attribute, each element takes its field's name, so this one is written as
     * oborIdno and renaming the field renames the element. required = true only marks the element
     * as mandatory in a schema JAXB generates; nothing in this class rejects a null value. The
     * wrapper type Long, rather than long, lets the field stay null when no value was set.
     */
    @XmlElement(required = true)
    protected Long oborIdno;
    /**
     * The name fields come as a pair ending in CZ and EN, and both are marked required. Many
     * optional fields below follow the same CZ/EN pairing, and each half is set and read on its
     * own, with nothing copying one into the other.
     */
    @XmlElement(required = true)
    protected String nazevCZ;
    @XmlElement(required = true)
    protected String nazevEN;
    /**
     * Both numbers are held as String, so the text passes through exactly as given, with no
     * numeric parsing and no check of its form.
     */
    @XmlElement(required = true)
    protected String cisloOboru;
    @XmlElement(required = true)
    protected String cisloSpecializace;
    /**
     * required = false lets a generated schema give the element a minOccurs of 0. A null optional
     * field produces no element when marshalled, and an element missing from the input leaves the
     * field null after unmarshalling.
     */
    @XmlElement(required = false)
    protected String kodIsced;
    @XmlElement(required = false)
    protected String zkratka;
    @XmlElement(required = false)
    protected String garantujiciKatedra;
    /**
     * garantOboruUcitIdno and garantOboruCeleJmeno are separate optional fields. Nothing here
     * requires one when the other is set or checks that the two match.
     */
    @XmlElement(required = false)
    protected Long garantOboruUcitIdno;
    @XmlElement(required = false)
    protected String garantOboruCeleJmeno;
    /**
     * fakultaOboru is optional, while fakulta further down is required. The two are independent
     * fields, and neither is filled from the other.
     */
    @XmlElement(required = false)
    protected String fakultaOboru;


    /**
     * typ, forma, jazyk and fakulta form a second required group. Like every required field here,
     * each is a plain String that can still be null at runtime, since only a generated schema, not
     * this class, states that it must be present.
     */
    @XmlElement(required = true)
    protected String typ;
    @XmlElement(required = true)
    protected String forma;
    @XmlElement(required = true)
    protected String jazyk;
    @XmlElement(required = true)
    protected String fakulta;

    /**
     * From here to poznamkaVerejna, every field is an optional String. Long free-text values are
     * carried whole, with no length limit or trimming applied in this class.
     */
    @XmlElement(required = false)
    protected String kodProgramu;
    @XmlElement(required = false)
    protected String anotaceCZ;
    @XmlElement(required = false)
    protected String anotaceEN;
    @XmlElement(required = false)
    protected String profesniProfilyAbsolventuCZ;
    @XmlElement(required = false)
    protected String profesniProfilyAbsolventuEN;
    @XmlElement(required = false)
    protected String kvalifikacniPozadavkyCZ;
    @XmlElement(required = false)
    protected String kvalifikacniPozadavkyEN;
    @XmlElement(required = false)
    protected String predpokladyZnalostiCZ;
    @XmlElement(required = false)
    protected String predpokladyZnalostiEN;
    @XmlElement(required = false)
    protected String vystupyZnalostiCZ;
    @XmlElement(required = false)
    protected String vystupyZnalostiEN;
    @XmlElement(required = false)
    protected String predpokladyDovednostiCZ;
    @XmlElement(required = false)
    protected String predpokladyDovednostiEN;
    @XmlElement(required = false)
    protected String vystupyDovednostiCZ;
    @XmlElement(required = false)
    protected String vystupyDovednostiEN;
    @XmlElement(required = false)
    protected String predpokladyZpusobilostiCZ;
    @XmlElement(required = false)
    protected String predpokladyZpusobilostiEN;
    @XmlElement(required = false)
    protected String vystupyZpusobilostiCZ;
    @XmlElement(required = false)
    protected String vystupyZpusobilostiEN;
    @XmlElement(required = false)
    protected String oblastVzdelavaniCZ;
    @XmlElement(required = false)
    protected String oblastVzdelavaniEN;
    /**
     * Adding another pair in this pattern needs a field, a getter, a setter and a matching line in
     * toString. JAXB picks up the field on its own, but the other three are kept by hand.
     */
    @XmlElement(required = false)
    protected String vyucMetodyZnalostiCZ;
    @XmlElement(required = false)
    protected String vyucMetodyZnalostiEN;
    @XmlElement(required = false)
    protected String vyucMetodyDovednostiCZ;
    @XmlElement(required = false)
    protected String vyucMetodyDovednostiEN;
    @XmlElement(required = false)
    protected String vyucMetodyZpusobilostiCZ;
    @XmlElement(required = false)
    protected String vyucMetodyZpusobilostiEN;
    @XmlElement(required = false)
    protected String hodMetodyZnalostiCZ;
    @XmlElement(required = false)
    protected String hodMetodyZnalostiEN;
    @XmlElement(required = false)
    protected String hodMetodyDovednostiCZ;
    @XmlElement(required = false)
    protected String hodMetodyDovednostiEN;
    @XmlElement(required = false)
    protected String hodMetodyZpusobilostiCZ;
    @XmlElement(required = false)
    protected String hodMetodyZpusobilostiEN;
    @XmlElement(required = false)
    protected String pozadavkyNaPrijetiCZ;
    @XmlElement(required = false)
    protected String pozadavkyNaPrijetiEN;
    /**
     * pozadavkyNaPrijetiURL is plain text. No URL parsing or format check happens here, so any
     * string is stored and marshalled as given.
     */
    @XmlElement(required = false)
    protected String pozadavkyNaPrijetiURL;
    /**
     * pocetPrijimanych is a String, not a number, so free text is accepted and a caller that needs
     * arithmetic must parse it. pocetPrijimanychPoznamka beside it is likewise free text.
     */
    @XmlElement(required = false)
    protected String pocetPrijimanych;
    @XmlElement(required = false)
    protected String pocetPrijimanychPoznamka;
    @XmlElement(required = false)
    protected String pozadovanaZdrZpusobilostCZ;
    @XmlElement(required = false)
    protected String pozadovanaZdrZpusobilostEN;
    @XmlElement(required = false)
    protected String profilProgramuCZ;
    @XmlElement(required = false)
    protected String profilProgramuEN;
    @XmlElement(required = false)
    protected String vzdelavaciCileOboruCZ;
    @XmlElement(required = false)
    protected String vzdelavaciCileOboruEN;
    @XmlElement(required = false)
    protected String profilAbsolventaCZ;
    @XmlElement(required = false)
    protected String profilAbsolventaEN;
    @XmlElement(required = false)
    protected String predpokladUplatnitelnostiCZ;
    @XmlElement(required = false)
    protected String predpokladUplatnitelnostiEN;
    @XmlElement(required = false)
    protected String regulovanePovolaniCZ;
    @XmlElement(required = false)
    protected String regulovanePovolaniEN;
    @XmlElement(required = false)
    protected String regulovanePovolaniUznavaciO;
    @XmlElement(required = false)
    protected String moznePracovniPoziceCZ;
    @XmlElement(required = false)
    protected String moznePracovniPoziceEN;
    @XmlElement(required = false)
    protected String poznamkaVerejna;

    /**
     * akreditaceCislo is plain text. The two fields after it are the only Date fields in the
     * class.
     */
    @XmlElement(required = false)
    protected String akreditaceCislo;
    @XmlElement(required = false)
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date akreditaceOd;
    /**
     * Uses the same adapter as akreditaceOd. Nothing here checks that akreditaceDo falls after
     * akreditaceOd, or that either is set when the other is.
     */
    @XmlElement(required = false)
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date akreditaceDo;
    @XmlElement(required = false)
    protected String akreditovanoPodleZakona;
    /**
     * Held as a String rather than a boolean or an enum, so any text passes through unchecked.
     */
    @XmlElement(required = false)
    protected String tiskSpecializaceDiplomDs;




    /**
     * Returns the Long as stored, or null when unset. Assigning the result to a primitive long
     * unboxes it and throws NullPointerException on null; for example, long id =
     * bean.getOborIdno() fails on a fresh instance, so check for null first.
     */
    public Long getOborIdno() {
        return oborIdno;
    }

    /**
     * Accepts null, which clears the value, and JAXB then omits the element on the next marshal.
     */
    public void setOborIdno(Long oborIdno) {
        this.oborIdno = oborIdno;
    }

    /**
     * Can return null even though nazevCZ is marked required. JAXB does not enforce required
     * unless a schema is set on the unmarshaller, so input that lacks the element still
     * unmarshals.
     */
    public String getNazevCZ() {
        return nazevCZ;
    }

    public void setNazevCZ(String nazevCZ) {
        this.nazevCZ = nazevCZ;
    }

    public String getNazevEN() {
        return nazevEN;
    }

    public void setNazevEN(String nazevEN) {
        this.nazevEN = nazevEN;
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

    /**
     * The accessors are not in field order: fakultaOboru is here, while kodIsced and zkratka come
     * much later. Because JAXB reads the fields directly, moving or renaming a getter or setter
     * has no effect on the XML.
     */
    public String getFakultaOboru() {
        return fakultaOboru;
    }

    public void setFakultaOboru(String fakultaOboru) {
        this.fakultaOboru = fakultaOboru;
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

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getKodProgramu() {
        return kodProgramu;
    }

    public void setKodProgramu(String kodProgramu) {
        this.kodProgramu = kodProgramu;
    }

    /**
     * Each CZ getter returns only its own field. There is no fallback to the EN value when the CZ
     * one is null, and the reverse holds as well.
     */
    public String getAnotaceCZ() {
        return anotaceCZ;
    }

    public void setAnotaceCZ(String anotaceCZ) {
        this.anotaceCZ = anotaceCZ;
    }

    public String getAnotaceEN() {
        return anotaceEN;
    }

    public void setAnotaceEN(String anotaceEN) {
        this.anotaceEN = anotaceEN;
    }

    public String getProfesniProfilyAbsolventuCZ() {
        return profesniProfilyAbsolventuCZ;
    }

    public void setProfesniProfilyAbsolventuCZ(String profesniProfilyAbsolventuCZ) {
        this.profesniProfilyAbsolventuCZ = profesniProfilyAbsolventuCZ;
    }

    public String getProfesniProfilyAbsolventuEN() {
        return profesniProfilyAbsolventuEN;
    }

    public void setProfesniProfilyAbsolventuEN(String profesniProfilyAbsolventuEN) {
        this.profesniProfilyAbsolventuEN = profesniProfilyAbsolventuEN;
    }

    public String getKvalifikacniPozadavkyCZ() {
        return kvalifikacniPozadavkyCZ;
    }

    public void setKvalifikacniPozadavkyCZ(String kvalifikacniPozadavkyCZ) {
        this.kvalifikacniPozadavkyCZ = kvalifikacniPozadavkyCZ;
    }

    public String getKvalifikacniPozadavkyEN() {
        return kvalifikacniPozadavkyEN;
    }

    public void setKvalifikacniPozadavkyEN(String kvalifikacniPozadavkyEN) {
        this.kvalifikacniPozadavkyEN = kvalifikacniPozadavkyEN;
    }

    public String getPredpokladyZnalostiCZ() {
        return predpokladyZnalostiCZ;
    }

    public void setPredpokladyZnalostiCZ(String predpokladyZnalostiCZ) {
        this.predpokladyZnalostiCZ = predpokladyZnalostiCZ;
    }

    public String getPredpokladyZnalostiEN() {
        return predpokladyZnalostiEN;
    }

    public void setPredpokladyZnalostiEN(String predpokladyZnalostiEN) {
        this.predpokladyZnalostiEN = predpokladyZnalostiEN;
    }

    public String getVystupyZnalostiCZ() {
        return vystupyZnalostiCZ;
    }

    public void setVystupyZnalostiCZ(String vystupyZnalostiCZ) {
        this.vystupyZnalostiCZ = vystupyZnalostiCZ;
    }

    public String getVystupyZnalostiEN() {
        return vystupyZnalostiEN;
    }

    public void setVystupyZnalostiEN(String vystupyZnalostiEN) {
        this.vystupyZnalostiEN = vystupyZnalostiEN;
    }

    public String getPredpokladyDovednostiCZ() {
        return predpokladyDovednostiCZ;
    }

    public void setPredpokladyDovednostiCZ(String predpokladyDovednostiCZ) {
        this.predpokladyDovednostiCZ = predpokladyDovednostiCZ;
    }

    public String getPredpokladyDovednostiEN() {
        return predpokladyDovednostiEN;
    }

    public void setPredpokladyDovednostiEN(String predpokladyDovednostiEN) {
        this.predpokladyDovednostiEN = predpokladyDovednostiEN;
    }

    public String getVystupyDovednostiCZ() {
        return vystupyDovednostiCZ;
    }

    public void setVystupyDovednostiCZ(String vystupyDovednostiCZ) {
        this.vystupyDovednostiCZ = vystupyDovednostiCZ;
    }

    public String getVystupyDovednostiEN() {
        return vystupyDovednostiEN;
    }

    public void setVystupyDovednostiEN(String vystupyDovednostiEN) {
        this.vystupyDovednostiEN = vystupyDovednostiEN;
    }

    public String getPredpokladyZpusobilostiCZ() {
        return predpokladyZpusobilostiCZ;
    }

    public void setPredpokladyZpusobilostiCZ(String predpokladyZpusobilostiCZ) {
        this.predpokladyZpusobilostiCZ = predpokladyZpusobilostiCZ;
    }

    public String getPredpokladyZpusobilostiEN() {
        return predpokladyZpusobilostiEN;
    }

    public void setPredpokladyZpusobilostiEN(String predpokladyZpusobilostiEN) {
        this.predpokladyZpusobilostiEN = predpokladyZpusobilostiEN;
    }

    public String getVystupyZpusobilostiCZ() {
        return vystupyZpusobilostiCZ;
    }

    public void setVystupyZpusobilostiCZ(String vystupyZpusobilostiCZ) {
        this.vystupyZpusobilostiCZ = vystupyZpusobilostiCZ;
    }

    public String getVystupyZpusobilostiEN() {
        return vystupyZpusobilostiEN;
    }

    public void setVystupyZpusobilostiEN(String vystupyZpusobilostiEN) {
        this.vystupyZpusobilostiEN = vystupyZpusobilostiEN;
    }

    public String getOblastVzdelavaniCZ() {
        return oblastVzdelavaniCZ;
    }

    public void setOblastVzdelavaniCZ(String oblastVzdelavaniCZ) {
        this.oblastVzdelavaniCZ = oblastVzdelavaniCZ;
    }

    public String getOblastVzdelavaniEN() {
        return oblastVzdelavaniEN;
    }

    public void setOblastVzdelavaniEN(String oblastVzdelavaniEN) {
        this.oblastVzdelavaniEN = oblastVzdelavaniEN;
    }

    public String getVyucMetodyZnalostiCZ() {
        return vyucMetodyZnalostiCZ;
    }

    public void setVyucMetodyZnalostiCZ(String vyucMetodyZnalostiCZ) {
        this.vyucMetodyZnalostiCZ = vyucMetodyZnalostiCZ;
    }

    public String getVyucMetodyZnalostiEN() {
        return vyucMetodyZnalostiEN;
    }

    public void setVyucMetodyZnalostiEN(String vyucMetodyZnalostiEN) {
        this.vyucMetodyZnalostiEN = vyucMetodyZnalostiEN;
    }

    public String getVyucMetodyDovednostiCZ() {
        return vyucMetodyDovednostiCZ;
    }

    public void setVyucMetodyDovednostiCZ(String vyucMetodyDovednostiCZ) {
        this.vyucMetodyDovednostiCZ = vyucMetodyDovednostiCZ;
    }

    public String getVyucMetodyDovednostiEN() {
        return vyucMetodyDovednostiEN;
    }

    public void setVyucMetodyDovednostiEN(String vyucMetodyDovednostiEN) {
        this.vyucMetodyDovednostiEN = vyucMetodyDovednostiEN;
    }

    public String getVyucMetodyZpusobilostiCZ() {
        return vyucMetodyZpusobilostiCZ;
    }

    public void setVyucMetodyZpusobilostiCZ(String vyucMetodyZpusobilostiCZ) {
        this.vyucMetodyZpusobilostiCZ = vyucMetodyZpusobilostiCZ;
    }

    public String getVyucMetodyZpusobilostiEN() {
        return vyucMetodyZpusobilostiEN;
    }

    public void setVyucMetodyZpusobilostiEN(String vyucMetodyZpusobilostiEN) {
        this.vyucMetodyZpusobilostiEN = vyucMetodyZpusobilostiEN;
    }

    public String getHodMetodyZnalostiCZ() {
        return hodMetodyZnalostiCZ;
    }

    public void setHodMetodyZnalostiCZ(String hodMetodyZnalostiCZ) {
        this.hodMetodyZnalostiCZ = hodMetodyZnalostiCZ;
    }

    public String getHodMetodyZnalostiEN() {
        return hodMetodyZnalostiEN;
    }

    public void setHodMetodyZnalostiEN(String hodMetodyZnalostiEN) {
        this.hodMetodyZnalostiEN = hodMetodyZnalostiEN;
    }

    public String getHodMetodyDovednostiCZ() {
        return hodMetodyDovednostiCZ;
    }

    public void setHodMetodyDovednostiCZ(String hodMetodyDovednostiCZ) {
        this.hodMetodyDovednostiCZ = hodMetodyDovednostiCZ;
    }

    public String getHodMetodyDovednostiEN() {
        return hodMetodyDovednostiEN;
    }

    public void setHodMetodyDovednostiEN(String hodMetodyDovednostiEN) {
        this.hodMetodyDovednostiEN = hodMetodyDovednostiEN;
    }

    public String getHodMetodyZpusobilostiCZ() {
        return hodMetodyZpusobilostiCZ;
    }

    public void setHodMetodyZpusobilostiCZ(String hodMetodyZpusobilostiCZ) {
        this.hodMetodyZpusobilostiCZ = hodMetodyZpusobilostiCZ;
    }

    public String getHodMetodyZpusobilostiEN() {
        return hodMetodyZpusobilostiEN;
    }

    public void setHodMetodyZpusobilostiEN(String hodMetodyZpusobilostiEN) {
        this.hodMetodyZpusobilostiEN = hodMetodyZpusobilostiEN;
    }

    /**
     * Returns null for input without a kodIsced element, which is allowed for an optional field,
     * so callers cannot assume a value.
     */
    public String getKodIsced() {
        return kodIsced;
    }

    public void setKodIsced(String kodIsced) {
        this.kodIsced = kodIsced;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getGarantujiciKatedra() {
        return garantujiciKatedra;
    }

    public void setGarantujiciKatedra(String garantujiciKatedra) {
        this.garantujiciKatedra = garantujiciKatedra;
    }

    /**
     * A nullable Long, like oborIdno. Compare it with equals rather than ==, because == on two
     * Long objects compares references: Long.valueOf(127) == Long.valueOf(127) is true through the
     * small-value cache, but the same test with 128 is false.
     */
    public Long getGarantOboruUcitIdno() {
        return garantOboruUcitIdno;
    }

    public void setGarantOboruUcitIdno(Long garantOboruUcitIdno) {
        this.garantOboruUcitIdno = garantOboruUcitIdno;
    }

    public String getGarantOboruCeleJmeno() {
        return garantOboruCeleJmeno;
    }

    public void setGarantOboruCeleJmeno(String garantOboruCeleJmeno) {
        this.garantOboruCeleJmeno = garantOboruCeleJmeno;
    }

    public String getPozadavkyNaPrijetiCZ() {
        return pozadavkyNaPrijetiCZ;
    }

    public void setPozadavkyNaPrijetiCZ(String pozadavkyNaPrijetiCZ) {
        this.pozadavkyNaPrijetiCZ = pozadavkyNaPrijetiCZ;
    }

    public String getPozadavkyNaPrijetiEN() {
        return pozadavkyNaPrijetiEN;
    }

    public void setPozadavkyNaPrijetiEN(String pozadavkyNaPrijetiEN) {
        this.pozadavkyNaPrijetiEN = pozadavkyNaPrijetiEN;
    }

    public String getPozadavkyNaPrijetiURL() {
        return pozadavkyNaPrijetiURL;
    }

    public void setPozadavkyNaPrijetiURL(String pozadavkyNaPrijetiURL) {
        this.pozadavkyNaPrijetiURL = pozadavkyNaPrijetiURL;
    }

    /**
     * Returns the raw text. Integer.parseInt on it gives 30 for "30", but throws
     * NumberFormatException for null or for non-numeric text such as "30+".
     */
    public String getPocetPrijimanych() {
        return pocetPrijimanych;
    }

    public void setPocetPrijimanych(String pocetPrijimanych) {
        this.pocetPrijimanych = pocetPrijimanych;
    }

    public String getPocetPrijimanychPoznamka() {
        return pocetPrijimanychPoznamka;
    }

    public void setPocetPrijimanychPoznamka(String pocetPrijimanychPoznamka) {
        this.pocetPrijimanychPoznamka = pocetPrijimanychPoznamka;
    }

    public String getPozadovanaZdrZpusobilostCZ() {
        return pozadovanaZdrZpusobilostCZ;
    }

    public void setPozadovanaZdrZpusobilostCZ(String pozadovanaZdrZpusobilostCZ) {
        this.pozadovanaZdrZpusobilostCZ = pozadovanaZdrZpusobilostCZ;
    }

    public String getPozadovanaZdrZpusobilostEN() {
        return pozadovanaZdrZpusobilostEN;
    }

    public void setPozadovanaZdrZpusobilostEN(String pozadovanaZdrZpusobilostEN) {
        this.pozadovanaZdrZpusobilostEN = pozadovanaZdrZpusobilostEN;
    }

    public String getProfilProgramuCZ() {
        return profilProgramuCZ;
    }

    public void setProfilProgramuCZ(String profilProgramuCZ) {
        this.profilProgramuCZ = profilProgramuCZ;
    }

    public String getProfilProgramuEN() {
        return profilProgramuEN;
    }

    public void setProfilProgramuEN(String profilProgramuEN) {
        this.profilProgramuEN = profilProgramuEN;
    }

    public String getVzdelavaciCileOboruCZ() {
        return vzdelavaciCileOboruCZ;
    }

    public void setVzdelavaciCileOboruCZ(String vzdelavaciCileOboruCZ) {
        this.vzdelavaciCileOboruCZ = vzdelavaciCileOboruCZ;
    }

    public String getVzdelavaciCileOboruEN() {
        return vzdelavaciCileOboruEN;
    }

    public void setVzdelavaciCileOboruEN(String vzdelavaciCileOboruEN) {
        this.vzdelavaciCileOboruEN = vzdelavaciCileOboruEN;
    }

    public String getProfilAbsolventaCZ() {
        return profilAbsolventaCZ;
    }

    public void setProfilAbsolventaCZ(String profilAbsolventaCZ) {
        this.profilAbsolventaCZ = profilAbsolventaCZ;
    }

    public String getProfilAbsolventaEN() {
        return profilAbsolventaEN;
    }

    public void setProfilAbsolventaEN(String profilAbsolventaEN) {
        this.profilAbsolventaEN = profilAbsolventaEN;
    }

    public String getPredpokladUplatnitelnostiCZ() {
        return predpokladUplatnitelnostiCZ;
    }

    public void setPredpokladUplatnitelnostiCZ(String predpokladUplatnitelnostiCZ) {
        this.predpokladUplatnitelnostiCZ = predpokladUplatnitelnostiCZ;
    }

    public String getPredpokladUplatnitelnostiEN() {
        return predpokladUplatnitelnostiEN;
    }

    public void setPredpokladUplatnitelnostiEN(String predpokladUplatnitelnostiEN) {
        this.predpokladUplatnitelnostiEN = predpokladUplatnitelnostiEN;
    }

    public String getRegulovanePovolaniCZ() {
        return regulovanePovolaniCZ;
    }

    public void setRegulovanePovolaniCZ(String regulovanePovolaniCZ) {
        this.regulovanePovolaniCZ = regulovanePovolaniCZ;
    }

    public String getRegulovanePovolaniEN() {
        return regulovanePovolaniEN;
    }

    public void setRegulovanePovolaniEN(String regulovanePovolaniEN) {
        this.regulovanePovolaniEN = regulovanePovolaniEN;
    }

    public String getRegulovanePovolaniUznavaciO() {
        return regulovanePovolaniUznavaciO;
    }

    public void setRegulovanePovolaniUznavaciO(String regulovanePovolaniUznavaciO) {
        this.regulovanePovolaniUznavaciO = regulovanePovolaniUznavaciO;
    }

    public String getMoznePracovniPoziceCZ() {
        return moznePracovniPoziceCZ;
    }

    public void setMoznePracovniPoziceCZ(String moznePracovniPoziceCZ) {
        this.moznePracovniPoziceCZ = moznePracovniPoziceCZ;
    }

    public String getMoznePracovniPoziceEN() {
        return moznePracovniPoziceEN;
    }

    public void setMoznePracovniPoziceEN(String moznePracovniPoziceEN) {
        this.moznePracovniPoziceEN = moznePracovniPoziceEN;
    }

    public String getPoznamkaVerejna() {
        return poznamkaVerejna;
    }

    public void setPoznamkaVerejna(String poznamkaVerejna) {
        this.poznamkaVerejna = poznamkaVerejna;
    }

    public String getAkreditaceCislo() {
        return akreditaceCislo;
    }

    public void setAkreditaceCislo(String akreditaceCislo) {
        this.akreditaceCislo = akreditaceCislo;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it with setTime
     * also changes this bean.
     */
    public Date getAkreditaceOd() {
        return akreditaceOd;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object show up
     * here and in the next marshal.
     */
    public void setAkreditaceOd(Date akreditaceOd) {
        this.akreditaceOd = akreditaceOd;
    }

    public Date getAkreditaceDo() {
        return akreditaceDo;
    }

    /**
     * Handles the reference the same way as setAkreditaceOd, and passing null clears the value.
     */
    public void setAkreditaceDo(Date akreditaceDo) {
        this.akreditaceDo = akreditaceDo;
    }

    public String getAkreditovanoPodleZakona() {
        return akreditovanoPodleZakona;
    }

    public void setAkreditovanoPodleZakona(String akreditovanoPodleZakona) {
        this.akreditovanoPodleZakona = akreditovanoPodleZakona;
    }

    public String getTiskSpecializaceDiplomDs() {
        return tiskSpecializaceDiplomDs;
    }

    public void setTiskSpecializaceDiplomDs(String tiskSpecializaceDiplomDs) {
        this.tiskSpecializaceDiplomDs = tiskSpecializaceDiplomDs;
    }

    /**
     * Written by hand, so it must be kept in step with the fields: a new field appears in the XML
     * automatically, but not in this output until a line is added here. It has no effect on
     * marshalling.
     */
    @Override
    public String toString() {
        // String values are wrapped in single quotes, while Long and Date values are not. For
        // example, oborIdno 7 with nazevCZ unset gives WSOborQRAMInfoBean{oborIdno=7,
        // nazevCZ='null', and so on, while a null Long prints as a bare null. Dates print through
        // Date.toString in the JVM's default time zone, not through OnlyDateAdapter, so they can
        // differ from the marshalled text.
        return "WSOborQRAMInfoBean{" +
                "oborIdno=" + oborIdno +
                ", nazevCZ='" + nazevCZ + '\'' +
                ", nazevEN='" + nazevEN + '\'' +
                ", cisloOboru='" + cisloOboru + '\'' +
                ", cisloSpecializace='" + cisloSpecializace + '\'' +
                ", kodIsced='" + kodIsced + '\'' +
                ", zkratka='" + zkratka + '\'' +
                ", garantujiciKatedra='" + garantujiciKatedra + '\'' +
                ", garantOboruUcitIdno=" + garantOboruUcitIdno +
                ", garantOboruCeleJmeno='" + garantOboruCeleJmeno + '\'' +
                ", fakultaOboru='" + fakultaOboru + '\'' +
                ", typ='" + typ + '\'' +
                ", forma='" + forma + '\'' +
                ", jazyk='" + jazyk + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", kodProgramu='" + kodProgramu + '\'' +
                ", anotaceCZ='" + anotaceCZ + '\'' +
                ", anotaceEN='" + anotaceEN + '\'' +
                ", profesniProfilyAbsolventuCZ='" + profesniProfilyAbsolventuCZ + '\'' +
                ", profesniProfilyAbsolventuEN='" + profesniProfilyAbsolventuEN + '\'' +
                ", kvalifikacniPozadavkyCZ='" + kvalifikacniPozadavkyCZ + '\'' +
                ", kvalifikacniPozadavkyEN='" + kvalifikacniPozadavkyEN + '\'' +
                ", predpokladyZnalostiCZ='" + predpokladyZnalostiCZ + '\'' +
                ", predpokladyZnalostiEN='" + predpokladyZnalostiEN + '\'' +
                ", vystupyZnalostiCZ='" + vystupyZnalostiCZ + '\'' +
                ", vystupyZnalostiEN='" + vystupyZnalostiEN + '\'' +
                ", predpokladyDovednostiCZ='" + predpokladyDovednostiCZ + '\'' +
                ", predpokladyDovednostiEN='" + predpokladyDovednostiEN + '\'' +
                ", vystupyDovednostiCZ='" + vystupyDovednostiCZ + '\'' +
                ", vystupyDovednostiEN='" + vystupyDovednostiEN + '\'' +
                ", predpokladyZpusobilostiCZ='" + predpokladyZpusobilostiCZ + '\'' +
                ", predpokladyZpusobilostiEN='" + predpokladyZpusobilostiEN + '\'' +
                ", vystupyZpusobilostiCZ='" + vystupyZpusobilostiCZ + '\'' +
                ", vystupyZpusobilostiEN='" + vystupyZpusobilostiEN + '\'' +
                ", oblastVzdelavaniCZ='" + oblastVzdelavaniCZ + '\'' +
                ", oblastVzdelavaniEN='" + oblastVzdelavaniEN + '\'' +
                ", vyucMetodyZnalostiCZ='" + vyucMetodyZnalostiCZ + '\'' +
                ", vyucMetodyZnalostiEN='" + vyucMetodyZnalostiEN + '\'' +
                ", vyucMetodyDovednostiCZ='" + vyucMetodyDovednostiCZ + '\'' +
                ", vyucMetodyDovednostiEN='" + vyucMetodyDovednostiEN + '\'' +
                ", vyucMetodyZpusobilostiCZ='" + vyucMetodyZpusobilostiCZ + '\'' +
                ", vyucMetodyZpusobilostiEN='" + vyucMetodyZpusobilostiEN + '\'' +
                ", hodMetodyZnalostiCZ='" + hodMetodyZnalostiCZ + '\'' +
                ", hodMetodyZnalostiEN='" + hodMetodyZnalostiEN + '\'' +
                ", hodMetodyDovednostiCZ='" + hodMetodyDovednostiCZ + '\'' +
                ", hodMetodyDovednostiEN='" + hodMetodyDovednostiEN + '\'' +
                ", hodMetodyZpusobilostiCZ='" + hodMetodyZpusobilostiCZ + '\'' +
                ", hodMetodyZpusobilostiEN='" + hodMetodyZpusobilostiEN + '\'' +
                ", pozadavkyNaPrijetiCZ='" + pozadavkyNaPrijetiCZ + '\'' +
                ", pozadavkyNaPrijetiEN='" + pozadavkyNaPrijetiEN + '\'' +
                ", pozadavkyNaPrijetiURL='" + pozadavkyNaPrijetiURL + '\'' +
                ", pocetPrijimanych='" + pocetPrijimanych + '\'' +
                ", pocetPrijimanychPoznamka='" + pocetPrijimanychPoznamka + '\'' +
                ", pozadovanaZdrZpusobilostCZ='" + pozadovanaZdrZpusobilostCZ + '\'' +
                ", pozadovanaZdrZpusobilostEN='" + pozadovanaZdrZpusobilostEN + '\'' +
                ", profilProgramuCZ='" + profilProgramuCZ + '\'' +
                ", profilProgramuEN='" + profilProgramuEN + '\'' +
                ", vzdelavaciCileOboruCZ='" + vzdelavaciCileOboruCZ + '\'' +
                ", vzdelavaciCileOboruEN='" + vzdelavaciCileOboruEN + '\'' +
                ", profilAbsolventaCZ='" + profilAbsolventaCZ + '\'' +
                ", profilAbsolventaEN='" + profilAbsolventaEN + '\'' +
                ", predpokladUplatnitelnostiCZ='" + predpokladUplatnitelnostiCZ + '\'' +
                ", predpokladUplatnitelnostiEN='" + predpokladUplatnitelnostiEN + '\'' +
                ", regulovanePovolaniCZ='" + regulovanePovolaniCZ + '\'' +
                ", regulovanePovolaniEN='" + regulovanePovolaniEN + '\'' +
                ", regulovanePovolaniUznavaciO='" + regulovanePovolaniUznavaciO + '\'' +
                ", moznePracovniPoziceCZ='" + moznePracovniPoziceCZ + '\'' +
                ", moznePracovniPoziceEN='" + moznePracovniPoziceEN + '\'' +
                ", poznamkaVerejna='" + poznamkaVerejna + '\'' +
                ", akreditaceCislo='" + akreditaceCislo + '\'' +
                ", akreditaceOd=" + akreditaceOd +
                ", akreditaceDo=" + akreditaceDo +
                ", akreditovanoPodleZakona='" + akreditovanoPodleZakona + '\'' +
                ", tiskSpecializaceDiplomDs='" + tiskSpecializaceDiplomDs + '\'' +
                '}';
    }
}
