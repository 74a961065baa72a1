/*
 * JDBC implementation of AttendanceDAO over named-parameter templates, with the SQL text held in
 * the public SQL_ fields. Writes go through the proxy template from
 * ProxyNamedParameterJdbcDaoSupport, and reads go through the plain one. insertAttendance creates
 * an attendance and returns it with its generated DOCHIDNO. The link methods then store and read
 * which students or teachers may fill that attendance in.
 */
package cz.zcu.stag.dao.attendance;

import cz.zcu.stag.dao.attendance.beans.Attendance;
import cz.zcu.stag.dao.attendance.beans.AttendanceCreateBean;
import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.beans.AttendanceLink;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.stream.IntStream;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Dotazy jsou v polich SQL_X, ktera plni SQLQueryLoader ze souboru x.sql.
 */
public class AttendanceDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements AttendanceDAO {

	/** Vlozeni dochazky z vlastnosti AttendanceCreateBean, generovany klic DOCHIDNO. */
	public String SQL_INSERT_ATTENDANCE;
	/** Ucastnici dochazky :dochIdno, sloupce osCislo (student) nebo ucitIdno a stagUserName (ucitel). */
	public String SQL_SELECT_ATTENDANCE_PARTICIPANTS;
	/** Vlozeni vazby :dochIdno na ucastnika :osCislo / :ucitIdno; vlozi jen pro existujici dochazku. */
	public String SQL_INSERT_ATTENDANCE_LINK;
	/** Vazby dochazky :dochIdno, sloupce dochIdno, osCislo, ucitIdno. */
	public String SQL_SELECT_ATTENDANCE_LINKS;

	@Override
	public Attendance insertAttendance(AttendanceCreateBean attendance) throws SQLException {
		KeyHolder kh = new GeneratedKeyHolder();
		// BeanPropertySqlParameterSource binds the named parameters to the bean properties of
		// attendance. Only the DOCHIDNO column is asked back as the generated key.
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_ATTENDANCE, new BeanPropertySqlParameterSource(attendance),
				kh, new String[] { "DOCHIDNO" });
		// Without a generated key there is no id to return, so the call fails with an SQLException
		// that names the input.
		if (kh.getKey() == null) {
			throw new SQLException("Nepodarilo se zalozit dochazku " + attendance);
		}
		// The result is built from the input values plus the new key and is not read back from the
		// database.
		Attendance result = new Attendance().setDochIdno(kh.getKey().longValue());
		result.setUcitIdno(attendance.getUcitIdno()).setSemestr(attendance.getSemestr()).setTyden(attendance.getTyden())
				.setRokPlatnosti(attendance.getRokPlatnosti()).setPracZkr(attendance.getPracZkr())
				.setZkrPredm(attendance.getZkrPredm()).setRokVarianty(attendance.getRokVarianty());
		return result;
	}

	@Override
	public Collection<Participant> getAttendanceParticipants(long dochIdno) {
		return new ArrayList<>(getNamedParameterJdbcTemplate().query(SQL_SELECT_ATTENDANCE_PARTICIPANTS,
				Map.of("dochIdno", dochIdno), (rs, rowNum) -> {
					String osCislo = rs.getString("osCislo");
					// A row that has an osCislo is a student. Any other row is taken as a teacher
					// identified by ucitIdno and stagUserName.
					if (osCislo != null) {
						return Participant.student(osCislo);
					}
					return Participant.lecturer(rs.getLong("ucitIdno"), rs.getString("stagUserName"));
				}));
	}

	@Override
	public int addAttendanceParticipantLinks(long dochIdno, Collection<AttendanceLink> attendanceParticipantLinks) {
		// Each link is copied into a new AttendanceLink with dochIdno set to the argument, so any
		// dochIdno inside the passed links is ignored.
		SqlParameterSource[] params = attendanceParticipantLinks.stream()
				.map(link -> new BeanPropertySqlParameterSource(new AttendanceLink()
						.setDochIdno(dochIdno).setOsCislo(link.getOsCislo()).setUcitIdno(link.getUcitIdno())))
				.toArray(SqlParameterSource[]::new);
		// An empty collection returns 0 without calling batchUpdate.
		if (params.length == 0) {
			return 0;
		}
		// The per-statement counts are summed. SUCCESS_NO_INFO (-2) counts as one row, and any
		// other negative value, such as EXECUTE_FAILED, counts as zero. For example, [1, -2, 0]
		// sums to 2.
		return IntStream.of(getProxyNamedParameterJdbcTemplate().batchUpdate(SQL_INSERT_ATTENDANCE_LINK, params))
				.map(rows -> rows == Statement.SUCCESS_NO_INFO ? 1 : Math.max(rows, 0)).sum();
	}

	@Override
	public Collection<AttendanceLink> getAttendanceParticipantLinks(long dochIdno) {
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_ATTENDANCE_LINKS, Map.of("dochIdno", dochIdno),
				(rs, rowNum) -> {
					// getLong returns 0 for NULL, so wasNull is needed to tell a missing teacher
					// from id 0 and to map the missing teacher to null.
					long ucitIdno = rs.getLong("ucitIdno");
					Long ucitIdnoOrNull = rs.wasNull() ? null : ucitIdno;
					return new AttendanceLink().setDochIdno(rs.getLong("dochIdno")).setOsCislo(rs.getString("osCislo"))
							.setUcitIdno(ucitIdnoOrNull);
				});
	}
}
