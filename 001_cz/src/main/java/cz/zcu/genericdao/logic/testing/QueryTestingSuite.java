/*
 * Runs a query test suite with the given options and returns its outcome.
 */
package cz.zcu.genericdao.logic.testing;

public interface QueryTestingSuite {

	QueryTestingResult runTests(QueryTestingParams queryTestingParams);

	
}
