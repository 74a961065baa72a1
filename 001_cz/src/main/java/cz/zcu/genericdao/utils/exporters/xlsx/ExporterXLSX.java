/*
 * Writes the rows of an ExportDataProvider to a single-sheet XLSX workbook, streamed with Apache
 * POI's SXSSF. Each exportData call builds an XLSXExportContext, whose export() creates the
 * workbook, then writes a header and the data rows, then sizes the columns and freezes the header,
 * then writes the file. Temporary files are disposed of in a finally block. While cells are
 * written, the longest text per column is kept in MyColumnInfo and later turned into a column
 * width. Each cell's style is assembled in a MyXLSXCellStyleStreaming and resolved against one
 * style map shared by the whole export.
 */
package cz.zcu.genericdao.utils.exporters.xlsx;

import cz.zcu.genericdao.logic.convertors.xlsx.MyXLSXCellStyleStreaming;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.exporters.ExportDataProvider;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Footer;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class ExporterXLSX {
	private final static Logger logger = Logger.getLogger(ExporterXLSX.class);
	private final static boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Vrací tabulková data v podobě listu v excelu
	 * 
	 * @param exportDataProvider
	 *            data
	 * @param outputStream
	 *            výstupní tabulka v podobě excel tabulky
	 */
	public void exportData(ExportDataProvider exportDataProvider, OutputStream outputStream) throws IOException {
		// Default settings show the under-title row and give no sheet name, so the sheet gets the
		// workbook's default name.
		exportData(exportDataProvider, new XLSXExportSettings(), outputStream);
	}

	/**
	 * Vrací tabulková data v podobě listu v excelu
	 * 
	 * @param exportDataProvider
	 *            data
	 * @param xlsxExportSettings
	 *            nastavení exportu
	 * @param outputStream
	 *            výstupní tabulka v podobě excel tabulky
	 */
	public void exportData(ExportDataProvider exportDataProvider, XLSXExportSettings xlsxExportSettings, OutputStream outputStream) throws IOException {
		// A new context per call holds all workbook state, so no state carries over between
		// exports.
		XLSXExportContext exportContext = new XLSXExportContext(exportDataProvider, xlsxExportSettings, outputStream);
		exportContext.export();
	}

	public static class XLSXExportSettings {
		private boolean showUndertitleRow = true;
		private String sheetName;

		public boolean isShowUndertitleRow() {
			return showUndertitleRow;
		}

		/**
		 * Nastaví jestli má být pod nadpisem tabulky ještě jeden řádek (má být naformátovaný)
		 */
		public void setShowUndertitleRow(boolean showUndertitleRow) {
			this.showUndertitleRow = showUndertitleRow;
		}

		public String getSheetName() {
			return sheetName;
		}

		/**
		 * Nastaví název listu (sheety)
		 */
		public void setSheetName(String sheetName) {
			this.sheetName = sheetName;
		}

	}

	/**
	 * Holds the workbook, sheet, fonts, caches and row counter for one export; its export() is
	 * meant to run once.
	 */
	private class XLSXExportContext {
		private static final String FORMAT_TEXT = "text";
		private static final String FORMAT_INT = "0";
		/**
		 * Needs no fixed digits: up to 15 decimal places are shown and trailing zeros are dropped.
		 */
		private static final String FORMAT_DOUBLE = "#.###############";
		private static final String FORMAT_ONLY_DATE = "d.m.yyyy";
		private static final String FORMAT_ONLY_TIME = "h:mm";
		private static final String FORMAT_DATE_TIME = FORMAT_ONLY_DATE + " " + FORMAT_ONLY_TIME;

		public static final int START_COLUMN = 0;

		public static final int FIRST_COLUMN_WIDTH = 8 * 64;
		/**
		 * Column widths use POI's units of 1/256 of a character, so 8 * 64 = 512 is two characters
		 * and 200 * 64 = 12800 is fifty.
		 */
		public static final int OTHER_COLUMN_MIN_WIDTH = 8 * 64;
		public static final int OTHER_COLUMN_MAX_WIDTH = 200 * 64;

		private SXSSFWorkbook workBook;

		private DataFormat dataFormat;
		private SXSSFSheet sheet;
		private SXSSFRow titleRow;

		private Font titleFont;
		private Font tableTitleFont;
		private Font tableBigTitleFont;
		private Font tableBodyFont;

		// Informace o jednotlivých sloupcích (šířka, ohraničení)
		private final ArrayList<MyColumnInfo> columnInfos = new ArrayList<MyColumnInfo>();

		private final Map<String, Font> myColoredFonts = new HashMap<String, Font>(32);

		private final Map<String, CellStyle> myCellStyles = new HashMap<String, CellStyle>(128);
		private final boolean showExportDate = true;

		private Collection<String> columnKeys;

		private final ExportDataProvider exportDataProvider;
		private final XLSXExportSettings exportSettings;
		private final OutputStream outputStream;

		/**
		 * Index of the next row to create; the header advances it first and the data rows continue
		 * from there.
		 */
		private int actualRowCount;

		public XLSXExportContext(ExportDataProvider exportDataProvider, XLSXExportSettings exportSettings, OutputStream outputStream) {
			this.exportDataProvider = exportDataProvider;
			this.exportSettings = exportSettings;
			this.outputStream = outputStream;
		}

		private void init() {
			// Keeps at most 100 rows in memory; older rows are flushed to compressed temporary
			// files and can no longer be read back.
			workBook = new SXSSFWorkbook(100);
			workBook.setCompressTempFiles(true);
			sheet = HelperFunctions.isEmpty(exportSettings.sheetName) ? workBook.createSheet() : workBook.createSheet(exportSettings.sheetName);

			dataFormat = workBook.createDataFormat();

			titleFont = workBook.createFont();
			tableTitleFont = workBook.createFont();
			tableBigTitleFont = workBook.createFont();
			tableBodyFont = workBook.createFont();

			titleFont.setFontHeightInPoints((short) 14);
			titleFont.setColor(Font.COLOR_NORMAL);
			titleFont.setBold(true);

			tableTitleFont.setFontHeightInPoints((short) 10);
			tableTitleFont.setColor(Font.COLOR_NORMAL);
			tableTitleFont.setBold(true);

			tableBigTitleFont.setFontHeightInPoints((short) 20);
			tableBigTitleFont.setColor(Font.COLOR_NORMAL);

			tableBodyFont.setFontHeightInPoints((short) 10);
			tableBodyFont.setColor(Font.COLOR_NORMAL);

			// Read once, and its iteration order fixes the column order for both the header and
			// the data rows.
			this.columnKeys = exportDataProvider.getColumnKeys();

			alterExportedPrintSetupDefaults();
		}

		/**
		 * Writes the value into the cell and returns its text form, which is used to measure
		 * column width, and a format index. A null value leaves the cell empty and returns nulls,
		 * so no width is counted and the style gets a null format.
		 */
		public MyCellInfo setCellValueAndType(SXSSFCell cell, Object valueAt) {
			if (valueAt == null) {
				return new MyCellInfo(null, null);
			}
			Short dataFormatShort = null;
			String realValue = null;
			if (valueAt instanceof LocalDate) {
				dataFormatShort = dataFormat.getFormat(FORMAT_ONLY_DATE);
				realValue = GenericDAOConstants.onlyDateJodaFormat.print((LocalDate) valueAt);
				cell.setCellType(CellType.STRING);
				cell.setCellValue(((LocalDate) valueAt).toDate());
			} else if (valueAt instanceof DateTime) {
				dataFormatShort = dataFormat.getFormat(FORMAT_DATE_TIME);
				realValue = GenericDAOConstants.dateTimeJodaFormat.print((DateTime) valueAt);
				cell.setCellValue(((DateTime) valueAt).toDate());
			} else if (valueAt instanceof Date) {
				dataFormatShort = dataFormat.getFormat(FORMAT_DATE_TIME);
				realValue = GenericDAOConstants.dateTimeFormat.format((Date) valueAt);
				cell.setCellValue((Date) valueAt);
			} else if (valueAt instanceof BigDecimal) {
				BigDecimal bigDecimal = (BigDecimal) valueAt;
				// A positive scale picks the decimal format: "12.50" has scale 2 and is shown as
				// 12.5, while "120" has scale 0 and uses the integer format.
				boolean jeDesetinne = bigDecimal.scale() > 0;
				dataFormatShort = dataFormat.getFormat(jeDesetinne ? FORMAT_DOUBLE : FORMAT_INT);
				realValue = String.valueOf(valueAt);
				cell.setCellValue(bigDecimal.doubleValue());

			} else if (valueAt instanceof Double) {
				dataFormatShort = dataFormat.getFormat(FORMAT_DOUBLE);
				realValue = String.valueOf(valueAt);
				cell.setCellValue((Double) valueAt);
			} else if (valueAt instanceof Integer || valueAt instanceof Long) {
				dataFormatShort = dataFormat.getFormat(FORMAT_INT);
				realValue = String.valueOf(valueAt);

				// Integer and Long values are stored as doubles, because a numeric cell holds a
				// double.
				cell.setCellValue(((Number) valueAt).doubleValue());

			} else {
				dataFormatShort = dataFormat.getFormat(FORMAT_TEXT);
				realValue = String.valueOf(valueAt);
				// Text over 32000 characters is cut to its first 32000 before writing, so the
				// width measure sees the cut length too.
				if (realValue != null && realValue.length() > 32000) {
					realValue = StringUtils.substring(realValue, 0, 32000);
				}
				cell.setCellValue(new XSSFRichTextString(realValue));
			}

			return new MyCellInfo(realValue, dataFormatShort);

		}

		/**
		 * Vrací font velikosti 10 pro danou kombinaci klíče barvy a tučnosti; při prvním
		 * požadavku jej vytvoří a uloží (barva se fontu nenastavuje)
		 * 
		 * @param colorIndex
		 *            index barvy, použitý jen jako část klíče
		 * @param isBold
		 *            tučné písmo
		 * @return font
		 */
		public Font getMyFont(Integer colorIndex, boolean isBold) {
			// Key example: colorIndex 10 and bold gives "10_true"; a null index gives "null_true".
			String key = colorIndex + "_" + isBold;
			if (myColoredFonts.get(key) != null) {
				return myColoredFonts.get(key);
			}

			Font font = workBook.createFont();
			font.setFontHeightInPoints((short) 10);
			font.setBold(isBold);
			myColoredFonts.put(key, font);
			return font;
		}

		private void alterExportedPrintSetupDefaults() {
			PrintSetup printSetup = sheet.getPrintSetup();
			printSetup.setLandscape(true);
			printSetup.setPaperSize(PrintSetup.A4_PAPERSIZE);
			// POI takes margins in inches; 0.4 / 1.3 is about 0.31, and the sheet margins below
			// come to about 0.19, 0.38 and 0.58.
			printSetup.setHeaderMargin(0.4d / 1.3d);
			printSetup.setFooterMargin(0.4d / 1.3d);

			sheet.setMargin(Sheet.LeftMargin, 0.25d / 1.3d);
			sheet.setMargin(Sheet.RightMargin, 0.25d / 1.3d);
			sheet.setMargin(Sheet.TopMargin, 0.5d / 1.3d);
			sheet.setMargin(Sheet.BottomMargin, 0.75d / 1.3d);

			sheet.setHorizontallyCenter(true);

			Footer footer = sheet.getFooter();
			// &P and &N are the spreadsheet footer codes for the current page number and the total
			// page count.
			footer.setCenter("&P / &N");
		}

		/**
		 * The order matters: init creates the sheet and fonts used by every later step, data rows
		 * follow the header's row count, and widths can only be set once all values are measured.
		 * The finally block removes temporary files even if writing fails.
		 */
		public void export() throws IOException {

			try {
				init();
				printHeader();
				printData();
				finalSettings();
				save();
			} finally {
				dispose();
			}
		}

		private void printHeader() {
			titleRow = sheet.createRow(actualRowCount++);
			// Starts at -1 because the loop increments before use, so the first caption lands in
			// column 0.
			int actualColumn = -1;
			for (String columnKey : columnKeys) {
				actualColumn++;
				SXSSFCell cell = titleRow.createCell(actualColumn);
				String columnTitle = exportDataProvider.getColumnCaption(columnKey);
				cell.setCellValue(new XSSFRichTextString(columnTitle));
				// Captions count toward column width, so a column is at least as wide as its
				// title.
				addColumnLength(actualColumn, columnTitle);

				MyXLSXCellStyleStreaming cellStyle = new MyXLSXCellStyleStreaming();
				copyColumnSettingsToStyle(actualColumn, cellStyle);
				cellStyle.setFont(tableTitleFont);

				cellStyle.setAlignment(HorizontalAlignment.CENTER);
				cell.setCellStyle(cellStyle.getCellStyle(workBook, myCellStyles));

			}

			// Adds a row of empty cells whose only styling is a medium bottom border under the
			// header.
			if (exportSettings.isShowUndertitleRow()) {
				SXSSFRow underTitleRow = sheet.createRow(actualRowCount++);
				for (int i = 0; i < columnKeys.size(); i++) {
					SXSSFCell underTitleCell = underTitleRow.createCell(i);
					MyXLSXCellStyleStreaming cellStyle = new MyXLSXCellStyleStreaming();
					cellStyle.setBorderBottom(BorderStyle.MEDIUM);
					copyColumnSettingsToStyle(i, cellStyle);
					underTitleCell.setCellStyle(cellStyle.getCellStyle(workBook, myCellStyles));
				}
			}
		}

		private void printData() {

			// The first free row after the header: 1, or 2 with the under-title row.
			int actualRow = actualRowCount;
			while (exportDataProvider.nextRow()) {

				// Creates the missing row; because actualRow and actualRowCount advance together,
				// this adds exactly one row per record (actualRow 2 with count 2 creates row 2,
				// and the count becomes 3).
				while (actualRow >= actualRowCount) {
					sheet.createRow(actualRowCount++);
				}
				// The row was just created, so it is still inside the in-memory window and getRow
				// can return it.
				SXSSFRow myRow = sheet.getRow(actualRow);

				int actualColumn = 0;
				for (String columnKey : columnKeys) {

					// Reads from the record that nextRow just moved to.
					Object o = exportDataProvider.getValue(columnKey);

					SXSSFCell cell = myRow.createCell(actualColumn);
					MyCellInfo myCellInfo = setCellValueAndType(cell, o);
					MyXLSXCellStyleStreaming cellStyle = new MyXLSXCellStyleStreaming();
					copyColumnSettingsToStyle(actualColumn, cellStyle);
					cellStyle.setFont(tableBodyFont);
					cellStyle.setDataFormat(myCellInfo.dataFormatShort);
					addColumnLength(actualColumn, myCellInfo.realVal);
					CellStyle cellStyle2 = cellStyle.getCellStyle(workBook, myCellStyles);
					cell.setCellStyle(cellStyle2);

					actualColumn++;
				}

				actualRow++;
			}

		}

		/**
		 * Only the left and right borders are copied; a null border leaves the style's own setting
		 * in place.
		 */
		private void copyColumnSettingsToStyle(int column, MyXLSXCellStyleStreaming myCellStyle) {
			MyColumnInfo columnInfo = getColumnInfo(column);
			if (columnInfo.borderLeft != null) {
				myCellStyle.setBorderLeft(columnInfo.borderLeft);
			}

			if (columnInfo.borderRight != null) {
				myCellStyle.setBorderRight(columnInfo.borderRight);
			}
		}

		private void finalSettings() {
			for (int col = 0; col < columnInfos.size(); col++) {
				MyColumnInfo columnInfo = getColumnInfo(col);
				// Omezení šířky sloupce na povolený rozsah
				int w = getExcelWidthForTextLength(columnInfo.columnMinLength);
				if (w < OTHER_COLUMN_MIN_WIDTH) {
					w = OTHER_COLUMN_MIN_WIDTH;
				}
				if (w > OTHER_COLUMN_MAX_WIDTH) {
					w = OTHER_COLUMN_MAX_WIDTH;
				}
				sheet.setColumnWidth(col, w);
			}
			// Freezes the header rows above the split (2 with the under-title row, otherwise 1)
			// and no columns.
			sheet.createFreezePane(0, exportSettings.showUndertitleRow ? 2 : 1);

		}

		/**
		 * Keeps, per column, the length of the longest string seen; null values don't count.
		 */
		private void addColumnLength(int column, String value) {
			if (value == null) {
				return;
			}
			int length = value.length();

			MyColumnInfo columnInfo = getColumnInfo(column);
			if (length > columnInfo.columnMinLength) {
				columnInfo.columnMinLength = length;
			}

		}

		private MyColumnInfo getColumnInfo(int column) {
			// Grows the list as needed, so any column index can be asked for; each new entry gets
			// its position in the list as its index.
			while (column >= columnInfos.size()) {
				columnInfos.add(new MyColumnInfo(columnInfos.size()));
			}
			return columnInfos.get(column);
		}

		public int getExcelWidthForTextLength(int textLength) {
			// 256 width units per character, plus 50 units of padding.
			return textLength * 256 + 50;
		}

		private void save() throws IOException {
			// The caller still owns the output stream; it is not closed here.
			workBook.write(outputStream);
		}

		private void dispose() {

			try {
				if (workBook != null) {
					// Removes the temporary files; any exception is swallowed so it can't replace
					// an exception thrown earlier during export.
					workBook.dispose();
				}
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Per-column layout data, created on demand by getColumnInfo; columnMinLength is the longest
	 * text length seen in that column.
	 */
	private static class MyColumnInfo {
		int colulmnIndex;
		int columnMinLength = 0;
		BorderStyle borderLeft;
		BorderStyle borderRight;
		XSSFColor fillBackgroundColor;

		private MyColumnInfo(int colulmnIndex) {
			this.colulmnIndex = colulmnIndex;
		}
	}

	/**
	 * Result of setCellValueAndType: the text used for width measurement and the format index,
	 * both null for a null value.
	 */
	private static class MyCellInfo {
		String realVal;
		Short dataFormatShort;

		private MyCellInfo(String realVal, Short dataFormatShort) {
			this.realVal = realVal;
			this.dataFormatShort = dataFormatShort;
		}
	}

}
