/*
 * Holds the options and the mutable working state of one query-analysis run. It is created with a
 * start timestamp and default flags, then filled in as queries are processed. Most fields are
 * package-private, so classes in this package, such as the build entry point, read them directly
 * as well as through the accessors. The getters hand out the live collections rather than copies,
 * so a change made by one caller is seen by every other user of the same context.
 */
package cz.zcu.genericdao.logic.managers;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.generators.QueryCodeGenerator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QueryAnalyzerContext {

	/**
	 * Milliseconds since the epoch, taken once when the context is constructed.
	 */
	long timeStart;
	
	/**
	 * Po analyze smazat z repozitare vsechny ostatni dotazy.
	 */
	boolean deleteAllOtherQueriesFromRepositoryAfterAnalyze;
	
	boolean fullAnalysis;
	
	boolean fullAnalysisForQueriesWithGenerators;
	
	boolean skipNonProductionQueries;
	
	private boolean onlyWebServiceQueries;
	
	Set<String> queriesToAnalyze;

	Deque<QueryDefinition> justAnalyzing;
	
	Map<String, QueryDefinition> allAnalyzedQueries;
	
	List<QueryCodeGenerator.CodeGenerateCallError> codeGeneratorErrors;
	

	/**
	 * Full analysis starts on, while the generator variant and skipping of non-production queries
	 * start off. The delete-after-analysis and web-service-only flags keep Java's default of
	 * false.
	 */
	public QueryAnalyzerContext() {
		super();
		this.timeStart = System.currentTimeMillis();
		this.fullAnalysis = true;
		this.fullAnalysisForQueriesWithGenerators = false;
		this.skipNonProductionQueries = false;
		// 256 is only the initial capacity; the set grows as needed.
		this.queriesToAnalyze = new HashSet<>(256);
		this.justAnalyzing = new ArrayDeque<>();
		this.allAnalyzedQueries = new HashMap<>();
		codeGeneratorErrors = new ArrayList<>();
	}

	public boolean isDeleteAllOtherQueriesFromRepositoryAfterAnalyze() {
		return deleteAllOtherQueriesFromRepositoryAfterAnalyze;
	}
	
	public void setDeleteAllOtherQueriesFromRepositoryAfterAnalyze(boolean deleteAllOtherQueriesFromRepositoryAfterAnalyze) {
		this.deleteAllOtherQueriesFromRepositoryAfterAnalyze = deleteAllOtherQueriesFromRepositoryAfterAnalyze;
	}

	public boolean isFullAnalysis() {
		return fullAnalysis;
	}

	public void setFullAnalysis(boolean fullAnalysis) {
		this.fullAnalysis = fullAnalysis;
	}

	public boolean isFullAnalysisForQueriesWithGenerators() {
		return fullAnalysisForQueriesWithGenerators;
	}

	public void setFullAnalysisForQueriesWithGenerators(boolean fullAnalysisForQueriesWithGenerators) {
		this.fullAnalysisForQueriesWithGenerators = fullAnalysisForQueriesWithGenerators;
	}

	public long getTimeStart() {
		return timeStart;
	}

	public Set<String> getQueriesToAnalyze() {
		return queriesToAnalyze;
	}

	public Deque<QueryDefinition> getJustAnalyzing() {
		return justAnalyzing;
	}

	public Map<String, QueryDefinition> getAllAnalyzedQueries() {
		return allAnalyzedQueries;
	}

	public boolean isSkipNonProductionQueries() {
		return skipNonProductionQueries;
	}
	
	public void setSkipNonProductionQueries(boolean skipNonProductionQueries) {
		this.skipNonProductionQueries = skipNonProductionQueries;
	}
	
	/**
	 * Zpracovat jen dotazy pro WebServices
	 * @param onlyWebServiceQueries
	 */
	public void setOnlyWebServiceQueries(boolean onlyWebServiceQueries) {
		this.onlyWebServiceQueries = onlyWebServiceQueries;
	}
	
	/**
	 * Zpracovat jen dotazy pro WebServices
	 */
	public boolean isOnlyWebServiceQueries() {
		return onlyWebServiceQueries;
	}

	public List<QueryCodeGenerator.CodeGenerateCallError> getCodeGeneratorErrors() {
		return codeGeneratorErrors;
	}

	/**
	 * Replaces the list instead of adding to it, so errors gathered before this call stay only in
	 * the old list.
	 */
	public void setCodeGeneratorErrors(List<QueryCodeGenerator.CodeGenerateCallError> codeGeneratorErrors) {
		this.codeGeneratorErrors = codeGeneratorErrors;
	}
	
}
