/*
 * Exports a query result as a ZIP of semicolon-separated CSV files, with the top-level rows in
 * main.csv. When a cell holds a non-empty subquery result, that result is queued as its own CSV
 * file under a folder named after the column. The cell then holds the relative path to that file.
 * convertFromQueryResult works through the queue while entries are appended. The shared
 * CSVExportContext carries the ZIP stream, the queue and one counter that numbers subquery files
 * across the whole export. Each queued file is written as one ZIP entry encoded in windows-1250.
 */
package cz.zcu.genericdao.logic.convertors;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.beans.query.definition.SubQueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.util.convertors.FormatConvertors;
import cz.zcu.util.convertors.FormatConvertorsConstants;
import cz.zcu.util.csv.CSVWriter;
import cz.zcu.util.format.TextFormatUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * CSV Convertor.
 */

public class QueryResultCSVConvertor implements QueryResultFormatConvertor {

	/**
	 * Line breaks inside values are turned into spaces so each result row stays on one CSV line;
	 * the two arrays are matched by index.
	 */
	public final static String[] CSV_REPLACE_FROM = new String[] { "\n", "\r" };
	public final static String[] CSV_REPLACE_TO = new String[] { " ", " " };

	/* ================== External API ================== */

	@Override
	public String getName() {
		return "CSV";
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
		// XML results are refused, so only non-XML queries are offered this export.
		return !queryDefinition.getSettings().isXmlResult();
	}

	@Override
	public void convertFromQueryResult(QueryResult queryResult, QueryDefinition queryDefinition, OutputStream outputStream)
			throws IOException {

		// Closing the ZIP also closes the caller's outputStream. The ZIP end is written by a
		// normal close so its errors propagate; closeQuietly only cleans up after a failure.
		ZipOutputStream zipFile = new ZipOutputStream(outputStream);
		try {
			// Subquery file numbering starts at 1 and is shared by every level of nesting.
			CSVExportContext csvExportContext = new CSVExportContext(zipFile, 1);
			// The top-level result goes to "main.csv" at the archive root, with an empty path
			// prefix.
			csvExportContext.filesToExport.add(new OneExportedFile("", "main", queryResult, queryDefinition));
			// subqueries append further files to the list while it is being processed
			for (int i = 0; i < csvExportContext.filesToExport.size(); i++) {
				internalConvertFromQueryResult(csvExportContext, csvExportContext.filesToExport.get(i));
			}
			zipFile.close();
		} finally {
			IOUtils.closeQuietly(zipFile);
		}
	}

	/* ================== Private API ================== */

