/*
 * Pairs an osCislo string with a ucitidno Long. It is the element type returned by
 * selectOborovaRadaSmiHodnotit and selectOborovaRadaSmiHodnotitStudenta in TemataVSKPDAO.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import java.io.Serializable;

/**
 * Controlling bean pro seznam oborovych_rad_smi_hodnotit.
 *
 */

public class OborovaRadaSmiHodnotit implements Serializable {

    private String osCislo;

    private Long ucitidno;

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    @Override
    public String toString() {
        // Wraps ucitidno in quotes even though it is a Long, so a null prints as 'null'.
        return "OborovaRadaSmiHodnotit{" +
                "osCislo='" + osCislo + '\'' +
                ", ucitidno='" + ucitidno + '\'' +
                '}';
    }
}
