package cz.zcu.reports.logic.executors.freemarker;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.reports.logic.executors.AbstractJavaDataSource;

import freemarker.template.Configuration;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateSequenceModel;

/**
 * Slouzi k umoznei pristupu k vysledkum SQL dotazu z FreeMarker sablon.
 *
 * Tato trida reprezentuje vysledky veskerych radek odpovidajici danemu SQL dotazu.
 * Metoda {@link #get(int)} vrati data ziskana z 'necte' radky. Tato navratova hodnota je reprezentovana objektem
 *  {@link FreeMarkerSingleResultLineDataSource}, ktery umoznuje pristup jednotlivym sloupcum radky.
 */
public class FreeMarkerQueryResultDataSource extends AbstractJavaDataSource implements TemplateSequenceModel {

	//region Promenne
	private final Configuration configuration;
	//endregion Promenne

	//region Konstruktor
	public FreeMarkerQueryResultDataSource(QueryDefinition queryDefinition, QueryResult queryResult, Configuration configuration, int batchIndex) {
		super(queryDefinition, queryResult, batchIndex);
		this.configuration = configuration;
	}
	//endregion Konstruktor

	//region Spolecne metody
	@Override
	protected AbstractJavaDataSource createSubQueryInstance(QueryDefinition subQueryDefinition, QueryResult subQueryResult) {
		// Nested query results become a sequence of their own, sharing this configuration and
		// always starting at batch index 0.
		return new FreeMarkerQueryResultDataSource(subQueryDefinition, subQueryResult, configuration, 0);
	}
	//endregion Spolecne metody

	//region Implementace metod rozhrani TemplateSequenceModel
	@Override
	public TemplateModel get(int index) throws TemplateModelException {
		// Each access creates a new row view for the given index with batch index 0, whatever
		// batch index this sequence was given.
		return new FreeMarkerSingleResultLineDataSource(queryDefinition, queryResult, configuration, index, 0);
	}

	@Override
	public int size() throws TemplateModelException {
		// The sequence has one entry per row of queryResult, so a template list walks every row.
		return queryResult.size();
	}
	//endregion Implementace metod rozhrani TemplateSequenceModel
}
