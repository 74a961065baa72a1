/*
 * Serializable holder for three text filter values used by
 * ParametryStaguDAOImpl.selectDataPodleFiltru. Its property names serve as the named query
 * parameters there, and when both polozkyVystupu and parametryVystupu equal "A" the query's first
 * conditional section is switched on. toString prints all three values.
 */
package cz.zcu.stag.dao.parametry_stagu;

import java.io.Serializable;

public class ParametryStaguFiltrSearchBean implements Serializable {

    private String polozkyVystupu;
    private String parametryVystupu;
    private String vystupy;

    public String getPolozkyVystupu() {
        return polozkyVystupu;
    }

    public void setPolozkyVystupu(String polozkyVystupu) {
        this.polozkyVystupu = polozkyVystupu;
    }

    public String getParametryVystupu() {
        return parametryVystupu;
    }

    public void setParametryVystupu(String parametryVystupu) {
        this.parametryVystupu = parametryVystupu;
    }

    public String getVystupy() {
        return vystupy;
    }

    public void setVystupy(String vystupy) {
        this.vystupy = vystupy;
    }


    @Override public String toString() {
        return "ParametryStaguFiltrSearchBean{" +
                "polozkyVystupu='" + polozkyVystupu + '\'' +
                ", parametryVystupu='" + parametryVystupu + '\'' +
                ", vystupy='" + vystupy + '\'' +
                '}';
    }
}
