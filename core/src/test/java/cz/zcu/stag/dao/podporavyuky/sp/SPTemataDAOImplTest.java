/*
 * Runs the topics DAO against an in-memory H2 table in Oracle mode that holds three topics in two
 * blocks, and checks the query for linked topics. setUp sets the static SQL for linked topics to a
 * self-join on the block, and tearDown clears it, so each test starts from the same query and the
 * in-memory database is dropped with its connection.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * Topics of semester works, on an H2 table of topics.
 */
class SPTemataDAOImplTest {

	private SingleConnectionDataSource dataSource;
	private SPTemataDAOImpl dao;

	@BeforeEach
	void setUp() {
		dataSource = new SingleConnectionDataSource("jdbc:h2:mem:;MODE=Oracle", true);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.execute("CREATE TABLE ZS_TEMATA (TEMA_IDNO NUMBER(10), BLOK_IDNO NUMBER(10), TEMA_NAZEV VARCHAR2(100),"
				+ " TEMA_POPIS VARCHAR2(100), TEMA_DETAILY VARCHAR2(100), MAX_ZADANI NUMBER(5), VELIKOST_TYMU NUMBER(5),"
				+ " TEMA_DATUM_VYTVORENI DATE, TEMA_AUTO_LOGIN NUMBER(1), TEMA_OWNER VARCHAR2(30), ODEV_MAX_POKUSU NUMBER(5),"
				+ " ODEV_POVOLIT NUMBER(1), ODEV_DATUM_OD DATE, ODEV_DATUM_DO DATE, ODEV_TYP_VALIDATORU NUMBER(5),"
				+ " ODEV_URL_VALIDATORU VARCHAR2(100), ODEV_VALIDACNI_DOMENA VARCHAR2(100), NAVRHL_OS_CISLO VARCHAR2(20),"
				+ " STAV NUMBER(1), STAV_POZNAMKA VARCHAR2(100), NAVRH_DETAILY VARCHAR2(100), NAVRH_NAZEV_TYMU VARCHAR2(100),"
				+ " TEMA_FLAGS NUMBER(5))");
		// Topics 1 and 2 share block 100 and topic 3 is alone in block 200; every other column
		// stays NULL.
		jdbc.execute("INSERT INTO ZS_TEMATA (TEMA_IDNO, BLOK_IDNO, TEMA_NAZEV) VALUES (1, 100, 'Parser'), (2, 100, 'Parser - obhajoba'),"
				+ " (3, 200, 'Databaze')");
		// the topics linked to a topic: the other topics of its block
		SPTemataDAOImpl.SQL_SELECT_NAPOJENA_TEMATA = "SELECT t.* FROM ZS_TEMATA t, ZS_TEMATA z WHERE z.TEMA_IDNO = ?"
				+ " AND t.BLOK_IDNO = z.BLOK_IDNO AND t.TEMA_IDNO <> z.TEMA_IDNO";
		dao = new SPTemataDAOImpl();
		dao.setDataSource(dataSource);
	}

	@AfterEach
	void tearDown() {
		SPTemataDAOImpl.SQL_SELECT_NAPOJENA_TEMATA = null;
		dataSource.destroy();
	}

	/**
	 * The cast expects the DAO to return SPTema objects; any other element type fails with
	 * ClassCastException.
	 */
	private static List<String> nazvy(List<?> temata) {
		List<String> nazvy = new ArrayList<>();
		for (Object tema : temata) {
			nazvy.add(((SPTema) tema).getTema_nazev());
		}
		return nazvy;
	}

	@Test
	void linkedTopicsAreThoseOfTheGivenTopic() {
		// Topic 1 gives only topic 2, because the join drops the topic itself; topic 3 has no
		// other topic in block 200, so its list is empty.
		assertEquals(List.of("Parser - obhajoba"), nazvy(dao.selectNapojenaTemata(1)));
		assertEquals(List.of(), nazvy(dao.selectNapojenaTemata(3)));
	}
}
