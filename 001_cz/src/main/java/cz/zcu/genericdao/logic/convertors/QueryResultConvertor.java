/*
 * Gives access to export formats by name: writing a query result in a named format, reading an
 * uploaded file into a query result through a convertor that also reads, and listing the available
 * convertors.
 */
package cz.zcu.genericdao.logic.convertors;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public interface QueryResultConvertor {

	void convertFromQueryResult(QueryResult queryResult, QueryDefinition queryDefinition, String convertorName,
			OutputStream outputStream) throws IOException;

	QueryResult loadQueryResultFromUploadedFile(QueryDefinition queryDefinition,
			GenericUploadedFile genericUploadedFile) throws IOException;

	QueryResultFormatConvertor getConvertorForName(String convertorName);

	List<QueryResultFormatConvertor> getSupportedConvertors();

}
