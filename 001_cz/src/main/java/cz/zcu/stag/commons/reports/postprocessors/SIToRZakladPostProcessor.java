/*
 * Adds the ECTS-to-local grade conversion to each row of the report result as seven separate
 * columns, one per ECTS grade from A to F including Fx. The values come from a single map obtained
 * from the common data manager at the start of each call, so every row receives identical values.
 * The result is changed in place and returned.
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
public class SIToRZakladPostProcessor implements QueryResultPostProcessor
{
	private StagCommonDataManager stagCommonDataManager = null;

	/**
	 * Doplní hodnoty převodníku do reportu - takto je report jednodušší na konstrukci, každá ECTS hodnota
	 * dostane svou mapovací hodnotu zvlášť.
	 */
	@Override
	public QueryResult postProcessQueryResult(QueryInput queryInput, QueryResult queryResult, 
		QueryDefinition queryDefinition, SqlParameterSource sqlParameterSource)
	{		
		// Read once before the loop; stagCommonDataManager must already have been supplied by the
		// setter.
		Map ECTSHodnoceniToLokalniHodnoceni = stagCommonDataManager.getECTSHodnoceniToLokalniHodnoceni();

		for (int i = 0; i < queryResult.size(); i++) 
		{
			queryResult.put(i, "ects_hodn_A_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("A"));
			queryResult.put(i, "ects_hodn_B_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("B"));
			queryResult.put(i, "ects_hodn_C_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("C"));
			queryResult.put(i, "ects_hodn_D_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("D"));
			queryResult.put(i, "ects_hodn_E_to_loc_hodn", ECTSHodnoceniToLokalniHodnoceni.get("E"));
			// The lookup key is "Fx" but the column name uses FX; any grade absent from the map
			// leaves a null in its column.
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
