/*
 * Holds one teacher of a timetable event and fills itself either from a JDBC ResultSet row or from
 * a map keyed by column name. The ResultSet path turns both title codes into display text through
 * the CiselnikyManager code lists, while the map path reads only the id, the surname and the two
 * flags. getJmenoSTituly then joins the titles and names into one display string.
 */
package cz.zcu.stag.beans.rozvrh;

import cz.zcu.stag.manager.ciselniky.CiselnikyManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public class RozvrhovaAkceUcitel {
    private long ucitIdno;
    private String jmeno;
    private String prijmeni;
    private String titulPred;
    private String titulZa;
    private String platnost;
    private String zamestnanec;

    public RozvrhovaAkceUcitel() {
    }

    /**
     * Title columns hold codes, so each one is looked up in its code list (TITUL_PRED, TITUL_ZA)
     * before it is stored. The two flag columns are optional: if the query lacks one, getString
     * throws SQLException and that flag falls back to A.
     */
    public void loadFromResultSet(ResultSet rset, CiselnikyManager ciselnikyManager) throws SQLException {
        ucitIdno = rset.getLong("ucitel_ucitidno");
        jmeno = rset.getString("ucitel_jmeno");
        prijmeni = rset.getString("ucitel_prijmeni");
        titulPred = ciselnikyManager.getCiselniky().getCiselnikValue("TITUL_PRED", rset.getString("ucitel_titul_pred"));
        titulZa = ciselnikyManager.getCiselniky().getCiselnikValue("TITUL_ZA", rset.getString("ucitel_titul_za"));
        
        try {
            platnost = rset.getString("ucitel_platnost");
        } catch (SQLException e) {
            platnost = "A";
        }

        try {
            zamestnanec = rset.getString("ucitel_zamestnanec");
        } catch (SQLException e) {
            zamestnanec = "A";
        }
    }

    /**
     * Keys UCITIDNO and UCITEL must be present, with the id as any Number. The whole name goes
     * into prijmeni and jmeno is set to empty. Titles are not touched, so on a new object they
     * stay null. A flag value that is not a String makes the cast throw, and that flag then
     * becomes A.
     */
    public void loadFromResultMap(Map rset, CiselnikyManager ciselnikyManager) {
        ucitIdno = ((Number) rset.get("UCITIDNO")).longValue();
        jmeno = "";
        prijmeni = (String) rset.get("UCITEL");
        
        try {
            platnost = (String) rset.get("ucitel_platnost");
        } catch (Exception e) {
            platnost = "A";
        }

        try {
            zamestnanec = (String) rset.get("ucitel_zamestnanec");
        } catch (Exception e) {
            zamestnanec = "A";
        }
    }

    public long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getTitulPred() {
        return titulPred;
    }

    public void setTitulPred(String titulPred) {
        this.titulPred = titulPred;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public void setTitulZa(String titulZa) {
        this.titulZa = titulZa;
    }

    /**
     * Returns an empty string unless both name parts are non-null, and a null title is simply left
     * out. For titulPred Ing., jmeno A, prijmeni B and titulZa Ph.D. the result is Ing. A B, Ph.D.
     */
    public String getJmenoSTituly() {
        if ((this.jmeno != null) && (this.prijmeni != null)) {
            return (new StringBuffer()).append(titulPred == null ? "" : (new StringBuffer()).append(titulPred).append(" ").toString()).append(jmeno).append(" ").append(prijmeni).append(this.titulZa == null ? "" : (new StringBuffer()).append(", ").append(titulZa).toString()).toString();
        } else {
            return "";
        }
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public String getZamestnanec() {
        return zamestnanec;
    }

    public void setZamestnanec(String zamestnanec) {
        this.zamestnanec = zamestnanec;
    }
}
