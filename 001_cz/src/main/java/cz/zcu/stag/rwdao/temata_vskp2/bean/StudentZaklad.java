/*
 * Holds base person data read from one JDBC ResultSet row and formats a display name with titles.
 * StudentData extends it, and TemataVSKPDAO.selectStudentPodleOsCisla returns it. The fields are
 * protected and have no setters, so they are filled by loadFromResultSet, by subclasses or by code
 * in the same package.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;

public class StudentZaklad {

    protected String osCislo;

    protected String jmeno;

    protected String prijmeni;

    protected String titulPred;

    protected String titulZa;

    protected String fakulta;

    protected String typ;

    protected String studijniReferentka;

    /**
     * Always reads os_cislo, jmeno, prijmeni, fakulta_sp and typ. It reads titul_pred and titul_za
     * only when jeTitul is true and studijni_referentka only when jeSR is true, so those columns
     * must exist in the row when the flags are set. Fields that are skipped keep their previous
     * values, which are null on a new object. It returns this so a load can be chained.
     */
    public StudentZaklad loadFromResultSet(ResultSet rs, boolean jeTitul, boolean jeSR) throws SQLException {
        this.osCislo = rs.getString("os_cislo");
        this.jmeno = rs.getString("jmeno");
        this.prijmeni = rs.getString("prijmeni");
        this.fakulta = rs.getString("fakulta_sp");
        this.typ = rs.getString("typ");
        if (jeTitul) {
           this.titulPred = rs.getString("titul_pred");
           this.titulZa = rs.getString("titul_za");
        }
        if (jeSR) {
          this.studijniReferentka = rs.getString("studijni_referentka");
        }
        return this;
    }

    public String getOsCislo() {
        return this.osCislo;
    }

    public String getJmeno() {
        return this.jmeno;
    }

    public String getPrijmeni() {
        return this.prijmeni;
    }

    public String getFakulta() {
        return this.fakulta;
    }

    public String getTyp() {
        return this.typ;
    }

    public String getTitulPred() {
        return titulPred;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public String getStudijniReferentka() {
        return studijniReferentka;
    }

    public String getJmenoPrijmeniTituly() {
        // Adds each part only when HelperFunctions.isEmpty reports it non-empty. For example,
        // titulPred "Ing.", jmeno "X", prijmeni "Y" and titulZa "Ph.D." give "Ing. X Y, Ph.D.".
        // Without titles the result is "X Y", and with prijmeni empty the trailing space after
        // jmeno remains.
        return (HelperFunctions.isEmpty(this.getTitulPred()) ? "" : this.getTitulPred() + " ") +
                (HelperFunctions.isEmpty(this.getJmeno()) ? "" : this.getJmeno() + " ") +
                (HelperFunctions.isEmpty(this.getPrijmeni()) ? "" : this.getPrijmeni()) +
                (HelperFunctions.isEmpty(this.getTitulZa()) ? "" : ", " + this.getTitulZa());
    }

    @Override
    public String toString() {
        return "StudentZaklad{" +
                "osCislo='" + osCislo + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", titulPred='" + titulPred + '\'' +
                ", titulZa='" + titulZa + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", typ='" + typ + '\'' +
                ", studijniReferentka='" + studijniReferentka + '\'' +
                '}';
    }

}
