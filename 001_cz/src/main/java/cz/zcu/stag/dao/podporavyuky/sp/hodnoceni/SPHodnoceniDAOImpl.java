/*
 * Stores evaluations of a student in a block and of a student in a group, using SQL held in public
 * static fields. Saving a block evaluation first reads the current row. It then either merges the
 * new values, when a correction is set and differs from the stored one, or deletes the stored row
 * and recalculates the block. Merge statements pass through a conditional-query parser with one
 * flag, which picks the variant of the statement text.
 */
package cz.zcu.stag.dao.podporavyuky.sp.hodnoceni;

import cz.zcu.stag.beans.sp.SPHodnoceniBloku;
import cz.zcu.stag.dao.podporavyuky.skupiny.StudentVeSkupine;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class SPHodnoceniDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements SPHodnoceniDAO {

    public static String SQL_SELECT_HODNOCENI_BLOKU;
    public static String SQL_DELETE_HODNOCENI_BLOKU;
    public static String SQL_MERGE_HODNOCENI_BLOKU;
    public static String SQL_MERGE_HODNOCENI_STUDENTA_VE_SKUPINE;
    public static String SQL_PREPOCITEJ_BLOK;


    @Override
    public void insertOrUpdate(SPHodnoceniBloku hodnoceniBloku) {
        // Defaults to also updating the note.
        insertOrUpdate(hodnoceniBloku, true);
    }

    @Override
    @SuppressWarnings("squid:S2185")
    public void insertOrUpdate(SPHodnoceniBloku hodnoceniBloku, boolean aktualizovatPoznamku) {
        // Never null, because a missing row yields a new bean with just the student number and
        // block id. A correction counts as set when the check result is neither null nor "0", or
        // when corrected points are present. For example, a result of "0" with no points takes the
        // delete branch.
        final SPHodnoceniBloku aktualniStav = selectHodnoceniBloku(hodnoceniBloku.getOsCislo(), hodnoceniBloku.getBlokIdno());
        final BeanPropertySqlParameterSource paramSource = new BeanPropertySqlParameterSource(hodnoceniBloku);

        // nastaveni opravy: nastaveno jmeno kontrolora
        if ((hodnoceniBloku.getOpravaVysledekKontroly() != null && !("0".equals(hodnoceniBloku.getOpravaVysledekKontroly())))
            || hodnoceniBloku.getOpravaPocetBodu() != null) {
            //hodnoceni nastaveno nebo je jine licni hodnoceni kontrolora - aktualizuje
            if (hodnoceniBloku.isJineHodnoceni(aktualniStav)) {
                // The single parser flag is aktualizovatPoznamku, so the merge text depends on
                // whether the note is to be written.
                final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_MERGE_HODNOCENI_BLOKU, new boolean[] { aktualizovatPoznamku });
                getProxyNamedParameterJdbcTemplate().update(sql, paramSource);
            }
        } else { //uloženo jako platné, jméno kontrolora je vynulováno - musí dojit k prepsani averagu u studenta v ramci bloku
            if (aktualniStav != null) {
                // The delete runs before the recalculation, so the block is recalculated after the
                // row is gone.
                getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_HODNOCENI_BLOKU, paramSource);
                getNamedParameterJdbcTemplate().update(SQL_PREPOCITEJ_BLOK, paramSource);
            }
        }
    }

    @Override
    public SPHodnoceniBloku selectHodnoceniBloku(String osCislo, long blokIdno) {
        try {
            // Positional binding order is student number, then block id.
            return getJdbcTemplate().queryForObject(SQL_SELECT_HODNOCENI_BLOKU, this.mapper, new Object[] { osCislo, blokIdno });
        } catch (EmptyResultDataAccessException emptyResultDataAccessException) {
            return new SPHodnoceniBloku(osCislo, blokIdno);
        }
    }

    @Override
    public void insertOrUpdate(StudentVeSkupine studentVeSkupine) {
        // The parser flag is whether corrected points are set, so the statement variant follows
        // that field.
        final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_MERGE_HODNOCENI_STUDENTA_VE_SKUPINE, new boolean[] { studentVeSkupine.getOpravaPocetBodu() != null });
        getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(studentVeSkupine));
    }

    private final RowMapper<SPHodnoceniBloku> mapper = ((RowMapper<SPHodnoceniBloku>) (resultSet, i) -> (new SPHodnoceniBloku()).loadFromResultSet(resultSet));


}
