package cz.zcu.stag.services.types.common;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkceUcitel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ucitel", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelType")
public class WSUcitelBean {

    @XmlElement(required = true)
    protected Long ucitIdno;

    @XmlElement(required = true)
    protected String jmeno;

    @XmlElement(required = true)
    protected String prijmeni;

    @XmlElement(required = false)
    protected String titulPred;

    @XmlElement(required = false)
    protected String titulZa;

    @XmlElement(required = true)
    protected String platnost;

    @XmlElement(required = true)
    protected String zamestnanec;

    /**
     * Prazdny konstruktor.
     */
    public WSUcitelBean() {
        // PASS
    }

    /**
     * Konstruktor
     *
     * @param source data v beanu RozvrhovaAkceUcitel
     */
    public WSUcitelBean(RozvrhovaAkceUcitel source) {
        // source must not be null. Values are copied as given, with no checks.
        this.ucitIdno = source.getUcitIdno();
        this.jmeno = source.getJmeno();
        this.prijmeni = source.getPrijmeni();
        this.titulPred = source.getTitulPred();
        this.titulZa = source.getTitulZa();
        this.platnost = source.getPlatnost();
        this.zamestnanec = source.getZamestnanec();
    }

    /**
     * Vrati cele jmeno v nasledujicim formatu: Titul Prijmeni Jmeno, TitulZa.
     */
    public String vratPrijmeniJmenoTituly() {
        // Titles are added only when HelperFunctions.isEmpty rejects them, so there are no stray
        // spaces or commas. Example: "Ing.", "P", "J", "Ph.D." gives "Ing. P J, Ph.D."; with no
        // titles it gives "P J". A null name part prints as "null".
        return (HelperFunctions.isEmpty(this.titulPred) ? "" : this.titulPred + " ") + this.prijmeni + " " + this.jmeno +
                (HelperFunctions.isEmpty(this.titulZa) ? "" : ", " + this.titulZa);
    }

    /**
     * Vrati cele jmeno v nasledujicim formatu: Titul Jmeno Prijmeni, TitulZa.
     */
    public String vratJmenoPrijmeniTituly() {
        // Same title rules as vratPrijmeniJmenoTituly, with first name before surname: "Ing. J P,
        // Ph.D.".
        return (HelperFunctions.isEmpty(this.titulPred) ? "" : this.titulPred + " ") + this.jmeno + " " + this.prijmeni +
                (HelperFunctions.isEmpty(this.titulZa) ? "" : ", " + this.titulZa);
    }

    /**
     * Gets the value of the jmeno property.
     */
    public String getJmeno() {
        return jmeno;
    }

    /**
     * Sets the value of the jmeno property.
     */
    public void setJmeno(String value) {
        this.jmeno = value;
    }

    /**
     * Gets the value of the prijmeni property.
     */
    public String getPrijmeni() {
        return prijmeni;
    }

    /**
     * Sets the value of the prijmeni property.
     */
    public void setPrijmeni(String value) {
        this.prijmeni = value;
    }

    /**
     * Gets the value of the titulPred property.
     */
    public String getTitulPred() {
        return titulPred;
    }

    /**
     * Sets the value of the titulPred property.
     */
    public void setTitulPred(String value) {
        this.titulPred = value;
    }

    /**
     * Gets the value of the titulZa property.
     */
    public String getTitulZa() {
        return titulZa;
    }

    /**
     * Sets the value of the titulZa property.
     */
    public void setTitulZa(String value) {
        this.titulZa = value;
    }

    /**
     * @return identifikátor učitele
     */
    public Long getUcitIdno() {
        return ucitIdno;
    }

    /**
     * Nastaví identifikátor učitele
     *
     * @param ucitIdno identifikátor učitele
     */
    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    /**
     * Vrátí zda učitel je platný
     */
    public String getPlatnost() {
        return platnost;
    }

    /**
     * Nastaví zda učitel je platný.
     *
     * @param platnost
     */
    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    /**
     * Vrátí zda učitel je zaměstnanec
     */
    public String getZamestnanec() {
        return zamestnanec;
    }

    /**
     * Nastaví zda učitel je zaměstnanec.
     *
     * @param zamestnanec
     */
    public void setZamestnanec(String zamestnanec) {
        this.zamestnanec = zamestnanec;
    }


    /**
     * Equality and hashCode depend only on ucitIdno. Beans with the same id but different names
     * are equal, and two beans with null ids are equal. Changing the id of a bean held in a
     * HashSet or HashMap breaks lookup.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a WSUcitelFullInfoBean never equals a plain WSUcitelBean
        // with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        WSUcitelBean that = (WSUcitelBean) o;

        if (ucitIdno != null ? !ucitIdno.equals(that.ucitIdno) : that.ucitIdno != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return ucitIdno != null ? ucitIdno.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "WSUcitelBean{" +
                "ucitIdno=" + ucitIdno +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", titulPred='" + titulPred + '\'' +
                ", titulZa='" + titulZa + '\'' +
                ", platnost='" + platnost + '\'' +
                ", zamestnanec='" + zamestnanec + '\'' +
                '}';
    }
}
