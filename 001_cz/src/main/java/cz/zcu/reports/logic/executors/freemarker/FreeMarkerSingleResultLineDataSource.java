package cz.zcu.reports.logic.executors.freemarker;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.reports.logic.executors.AbstractJavaDataSource;

import freemarker.template.Configuration;
import freemarker.template.TemplateHashModel;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

/**
 * Slouzi k umoznei pristupu k datum jedne radky vysledku SQL dotazusz FreeMarker sablon.
 *
 * Pomoci metody {@link #get(String)} je mozne z teto tridy ziskat konkretni hodnotu ze sloupce radku,
 *  jehoz jmeno je dano atributem metody 'key'.
 *
 */
public class FreeMarkerSingleResultLineDataSource extends AbstractJavaDataSource implements TemplateHashModel {

	//region Promenne
	private final Configuration configuration;
	private final int index;
	//endregion Promenne

	//region Konstruktor
	public FreeMarkerSingleResultLineDataSource(QueryDefinition queryDefinition, QueryResult queryResult, Configuration configuration, int index, int batchIndex) {
		super(queryDefinition, queryResult, batchIndex);
		this.configuration = configuration;
		this.index = index;
	}
	//endregion Konstruktor

	//region Spolecne metody
	@Override
	protected AbstractJavaDataSource createSubQueryInstance(QueryDefinition subQueryDefinition, QueryResult subQueryResult) {
		// A nested query inside a row is exposed as a whole sequence of rows, not as a single row.
		return new FreeMarkerQueryResultDataSource(subQueryDefinition, subQueryResult, configuration, 0);
	}
	//endregion Spolecne metody

	//region Implementace metod rozhrani TemplateHashModel
	@Override
	public TemplateModel get(String key) throws TemplateModelException {
		Object columnValue = getColumnValue(index, key);
		// A null column value is wrapped as an empty string, because FreeMarker treats null as a
		// missing value and, with the rethrowing exception handler, referencing it would abort the
		// report.
		return configuration.getObjectWrapper().wrap((columnValue==null)?"":columnValue);
	}

	@Override
	public boolean isEmpty() throws TemplateModelException {
		// Always reports a non-empty row, even when the query has no columns.
		return false;
	}
	//endregion Implementace metod rozhrani TemplateHashModel
}
