/*
 * Builds a combination from one result row. The row's global_idno and rok form its key, and its
 * two members come from the columns suffixed 1 and 2. The members are resolved through a shared
 * cache, so the same member object can appear in many combinations.
 */
package cz.zcu.stag.dao.eprihlaska;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Jedna vybraná kombinace dvou oborů.
 */
public class KombinaceDvouOboru {
    private GlobalIdnoRok globalIdnoRok;
    private long kombIdno;
    private String zkratka;
    private List<JedenZOboruKombinace> obory = new ArrayList<>(2);

    /**
     * Call this once on a fresh instance: each call appends two more entries, and the index-based
     * getters expect the suffix-1 member at index 0 and the suffix-2 member at index 1.
     */
    public KombinaceDvouOboru loadFromResultSet(Map<Long, JedenZOboruKombinace> oboryCache, ResultSet rs) throws SQLException {
        globalIdnoRok = new GlobalIdnoRok(rs.getLong("global_idno"), rs.getString("rok"));
        kombIdno = rs.getLong("kombidno");
        zkratka = rs.getString("zkratka");
        obory.add(new JedenZOboruKombinace().loadFromResultSet(oboryCache, rs, "1"));
        obory.add(new JedenZOboruKombinace().loadFromResultSet(oboryCache, rs, "2"));

        return this;
    }

    public GlobalIdnoRok getGlobalIdnoRok() {
        return globalIdnoRok;
    }

    public long getKombIdno() {
        return kombIdno;
    }

    /**
     * Before loadFromResultSet the list is empty, so this getter, the next one and isMaiorMinor
     * throw IndexOutOfBoundsException.
     */
    public long getOborIdno1() {
        return obory.get(0).getOborIdno();
    }

    public long getOborIdno2() {
        return obory.get(1).getOborIdno();
    }

    public List<JedenZOboruKombinace> getObory() {
        return obory;
    }

    public boolean isMaiorMinor() {
        return obory.get(0).getStprIdno() != obory.get(1).getStprIdno();
    }

    public String getZkratka() {
        return zkratka;
    }
}
