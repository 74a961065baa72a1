package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.logging.Logger;
import cz.zcu.stag.dao.eprihlaska.PrihlaskaDAO;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Tato třída slouží pouze k doplňování informací, které by nebylo možné realizovat v SQL selectu
 */
public class PrihlaskaOboryPostProcessor implements QueryResultPostProcessor
{
	private static final Logger logger = Logger.getLogger(PrihlaskaOboryPostProcessor.class);
    /**
     * The debug flag is read once, when the class loads. Later log-level changes do not affect it.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private PrihlaskaDAO prihlaskaDAO;

	/**
	 * Metoda doplní do QueryResultu název a zkratku prvních tří vybraných oborů (atributy oborA, oborB, oborC a jejich zkratky)
	 */
	@Override
	public QueryResult postProcessQueryResult( QueryInput queryInput, // input parameters
		QueryResult queryResult, // výsledek
		QueryDefinition queryDefinition, // definice reportu
		SqlParameterSource sqlParameterSource) // SQL parametry reportu
	{
		// This is logged at info level on every call.
		logger.info("PrihlaskaOboryPostProcessor called, queryResult.size() = "+queryResult.size());
		
		// Only the first three fields, in query order, are copied. With fewer fields the missing
		// attributes stay unset, and a null obory leaves the row unchanged.
		for (int i = 0; i < queryResult.size(); i++) 
		{
			QueryResult obory = (QueryResult)queryResult.get(i, "obory");
			if (obory != null) {
				if (obory.size() > 0) {
					queryResult.put(i, "oborA", obory.get(0, "oborNazev"));
					queryResult.put(i, "oborAZkratka", obory.get(0, "oborZkratka"));
				}
				if (obory.size() > 1) {
					queryResult.put(i, "oborB", obory.get(1, "oborNazev"));
					queryResult.put(i, "oborBZkratka", obory.get(1, "oborZkratka"));
				}
				if (obory.size() > 2) {
					queryResult.put(i, "oborC", obory.get(2, "oborNazev"));
					queryResult.put(i, "oborCZkratka", obory.get(2, "oborZkratka"));
				}
			}
		}

		return queryResult;
	}
	
	/**
	 * Spring refuses to start the context if this DAO is not injected.
	 */
	@Required
	public void setPrihlaskaDAO(PrihlaskaDAO prihlaskaDAO) 
	{
		this.prihlaskaDAO = prihlaskaDAO;
	}
	
	
}
