/*
 * Collects the outcome of a test run: a pass flag, the jobs that failed, and a text report that
 * callers append to through the returned builder.
 */
package cz.zcu.genericdao.logic.testing;

import cz.zcu.reports.beans.QueryExecutionJob;

import java.util.ArrayList;
import java.util.List;

public class QueryTestingResult {

	/**
	 * False after the no-argument constructor until set explicitly.
	 */
	private boolean allTestsPassed;
	private final List<QueryExecutionJob> failedTests = new ArrayList<>();
	private final StringBuilder detailniInfo = new StringBuilder(4096);
	
	public QueryTestingResult(boolean allTestsPassed) {
		this.allTestsPassed = allTestsPassed;
	}

	public QueryTestingResult() {
	}
	
	public StringBuilder getDetailniInfo() {
		return detailniInfo;
	}
	
	public boolean isAllTestsPassed() {
		return allTestsPassed;
	}
	
	public void setAllTestsPassed(boolean allTestsPassed) {
		this.allTestsPassed = allTestsPassed;
	}
	
	public List<QueryExecutionJob> getFailedTests() {
		return failedTests;
	}
	
}
