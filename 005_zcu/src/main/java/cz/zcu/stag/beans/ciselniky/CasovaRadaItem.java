/*
 * One lesson of a timetable series: its series code, its lesson number, and its start and end as
 * minutes since midnight. It is filled either by the constructor or from a JDBC row, and its text
 * forms come from StagBeanUtils.
 */
package cz.zcu.stag.beans.ciselniky;

import cz.zcu.stag.beans.StagBeanUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CasovaRadaItem {

    private String kod;
    private int hodina;
    private int casOd;
    private int casDo;

    public CasovaRadaItem() { }

    public CasovaRadaItem(int hodina, int casOd, int casDo) {
        this.hodina = hodina;
        this.casOd = casOd;
        this.casDo = casDo;
    }

    /**
     * Reads the current row of an already positioned result set. A SQL NULL time becomes -1, which
     * getCasOdTxt and getCasDoTxt then render as null.
     */
    public void loadFromResultSet(ResultSet resultSet) throws SQLException {
        this.kod = resultSet.getString("kod");
        this.hodina = resultSet.getInt("hodina");
        this.casOd = StagBeanUtils.dayTimeToMinute(resultSet.getTime("cas_od"));
        this.casDo = StagBeanUtils.dayTimeToMinute(resultSet.getTime("cas_do"));
    }

    public int getHodina() {
        return hodina;
    }

    public int getCasOd() {
        return casOd;
    }

    public int getCasDo() {
        return casDo;
    }

    public String getCasOdTxt() {
        return StagBeanUtils.minuteToDayTime(casOd);
    }

    public String getCasDoTxt() {
        return StagBeanUtils.minuteToDayTime(casDo);
    }

    public String getKod() {
        return kod;
    }

    /**
     * Equality and hash use kod and hodina only, so two items with the same code and lesson but
     * different times are equal. The instanceof check also accepts subclasses.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CasovaRadaItem)) return false;
        final CasovaRadaItem that = (CasovaRadaItem) o;

        if (hodina != that.hodina) return false;
        if (!kod.equals(that.kod)) return false;

        return true;
    }

    public int hashCode() {
        int result;
        result = kod.hashCode();
        result = 31 * result + hodina;
        return result;
    }

    public String toString() {
        return "CasovaRadaItem{" +
                "kod='" + kod + '\'' +
                ", hodina=" + hodina +
                ", casOd=" + casOd +
                ", casDo=" + casDo +
                '}';
    }
}
