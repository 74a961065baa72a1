package cz.zcu.stag.services.types.common;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.sql.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Root element in the stag-ws namespace. Only prijmeni, jmeno, osCislo, rodCislo and stav are
 * marked required. Every other field is optional in the generated schema and is left out of the
 * XML while null.
 */
@XmlRootElement(name = "doktorand", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "doktorandType" )
public class WSDoktorandBean {

    /**
     * All fields are protected and bound directly by FIELD access, so a subclass can read and
     * write them without the accessors. With no propOrder, element order follows the JAXB default,
     * so reordering these declarations can change the order of elements in the XML.
     */
    protected String fakultaSp;
    /**
     * Code and name pairs such as kodSp and nazevSp, or obor and nazevOboru, are set separately.
     * Nothing checks that a name matches its code.
     */
    protected String kodSp;
    protected String nazevSp;
    protected String formaSp;
    /**
     * Held as text, not a number, so comparisons on it are lexicographic: "10" sorts before "4".
     */
    protected String standDelka;
    protected String jazyk;
    protected String obor;
    protected String nazevOboru;
    /**
     * Marked required only for the generated schema. setPrijmeni accepts null, and a null value is
     * then left out of the XML.
     */
    @XmlElement(required = true)
    protected String prijmeni;
    @XmlElement(required = true)
    protected String jmeno;
    /**
     * Optional. titulPred and titulZa are separate fields and are never joined with the name here.
     */
    protected String titulPred;
    protected String titulZa;
    @XmlElement(required = true)
    protected String osCislo;
    /**
     * Required like osCislo. It is held as text, so leading zeros and any separator are kept as
     * given.
     */
    @XmlElement(required = true)
    protected String rodCislo;
    /**
     * Required, and free text. This class does not limit it to a fixed set of values.
     */
    @XmlElement(required = true)
    protected String stav;
    /**
     * Text here, while WSDoktorandSearchBean filters on Integer bounds. Comparing the two needs an
     * explicit parse, e.g. Integer.valueOf("2") gives 2.
     */
    protected String rocnik;
    protected String pracoviste;
    protected String druhePracoviste;
    /**
     * Plain text. No format check is made on any e-mail field in this class.
     */
    protected String studentEmail;
    /**
     * Nothing in this class keeps skolitel, skolitelUcitIdno and skolitelEmail consistent. Each is
     * set on its own.
     */
    protected String skolitel;
    /**
     * Boxed Long, so it may be null. Unboxing a null into long throws NullPointerException.
     */
    protected Long skolitelUcitIdno;
    protected String skolitelEmail;
    /**
     * The specialist fields follow the same rule: name, id and e-mail are independent.
     */
    protected String skolitelSpecialista;
    protected Long skolitelSpecialistaUcitIdno;
    protected String skolitelSpecialistaEmail;
    protected String nazevStudijnihoPlanu;
    /**
     * temaHlavni and nazevDleStudenta are independent texts. Neither is filled from the other.
     */
    protected String temaHlavni;
    protected String nazevDleStudenta;
    /**
     * These are java.sql.Date, not java.util.Date, as imported above. OnlyDateAdapter sets their
     * XML text form.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumSestaveniPlanu;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumSchvaleniPlanu;
    /**
     * No check orders the dates. A datumUkonceni earlier than datumNastupu is stored as given.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumNastupu;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumPredpokladanehoUkonceni;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumUkonceni;
    /**
     * The four VSKP dates are independent fields, and none is derived from another.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumZadaniVSKP;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumPlanOdevzdaniVSKP;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumOdevzdaniVSKP;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datumObhajeniVSKP;
    /**
     * Kept as a String, not a Boolean. Its allowed values are not fixed here.
     */
    protected String uspesneUkonceneStudium;

