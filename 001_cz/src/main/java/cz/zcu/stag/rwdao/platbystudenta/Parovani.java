/*
 * Links a splatkaIdno to a platbaIdno and carries two amounts with them; instances are either
 * built from the two ids or filled from a row by column name, and their identity is the pair of
 * ids.
 */
package cz.zcu.stag.rwdao.platbystudenta;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Parovani {

    private long splatkaIdno;
    private long platbaIdno;
    private double castka;
    private double castkaVyrovnano;

    public Parovani() {
    }

    /**
     * Sets only the two ids; castka and castkaVyrovnano stay 0.0 until set or loaded.
     */
    public Parovani(long splatkaIdno, long platbaIdno) {
        this.splatkaIdno = splatkaIdno;
        this.platbaIdno = platbaIdno;
    }

    /**
     * Overwrites all four fields from the current row and returns this; any missing column throws
     * SQLException.
     */
    public Parovani loadFromResultSet(ResultSet rs, int rowNum) throws SQLException {
        this.splatkaIdno = rs.getLong("splatka_idno");
        this.platbaIdno = rs.getLong("platba_idno");
        this.castka = rs.getDouble("castka");
        this.castkaVyrovnano = rs.getDouble("castka_vyrovnano");
        return this;
    }

    public long getSplatkaIdno() {
        return splatkaIdno;
    }

    public void setSplatkaIdno(long splatkaIdno) {
        this.splatkaIdno = splatkaIdno;
    }

    public long getPlatbaIdno() {
        return platbaIdno;
    }

    public void setPlatbaIdno(long platbaIdno) {
        this.platbaIdno = platbaIdno;
    }

    public double getCastka() {
        return castka;
    }

    public void setCastka(double castka) {
        this.castka = castka;
    }

    public double getCastkaVyrovnano() {
        return castkaVyrovnano;
    }

    public void setCastkaVyrovnano(double castkaVyrovnano) {
        this.castkaVyrovnano = castkaVyrovnano;
    }

    @Override
    public String toString() {
        return "Parovani{" +
                "splatkaIdno=" + splatkaIdno +
                ", platbaIdno=" + platbaIdno +
                ", castka=" + castka +
                ", castkaVyrovnano=" + castkaVyrovnano +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Parovani parovani = (Parovani) o;

        // Equality holds exactly when both ids match, whatever the amounts.
        if (platbaIdno != parovani.platbaIdno) return false;
        if (splatkaIdno != parovani.splatkaIdno) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        result = (int) (splatkaIdno ^ (splatkaIdno >>> 32));
        // Computes 31 * h(splatkaIdno) + h(platbaIdno); splatkaIdno 2 with platbaIdno 3 gives 31 *
        // 2 + 3 = 65, and swapping them gives 31 * 3 + 2 = 95, so the order of the ids matters.
        result = 31 * result + (int) (platbaIdno ^ (platbaIdno >>> 32));
        return result;
    }
}
