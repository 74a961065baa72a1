/*
 * Finds rooms that are free for a requested consultation slot with a single SQL query. The
 * parameters are read from the search bean, and each row is mapped to an available premise
 * carrying the building, room number and capacity.
 */
package cz.zcu.stag.dao.consultation;

import cz.zcu.stag.dao.consultation.beans.request.AvailablePremiseSearchBean;
import cz.zcu.stag.dao.consultation.beans.response.AvailablePremise;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.util.List;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

/**
 * Named parameters are bound through BeanPropertySqlParameterSource, so every :name in the query
 * must have a matching getter on the search bean.
 */
public class AvailablePremiseDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements AvailablePremiseDAO {

    /**
     * A room with capacity 0 is reported with :lecturersResidenceCapacity instead. It is kept only
     * when the left join matches the lecturer's own room, which makes u.ucitidno non-null.
     */
    @Override
    public List<AvailablePremise> selectAvailablePremises(AvailablePremiseSearchBean searchBean) {
        // Booked times are compared as 'HH24:MI' strings, so :timeFrom and :timeTo must be
        // zero-padded "HH:MM" for the ordering to hold. The comparisons are strict, so touching
        // slots do not clash: a booking from 10:00 to 11:00 leaves 11:00 to 12:00 free. An exact
        // 10:00 to 11:00 request matches none of the strict tests and is caught only by the final
        // equality case. A room open-ended in service is treated as in use until 2099.
        return getNamedParameterJdbcTemplate().query("""
                         SELECT m.zkr_budovy,
                                m.cislo_mist,
                                CASE WHEN m.kapacita > 0
                                    THEN m.kapacita
                                    ELSE :lecturersResidenceCapacity
                                END AS kapacita
                         FROM mistnosti m
                         LEFT JOIN ucitele u ON u.ucitidno = :ucitIdno AND u.zkr_budovy = m.zkr_budovy AND u.cislo_mist = m.cislo_mist
                         WHERE m.v_provozu_od <= :dateFrom
                           AND nvl(m.v_provozu_do, to_date('01.01.2099', 'DD.MM.RRRR')) >= :dateTo
                           AND NOT EXISTS (SELECT 'x'
                                   FROM casoprostor c
                                   WHERE c.zkr_budovy = m.zkr_budovy
                                     AND c.cislo_mist = m.cislo_mist
                                     AND c.datum IN (:dates)
                                     AND (
                                              (to_char(c.skut_hod_od, 'HH24:MI') < :timeFrom AND :timeFrom < to_char(c.skut_hod_do, 'HH24:MI'))
                                           OR (to_char(c.skut_hod_od, 'HH24:MI') < :timeTo   AND :timeTo < to_char(c.skut_hod_do, 'HH24:MI'))
                                           OR (:timeFrom < to_char(c.skut_hod_od, 'HH24:MI') AND to_char(c.skut_hod_od, 'HH24:MI') < :timeTo)
                                           OR (:timeFrom < to_char(c.skut_hod_do, 'HH24:MI') AND to_char(c.skut_hod_do, 'HH24:MI') < :timeTo)
                                           OR (:timeFrom = to_char(c.skut_hod_od, 'HH24:MI') AND :timeTo = to_char(c.skut_hod_do, 'HH24:MI')) -- Edge case
                                       )
                           )
                           AND (m.kapacita > 0 OR u.ucitidno > 0) -- Zakladatel sidli v dane mistnosti -> umoznime mu vypsat konzultace, pokud tam uz neco nema nehlede na kapacitu
                         ORDER BY zkr_budovy, cislo_mist
                        """,
                new BeanPropertySqlParameterSource(searchBean), (rs, rownum) -> new AvailablePremise(
                        rs.getString("zkr_budovy"),
                        rs.getString("cislo_mist"),
                        rs.getInt("kapacita")
                )
        );
    }
}