    /**
     * Gets the value of the fakultaSp property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getFakultaSp() {
        return fakultaSp;
    }

    /**
     * Sets the value of the fakultaSp property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setFakultaSp(String value) {
        this.fakultaSp = value;
    }

    /**
     * Gets the value of the kodSp property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getKodSp() {
        return kodSp;
    }

    /**
     * Sets the value of the kodSp property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setKodSp(String value) {
        this.kodSp = value;
    }

    /**
     * Gets the value of the nazevSp property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getNazevSp() {
        return nazevSp;
    }

    /**
     * Sets the value of the nazevSp property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setNazevSp(String value) {
        this.nazevSp = value;
    }

    /**
     * Gets the value of the formaSp property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getFormaSp() {
        return formaSp;
    }

    /**
     * Sets the value of the formaSp property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setFormaSp(String value) {
        this.formaSp = value;
    }

    /**
     * Gets the value of the standDelka property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getStandDelka() {
        return standDelka;
    }

    /**
     * Sets the value of the standDelka property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setStandDelka(String value) {
        this.standDelka = value;
    }

    /**
     * Gets the value of the jazyk property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getJazyk() {
        return jazyk;
    }

    /**
     * Sets the value of the jazyk property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setJazyk(String value) {
        this.jazyk = value;
    }

    /**
     * Gets the value of the obor property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getObor() {
        return obor;
    }

    /**
     * Sets the value of the obor property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setObor(String value) {
        this.obor = value;
    }

    /**
     * Gets the value of the nazevOboru property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getNazevOboru() {
        return nazevOboru;
    }

    /**
     * Sets the value of the nazevOboru property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setNazevOboru(String value) {
        this.nazevOboru = value;
    }

    /**
     * Gets the value of the prijmeni property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getPrijmeni() {
        return prijmeni;
    }

    /**
     * Sets the value of the prijmeni property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setPrijmeni(String value) {
        this.prijmeni = value;
    }

    /**
     * Gets the value of the jmeno property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getJmeno() {
        return jmeno;
    }

    /**
     * Sets the value of the jmeno property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setJmeno(String value) {
        this.jmeno = value;
    }

    /**
     * Gets the value of the titulPred property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getTitulPred() {
        return titulPred;
    }

    /**
     * Sets the value of the titulPred property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setTitulPred(String value) {
        this.titulPred = value;
    }

    /**
     * Gets the value of the titulZa property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getTitulZa() {
        return titulZa;
    }

    /**
     * Sets the value of the titulZa property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setTitulZa(String value) {
        this.titulZa = value;
    }

    /**
     * Gets the value of the osCislo property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getOsCislo() {
        return osCislo;
    }

    /**
     * Sets the value of the osCislo property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setOsCislo(String value) {
        this.osCislo = value;
    }

    /**
     * Gets the value of the rodCislo property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getRodCislo() {
        return rodCislo;
    }

    /**
     * Sets the value of the rodCislo property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setRodCislo(String value) {
        this.rodCislo = value;
    }

    /**
     * Gets the value of the stav property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getStav() {
        return stav;
    }

    /**
     * Sets the value of the stav property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setStav(String value) {
        this.stav = value;
    }

    /**
     * Gets the value of the rocnik property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getRocnik() {
        return rocnik;
    }

    /**
     * Sets the value of the rocnik property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setRocnik(String value) {
        this.rocnik = value;
    }

    /**
     * Gets the value of the pracoviste property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getPracoviste() {
        return pracoviste;
    }

    /**
     * Sets the value of the pracoviste property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setPracoviste(String value) {
        this.pracoviste = value;
    }

    /**
     * Gets the value of the druhePracoviste property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getDruhePracoviste() {
        return druhePracoviste;
    }

    /**
     * Sets the value of the druhePracoviste property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setDruhePracoviste(String value) {
        this.druhePracoviste = value;
    }

    /**
     * Gets the value of the studentEmail property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getStudentEmail() {
        return studentEmail;
    }

    /**
     * Sets the value of the studentEmail property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setStudentEmail(String value) {
        this.studentEmail = value;
    }

    /**
     * Gets the value of the skolitel property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSkolitel() {
        return skolitel;
    }

    /**
     * Sets the value of the skolitel property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSkolitel(String value) {
        this.skolitel = value;
    }

    /**
     * Gets the value of the skolitelUcitIdno property.
     *
     * @return possible object is
     * {@link Long }
     *
     */
    public Long getSkolitelUcitIdno() {
        // Returns null when the element was absent. Unboxing straight into a primitive, as in long
        // id = getSkolitelUcitIdno(), then throws NullPointerException.
        return skolitelUcitIdno;
    }