	private void internalConvertFromQueryResult(CSVExportContext csvExportContext, OneExportedFile exportedFile)
			throws IOException {

		String pathFromRoot = exportedFile.pathFromRoot;
		QueryDefinition dataQuery = exportedFile.dataQuery;
		QueryResult queryResult = exportedFile.queryResult;
		String fileName = exportedFile.fileName;

		// The entry name joins the folder prefix, the file name and ".csv", e.g. "" + "main" +
		// ".csv".
		ZipEntry zipEntry = new ZipEntry(pathFromRoot + fileName + ".csv");
		csvExportContext.zipFile.putNextEntry(zipEntry);

		CSVWriter csvWriter = null;
		try {

			// The writer wraps the ZIP stream for the current entry; it is only flushed later,
			// never closed, so the ZIP stream stays open for the next entry.
			csvWriter = new CSVWriter(new OutputStreamWriter(csvExportContext.zipFile, "windows-1250"), ';', '"', '"');

			String[] hlavicky = null;
			int rowCount = queryResult.size();
			List<QueryResultColumnDefinition> resultColumnsList = null;

			Map<String, QueryResultColumnDefinition> visibleResultColumns = dataQuery.getVisibleResultColumns();

			// Column order in the CSV follows the key order of the visible-columns map, and the
			// same keys drive both the header and each row.
			hlavicky = visibleResultColumns.keySet().toArray(new String[0]);

			String[] hlavickyConverted = convertHlavickyNazvy(hlavicky, csvExportContext);
			// One row buffer is reused for every row and each cell is overwritten before
			// writeNext.
			String[] telo = new String[hlavicky.length];
			csvWriter.writeNext(hlavickyConverted);
			Object o = null;
			for (int actualRowIndex = 0; actualRowIndex < rowCount; actualRowIndex++) {
				for (int i = 0; i < hlavicky.length; i++) {
					QueryResultColumnDefinition columnDefinition = null;
					o = queryResult.get(actualRowIndex, hlavicky[i]);
					columnDefinition = visibleResultColumns.get(hlavicky[i]);
					// Null values become empty cells in both plain and subquery columns.
					if (o == null) {
						telo[i] = "";
					} else if (columnDefinition.isSubQuery()) {
						QueryResult subList = null;
						if (o instanceof QueryResult) {
							subList = (QueryResult) o;
						}
						// A value that is not a QueryResult, or an empty one, also gives an empty
						// cell and no extra file.
						if (subList == null || subList.isEmpty()) {
							telo[i] = "";
						} else {
							// The counter is read before incrementing, so the first subquery file
							// uses 1 and the next uses 2, whatever column or depth it sits in.
							String subName = TextFormatUtils.zajistiNulyZleva(String.valueOf(csvExportContext.subCsvCounter), 8);
							SubQueryDefinition subQueryDefinition = columnDefinition.getSubQueryDefinition();
							// Nested paths build on the parent's prefix: column "x" in main.csv
							// queues "x/<name>.csv", and a subquery column "y" inside that file
							// queues "x/y/<name>.csv".
							csvExportContext.filesToExport.add(new OneExportedFile(pathFromRoot + hlavicky[i] + "/", subName, subList,
									subQueryDefinition.getQueryDefinition()));
							csvExportContext.subCsvCounter++;
							// The cell stores the same relative path as the queued entry, so it
							// points to the file inside the archive.
							telo[i] = pathFromRoot + hlavicky[i] + "/" + subName + ".csv";
						}

					} else {
						// The value is first made export-ready by GenericDAOUtils, then formatted
						// with the column's per-row data format, and finally stripped of line
						// breaks.
						telo[i] = convertDataValue(
								FormatConvertors.convertDataFormats(
										GenericDAOUtils.convertDataValueForExportCSV(o),
										columnDefinition.getFinalDataFormat(queryResult, actualRowIndex),
										FormatConvertorsConstants.DataFormat.no_convert
								),
								csvExportContext);
					}
				}

				csvWriter.writeNext(telo);
			}

		} finally {
			if (csvWriter != null) {
				// Flushing pushes buffered characters into the current entry before the next
				// putNextEntry starts a new one.
				csvWriter.flush();
			}
		}
	}

	private static String convertDataValue(String dataValue, CSVExportContext csvExportContext) {
		// Each "\n" or "\r" becomes one space, so "a\r\nb" becomes "a  b" with two spaces.
		return StringUtils.replaceEach(dataValue, CSV_REPLACE_FROM, CSV_REPLACE_TO);
	}

	private static String[] convertHlavickyNazvy(String[] hlavicky, CSVExportContext csvExportContext) {
		// Headers are returned unchanged; the context argument is not used.
		return hlavicky;
	}

	/**
	 * Context 1-n CSV souboru.
	 */
	private static class CSVExportContext {
		/** root ZIP soubor v ktery exportuji. */
		ZipOutputStream zipFile;
		/** Counter pro nazvani jmena podsouboru. */
		int subCsvCounter = 1;
		/** Mnozina souboru k exportu. */
		List<OneExportedFile> filesToExport = new ArrayList<OneExportedFile>(128);

		/**
		 * Lets the caller set the first subquery number.
		 */
		private CSVExportContext(ZipOutputStream zipFile, int subCsvCounter) {
			super();
			this.zipFile = zipFile;
			this.subCsvCounter = subCsvCounter;
		}

		private CSVExportContext() {
			super();
		}
	}

	/**
	 * One queued CSV file: where it goes in the archive, what it is called, and which rows and
	 * column definitions fill it.
	 */
	private static class OneExportedFile {
		/** Relativni cesta od rootu. */
		String pathFromRoot;
		/** Nazev souboru bez extenze. */
		String fileName;
		/**	QueryResult data k exportu.*/
		QueryResult queryResult;
		/**	Tabulka k exportu.*/
		QueryDefinition dataQuery;

		private OneExportedFile(String pathFromRoot, String fileName, QueryResult queryResult, QueryDefinition dataQuery) {
			this.pathFromRoot = pathFromRoot;
			this.fileName = fileName;
			this.queryResult = queryResult;
			this.dataQuery = dataQuery;
		}
	}

}
