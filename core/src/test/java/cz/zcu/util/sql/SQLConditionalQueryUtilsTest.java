/*
 * Exercises SQLConditionalQueryUtils.parseConditionalQuery on queries with block and line
 * conditions, passing the conditions either as boolean varargs or as an array. It also covers
 * getConditionsIfNotEmpty, which turns search values into such an array. Results are compared as
 * exact strings, so every kept or dropped line end counts.
 */
package cz.zcu.util.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cz.zcu.util.sql.analyzed.AnalyzedQueryParseException;

import org.junit.jupiter.api.Test;

/**
 * The conditional SQL of the DAOs' query files: {@code /*@IF(n) ... *}{@code /} blocks and
 * {@code --@IF(n)} to the end of the line are kept when condition n holds and dropped with their
 * line end otherwise; the result is cached per query and combination of conditions.
 */
class SQLConditionalQueryUtilsTest {

	/**
	 * Condition 0 is a block spanning three lines and condition 1 is a line condition. When a
	 * condition holds, only its markers are removed; the text between them and its line ends stay.
	 */
	private static final String QUERY = "SELECT a FROM t WHERE 1=1\n"
			+ "/*@IF(0)\n"
			+ "   AND b = :b\n"
			+ "*/\n"
			+ "--@IF(1) AND c = :c\n"
			+ " ORDER BY a";

	@Test
	void eachBlockIsKeptOnlyWhenItsConditionHolds() {
		assertEquals("SELECT a FROM t WHERE 1=1\n\n   AND b = :b\n\n AND c = :c\n ORDER BY a",
				SQLConditionalQueryUtils.parseConditionalQuery(QUERY, true, true));
		assertEquals("SELECT a FROM t WHERE 1=1\n\n   AND b = :b\n\n ORDER BY a",
				SQLConditionalQueryUtils.parseConditionalQuery(QUERY, true, false));
		// With condition 0 false, the block goes together with its line end, so 1=1 and its
		// newline are followed directly by the kept line condition.
		assertEquals("SELECT a FROM t WHERE 1=1\n AND c = :c\n ORDER BY a",
				SQLConditionalQueryUtils.parseConditionalQuery(QUERY, false, true));
		assertEquals("SELECT a FROM t WHERE 1=1\n ORDER BY a",
				SQLConditionalQueryUtils.parseConditionalQuery(QUERY, false, false));
	}

	@Test
	void repeatedCombinationComesFromTheCache() {
		String sql = "SELECT a FROM t\n--@IF(0) WHERE b = :b\n";

		String first = SQLConditionalQueryUtils.parseConditionalQuery(sql, true);

		// assertSame holds only if the second call returns the cached string itself; the false
		// combination is cached separately.
		assertSame(first, SQLConditionalQueryUtils.parseConditionalQuery(sql, true));
		assertEquals("SELECT a FROM t\n", SQLConditionalQueryUtils.parseConditionalQuery(sql, false));
	}

	@Test
	void moreThanEightConditionsAreEvaluatedPerCall() {
		StringBuilder sql = new StringBuilder("SELECT a FROM t WHERE 1=1\n");
		for (int i = 0; i < 10; i++) {
			sql.append("--@IF(").append(i).append(") AND c").append(i).append(" = :c").append(i).append('\n');
		}
		boolean[] firstAndLast = new boolean[10];
		firstAndLast[0] = true;
		firstAndLast[9] = true;
		boolean[] fourth = new boolean[10];
		fourth[3] = true;

		// Condition 9 is kept alongside 0. With only index 3 set, all the others, including 8 and
		// 9, are dropped.
		assertEquals("SELECT a FROM t WHERE 1=1\n AND c0 = :c0\n AND c9 = :c9\n",
				SQLConditionalQueryUtils.parseConditionalQuery(sql.toString(), firstAndLast));
		assertEquals("SELECT a FROM t WHERE 1=1\n AND c3 = :c3\n",
				SQLConditionalQueryUtils.parseConditionalQuery(sql.toString(), fourth));
	}

	@Test
	void conditionAtTheVeryStartOfTheQueryIsRecognised() {
		assertEquals(" ORDER BY a",
				SQLConditionalQueryUtils.parseConditionalQuery("/*@IF(0) AND b = 1 */ ORDER BY a", false));
		// A dropped line condition takes its line end with it, so no newline remains; the dropped
		// block keeps the space after its end.
		assertEquals("ORDER BY a",
				SQLConditionalQueryUtils.parseConditionalQuery("--@IF(0) AND b = 1\nORDER BY a", false));
	}

	@Test
	void blockWithoutEndOrWithoutNumberIsRejected() {
		assertThrows(AnalyzedQueryParseException.class,
				() -> SQLConditionalQueryUtils.parseConditionalQuery("SELECT 1\n/*@IF(0) AND b = 1\n", true));
		assertThrows(AnalyzedQueryParseException.class,
				() -> SQLConditionalQueryUtils.parseConditionalQuery("SELECT 1\n--@IF(b) AND b = 1\n", true));
	}

	@Test
	void emptySearchTextCountsAsNoCondition() {
		// NOV% has text, " % " holds only spaces and the wildcard and counts as empty, null gives
		// false, and a non-null number counts even when it is zero.
		boolean[] conditions = SQLConditionalQueryUtils.getConditionsIfNotEmpty("NOV%", " % ", null, Integer.valueOf(0));

		assertEquals("[true, false, false, true]", java.util.Arrays.toString(conditions));
	}
}
