/*
 * Bundles three optional criteria (saodidno, username and platnost), all starting as null.
 * platnost is a plain String, so a caller passes the stored code as is, unlike the Boolean in
 * PolozkyZahlaviSearchBean.
 */
package cz.zcu.stag.dao.evaluace.beans;

public class SadyOdpovediSearchBean {
    private Long saodidno;
    private String username;
    private String platnost;

    public Long getSaodidno() {
        return saodidno;
    }

    public void setSaodidno(Long saodidno) {
        this.saodidno = saodidno;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    @Override
    public String toString() {
        return "SadyOdpovediSearchBean{" +
                "saodidno=" + saodidno +
                ", username='" + username + '\'' +
                ", platnost='" + platnost + '\'' +
                '}';
    }
}
