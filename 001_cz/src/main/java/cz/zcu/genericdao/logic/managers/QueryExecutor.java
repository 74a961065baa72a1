package cz.zcu.genericdao.logic.managers;

import cz.zcu.genericdao.beans.query.QueryExecutionStatistics;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;

/**
 * Rozhrani pro spusteni daneho {@link QueryDefinition}
 * <br/><br/>
 * Metody jsou zdokumentovany v implementaci
 * 
 */
public interface QueryExecutor {

	/**
	 * Spusteni dotazu {@link QueryDefinition} s vracenim vysledku
	 * 
	 * @param queryInput
	 * @return navracena data dotazu
	 */
	public QueryResult executeQuery(QueryInput queryInput) throws QueryExecutionException;

	/**
	 * Vraceni statistik z behu dotazu
	 * 
	 * @return
	 */
	public QueryExecutionStatistics getQueryExecutionStatistics();
	
	/**
	 * Kontrola, zda lze dotaz spustit pro aktualni prihlasovaci udaje.
	 * 
	 * @param queryDefinition
	 * @return true, pokud lze spustit dotaz, jinak false
	 */
	boolean canExecuteQueryForCurrentCredentials(QueryDefinition queryDefinition);

}
