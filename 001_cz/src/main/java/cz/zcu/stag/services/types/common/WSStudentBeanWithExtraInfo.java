/*
 * Extends the full student bean with `osobIdno`, `rodCislo` and `msTeamsLogin`. Of these,
 * `msTeamsLogin` is excluded from XML, and `toString` prints the first two before the inherited
 * output.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlTransient;

public class WSStudentBeanWithExtraInfo extends WSStudentBean {
    protected Integer osobIdno;
    protected String rodCislo;

    /**
     * Excluded from XML and from `toString`, so it is visible only through its accessors.
     */
    @XmlTransient
    private String msTeamsLogin;

    public Integer getOsobIdno() {
        return osobIdno;
    }

    public void setOsobIdno(Integer osobIdno) {
        this.osobIdno = osobIdno;
    }

    public String getRodCislo() {
        return rodCislo;
    }

    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
    }

    /**
     * The printed label is `WSStudentBeanWithExtraInfoForMoodle`, not the class name, so search
     * logs for that text.
     */
    @Override
    public String toString() {
        return "WSStudentBeanWithExtraInfoForMoodle{" +
                "osobIdno=" + osobIdno +
                ", rodCislo='" + rodCislo + '\'' +
                "} " + super.toString();
    }

    public String getMsTeamsLogin() {
        return msTeamsLogin;
    }

    public void setMsTeamsLogin(String msTeamsLogin) {
        this.msTeamsLogin = msTeamsLogin;
    }
}
