/*
 * Stores and reads consultation notes through Spring's named-parameter JDBC templates, with the
 * SQL written inline. Insert and update take their parameters from the request bean's properties,
 * while the two selects bind a single id from a map. Both selects return the same four columns, so
 * one shared row mapper can serve both.
 */
package cz.zcu.stag.dao.consultation.note;

import cz.zcu.stag.dao.consultation.beans.entity.ConsultationNote;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationNoteCreate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationNoteUpdate;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class ConsultationNoteDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ConsultationNoteDAO {
    /**
     * Maps one row by column name, so any query using it must select kopoidno, konzidno, nazev and
     * poznamka. It keeps no state, which lets a single static instance serve every call.
     */
    private static final RowMapper<ConsultationNote> CONSULTATION_NOTE_ROW_MAPPER =
            (rs, rownum) -> {
                long consultationNoteId = rs.getLong("kopoidno");
                long consultationId = rs.getLong("konzidno");
                String name = rs.getString("nazev");
                String note = rs.getString("poznamka");
                return ConsultationNote.of(consultationNoteId, consultationId, name, note);
            };

    @Override
    public long insert(ConsultationNoteCreate note) {
        KeyHolder kh = new GeneratedKeyHolder();

        // BeanPropertySqlParameterSource fills :consultationId, :name and :note from the bean's
        // properties of the same names. The key holder collects the generated kopoidno named in
        // the column array.
        getNamedParameterJdbcTemplate().update(
                """
                INSERT INTO konzultace_poznamky(konzidno, nazev, poznamka)
                VALUES (:consultationId, :name, :note)
                """,
                new BeanPropertySqlParameterSource(note), kh, new String[]{"kopoidno"});
        // requireNonNull throws NullPointerException when the driver returned no generated key, so
        // a successful return always carries an id.
        return Objects.requireNonNull(kh.getKey()).longValue();
    }

    @Override
    public int update(ConsultationNoteUpdate note) {
        // Sets komentar on the konzultace rows whose konzidno equals the bean's consultationId and
        // returns how many rows changed, so 0 means no row matched.
        return getProxyNamedParameterJdbcTemplate().update(
                """
                UPDATE konzultace k
                SET k.komentar = :note
                WHERE k.konzidno = :consultationId
                """,
                new BeanPropertySqlParameterSource(note));
    }

    @Override
    public ConsultationNote select(long consultationNoteId) {
        // queryForObject needs exactly one row: no match raises EmptyResultDataAccessException,
        // and several matches raise IncorrectResultSizeDataAccessException.
        return getNamedParameterJdbcTemplate().queryForObject(
                """
                SELECT kp.kopoidno,
                       kp.konzidno,
                       kp.nazev,
                       kp.poznamka
                FROM konzultace_poznamky kp
                WHERE kp.kopoidno = :consultationNoteId
                """,
                Map.of("consultationNoteId", consultationNoteId),
                CONSULTATION_NOTE_ROW_MAPPER);
    }

    @Override
    public List<ConsultationNote> selectByConsultationId(long consultationId) {
        // Returns an empty list, not null, when the consultation has no notes.
        return getNamedParameterJdbcTemplate().query(
                """
                SELECT kp.kopoidno,
                       kp.konzidno,
                       kp.nazev,
                       kp.poznamka
                FROM konzultace_poznamky kp
                WHERE kp.konzidno = :consultationId
                """,
                Map.of("consultationId", consultationId),
                CONSULTATION_NOTE_ROW_MAPPER);
    }

}
