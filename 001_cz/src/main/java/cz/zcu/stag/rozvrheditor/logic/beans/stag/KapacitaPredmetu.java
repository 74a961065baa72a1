/*
 * Holds actual and maximum counts for one subject in one semester, read from a result-set row,
 * with the subject resolved through the subject manager by department and subject abbreviation.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;

import java.sql.ResultSet;
import java.sql.SQLException;

public class KapacitaPredmetu {
    private PredmetVarianta predmet;
    private String semestr;
    private int aSkut;
    private int bSkut;
    private int cSkut;
    private Integer aMax;
    private Integer bMax;
    private Integer cMax;

    public void loadFromResultSet(ResultSet resultSet, REPredmetManager rePredmetManager) throws SQLException {
        predmet = rePredmetManager.getPredmet(resultSet.getString("prac_zkr"), resultSet.getString("zkr_predm"));
        semestr = resultSet.getString("semestr");
        // The actual counts are primitive, so an SQL NULL reads as 0.
        aSkut = resultSet.getInt("askut");
        bSkut = resultSet.getInt("bskut");
        cSkut = resultSet.getInt("cskut");
        // getObject is checked first so an SQL NULL maximum stays null instead of becoming 0,
        // which keeps an absent maximum distinct from a maximum of zero.
        aMax = resultSet.getObject("amax") == null ? null : resultSet.getInt("amax");
        bMax = resultSet.getObject("bmax") == null ? null : resultSet.getInt("bmax");
        cMax = resultSet.getObject("cmax") == null ? null : resultSet.getInt("cmax");
    }

    public PredmetVarianta getPredmet() {
        return predmet;
    }

    public String getSemestr() {
        return semestr;
    }

    public int getaSkut() {
        return aSkut;
    }

    public int getbSkut() {
        return bSkut;
    }

    public int getcSkut() {
        return cSkut;
    }

    public Integer getaMax() {
        return aMax;
    }

    public Integer getbMax() {
        return bMax;
    }

    public Integer getcMax() {
        return cMax;
    }

    public void setaMax(Integer aMax) {
        this.aMax = aMax;
    }

    public void setbMax(Integer bMax) {
        this.bMax = bMax;
    }

    public void setcMax(Integer cMax) {
        this.cMax = cMax;
    }

    public void setPredmet(PredmetVarianta predmet) {
        this.predmet = predmet;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    /**
     * These three getters delegate to predmet and need it to be non-null.
     */
    public String getPracZkr() {
        return predmet.getPracZkr();
    }

    public String getZkrPredm() {
        return predmet.getZkrPredm();
    }

    public String getRokVarianty() {
        return predmet.getRokVarianty();
    }
}
