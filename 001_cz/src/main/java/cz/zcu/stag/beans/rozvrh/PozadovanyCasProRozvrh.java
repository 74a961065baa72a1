package cz.zcu.stag.beans.rozvrh;

import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.joda.time.LocalDate;

/**
 * class for the course scheduling requirements.
 */
public class PozadovanyCasProRozvrh extends PozadovanyCas
{
    private LocalDate datum;
    private LocalDate datumOd;
    private LocalDate datumDo;
    private RozvrhovaAkceUcitel rozvrhovaAkceUcitel;

    /**
     * Nastavi data z resultSetu
     *
     * @param rs result set
     * @throws java.sql.SQLException
     */
    @Override
    public PozadovanyCasProRozvrh loadFromResultSet(ResultSet rs) throws SQLException {
    // The common columns load first. This object then adds the dates and the teacher from the same
    // row.
    super.loadFromResultSet(rs);

    // sloupce s datumy nemusi byt ve vysledku pritomny
    try
    {
        // Each date is checked for NULL so the field stays null instead of being converted. If a
        // date column is missing, the remaining assignments in this block are skipped and stay
        // null.
        if (rs.getObject("datum_od") != null)
            datumOd = new LocalDate(rs.getDate("datum_od"));
        if (rs.getObject("datum_do") != null)
            datumDo = new LocalDate(rs.getDate("datum_do"));
        if (rs.getObject("datum") != null)
            datum = new LocalDate(rs.getDate("datum"));
    }
    catch (SQLException e) {}

    // This check is outside the try, so the ucitel_ucitidno column must exist or SQLException
    // propagates. The teacher is only loaded when that column is non-NULL.
    if (rs.getObject("ucitel_ucitidno") != null)
    {
        RozvrhovaAkceUcitel ucitel = new RozvrhovaAkceUcitel();
        ucitel.loadFromResultSet(rs);
        this.setRozvrhovaAkceUcitel(ucitel);
    }

    return this;
}

    /**
     * Volana po nacitani VSETKYCH hodnot z resultsetu pre PozadovanyCasProRozvrh,
     * prida casti PozadovanyCasProRozvrh (RozvrhovaAkceUcitel) popisovacie informacie (ciselnikove atd.)
     */
    public PozadovanyCasProRozvrh postProcessResultSet(CiselnikyManagerNew ciselnikyManagerNew)
    {
        // Call only after loadFromResultSet. It does nothing when the row had no teacher.
        if (this.rozvrhovaAkceUcitel != null)
            this.rozvrhovaAkceUcitel.postProcessResultSet(ciselnikyManagerNew);

        return this;
    }

    public LocalDate getDatumOd()
    {
        return datumOd;
    }

    public LocalDate getDatumDo()
    {
        return datumDo;
    }

    public LocalDate getDatum() { return datum; }

    public RozvrhovaAkceUcitel getRozvrhovaAkceUcitel() {
        return rozvrhovaAkceUcitel;
    }

    public void setRozvrhovaAkceUcitel(RozvrhovaAkceUcitel rozvrhovaAkceUcitel) {
        this.rozvrhovaAkceUcitel = rozvrhovaAkceUcitel;
    }

}
