package cz.zcu.reports.logic.managers;

import cz.zcu.reports.beans.QueryExecutionJobSaved;
import cz.zcu.reports.beans.QueryExecutionJobSavedFilter;

import java.util.List;

/**
 * Rozhrani k repositari pro perzistenci uloh {@link QueryExecutionJobSaved}. Implementace pro repositar v databazi je
 * {@link QueryExecutionJobRepositoryImpl}.
 */
public interface QueryExecutionJobRepository {

	/**
	 * Ulozi ulohu pro pouziti v budoucnu.
	 *
	 * @param job uloha
	 */
	void add(QueryExecutionJobSaved job);

	void update(QueryExecutionJobSaved job);

	void remove(QueryExecutionJobSaved job);

	/**
	 * Removes by identifier alone, without loading the job first.
	 */
	void remove(long jobIdentifier);

	QueryExecutionJobSaved getJobByID(long jobIdentifier);

	/**
	 * Vraci ulohy vyhovujici zadanemu filtru.
	 */
	List<QueryExecutionJobSaved> getItems(QueryExecutionJobSavedFilter filter);

	/**
	 * Vraci vsechny ulohy.
	 */
	List<QueryExecutionJobSaved> getItems();

	/**
	 * Reports whether the repository has a backing store; in the database implementation this is
	 * false when no DAO was injected.
	 */
	boolean isRepositoryEnabled();
}
