/*
 * Represents one member of a combination, read from a result row whose column names carry a
 * suffix. Members are shared through a cache keyed by oborIdno, so each id is materialised once
 * per cache. Equality and hash use oborIdno alone. The display getters choose between the Cz and
 * An name variants by locale through StagBeanUtils.
 */
package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.stag.beans.StagBeanUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;

public class JedenZOboruKombinace {
    private long stprIdno;
    private long oborIdno;
    private String oborNazevCz;
    private String oborNazevAn;
    private String programNazevCz;
    private String programNazevAn;
    private String forma;
    private String typ;
    private String jazyk;

    public JedenZOboruKombinace() {
    }

    public JedenZOboruKombinace(long oborIdno) {
        this.oborIdno = oborIdno;
    }

    /**
     * Appends popPref to every column name, so popPref "1" reads oborIdno1, stprIdno1 and so on.
     * If oboryCache already holds that oborIdno, the cached object is returned and this instance
     * is left with only oborIdno set. Otherwise every field is filled, and this instance is cached
     * and returned. getLong reads a SQL NULL id as 0, so all such rows share cache key 0.
     */
    public JedenZOboruKombinace loadFromResultSet(Map<Long, JedenZOboruKombinace> oboryCache, ResultSet rs, String popPref) throws SQLException {
        oborIdno = rs.getLong("oborIdno"+popPref);
        if (oboryCache.containsKey(oborIdno)) {
            return oboryCache.get(oborIdno);
        }
        stprIdno = rs.getLong("stprIdno"+popPref);
        oborNazevCz = rs.getString("oborNazevCz"+popPref);
        oborNazevAn = rs.getString("oborNazevAn"+popPref);
        programNazevCz = rs.getString("programNazevCz"+popPref);
        programNazevAn = rs.getString("programNazevAn"+popPref);
        forma = rs.getString("forma"+popPref);
        typ = rs.getString("typ"+popPref);
        jazyk = rs.getString("jazyk"+popPref);

        oboryCache.put(oborIdno, this);
        return this;
    }

    public String getProgramNazevForHtml(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, programNazevCz, programNazevAn);
    }

    public String getOborNazevForHtml(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, oborNazevCz, oborNazevAn);
    }

    public long getStprIdno() {
        return stprIdno;
    }

    public long getOborIdno() {
        return oborIdno;
    }

    public String getOborNazevCz() {
        return oborNazevCz;
    }

    public String getOborNazevAn() {
        return oborNazevAn;
    }

    public String getProgramNazevCz() {
        return programNazevCz;
    }

    public String getProgramNazevAn() {
        return programNazevAn;
    }

    public String getForma() {
        return forma;
    }

    public String getTyp() {
        return typ;
    }

    public String getJazyk() {
        return jazyk;
    }

    /**
     * forma, typ and jazyk are left out of this text.
     */
    @Override
    public String toString() {
        return "JedenZOboruKombinace{" +
                "stprIdno=" + stprIdno +
                ", oborIdno=" + oborIdno +
                ", oborNazevCz='" + oborNazevCz + '\'' +
                ", oborNazevAn='" + oborNazevAn + '\'' +
                ", programNazevCz='" + programNazevCz + '\'' +
                ", programNazevAn='" + programNazevAn + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JedenZOboruKombinace that = (JedenZOboruKombinace) o;
        return oborIdno == that.oborIdno;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(oborIdno);
    }
}
