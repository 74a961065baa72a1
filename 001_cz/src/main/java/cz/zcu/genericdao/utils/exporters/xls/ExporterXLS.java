/*
 * Writes rows from an ExportDataProvider into a single-sheet HSSF (.xls) workbook and writes it to
 * a stream. The sheet gets a bold centred header row of captions, an optional row carrying a
 * medium bottom border, then one row per provider row. Columns are sized to their longest text,
 * and the header rows are frozen. Every export call builds a fresh XLSExportContext that holds all
 * workbook state. That context runs init, printHeader, printData, finalSettings and save in that
 * order, then always closes the workbook.
 */
package cz.zcu.genericdao.utils.exporters.xls;

import cz.zcu.genericdao.logic.convertors.xls.MyXLSCellStyle;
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

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Footer;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class ExporterXLS {

	private static final Logger logger = Logger.getLogger(ExporterXLS.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public void exportData(ExportDataProvider exportDataProvider, OutputStream outputStream) throws IOException {
		// Uses the default settings: the under-title row is shown and the sheet gets POI's default
		// name.
		exportData(exportDataProvider, new XLSExportSettings(), outputStream);
	}

	public void exportData(ExportDataProvider exportDataProvider, XLSExportSettings XLSExportSettings, OutputStream outputStream) throws IOException {
		// A new context per call means that no workbook, font or width state carries over between
		// exports.
		XLSExportContext exportContext = new XLSExportContext(exportDataProvider, XLSExportSettings, outputStream);
		exportContext.export();
	}

	public static class XLSExportSettings {
		private boolean showUndertitleRow = true;
		private String sheetName;

		public boolean isShowUndertitleRow() {
			return showUndertitleRow;
		}

		public void setShowUndertitleRow(boolean showUndertitleRow) {
			this.showUndertitleRow = showUndertitleRow;
		}

		public String getSheetName() {
			return sheetName;
		}

		public void setSheetName(String sheetName) {
			this.sheetName = sheetName;
		}
	}

	/**
	 * Context exportu do Excel
	 */
	private class XLSExportContext {


		/**
		 * Number-format patterns are registered through DataFormat.getFormat, and the returned
		 * index is stored in each cell's style.
		 */
		private static final String FORMAT_TEXT = "text";
		private static final String FORMAT_INT = "0";
		private static final String FORMAT_DOUBLE = "#.###############";
		private static final String FORMAT_ONLY_DATE = "d.m.yyyy";
		private static final String FORMAT_ONLY_TIME = "h:mm";
		private static final String FORMAT_DATE_TIME = "d.m.yyyy h:mm";
		/**
		 * Prvni sloupec s daty
		 */
		public final static int START_COLUMN = 0;

		/**
		 * Sirka prvniho sloupce, v jednotkach 1/256 sirky znaku
		 */
		public final static int FIRST_COLUMN_WIDTH = 2 * 256;

		/**
		 * Minimalni sirka sloupce
		 */
		public final static int OTHER_COLUMN_MIN_WIDTH = 2 * 256;


		/**
		 * Maximalni sirka sloupce
		 */
		public final static int OTHER_COLUMN_MAX_WIDTH = 50 * 256;

		private HSSFWorkbook workBook;
		private DataFormat dataFormat;
		private HSSFSheet sheet;
		private HSSFRow titleRow;
		private Font titleFont;
		private Font tableTitleFont;
		private Font tableBigTitleFont;
		private Font tableBodyFont;

		/**
		 * Indexed by column number and grown on demand by getColumnInfo; tracks the longest text
		 * seen in each column.
		 */
		private final ArrayList<MyColumnInfo> columnInfos = new ArrayList<>();
		/**
		 * Keyed by "colorIndex_bold", e.g. "8_true".
		 */
		private final Map<String, Font> myColoredFonts = new HashMap<>(32);
		/**
		 * The same map is handed to every MyXLSCellStyle.getCellStyle call for this workbook.
		 */
		private final Map<String, CellStyle> myCellStyles = new HashMap<>(128);

		private final boolean showExportDate = true;

		private Collection<String> columnKeys;

		private final ExportDataProvider exportDataProvider;

		private final XLSExportSettings exportSettings;

		/**
		 * Vystup, kam bude zapsan export
		 */
		private final OutputStream outputStream;

		/**
		 * Number of sheet rows created so far, which is also the index of the next row to create.
		 */
		private int actualRowCount;


		public XLSExportContext(ExportDataProvider exportDataProvider, XLSExportSettings exportSettings, OutputStream outputStream) {
			this.exportDataProvider = exportDataProvider;
			this.exportSettings = exportSettings;
			this.outputStream = outputStream;
		}

		private void init() {
			workBook = new HSSFWorkbook();
			// A blank sheet name falls back to POI's own default name.
			sheet = HelperFunctions.isEmpty(exportSettings.sheetName) ? workBook.createSheet() : workBook.createSheet(exportSettings.sheetName);
			dataFormat = workBook.createDataFormat();

			//fonty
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

			//header

			columnKeys = exportDataProvider.getColumnKeys();

			//upravi vychozi nastaveni tisku

			alterExportedPrintSetupDefaults();
		}

		/**
		 * Writes the value with a type-specific cell value and returns the display text used for
		 * column width together with the format index for the style. For example, BigDecimal 12.50
		 * has scale 2, so it gets FORMAT_DOUBLE, the text "12.50" (5 chars) and the double 12.5.
		 * BigDecimal 100 has scale 0, so it gets FORMAT_INT.
		 */
		public MyCellInfo setCellValueAndType(HSSFCell cell, Object valueAt) {
			if (valueAt == null) {
				// A null value leaves the cell empty, adds nothing to the column width and gives
				// the style a null format.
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
				boolean jeDesetinne = bigDecimal.scale() > 0;

				dataFormatShort = dataFormat.getFormat(jeDesetinne ? FORMAT_DOUBLE : FORMAT_INT);
				realValue = String.valueOf(valueAt);
				cell.setCellValue(bigDecimal.doubleValue());
			} else if (valueAt instanceof Double) {
				dataFormatShort = dataFormat.getFormat(FORMAT_DOUBLE);
				realValue = String.valueOf(valueAt);
				cell.setCellValue(((Double) valueAt));
			} else if (valueAt instanceof Integer || valueAt instanceof Long) {
				dataFormatShort = dataFormat.getFormat(FORMAT_INT);
				realValue = String.valueOf(valueAt);
				cell.setCellValue(((Number) valueAt).doubleValue());
			} else {
				dataFormatShort = dataFormat.getFormat(FORMAT_TEXT);
				realValue = String.valueOf(valueAt);
				cell.setCellValue(new HSSFRichTextString(realValue));
			}
			return new MyCellInfo(realValue, dataFormatShort);
		}

		public Font getMyFont(Integer colorIndex, boolean isBold) {
			//fonty jsou cachovane podle klice barva_tucnost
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

		/**
		 * Uprava nastaveni exportovaneho PrintSetup() a okraju listu
		 */
		private void alterExportedPrintSetupDefaults() {
			// Sets a landscape A4 page. Margins are given in inches divided by 1.3, e.g. 0.4 / 1.3
			// ≈ 0.31.
			PrintSetup printSetup = sheet.getPrintSetup();
			printSetup.setLandscape(true);
			printSetup.setPaperSize(PrintSetup.A4_PAPERSIZE);
			printSetup.setHeaderMargin(.4 / 1.3);
			printSetup.setFooterMargin(.4 / 1.3);
			sheet.setMargin(HSSFSheet.LeftMargin, .25 / 1.3);
			sheet.setMargin(HSSFSheet.RightMargin, .25 / 1.3);
			sheet.setMargin(HSSFSheet.TopMargin, .5 / 1.3);
			sheet.setMargin(HSSFSheet.BottomMargin, .75 / 1.3);

			sheet.setHorizontallyCenter(true);

			Footer footer = sheet.getFooter();
			// Excel footer codes: the current page number / the total page count.
			footer.setCenter("&P / &N");
		}


		public void export() throws IOException {
			try {
				// Every step depends on the previous ones: init creates the workbook and reads the
				// column keys, the print steps fill columnInfos, and finalSettings turns those
				// into widths.
				init();

				printHeader();

				printData();

				finalSettings();

				save();
			} finally {
				// Runs even when a step throws, so the workbook is closed on every path.
				dispose();
			}
		}


		private void printHeader() {

			// The header always lands on row 0, because actualRowCount starts at 0.
			titleRow = sheet.createRow(actualRowCount++);

			// Starts at -1 and is incremented at the top of the loop, so the first caption goes to
			// column 0, matching START_COLUMN.
			int actualColumn = -1;
			for (String k : columnKeys) {
				actualColumn++;

				HSSFCell cell = titleRow.createCell(actualColumn);
				String columnTitle = exportDataProvider.getColumnCaption(k);
				cell.setCellValue(new HSSFRichTextString(columnTitle));

				// Captions count toward the column width the same way data values do.
				addColumnLength(actualColumn, columnTitle);

				MyXLSCellStyle cellStyle = new MyXLSCellStyle();

				//zkopiruj nastaveni hranice bunky ze sloupce
				copyColumnSettingsToStyle(actualColumn, cellStyle);
				cellStyle.setFont(tableTitleFont);
				cellStyle.setAlignment(HorizontalAlignment.CENTER);
				cell.setCellStyle(cellStyle.getCellStyle(workBook, myCellStyles));
			}

			if (exportSettings.isShowUndertitleRow()) {
				// Becomes row 1 and shifts data to start at row 2; finalSettings relies on this
				// when freezing.
				HSSFRow underTitleRow = sheet.createRow(actualRowCount++);
				//dotahne cely radek pod popisky
				for (int i = 0; i < columnKeys.size(); i++) {
					HSSFCell underTitleCell = underTitleRow.createCell(i);
					MyXLSCellStyle cellStyle = new MyXLSCellStyle();
					cellStyle.setBorderBottom(BorderStyle.MEDIUM);
					//zkopiruj nastaveni hranice bunky ze sloupce
					copyColumnSettingsToStyle(i, cellStyle);
					underTitleCell.setCellStyle(cellStyle.getCellStyle(workBook, myCellStyles));
				}
			}
		}

		private void printData() {
			// actualRow equals actualRowCount on every pass, so the inner loop creates exactly one
			// new row per provider row.
			int actualRow = actualRowCount;
			while (exportDataProvider.nextRow()) {
				while (actualRow >= actualRowCount) {
					//musim vytvorit jen pokud jdu zcela na konec, jinak lazy
					sheet.createRow(actualRowCount++);
				}

				HSSFRow myRow = sheet.getRow(actualRow);

				int actualColumn = START_COLUMN;
				for (String columnKey : columnKeys) {
					// Values are read from the provider's current row after nextRow has advanced
					// it.
					Object o = exportDataProvider.getValue(columnKey);
					HSSFCell cell = myRow.createCell(actualColumn);

					MyCellInfo myVals = setCellValueAndType(cell, o);
					MyXLSCellStyle cellStyle = new MyXLSCellStyle();
					//zkopiruj nastaveni hranice bunky ze sloupce
					copyColumnSettingsToStyle(actualColumn, cellStyle);

					cellStyle.setFont(tableBodyFont);
					// Null for null values, so those cells get no number format.
					cellStyle.setDataFormat(myVals.dataFormatShort);

					//zaznam velikost
					addColumnLength(actualColumn, myVals.realVal);

					cell.setCellStyle(cellStyle.getCellStyle(workBook, myCellStyles));
					actualColumn++;
				}

				actualRow++;
			}
		}


		/**
		 * Only non-null column borders are copied, so an unset border leaves the style's own
		 * setting in place. The lookup also creates the column's MyColumnInfo if it does not exist
		 * yet.
		 */
		private void copyColumnSettingsToStyle(int column, MyXLSCellStyle myCellStyle) {
			MyColumnInfo columnInfo = getColumnInfo(column);

			//zkopiruj nastaveni hranice bunky ze sloupce
			if (columnInfo.borderLeft != null) {
				myCellStyle.setBorderLeft(columnInfo.borderLeft);
			}
			if (columnInfo.borderRight != null) {
				myCellStyle.setBorderRight(columnInfo.borderRight);
			}
		}

		private void finalSettings() {
			// The width is the longest text times 256 plus 30, clamped to between 512 and 12800.
			// For example, 10 chars gives 2590, 60 chars gives 15390 which is cut to 12800, and an
			// empty column gives 30 which is raised to 512.
			for (int col = START_COLUMN; col < columnInfos.size(); col++) {
				MyColumnInfo columnInfo = getColumnInfo(col);

				int w = getExcelWidthForTextLength(columnInfo.columnMinLength);
				if (w < OTHER_COLUMN_MIN_WIDTH) {
					w = OTHER_COLUMN_MIN_WIDTH;
				}
				if (w > OTHER_COLUMN_MAX_WIDTH) {
					w = OTHER_COLUMN_MAX_WIDTH;
				}

				sheet.setColumnWidth(col, w);
			}
			// Freezes the rows above the first data row, one row or two, so they stay visible
			// while scrolling.
			sheet.createFreezePane(0, exportSettings.showUndertitleRow ? 2 : 1);

		}

		private void addColumnLength(int column, String value) {
			// Null values never widen a column.
			if (value == null) {
				return;
			}
			int length = value.length();

			MyColumnInfo columnInfo = getColumnInfo(column);

			// columnMinLength only grows, so it ends as the longest length seen in the column.
			if (length > columnInfo.columnMinLength) {
				columnInfo.columnMinLength = length;
			}
		}

		private MyColumnInfo getColumnInfo(int column) {
			// Adds entries up to the requested index, e.g. asking for column 3 on an empty list
			// adds columns 0 through 3.
			while (column >= columnInfos.size()) {
				columnInfos.add(new MyColumnInfo(columnInfos.size()));
			}
			return columnInfos.get(column);
		}


		public int getExcelWidthForTextLength(int textLength) {
			// Width in units of 1/256 of a character, plus a small fixed padding.
			return textLength * 256 + 30;
		}

		private void save() throws IOException {
			workBook.write(outputStream);
		}

		private void dispose() {
			// Close errors are swallowed so that they never replace an exception thrown earlier
			// during the export.
			try {
				if (workBook != null) {
					workBook.close();
				}
			} catch (Exception ignored) {
			}
		}
	}

	private static class MyColumnInfo {
		/**
		 * Set from the list position when getColumnInfo creates the entry.
		 */
		int colulmnIndex;
		int columnMinLength = 0;
		BorderStyle borderLeft;
		BorderStyle borderRight;

		private MyColumnInfo(int colulmnIndex) {
			this.colulmnIndex = colulmnIndex;
		}
	}

	/**
	 * Meta info o bunce
	 */
	private static class MyCellInfo {
		/**
		 * Text form of the value, used only for measuring column width; null for null values.
		 */
		String realVal;
		Short dataFormatShort;

		private MyCellInfo(String realVal, Short dataFormatShort) {
			this.realVal = realVal;
			this.dataFormatShort = dataFormatShort;
		}
	}


}
