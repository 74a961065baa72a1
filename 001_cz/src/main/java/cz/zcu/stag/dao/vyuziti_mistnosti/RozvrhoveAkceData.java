/*
 * Mutable serializable holder for one schedule-action row with twenty private String fields, each
 * exposed through a plain getter and setter that neither converts nor validates. No constructor is
 * declared, so the implicit no-argument one yields an instance with every field null, to be filled
 * field by field. toString lists all twenty fields in declaration order.
 */
package cz.zcu.stag.dao.vyuziti_mistnosti;

import java.io.Serializable;

/**
 * DAO třída pro snadný přenos dat.
 * Slouží pro uložení informací o rozvrhové akci.
 */
public class RozvrhoveAkceData implements Serializable {
    /**
     * Declaration order here sets the order of fields in toString. Since no serialVersionUID is
     * declared, the computed serialization version depends on the class's fields, so adding,
     * removing or retyping a field makes previously serialized instances incompatible.
     */
    private String lokalita;
    private String budova;
    private String cisloMistnosti;
    private String semestr;
    private String den;
    private String pracoviste;
    private String predmet;
    private String rok;
    /**
     * Any numeric content in kapacita, plan or obsazeni is held as text, so comparing "9" with
     * "40" as Strings orders them lexically ('9' sorts after '4') rather than numerically, and
     * callers must parse them before comparing or summing.
     */
    private String typRA;
    private String kapacita;
    private String plan;
    private String obsazeni;
    /**
     * casOd and casDo are independent Strings, and nothing in this class checks that casOd comes
     * before casDo or that both use the same format.
     */
    private String casOd;
    private String casDo;
    /**
     * tyden, tydenOd and tydenDo are stored separately, and no rule here ties the value of tyden
     * to the range given by tydenOd and tydenDo.
     */
    private String tyden;
    private String tydenOd;
    private String tydenDo;
    private String spolFond;
    private String vlastnik;
    /**
     * vyuziti is stored as given and is not computed from any other field in this class, so it
     * changes only through its setter.
     */
    private String vyuziti;

    public String getLokalita() {
        return lokalita;
    }

    public void setLokalita(String lokalita) {
        this.lokalita = lokalita;
    }

    public String getBudova() {
        return budova;
    }

    public void setBudova(String budova) {
        this.budova = budova;
    }

    public String getCisloMistnosti() {
        return cisloMistnosti;
    }

    public void setCisloMistnosti(String cisloMistnosti) {
        this.cisloMistnosti = cisloMistnosti;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getDen() {
        return den;
    }

    public void setDen(String den) {
        this.den = den;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String predmet) {
        this.predmet = predmet;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public String getTypRA() {
        return typRA;
    }

    public void setTypRA(String typRA) {
        this.typRA = typRA;
    }

    public String getKapacita() {
        return kapacita;
    }

    public void setKapacita(String kapacita) {
        this.kapacita = kapacita;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getObsazeni() {
        return obsazeni;
    }

    public void setObsazeni(String obsazeni) {
        this.obsazeni = obsazeni;
    }

    public String getCasOd() {
        return casOd;
    }

    public void setCasOd(String casOd) {
        this.casOd = casOd;
    }

    public String getCasDo() {
        return casDo;
    }

    public void setCasDo(String casDo) {
        this.casDo = casDo;
    }

    public String getTyden() {
        return tyden;
    }

    public void setTyden(String tyden) {
        this.tyden = tyden;
    }

    public String getTydenOd() {
        return tydenOd;
    }

    public void setTydenOd(String tydenOd) {
        this.tydenOd = tydenOd;
    }

    public String getTydenDo() {
        return tydenDo;
    }

    public void setTydenDo(String tydenDo) {
        this.tydenDo = tydenDo;
    }

    public String getSpolFond() {
        return spolFond;
    }

    public void setSpolFond(String spolFond) {
        this.spolFond = spolFond;
    }

    public String getVlastnik() {
        return vlastnik;
    }

    public void setVlastnik(String vlastnik) {
        this.vlastnik = vlastnik;
    }

    public String getVyuziti() {
        return vyuziti;
    }

    public void setVyuziti(String vyuziti) {
        this.vyuziti = vyuziti;
    }

    @Override
    public String toString() {
        // Every field is printed inside single quotes, null ones included, so a freshly created
        // instance prints each of its twenty fields as name='null', and quotes inside values are
        // not escaped.
        return "RozvrhoveAkceData{" +
                "lokalita='" + lokalita + '\'' +
                ", budova='" + budova + '\'' +
                ", cisloMistnosti='" + cisloMistnosti + '\'' +
                ", semestr='" + semestr + '\'' +
                ", den='" + den + '\'' +
                ", pracoviste='" + pracoviste + '\'' +
                ", predmet='" + predmet + '\'' +
                ", rok='" + rok + '\'' +
                ", typRA='" + typRA + '\'' +
                ", kapacita='" + kapacita + '\'' +
                ", plan='" + plan + '\'' +
                ", obsazeni='" + obsazeni + '\'' +
                ", casOd='" + casOd + '\'' +
                ", casDo='" + casDo + '\'' +
                ", tyden='" + tyden + '\'' +
                ", tydenOd='" + tydenOd + '\'' +
                ", tydenDo='" + tydenDo + '\'' +
                ", spolFond='" + spolFond + '\'' +
                ", vlastnik='" + vlastnik + '\'' +
                ", vyuziti='" + vyuziti + '\'' +
                '}';
    }
}
