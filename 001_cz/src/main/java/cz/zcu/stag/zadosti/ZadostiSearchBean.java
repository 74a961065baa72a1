/*
 * Carries the filter values for ZadostiStudentaDAO.selectZadosti, set through setters or through
 * one of three constructors. The string filters start as "%", while stavZadosti and stzaIdno start
 * as null. Only the no-argument constructor turns the three jen flags on, through setDefault; the
 * other two constructors leave them false.
 */
package cz.zcu.stag.zadosti;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;

public class ZadostiSearchBean implements Serializable {
    /**
     * A "%" default would match any value if placed in a LIKE pattern; setDefault does not restore
     * these strings once they are changed.
     */
    private String osCislo = "%";
    private String prijmeni = "%";
    private String jmeno = "%";
    private Integer stavZadosti = null;
    private boolean jenNevyrizene;
    private boolean jenStudujici;
    private boolean jenCekaSeNaMe;
    private String fakulta = "%";
    private Long stzaIdno;

    /**
     * Only sets the three flags to true; the string filters, stavZadosti and stzaIdno are left as
     * they are.
     */
    public void setDefault() {
        this.jenNevyrizene = true;
        this.jenStudujici = true;
        this.jenCekaSeNaMe = true;
    }

    public ZadostiSearchBean() {
        setDefault();
    }

    /**
     * Does not call setDefault, so all three flags stay false, unlike the no-argument constructor;
     * prijmeni, jmeno and fakulta keep "%".
     */
    public ZadostiSearchBean(String osCislo) {
        this.osCislo = osCislo;
    }

    /**
     * Also skips setDefault: the flags are false, and osCislo, prijmeni, jmeno and fakulta remain
     * "%".
     */
    public ZadostiSearchBean(Long stzaIdno) {
        this.stzaIdno = stzaIdno;
    }

    public boolean isJenCekaSeNaMe() {
        return jenCekaSeNaMe;
    }

    public void setJenCekaSeNaMe(boolean jenCekaSeNaMe) {
        this.jenCekaSeNaMe = jenCekaSeNaMe;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getJmeno() {
        return jmeno;
    }

    /**
     * Returns the surname passed through HelperFunctions.fnCsToUpperAsc, while getPrijmeni returns
     * it unchanged, so a caller picks which form to compare against.
     */
    public String getPrijmeniFnCsUpper() {
        return HelperFunctions.fnCsToUpperAsc(this.prijmeni);
    }

    public String getJmenoFnCsUpper() {
        return HelperFunctions.fnCsToUpperAsc(this.jmeno);
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public Integer getStavZadosti() {
        return stavZadosti;
    }

    public void setStavZadosti(Integer stavZadosti) {
        this.stavZadosti = stavZadosti;
    }

    public boolean isJenNevyrizene() {
        return jenNevyrizene;
    }

    public void setJenNevyrizene(boolean jenNevyrizene) {
        this.jenNevyrizene = jenNevyrizene;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public Long getStzaIdno() {
        return stzaIdno;
    }

    public void setStzaIdno(Long stzaIdno) {
        this.stzaIdno = stzaIdno;
    }

    public boolean isJenStudujici() {
        return jenStudujici;
    }

    public void setJenStudujici(boolean jenStudujici) {
        this.jenStudujici = jenStudujici;
    }

    @Override
    public String toString() {
        return "ZadostiSearchBean{" +
                "osCislo='" + osCislo + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", stavZadosti=" + stavZadosti +
                ", jenNevyrizene=" + jenNevyrizene +
                ", jenStudujici=" + jenStudujici +
                ", jenCekaSeNaMe=" + jenCekaSeNaMe +
                ", fakulta='" + fakulta + '\'' +
                ", stzaIdno=" + stzaIdno +
                '}';
    }
}