    /**
     * Sets the value of the skolitelUcitIdno property.
     *
     * @param value allowed object is
     * {@link Long }
     *
     */
    public void setSkolitelUcitIdno(Long value) {
        this.skolitelUcitIdno = value;
    }

    /**
     * Gets the value of the skolitelEmail property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSkolitelEmail() {
        return skolitelEmail;
    }

    /**
     * Sets the value of the skolitelEmail property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSkolitelEmail(String value) {
        this.skolitelEmail = value;
    }

    /**
     * Gets the value of the skolitelSpecialista property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSkolitelSpecialista() {
        return skolitelSpecialista;
    }

    /**
     * Sets the value of the skolitelSpecialista property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSkolitelSpecialista(String value) {
        this.skolitelSpecialista = value;
    }

    /**
     * Gets the value of the skolitelSpecialistaUcitIdno property.
     *
     * @return possible object is
     * {@link Long }
     *
     */
    public Long getSkolitelSpecialistaUcitIdno() {
        // Same null rule as getSkolitelUcitIdno.
        return skolitelSpecialistaUcitIdno;
    }

    /**
     * Sets the value of the skolitelSpecialistaUcitIdno property.
     *
     * @param value allowed object is
     * {@link Long }
     *
     */
    public void setSkolitelSpecialistaUcitIdno(Long value) {
        this.skolitelSpecialistaUcitIdno = value;
    }

    /**
     * Gets the value of the skolitelSpecialistaEmail property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSkolitelSpecialistaEmail() {
        return skolitelSpecialistaEmail;
    }

    /**
     * Sets the value of the skolitelSpecialistaEmail property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSkolitelSpecialistaEmail(String value) {
        this.skolitelSpecialistaEmail = value;
    }

    /**
     * Gets the value of the nazevStudijnihoPlanu property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getNazevStudijnihoPlanu() {
        return nazevStudijnihoPlanu;
    }

    /**
     * Sets the value of the nazevStudijnihoPlanu property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setNazevStudijnihoPlanu(String value) {
        this.nazevStudijnihoPlanu = value;
    }

    /**
     * Gets the value of the datumSestaveniPlanu property.
     *
     * @return possible object is
     * {@link Date }
     *
     */
    public Date getDatumSestaveniPlanu() {
        // Returns the stored Date object itself, so calling setTime on it changes this bean.
        return datumSestaveniPlanu;
    }

    /**
     * Sets the value of the datumSestaveniPlanu property.
     *
     * @param value allowed object is
     * {@link Date }
     *
     */
    public void setDatumSestaveniPlanu(Date value) {
        // Accepts only java.sql.Date. A java.util.Date d must be converted first, e.g. new
        // java.sql.Date(d.getTime()).
        this.datumSestaveniPlanu = value;
    }

    /**
     * Gets the value of the datumSchvaleniPlanu property.
     *
     * @return possible object is
     * {@link Date }
     *
     */
    public Date getDatumSchvaleniPlanu() {
        // Returns the stored reference, like getDatumSestaveniPlanu.
        return datumSchvaleniPlanu;
    }

    /**
     * Sets the value of the datumSchvaleniPlanu property.
     *
     * @param value allowed object is
     * {@link Date }
     *
     */
    public void setDatumSchvaleniPlanu(Date value) {
        this.datumSchvaleniPlanu = value;
    }

    /**
     * Gets the value of the datumNastupu property.
     *
     * @return possible object is
     * {@link Date }
     *
     */
    public Date getDatumNastupu() {
        return datumNastupu;
    }

    /**
     * Sets the value of the datumNastupu property.
     *
     * @param value allowed object is
     * {@link Date }
     *
     */
    public void setDatumNastupu(Date value) {
        // Stores the passed reference, not a copy, so later changes to it alter this bean.
        this.datumNastupu = value;
    }

