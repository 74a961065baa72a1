/*
 * Runs the DAO's query for all notes against an in-memory H2 table, with the static SQL text
 * swapped for a simple query over that table, to check that the year and the signed-only flag
 * reach it as named parameters.
 */
package cz.zcu.stag.dao.evaluace;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The evaluation's notes for the managers: the year and the signed-only choice reach the query.
 */
class EvaluaceDAOImplTest {

	@Test
	void allNotesOfAYearOnlySigned() {
		EvaluaceDAOImpl dao = new EvaluaceDAOImpl();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after a connection closes, so the
		// table created here still exists when the query runs on another connection.
		dao.setDataSource(new DriverManagerDataSource("jdbc:h2:mem:evaluace;DB_CLOSE_DELAY=-1"));
		dao.getJdbcTemplate().execute("CREATE TABLE pripominky (dotaidno INT, rok VARCHAR(4), podepsana BOOLEAN, text VARCHAR(20))");
		dao.getJdbcTemplate().execute("INSERT INTO pripominky VALUES (1, '2025', TRUE, 'loni'), (1, '2026', FALSE, 'anonymni'), (1, '2026', TRUE, 'podepsana')");
		String sql = EvaluaceDAOImpl.SQL_SELECT_VSECHNY_PRIPOMINKY;
		// The query is a static field, so it is replaced only for this call and restored in the
		// finally block; the parameter names here must match the names the DAO binds.
		EvaluaceDAOImpl.SQL_SELECT_VSECHNY_PRIPOMINKY = "SELECT text FROM pripominky WHERE dotaidno = :dotaidno AND rok = :rok"
				+ " AND (:jen_podepsane = FALSE OR podepsana) ORDER BY text";
		try {
			// With the signed-only argument true, only one row passes: 'loni' is from 2025 and
			// 'anonymni' is unsigned.
			List<?> notes = dao.selectVsechnyPripominky(1L, "2026", "FAV", "KIV", null, true, null, null);

			// H2 returns unquoted column names in upper case, so each row map is read by TEXT.
			assertEquals(List.of("podepsana"), notes.stream().map(row -> ((Map<?, ?>) row).get("TEXT")).collect(Collectors.toList()));
		} finally {
			EvaluaceDAOImpl.SQL_SELECT_VSECHNY_PRIPOMINKY = sql;
			dao.getJdbcTemplate().execute("DROP TABLE pripominky");
		}
	}
}
