package cz.zcu.genericdao.logic.convertors;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One export format. getName() is the lookup key in QueryResultConvertorImpl, while getExtension()
 * and getMimeType() describe the produced file.
 */
public interface QueryResultFormatConvertor {

	/**
	 * Vraci nazev convertoru, napr. "HTML"
	 */
	String getName();

	/**
	 * Vraci priponu pro odkazovany soubor, napr. "html"
	 */
	String getExtension();

	/**
	 * Vraci mime type pro odkazovany soubor, napr. "text/html"
	 */
	String getMimeType();

	/**
	 * Vraci true/false - zda konvertor podporuje tento dotaz
	 */
	boolean supportsQuery(QueryDefinition queryDefinition);

	/**
	 * Vraci true, pokud se ma konvertor nabizet uzivatelum
	 */
	boolean offerToUsers();

	/**
	 * Provadi konverzi celeho query result do formatu konvertoru a zapisuje ji do vystupniho streamu
	 */
	void convertFromQueryResult(QueryResult queryResult, QueryDefinition queryDefinition, OutputStream outputStream) throws IOException;

}