    /**
     * Gets the value of the datumPredpokladanehoUkonceni property.
     *
     * @return possible object is
     * {@link Date }
     *
     */
    public Date getDatumPredpokladanehoUkonceni() {
        return datumPredpokladanehoUkonceni;
    }

    /**
     * Sets the value of the datumPredpokladanehoUkonceni property.
     *
     * @param value allowed object is
     * {@link Date }
     *
     */
    public void setDatumPredpokladanehoUkonceni(Date value) {
        this.datumPredpokladanehoUkonceni = value;
    }

    /**
     * Gets the value of the datumUkonceni property.
     *
     * @return possible object is
     * {@link Date }
     *
     */
    public Date getDatumUkonceni() {
        return datumUkonceni;
    }

    /**
     * Sets the value of the datumUkonceni property.
     *
     * @param value allowed object is
     * {@link Date }
     *
     */
    public void setDatumUkonceni(Date value) {
        // Accepts java.sql.Date only, like every date setter in this class.
        this.datumUkonceni = value;
    }

    /**
     * Gets the value of the datumZadaniVSKP property.
     *
     * @return possible object is
     * {@link Date }
     *
     */
    public Date getDatumZadaniVSKP() {
        return datumZadaniVSKP;
    }

    /**
     * Sets the value of the datumZadaniVSKP property.
     *
     * @param value allowed object is
     * {@link Date }
     *
     */
    public void setDatumZadaniVSKP(Date value) {
        this.datumZadaniVSKP = value;
    }

    /**
     * Gets the value of the datumPlanOdevzdaniVSKP property.
     *
     * @return possible object is
     * {@link Date }
     *
     */
    public Date getDatumPlanOdevzdaniVSKP() {
        return datumPlanOdevzdaniVSKP;
    }

    /**
     * Sets the value of the datumPlanOdevzdaniVSKP property.
     *
     * @param value allowed object is
     * {@link Date }
     *
     */
    public void setDatumPlanOdevzdaniVSKP(Date value) {
        this.datumPlanOdevzdaniVSKP = value;
    }

    /**
     * Gets the value of the datumOdevzdaniVSKP property.
     *
     * @return possible object is
     * {@link Date }
     *
     */
    public Date getDatumOdevzdaniVSKP() {
        return datumOdevzdaniVSKP;
    }

    /**
     * Sets the value of the datumOdevzdaniVSKP property.
     *
     * @param value allowed object is
     * {@link Date }
     *
     */
    public void setDatumOdevzdaniVSKP(Date value) {
        this.datumOdevzdaniVSKP = value;
    }

    /**
     * Gets the value of the datumObhajeniVSKP property.
     *
     * @return possible object is
     * {@link Date }
     *
     */
    public Date getDatumObhajeniVSKP() {
        return datumObhajeniVSKP;
    }

    /**
     * Sets the value of the datumObhajeniVSKP property.
     *
     * @param value allowed object is
     * {@link Date }
     *
     */
    public void setDatumObhajeniVSKP(Date value) {
        this.datumObhajeniVSKP = value;
    }

    /**
     * Gets the value of the temaHlavni property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getTemaHlavni() {
        return temaHlavni;
    }

    /**
     * Sets the value of the temaHlavni property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setTemaHlavni(String value) {
        this.temaHlavni = value;
    }

    /**
     * Gets the value of the nazevDleStudenta property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getNazevDleStudenta() {
        return nazevDleStudenta;
    }

    /**
     * Sets the value of the nazevDleStudenta property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setNazevDleStudenta(String value) {
        this.nazevDleStudenta = value;
    }

    /**
     * Gets the value of the uspesneUkonceneStudium property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getUspesneUkonceneStudium() {
        // Returns text, not a Boolean.
        return uspesneUkonceneStudium;
    }

    /**
     * Sets the value of the uspesneUkonceneStudium property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setUspesneUkonceneStudium(String value) {
        this.uspesneUkonceneStudium = value;
    }

}
