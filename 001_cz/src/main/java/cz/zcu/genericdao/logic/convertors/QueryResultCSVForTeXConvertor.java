/*
 * Exports a query result as a zip archive of CSV files and TeX fragments for TeX processing, plus
 * a main.xmpdata file of document metadata. The public convert method puts main.csv into a work
 * list held by a shared TeXCSVExportContext and walks that list. As it walks,
 * internalConvertFromQueryResult appends new entries: one CSV per non-empty subquery cell and one
 * .tex file per value of a column whose TeX export type is full, each placed in a directory named
 * after the column. All entries go into one ZipOutputStream, so each file is written completely
 * before the next entry starts, and one counter in the context names every generated file.
 */
package cz.zcu.genericdao.logic.convertors;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.beans.query.definition.SubQueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.logic.executors.ReportPdfMetadata;
import cz.zcu.util.convertors.FormatConvertors;
import cz.zcu.util.convertors.FormatConvertorsConstants.DataFormat;
import cz.zcu.util.convertors.FormatConvertorsConstants.TeXExportType;
import cz.zcu.util.csv.CSVWriter;
import cz.zcu.util.format.TextFormatUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class QueryResultCSVForTeXConvertor implements QueryResultFormatConvertor {

	/**
	 * Inline cell values get these replacements pairwise: line breaks and control characters 11
	 * and 12 become spaces so a value stays on one CSV line, and the semicolon becomes TeX
	 * {\char59} so it no longer matches the ';' given to the CSV writer.
	 */
	public static final String[] CSV_TEX_REPLACE_FROM = {"\n", "\r", ";", String.valueOf((char) 11), String.valueOf((char) 12)};
	public static final String[] CSV_TEX_REPLACE_TO = {" ", " ", "{\\char59}", " ", " "};

	/**
	 * Turns column names into header names for non-transposed CSVs: '_' is dropped, slashes and
	 * braces become words and each digit becomes letters, e.g. "col_10" becomes "colINula". No
	 * replacement text contains any key, so the unordered HashMap iteration gives the same result
	 * in any order.
	 */
	public static final Map<String, String> HLAVICKY_FOR_TEX_REPLACE = new HashMap<String, String>();

	static {
		HLAVICKY_FOR_TEX_REPLACE.put("_", "");
		HLAVICKY_FOR_TEX_REPLACE.put("\\", "Lomeno");
		HLAVICKY_FOR_TEX_REPLACE.put("/", "Lomeno");
		HLAVICKY_FOR_TEX_REPLACE.put("{", "LZav");
		HLAVICKY_FOR_TEX_REPLACE.put("}", "PZav");
		HLAVICKY_FOR_TEX_REPLACE.put("0", "Nula");
		HLAVICKY_FOR_TEX_REPLACE.put("1", "I");
		HLAVICKY_FOR_TEX_REPLACE.put("2", "II");
		HLAVICKY_FOR_TEX_REPLACE.put("3", "III");
		HLAVICKY_FOR_TEX_REPLACE.put("4", "IV");
		HLAVICKY_FOR_TEX_REPLACE.put("5", "V");
		HLAVICKY_FOR_TEX_REPLACE.put("6", "VI");
		HLAVICKY_FOR_TEX_REPLACE.put("7", "VII");
		HLAVICKY_FOR_TEX_REPLACE.put("8", "VIII");
		HLAVICKY_FOR_TEX_REPLACE.put("9", "IX");
	}


	@Override
	public String getName() {
		return "CSV-TEX";
	}

	@Override
	public String getExtension() {
		return "zip";
	}

	@Override
	public String getMimeType() {
		return "application/zip";
	}

	@Override
	public boolean offerToUsers() {
		return true;
	}

	@Override
	public boolean supportsQuery(QueryDefinition queryDefinition) {
		// Queries whose settings mark an XML result are not offered this format.
		return !queryDefinition.getSettings().isXmlResult();
	}

	@Override
	public void convertFromQueryResult(QueryResult queryResult, QueryDefinition queryDefinition, OutputStream outputStream) throws IOException {
		// Passing null means no generated .tex file receives the error message.
		convertFromQueryResult(queryResult, queryDefinition, outputStream, null);
	}

	/**
	 * Returns the context so a caller can inspect the files written and the final counter;
	 * fileToAddErrorMessage is matched against a generated .tex path relative to the archive root,
	 * i.e. the column directory plus the file name.
	 */
	public TeXCSVExportContext convertFromQueryResult(QueryResult queryResult, QueryDefinition queryDefinition, OutputStream outputStream, String fileToAddErrorMessage) throws IOException {
		ZipOutputStream zipFile = new ZipOutputStream(outputStream);
		try {
			TeXCSVExportContext teXCSVExportContext = new TeXCSVExportContext(zipFile, 1, fileToAddErrorMessage);

			//Konvertor vytvari strukturu podadresaru a v nich jednotlive *.CSV/*.TEX soubory.
			//Rekurze je v tomto pripade implementovana pomoci seznamu (v jiz vytvorenem kontextu),
			//kam se pridavaji postupne vsechny dalsi soubory.

			//Hlavni dotaz viz. main.csv
			teXCSVExportContext.filesToExport.add(new OneExportedFile("", "main", queryResult, queryDefinition));

			//Behem cyklu se do kontextu pridavaji dalsi soubory, velikost seznamu se muze zvetsit
			for (int i = 0; i < teXCSVExportContext.filesToExport.size(); i++) {
				// Entries are processed in the order they were added, so the archive fills breadth
				// first: main.csv, then files for its cells, then files for their cells. The size
				// is re-read on every pass, so entries appended during this call are still
				// reached.
				internalConvertFromQueryResult(teXCSVExportContext, teXCSVExportContext.filesToExport.get(i));
			}

			//Vytvareni metadat souboru pro XMP
			exportPdfMetadataFile(queryDefinition, zipFile);
			// Closing explicitly lets a failure while finishing the archive propagate as
			// IOException; the quiet close in finally only matters when an earlier step threw.
			zipFile.close();

			return teXCSVExportContext;
		} finally {
			IOUtils.closeQuietly(zipFile);
		}
	}

	/**
	 * Writes main.xmpdata as the last archive entry, one \Key{value} line per field from
	 * GenericDAOUtils.createPdfMetadata; the Publisher line is filled from the creator value.
	 */
	private void exportPdfMetadataFile(QueryDefinition queryDefinition, ZipOutputStream zipFile) throws IOException {
		//Vytvoreni metadat pro XMP
		ReportPdfMetadata pdfMetadata = GenericDAOUtils.createPdfMetadata(queryDefinition);
		StringBuilder sb = new StringBuilder(2048);

		appendXmpKeyValue(sb, "Title", pdfMetadata.getMetadataTitle());
		appendXmpKeyValue(sb, "Author", pdfMetadata.getMetadataAuthor());
		appendXmpKeyValue(sb, "Language", pdfMetadata.getTagLanguage());
		appendXmpKeyValue(sb, "Keywords", pdfMetadata.getMetadataKeywords());
		appendXmpKeyValue(sb, "Publisher", pdfMetadata.getMetadataCreator());

		ZipEntry zipEntry = new ZipEntry(XMP_FILE_NAME);
		zipFile.putNextEntry(zipEntry);
		IOUtils.write(sb, zipFile, StandardCharsets.UTF_8);
	}

	private static final String XMP_FILE_NAME = "main.xmpdata";

	/**
	 * Appends one line such as \Title{...}, with the value passed through the plain-to-TeX inline
	 * conversion.
	 */
	private void appendXmpKeyValue(StringBuilder sb, String key, String value) {
		sb.append("\\").append(key).append("{");
		sb.append(FormatConvertors.convertDataFormats(value, DataFormat.plain, DataFormat.tex, TeXExportType.inline));
		sb.append("}\n");
	}

	/**
	 * Writes one work-list entry. An entry carrying textFileContent is written verbatim under its
	 * name, which already ends in .tex; any other entry becomes fileName plus .csv with one CSV
	 * row per result row, or per visible column when the query asks for transposed data. Cells may
	 * append new entries to the context list, which the caller's loop reaches later.
	 */
	private void internalConvertFromQueryResult(TeXCSVExportContext teXCSVExportContext, OneExportedFile exportedFile) throws IOException {
		String pathFromRoot = exportedFile.pathFromRoot;
		QueryDefinition dataQuery = exportedFile.dataQuery;
		QueryResult queryResult = exportedFile.queryResult;
		String fileName = exportedFile.fileName;

		//Rovnou je obsah souboru
		String textFileContent = exportedFile.textFileContent;
		if (textFileContent != null) {
			ZipEntry zipEntry = new ZipEntry(pathFromRoot + fileName);
			teXCSVExportContext.zipFile.putNextEntry(zipEntry);
			IOUtils.write(textFileContent, teXCSVExportContext.zipFile, "UTF-8");
			return;
		}

		//Soubor CSV s daty
		ZipEntry zipEntry = new ZipEntry(pathFromRoot + fileName + ".csv");
		// putNextEntry ends the previous entry, so all data for this file must be written before
		// another entry is begun.
		teXCSVExportContext.zipFile.putNextEntry(zipEntry);

		// The writer wraps the shared zip stream; finally only flushes it, because closing an
		// OutputStreamWriter closes the stream it wraps, and later entries still need that stream.
		CSVWriter csvWriter = null;
		try {
			csvWriter = new CSVWriter(new OutputStreamWriter(teXCSVExportContext.zipFile, StandardCharsets.UTF_8), ';', '\0', '\0');

			boolean transponovat = dataQuery.getSettings().isTransposeDataForReport();

			String[] hlavicky = null;
			int rowCount = queryResult.size();

			List<QueryResultColumnDefinition> visibleResultColumnsList = null;
			Map<String, QueryResultColumnDefinition> visibleResultColumns = dataQuery.getVisibleResultColumns();

			//Hlavicky v podobe urcene na hlavicku tabulky, ale ne na referencni nazvy sloupcu pro TeX
			if (!transponovat) {
				// Header names come from the visible-column map in its key order, and the same
				// names index both the result and the column definitions below.
				hlavicky = visibleResultColumns.keySet().toArray(new String[0]);
			} else {
				// Transposing swaps the roles: a result of 3 rows with 5 visible columns gives
				// hlavicky 3 null entries and 5 CSV rows of 3 cells each, one row per column, with
				// no header line.
				hlavicky = new String[rowCount];
				rowCount = visibleResultColumns.size();
				visibleResultColumnsList = new ArrayList<QueryResultColumnDefinition>(dataQuery.getVisibleResultColumnsList());
			}

			//Konverze hlavicky na referencni nazvy pro TeX
			String[] hlavickyConverted = convertHlavickyNazvy(hlavicky, teXCSVExportContext);

			// One array is reused for every row; every branch below assigns its cell, so no value
			// from an earlier row survives.
			String[] telo = new String[hlavicky.length];

			if (!transponovat) {
				csvWriter.writeNext(hlavickyConverted);
			}

			for (int actualRowIndex = 0; actualRowIndex < rowCount; actualRowIndex++) {
				for (int i = 0; i < hlavicky.length; i++) {
					Object o = null;
					QueryResultColumnDefinition columnDefinition = null;
					if (!transponovat) {
						o = queryResult.get(actualRowIndex, hlavicky[i]);
						columnDefinition = visibleResultColumns.get(hlavicky[i]);
					} else {
						// Here the output row picks the column and the cell index picks the data
						// row.
						columnDefinition = visibleResultColumnsList.get(actualRowIndex);
						o = queryResult.get(i, columnDefinition.getName());
					}

					// A null value gives an empty cell for every column type.
					if (o == null) {
						telo[i] = "";
					}
					//subquery
					else if (columnDefinition.isSubQuery()) {
						QueryResult subList = null;
						// A subquery value that is not a QueryResult is treated like an empty one.
						if (o instanceof QueryResult) {
							subList = (QueryResult) o;
						}

						if ((subList == null) || subList.isEmpty()) {
							telo[i] = "";
						} else {
							// The shared counter, passed through zajistiNulyZleva with width 8,
							// names the new CSV, and the increment right after keeps names unique
							// across the whole archive; with counter 5 the cell points to this
							// file under the column's directory and the next generated file uses
							// 6.
							String subName = TextFormatUtils.zajistiNulyZleva(String.valueOf(teXCSVExportContext.subCsvCounter), 8);
							//pro sub query se vytvori novy podadresar

							SubQueryDefinition subQueryDefinition = columnDefinition.getSubQueryDefinition();

							//pridani do seznamu k vytvoreni noveho souboru
							teXCSVExportContext.filesToExport.add(new OneExportedFile(
									pathFromRoot + hlavicky[i] + "/", subName, subList, subQueryDefinition.getQueryDefinition()));

							teXCSVExportContext.subCsvCounter++;

							//telo jen odkazuje na vysledny csv soubor v podadresari
							telo[i] = pathFromRoot + hlavicky[i] + "/" + subName + ".csv";
						}
					} else {
						// The data format may depend on the row, so the original data row index is
						// passed: i when transposed, the loop row otherwise.
						DataFormat dataFormat = columnDefinition.getFinalDataFormat(queryResult, transponovat ? i : actualRowIndex);

						//Pri plnem TeX exportu se hodnota ulozi do samostatneho souboru v podadresari
						if (columnDefinition.getTexExportType() == TeXExportType.full) {
							// A full-TeX value gets its own .tex file under the column directory,
							// named from the same counter as subquery CSVs; the entry is queued
							// now and its text is filled in below, before the main loop reaches
							// it.
							String subName = TextFormatUtils.zajistiNulyZleva(String.valueOf(teXCSVExportContext.subCsvCounter), 8) + ".tex";

							OneExportedFile oneExportedFile = new OneExportedFile(pathFromRoot + hlavicky[i] + "/", subName, null);
							//pridani do seznamu k vytvoreni noveho souboru
							teXCSVExportContext.filesToExport.add(oneExportedFile);

							teXCSVExportContext.subCsvCounter++;

							//Zda se ma do tohoto souboru vlozit chybova zprava
							boolean insertErrorHere = teXCSVExportContext.fileToAddErrorMessage != null &&
									teXCSVExportContext.fileToAddErrorMessage.equals(oneExportedFile.getPathFromRoot() + oneExportedFile.getFileName());

							//Pri chybe se data prevedou jako prosty text
							if (insertErrorHere) {
								// If this generated file is the one named for the error message,
								// its value is converted as plain text rather than in its own
								// format, then wrapped in a red warning and a framed box.
								dataFormat = DataFormat.plain;
							}

							String dataValue = FormatConvertors.convertDataFormats(GenericDAOUtils.convertDataValueForExportCSV(o), dataFormat, DataFormat.tex, TeXExportType.full);

							if (insertErrorHere) {
								ResourceInfo resourceInfo = ResourceInfo.getResourceInfoCZ();
								String textCz = resourceInfo.getString("common.query.tex.invalid.tex.source");
								textCz = FormatConvertors.convertDataFormats(textCz, DataFormat.plain, DataFormat.tex, TeXExportType.full);
								dataValue = "{\\color{red} \\textbf{" + textCz + "}}\n\n\\noindent\\fcolorbox{red}{yellow}{" + dataValue + "}";
							}

							oneExportedFile.textFileContent = dataValue;

							//Vystup je prazdny nebo odkaz na TeX soubor
							if (HelperFunctions.isEmpty(dataValue)) {
								// An empty result still produces the .tex entry, but the cell
								// stays empty instead of pointing to it.
								telo[i] = "";
							} else {
								telo[i] = pathFromRoot + hlavicky[i] + "/" + subName;
							}
						} else {
							// Inline values are converted to inline TeX and then cleared of line
							// breaks and semicolons by convertDataValue.
							String dataValue = convertDataValue(
									FormatConvertors.convertDataFormats(GenericDAOUtils.convertDataValueForExportCSV(o), dataFormat, DataFormat.tex, TeXExportType.inline), teXCSVExportContext);
							telo[i] = dataValue;
						}
					}
				}
				csvWriter.writeNext(telo);
			}
		} finally {
			if (csvWriter != null) {
				csvWriter.flush();
			}
		}
	}

	/**
	 * Returns empty input unchanged; otherwise applies CSV_TEX_REPLACE_FROM/TO in a single pass,
	 * e.g. "a;b\nc" becomes "a{\char59}b c".
	 */
	private static String convertDataValue(String dataValue, TeXCSVExportContext teXCSVExportContext) {
		if (HelperFunctions.isEmpty(dataValue)) {
			return dataValue;
		}

		return StringUtils.replaceEach(dataValue, CSV_TEX_REPLACE_FROM, CSV_TEX_REPLACE_TO);
	}

	/**
	 * Returns a new array with HLAVICKY_FOR_TEX_REPLACE applied to each non-null name; null
	 * entries, as in the transposed case, stay null, and a null array is returned as is.
	 */
	private static String[] convertHlavickyNazvy(String[] hlavicky, TeXCSVExportContext teXCSVExportContext) {
		if (hlavicky == null) {
			return hlavicky;
		}

		String[] result = new String[hlavicky.length];
		for (int i = 0; i < hlavicky.length; i++) {
			result[i] = hlavicky[i];
			if (result[i] != null) {
				for (Map.Entry<String, String> entry : HLAVICKY_FOR_TEX_REPLACE.entrySet()) {
					result[i] = result[i].replace(entry.getKey(), entry.getValue());
				}
			}
		}

		return result;
	}

	/**
	 * State shared by one export: the open archive, the work list the main loop walks, the counter
	 * naming generated files (set to 1 by the convert method) and the path of the .tex file that
	 * should carry the error message.
	 */
	public static class TeXCSVExportContext {
		String fileToAddErrorMessage;
		ZipOutputStream zipFile;
		int subCsvCounter = 1;
		List<OneExportedFile> filesToExport = new ArrayList<OneExportedFile>(128);

		private TeXCSVExportContext(ZipOutputStream zipFile, int subCsvCounter, String fileToAddErrorMessage) {
			this.zipFile = zipFile;
			this.subCsvCounter = subCsvCounter;
			this.fileToAddErrorMessage = fileToAddErrorMessage;
		}

		private TeXCSVExportContext() {
		}

		public String getFileToAddErrorMessage() {
			return fileToAddErrorMessage;
		}

		public ZipOutputStream getZipFile() {
			return zipFile;
		}

		public int getSubCsvCounter() {
			return subCsvCounter;
		}

		public List<OneExportedFile> getFilesToExport() {
			return filesToExport;
		}
	}

	/**
	 * One archive file to produce: query data written as CSV, from queryResult and the definition
	 * of its columns, or ready text written verbatim when textFileContent is set. pathFromRoot is
	 * empty for main.csv and ends with '/' for every other file.
	 */
	public static class OneExportedFile {
		String pathFromRoot;
		String fileName;
		QueryResult queryResult;
		QueryDefinition dataQuery;
		String textFileContent;

		private OneExportedFile(String pathFromRoot, String fileName, QueryResult queryResult, QueryDefinition dataQuery) {
			this.pathFromRoot = pathFromRoot;
			this.fileName = fileName;
			this.queryResult = queryResult;
			this.dataQuery = dataQuery;
		}

		/**
		 * Used for full-TeX files; the content may be set after construction, provided it is set
		 * before the entry is processed.
		 */
		public OneExportedFile(String pathFromRoot, String fileName, String textFileContent) {
			this.pathFromRoot = pathFromRoot;
			this.fileName = fileName;
			this.textFileContent = textFileContent;
		}

		public String getPathFromRoot() {
			return pathFromRoot;
		}

		public String getFileName() {
			return fileName;
		}

		public QueryResult getQueryResult() {
			return queryResult;
		}

		public QueryDefinition getDataQuery() {
			return dataQuery;
		}

		public String getTextFileContent() {
			return textFileContent;
		}
	}

}
