package cz.zcu.genericdao.logic.managers;

import java.io.IOException;

/**
 * Externí rozhraní pro analyzátor SQL dotazů
 * 
 */
public interface QueryAnalyzer {
	
	/**
	 * Získá poznámku z databáze pro daný sloupec tabulky resp. view
	 * @param owner
	 * @param tableName
	 * @param columnName
	 * @return poznamka sloupce
	 */
	String getTableColumnComment(String owner, String tableName, String columnName);
	
	/**
	 * Analyzuje SQL dotazy dle kontextu daného parametrem {@code underExecutionContext}
	 * @param underExecutionContext
	 * @throws IOException
	 * @throws {@link QueryAnalyzerException}
	 */
	void analyzeQueries(QueryAnalyzerContext underExecutionContext) throws IOException, QueryAnalyzerException;

}
