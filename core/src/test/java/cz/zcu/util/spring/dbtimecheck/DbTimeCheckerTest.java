package cz.zcu.util.spring.dbtimecheck;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * The self-test measures the database's clock against the application's.
 */
class DbTimeCheckerTest {

	/** The first self-test measures the difference; a database on the same clock is reported as fine (no result). */
	@Test
	void selfTestMeasuresTheDatabaseTime() {
		SingleConnectionDataSource dataSource = new SingleConnectionDataSource("jdbc:h2:mem:;MODE=Oracle", true);
		try {
			DbTimeChecker checker = new DbTimeChecker();
			checker.setDataSource(dataSource);

			assertNull(checker.invokeApplicationSelfTest());
		} finally {
			dataSource.destroy();
		}
	}
}
