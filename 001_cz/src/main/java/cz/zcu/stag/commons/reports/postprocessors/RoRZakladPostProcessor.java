/*
 * Copies the conversion of each ECTS grade (A to E, Fx, F) to the local grade into every row of
 * the report result, with one column per grade. The report template can then show each grade's
 * local equivalent without any lookup. The conversion map is read once per call, and the same
 * values go into all rows.
 */
package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.stag.manager.StagCommonDataManager;

import java.util.Map;

import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Processor doplňující převodník ECTS hodnocení na lokální hodnocení do reportu.
 */
public class RoRZakladPostProcessor implements QueryResultPostProcessor
{
	private StagCommonDataManager stagCommonDataManager = null;

	/**
	 * Doplní hodnoty převodníku do reportu - takto je report jednodušší na konstrukci, každá ECTS hodnota
	 * je ve výsledku k dispozici zvlášť.
	 */
	@Override
	public QueryResult postProcessQueryResult(QueryInput queryInput, QueryResult queryResult, 
		QueryDefinition queryDefinition, SqlParameterSource sqlParameterSource)
	{		
		// The map is fetched once per call rather than per row, so the manager must be set through
		// the setter before the first call.
		Map ECTSHodnoceniToLokalniHodnoceni = stagCommonDataManager.getECTSHodnoceniToLokalniHodnoceni();

		for (int i = 0; i < queryResult.size(); i++) 
		{
			queryResult.put(i, "ects_hodn_A_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("A"));
			queryResult.put(i, "ects_hodn_B_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("B"));
			queryResult.put(i, "ects_hodn_C_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("C"));
			queryResult.put(i, "ects_hodn_D_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("D"));
			queryResult.put(i, "ects_hodn_E_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("E"));
			// The map is looked up with key "Fx" while the column is named FX; a grade missing
			// from the map puts null into its column.
			queryResult.put(i, "ects_hodn_FX_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("Fx"));
			queryResult.put(i, "ects_hodn_F_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("F"));
		}

		return queryResult;
	}

	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager)
	{
		this.stagCommonDataManager = stagCommonDataManager;
	}
}
