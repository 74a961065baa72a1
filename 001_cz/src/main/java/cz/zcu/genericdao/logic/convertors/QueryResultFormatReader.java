package cz.zcu.genericdao.logic.convertors;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * A format that can also be read back. QueryResultConvertorImpl.init maps each content type
 * returned here to this reader.
 */
public interface QueryResultFormatReader extends QueryResultFormatConvertor {

	/**
	 * Vraci vsechny content typy, ktere tento reader podporuje
	 */
	Set<String> getAllSupportedContentTypes();

	/**
	 * Objekt provede convert ze vstupniho streamu na inMemory QueryResult
	 */
	QueryResult readToQueryResult(QueryDefinition queryDefinition, InputStream objectStream) throws IOException;
	
}
