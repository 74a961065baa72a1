/*
 * Dispatches exports and imports to the injected format convertors. After setFormatConvertors,
 * init must run before any other method, because it builds the maps used for lookup: each name to
 * its convertor, and each content type to the convertor that can read it.
 */
package cz.zcu.genericdao.logic.convertors;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryTooBigException;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

public class QueryResultConvertorImpl implements QueryResultConvertor {

	private List<QueryResultFormatConvertor> formatConvertors;
	private Map<String, QueryResultFormatConvertor> formatConvertorsMap;
	private Map<String, QueryResultFormatReader> formatReadersMap;

	/**
	 * Inicializace konvertoru: vygeneruje mapy konvertoru a readeru, aby se jednotlive dostaly k dispozici snaze, nemusi se pruchazet seznam
	 */
	public void init() {
		formatConvertorsMap = new HashMap<>(16);
		formatReadersMap = new HashMap<>(16);

		if (formatConvertors != null) {
			// Convertors are keyed by getName as returned, so a later convertor with the same
			// name, or claiming the same content type, replaces the earlier one.
			formatConvertors.forEach(fc -> {
				formatConvertorsMap.put(fc.getName(), fc);
				if (fc instanceof QueryResultFormatReader reader) {
					reader.getAllSupportedContentTypes().forEach(ct -> formatReadersMap.put(ct, reader));
				}
			});
		}
	}

	
	@Override
	public void convertFromQueryResult(QueryResult queryResult, QueryDefinition queryDefinition, String convertorName, OutputStream outputStream) throws IOException {
		QueryResultFormatConvertor convertor = formatConvertorsMap.get(convertorName);
		// The name is used exactly as given; Spring's Assert throws IllegalArgumentException for
		// an unknown one.
		Assert.notNull(convertor, "Invalid format convertor with name '" + convertorName + "'");
		convertor.convertFromQueryResult(queryResult, queryDefinition, outputStream);
	}

	@Override
	public QueryResult loadQueryResultFromUploadedFile(QueryDefinition queryDefinition, GenericUploadedFile genericUploadedFile) throws IOException {
		Assert.notNull(genericUploadedFile, "prazdny vlozeny soubor");
		
		//Maximalne 50 MB
		if (genericUploadedFile.getSize() > 52428800L) {
			throw new QueryTooBigException("Příliš velký soubor, maximální velikost je 50 MB");
		}
		
		// The reader is chosen only by the upload's declared content type, matched exactly.
		QueryResultFormatReader reader = formatReadersMap.get(genericUploadedFile.getContentType());
		if (reader == null) throw new IllegalArgumentException("Aplikace neumi nacit tento datovy format (" + genericUploadedFile.getContentType() + ")");
		
		return reader.readToQueryResult(queryDefinition, genericUploadedFile.getInputStream());
	}
	

	@Override
	public QueryResultFormatConvertor getConvertorForName(String convertorName) {
		// Unlike convertFromQueryResult, this lookup upper-cases the name, so "json" finds the
		// convertor named "JSON"; a null name throws NullPointerException.
		return formatConvertorsMap.get(convertorName.toUpperCase());
	}

	@Override
	public List<QueryResultFormatConvertor> getSupportedConvertors() {
		// Returns a copy, so callers changing the list leave the registered convertors untouched.
		return new ArrayList<QueryResultFormatConvertor>(formatConvertors);
	}
	
	@Autowired
	public void setFormatConvertors(List<QueryResultFormatConvertor> formatConvertors) {
		this.formatConvertors = formatConvertors;
	}

}
