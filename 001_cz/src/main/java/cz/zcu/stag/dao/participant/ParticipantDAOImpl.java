/*
 * Resolves participant sources into Student and Lecturer participants with named-parameter JDBC,
 * using SQL from the public SQL_ fields. Each query takes its parameters from the source bean's
 * properties. A row mapper builds each participant and attaches a summary only when asked. Student
 * and subject sources share the student mapper, so both queries must return the same student
 * columns. Results are copied into new ArrayLists so callers may change them.
 */
package cz.zcu.stag.dao.participant;

import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

/**
 * Dotazy jsou v polich SQL_X, ktera plni SQLQueryLoader ze souboru x.sql. Parametry se berou z
 * vlastnosti zdroje (osCislo; pracZkr, zkrPredm, rokVarianty; ucitIdno).
 * Dotazy na studenty vraci sloupce osCislo, firstName, lastName, fullName, dotaz na ucitele
 * ucitIdno, stagUserName, firstName, lastName, fullName.
 */
public class ParticipantDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ParticipantDAO {

    /** Student zdroje podle :osCislo. */
    public String SQL_SELECT_STUDENT_PARTICIPANTS;
    /** Studenti zapsani na predmet podle :pracZkr, :zkrPredm, :rokVarianty. */
    public String SQL_SELECT_SUBJECT_PARTICIPANTS;
    /** Ucitel zdroje podle :ucitIdno. */
    public String SQL_SELECT_LECTURER_PARTICIPANTS;

    /**
     * Builds a new mapper on each call, capturing includeSummary. With the summary on, the row's
     * osCislo is copied into it too: a row with osCislo A1 yields Student A1 whose summary also
     * holds A1.
     */
    private static RowMapper<Participant> studentMapper(boolean includeSummary) {
        return (rs, rowNum) -> {
            String osCislo = rs.getString("osCislo");
            return Participant.student(osCislo, includeSummary ? summary(rs).setOsCislo(osCislo) : null);
        };
    }

    /**
     * ucitIdno is read with getLong, so a NULL id becomes 0. The summary receives the same id.
     */
    private static RowMapper<Participant> lecturerMapper(boolean includeSummary) {
        return (rs, rowNum) -> {
            long ucitIdno = rs.getLong("ucitIdno");
            return Participant.lecturer(ucitIdno, rs.getString("stagUserName"),
                    includeSummary ? summary(rs).setUcitIdno(ucitIdno) : null);
        };
    }

    /**
     * Reads only the name columns. The caller adds the id through the chained setter, which
     * returns this same summary.
     */
    private static ParticipantSummary summary(ResultSet rs) throws SQLException {
        return new ParticipantSummary()
                .setFirstName(rs.getString("firstName"))
                .setLastName(rs.getString("lastName"))
                .setFullName(rs.getString("fullName"));
    }

    @Override
    public Collection<Participant> selectStudentParticipants(StudentParticipantSource student, boolean includeSummary) {
        // BeanPropertySqlParameterSource resolves :osCislo through the source's getter, so the
        // parameter names must match the source's property names.
        return new ArrayList<>(getNamedParameterJdbcTemplate().query(SQL_SELECT_STUDENT_PARTICIPANTS,
                new BeanPropertySqlParameterSource(student), studentMapper(includeSummary)));
    }

    @Override
    public Collection<Participant> selectSubjectParticipants(SubjectParticipantSource subject, boolean includeSummary) {
        // Several rows may come back here, one per enrolled student.
        return new ArrayList<>(getNamedParameterJdbcTemplate().query(SQL_SELECT_SUBJECT_PARTICIPANTS,
                new BeanPropertySqlParameterSource(subject), studentMapper(includeSummary)));
    }

    @Override
    public Collection<Participant> selectLecturerParticipants(LecturerParticipantSource lecturer, boolean includeSummary) {
        // Uses the lecturer mapper, which also reads the stagUserName column.
        return new ArrayList<>(getNamedParameterJdbcTemplate().query(SQL_SELECT_LECTURER_PARTICIPANTS,
                new BeanPropertySqlParameterSource(lecturer), lecturerMapper(includeSummary)));
    }
}
