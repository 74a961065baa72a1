/*
 * Links an activity id to a teacher id with an optional note, and is filled from the current JDBC
 * row by loadFromResultSet. Equality and the hash use only the two ids. Two links with the same
 * pair but different notes are therefore equal, and a HashSet keeps just one of them.
 */
package cz.zcu.stag.dao.aktivity;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ELAktivitaUcitele {

    private long elakIdno;
    private long ucitIdno;
    private String poznamka;

    /**
     * Both ids are read with getLong, so a SQL NULL in either column becomes 0. The cursor must
     * already be on a row.
     */
    public ELAktivitaUcitele loadFromResultSet(ResultSet resultSet) throws SQLException {
        this.elakIdno = resultSet.getLong("elakidno");
        this.ucitIdno = resultSet.getLong("ucitidno");
        this.poznamka = resultSet.getString("poznamka");
        return this;
    }

    public long getElakIdno() {
        return elakIdno;
    }

    public void setElakIdno(long elakIdno) {
        this.elakIdno = elakIdno;
    }

    public long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    @Override
    public String toString() {
        return "ELAktivitaUcitele{" +
                "elakIdno=" + elakIdno +
                ", ucitIdno=" + ucitIdno +
                ", poznamka='" + poznamka + '\'' +
                '}';
    }


    /**
     * The note is left out on purpose, matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ELAktivitaUcitele)) return false;

        ELAktivitaUcitele that = (ELAktivitaUcitele) o;

        if (elakIdno != that.elakIdno) return false;
        if (ucitIdno != that.ucitIdno) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each long id is folded to an int by XOR-ing its halves and then combined with the factor
        // 31. Ids 1 and 2 give 31 * 1 + 2 = 33.
        int result = (int) (elakIdno ^ (elakIdno >>> 32));
        result = 31 * result + (int) (ucitIdno ^ (ucitIdno >>> 32));
        return result;
    }
}
