/*
 * Runs SQLQueryLoader's bean post-processing by hand on DAO instances. Before initialization it
 * fills their SQL_ fields from query files on the test class path; after initialization it gives
 * the DAO a RepeatingJdbcTemplate on its data source.
 */
package cz.zcu.util.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import cz.zcu.stag.dao.UcitelDAOImpl;
import cz.zcu.stag.dao.budovy.BudovyDAOImpl;
import cz.zcu.util.spring.template.RepeatingJdbcTemplate;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The rule every data-access job rests on: SQLQueryLoader fills a bean's SQL_X fields from x.sql
 * beside its class or in its sql/ folder, and gives JDBC DAOs their repeating template.
 */
class SQLQueryLoaderTest {

	@Test
	void fillsSqlFieldsFromFileBesideTheClassBeforeTheSqlFolder() {
		BudovyDAOImpl dao = new BudovyDAOImpl();

		Object processed = new SQLQueryLoader().postProcessBeforeInitialization(dao, "budovyDAO");

		assertSame(dao, processed);
		// The expected texts show which file was read: the first one sits beside the class, the
		// second in the sql folder.
		assertEquals("-- cz/zcu/stag/dao/budovy/select_vsechny_casy_presunu.sql\nselect odkud, kam, minut from casy_presunu\n",
				BudovyDAOImpl.SQL_SELECT_VSECHNY_CASY_PRESUNU);
		assertEquals("-- cz/zcu/stag/dao/budovy/sql/select_lokality.sql\nselect lokalita from budovy\n",
				BudovyDAOImpl.SQL_SELECT_LOKALITY);
	}

	@Test
	void missingQueryFileLeavesTheFieldAndStillReturnsTheBean() {
		UcitelDAOImpl dao = new UcitelDAOImpl();

		assertSame(dao, new SQLQueryLoader().postProcessBeforeInitialization(dao, "ucitelDAO"));
		assertNull(dao.SQL_UCITEL_ZKOUSKY);
	}

	@Test
	void jdbcDaoGetsRepeatingTemplateWithDefaultTimeout() {
		BudovyDAOImpl dao = new BudovyDAOImpl();
		// The H2 data source gives the DAO a template for the after-initialization step to
		// replace.
		dao.setDataSource(new DriverManagerDataSource("jdbc:h2:mem:loader"));

		new SQLQueryLoader().postProcessAfterInitialization(dao, "budovyDAO");

		assertInstanceOf(RepeatingJdbcTemplate.class, dao.getJdbcTemplate());
		// The replaced template carries the loader's default query timeout.
		assertEquals(SQLQueryLoader.DEFAULT_JDBC_TEMPLATE_QUERY_TIMEOUT_SECONDS, dao.getJdbcTemplate().getQueryTimeout());
	}
}
