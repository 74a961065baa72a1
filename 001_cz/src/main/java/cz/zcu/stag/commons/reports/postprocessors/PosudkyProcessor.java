package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.portlets.HelperFunctions;

import java.util.HashSet;
import java.util.Set;

import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Processor pro zpracování dat posudků.
 */
public class PosudkyProcessor implements QueryResultPostProcessor
{
	/**
	 * Tento post processor zajistí sestaveni textu posudku v sekci TEXT 
	 */
	@Override
	public QueryResult postProcessQueryResult(QueryInput queryInput, QueryResult queryResult, 
		QueryDefinition queryDefinition, SqlParameterSource sqlParameterSource)
	{
		for (int i =0; i < queryResult.size(); i++)
		{
			// Sestavim pridane hodnoty z dotazu dle jeho struktury
			QueryResult dataPosudku = (QueryResult)queryResult.get(i, "data_posudku");
			if (dataPosudku != null)
			{
				// The capacity assumes up to 16000 characters per item. It is only a sizing hint.
				StringBuilder sb = new StringBuilder(dataPosudku.size()*16000);
				for (int j = 0; j < dataPosudku.size(); j++)
				{
					// Polozky oznacene 'N' se do textu posudku nevypisuji
					if (!"N".equals(dataPosudku.get(j, "polozka_je_pro_posudkare")))
					{
						String nazev = (String)dataPosudku.get(j, "NAZEV");
						String hodnota = (String)dataPosudku.get(j, "HODNOTA");
						sb.append("<strong>");
						// A null name or value is appended as the text "null".
						sb.append(nazev);
						sb.append("</strong><p>");
						sb.append(hodnota);
						sb.append("</p>");
					}
				}
				// TEXT is set even when every item is marked 'N', and is then an empty string.
				queryResult.put(i, "TEXT", sb.toString());
				
				// Hodnoty s vyplnenou pom_hodnota doplnime jako samostatne dynamicke sloupce
				Set<String> dynamicColumns = new HashSet<>(16);
				// The set is stored before it is filled, so columns added below are visible
				// through the stored reference.
				queryResult.put(i, "dynamicResultColumns", dynamicColumns);
				for (int j = 0; j < dataPosudku.size(); j++)
				{
					String pomHodnota = (String)dataPosudku.get(j, "pom_hodnota");
					// An existing key is never overwritten. Among duplicate pom_hodnota names, the
					// first one wins.
					if (!HelperFunctions.isEmpty(pomHodnota) && !queryResult.containsKey(pomHodnota))
					{
						dynamicColumns.add(pomHodnota);
						queryResult.put(i, pomHodnota, dataPosudku.get(j, "hodnota"));
					}
				}
			}
		}
		return queryResult;
	}

}
