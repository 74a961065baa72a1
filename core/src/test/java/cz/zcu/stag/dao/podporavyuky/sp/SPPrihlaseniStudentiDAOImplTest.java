/*
 * Runs the sign-up DAO against a fresh in-memory H2 database in Oracle mode. Each test gets its
 * own single-connection data source and ZS_STUDENTI table, inserts two sign-ups to the same topic
 * and team, updates one, and reads the table back to check that only that row changed.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * Students signed up to the topics of a semester work, on an H2 table of sign-ups.
 */
class SPPrihlaseniStudentiDAOImplTest {

	private SingleConnectionDataSource dataSource;
	private SPPrihlaseniStudentiDAOImpl dao;

	@BeforeEach
	void setUp() {
		// An unnamed in-memory H2 database lives only as long as its connection; the single
		// connection, kept open with suppressClose true, holds it for the whole test, and destroy
		// in tearDown drops it.
		dataSource = new SingleConnectionDataSource("jdbc:h2:mem:;MODE=Oracle", true);
		new JdbcTemplate(dataSource).execute("CREATE TABLE ZS_STUDENTI (STUD_IDNO NUMBER(10), TEMA_IDNO NUMBER(10), TYM_IDNO NUMBER(10),"
				+ " JE_VEDOUCI NUMBER(1), OS_CISLO VARCHAR2(20), DATUM_ZAPSANI DATE)");
		dao = new SPPrihlaseniStudentiDAOImpl();
		dao.setDataSource(dataSource);
	}

	@AfterEach
	void tearDown() {
		dataSource.destroy();
	}

	private static SPPrihlasenyStudent prihlaseny(long tema, long tym, String osCislo) {
		SPPrihlasenyStudent bean = new SPPrihlasenyStudent();
		bean.setTema_IDNO(tema);
		bean.setTym_IDNO(tym);
		bean.setOs_cislo(osCislo);
		return bean;
	}

	@Test
	void updateChangesOnlyTheSignUpOfTheGivenTopicAndStudent() {
		dao.internalInsert(prihlaseny(1, 10, "A26B0001P"), false);
		dao.internalInsert(prihlaseny(1, 10, "A26B0002P"), false);

		// Only the team changes, from 10 to 20; the expected rows show that topic and personal
		// number select the row, so the other student keeps team 10.
		dao.update(prihlaseny(1, 20, "A26B0001P"));

		List<Map<String, Object>> rows = new JdbcTemplate(dataSource)
				.queryForList("SELECT OS_CISLO, TYM_IDNO FROM ZS_STUDENTI ORDER BY OS_CISLO");
		assertEquals("[{OS_CISLO=A26B0001P, TYM_IDNO=20}, {OS_CISLO=A26B0002P, TYM_IDNO=10}]", rows.toString());
	}
}
