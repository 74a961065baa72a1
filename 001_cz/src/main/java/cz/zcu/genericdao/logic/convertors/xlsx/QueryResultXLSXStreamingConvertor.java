/*
 * Writes a query result, including nested sub-query results, as a single-sheet XLSX spreadsheet
 * using POI's streaming workbook. Each call to convertFromQueryResult builds a fresh
 * XLSXExportContext and runs export, which calls init, printHeader, printData, finalSettings and
 * save in that order, then dispose. Header and data are laid out recursively: a sub-query column
 * expands into its own columns under a merged caption, and one parent row spans as many sheet rows
 * as its tallest nested result. While cells are written, per-column text lengths and borders
 * collect in columnInfos, which finalSettings turns into widths. Rows are only ever created by
 * advancing the shared actualRowCount, so they appear in ascending order.
 */
package cz.zcu.genericdao.logic.convertors.xlsx;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.logic.convertors.QueryResultFormatConvertor;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.util.convertors.FormatConvertors;
import cz.zcu.util.convertors.FormatConvertorsConstants;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * It's an implementation of {@link QueryResultFormatConvertor}
 * that is able to create "Excel XLSX" format of query data - streaming {@link SXSSFWorkbook}.
 *
 */
public class QueryResultXLSXStreamingConvertor implements QueryResultFormatConvertor {
    private static final Logger logger = Logger.getLogger(QueryResultXLSXStreamingConvertor.class);
    /**
     * Read once when the class is initialised, so a later change of the logging level does not
     * affect it.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * Excel number-format patterns; DataFormat.getFormat turns each into the short format index
     * that cell styles carry.
     */
    private static final String FORMAT_TEXT = "text";
    private static final String FORMAT_INT = "0";
    private static final String FORMAT_DOUBLE = "#.###############";
    private static final String FORMAT_ONLY_DATE = "d.m.yyyy";
    private static final String FORMAT_ONLY_TIME = "h:mm";
    private static final String FORMAT_DATE_TIME = "d.m.yyyy h:mm";
    /**
     * Rows SXSSF keeps in memory; older rows are flushed to temporary files and sheet.getRow no
     * longer returns them.
     */
    public static final int ROW_ACCESS_WINDOW_SIZE = 2048;

    @Override
    public String getName() {
        return "XLSX";
    }

    @Override
    public String getExtension() {
        return "xlsx";
    }

    @Override
    public String getMimeType() {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    }

    @Override
    public boolean offerToUsers() {
        return true;
    }

    @Override
    public boolean supportsQuery(QueryDefinition queryDefinition) {
        // Queries whose settings ask for an XML result are not offered for this format.
        return !queryDefinition.getSettings().isXmlResult();
    }

    @Override
    public void convertFromQueryResult(QueryResult queryResult, QueryDefinition queryDefinition, OutputStream outputStream) throws IOException {
        // The stream is closed even when the export throws; closeQuietly suppresses any
        // IOException raised by the close itself.
        try {
            new XLSXExportContext(queryResult, queryDefinition, outputStream).export();
        } finally {
            IOUtils.closeQuietly(outputStream);
        }
    }

    /**
     * Holds all state of one export: workbook, fonts, style and column caches and the row counter.
     * A new instance is created for each call.
     */
    private class XLSXExportContext {
        public static final int START_COLUMN = 0;
        public static final int FIRST_COLUMN_WIDTH = 2 * 256;
        /**
         * Bounds for the computed column widths, in POI's 1/256-of-a-character units, that is 2 to
         * 50 characters.
         */
        public static final int OTHER_COLUMN_MIN_WIDTH = 2 * 256;
        public static final int OTHER_COLUMN_MAX_WIDTH = 50 * 256;
        private SXSSFWorkbook workBook;
        private DataFormat dataFormat;

        private SXSSFSheet sheet;

        private List<SXSSFRow> titleRows;

        private Font titleFont;
        private Font tableTitleFont;
        private Font tableBigTitleFont;
        private Font tableBodyFont;
        /**
         * Indexed by sheet column and grown on demand by getColumnInfo, so any column index can be
         * passed without checking the size first.
         */
        private final ArrayList<MyColumnInfo> columnInfos = new ArrayList<>();
        /**
         * Fonts keyed by "colorIndex_isBold", so each combination is created in the workbook only
         * once.
         */
        private final Map<String, Font> myColoredFonts = new HashMap<>(32);
        /**
         * Shared by every getCellStyle call during this export.
         */
        private final Map<String, CellStyle> myCellStyles = new HashMap<>(128);

        private final boolean showExportDate = true;

        private final QueryResult queryResult;
        private final QueryDefinition queryDefinition;
        private final OutputStream outputStream;
        /**
         * Number of sheet rows created so far, which is also the index of the next row to create.
         */
        private int actualRowCount;

        public XLSXExportContext(QueryResult queryResult, QueryDefinition queryDefinition, OutputStream outputStream) {
            this.queryResult = queryResult;
            this.queryDefinition = queryDefinition;
            this.outputStream = outputStream;
        }

        private void init() {
            // temp-file compression gzips the rows flushed out of the 2048-row window.
            workBook = new SXSSFWorkbook(ROW_ACCESS_WINDOW_SIZE);
            workBook.setCompressTempFiles(true);
            sheet = workBook.createSheet();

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

            alterExportedPrintSetupDefaults();
        }

        /**
         * Picks the cell value by the runtime type of valueAt and returns the displayed text (used
         * for column width) with the format index for the style. A null value sets nothing and
         * returns both fields null.
         */
        public MyCellInfo setCellValueAndType(SXSSFCell cell, QueryResultColumnDefinition columnDefinition, Object valueAt, FormatConvertorsConstants.DataFormat resultColDataFormat) {
            if (valueAt == null) {
                return new MyCellInfo(null, null);
            }
            Short dataFormatShort = null;
            String realValue = null;
            org.apache.poi.ss.usermodel.DataFormat df = dataFormat;
            columnDefinition.getJavaType();
            // Joda values are stored as java.util.Date, while realValue is printed with the
            // matching formatter so the width follows the shown text.
            if (valueAt instanceof LocalDate) {
                dataFormatShort = df.getFormat(FORMAT_ONLY_DATE);
                realValue = GenericDAOConstants.onlyDateJodaFormat.print(((LocalDate) valueAt));
                cell.setCellType(CellType.STRING);
                cell.setCellValue(((LocalDate) valueAt).toDate());
            } else if (valueAt instanceof DateTime) {
                dataFormatShort = df.getFormat(FORMAT_DATE_TIME);
                realValue = GenericDAOConstants.dateTimeJodaFormat.print(((DateTime) valueAt));
                cell.setCellValue(((DateTime) valueAt).toDate());
            } else if (valueAt instanceof Date) {
                dataFormatShort = df.getFormat(FORMAT_DATE_TIME);
                realValue = GenericDAOConstants.dateTimeFormat.format(((Date) valueAt));
                cell.setCellValue((Date) valueAt);
            } else if (valueAt instanceof BigDecimal) {
                BigDecimal bigDecimal = (BigDecimal) valueAt;
                // Scale decides the format: 12.50 has scale 2 and gets the decimal pattern, 12 has
                // scale 0 and gets "0".
                boolean jeDesetinne = bigDecimal.scale() > 0;
                dataFormatShort = df.getFormat(jeDesetinne ? FORMAT_DOUBLE : FORMAT_INT);
                realValue = String.valueOf(valueAt);
                // The cell holds a double, while realValue keeps the full decimal string for width
                // measuring.
                cell.setCellValue(bigDecimal.doubleValue());
            } else if (valueAt instanceof Double) {
                dataFormatShort = df.getFormat(FORMAT_DOUBLE);
                realValue = String.valueOf(valueAt);
                cell.setCellValue(((Double) valueAt).doubleValue());
            } else if (valueAt instanceof Integer || valueAt instanceof Long) {
                dataFormatShort = df.getFormat(FORMAT_INT);
                realValue = String.valueOf(valueAt);
                // Integer and Long are both written as numeric double cells.
                cell.setCellValue(((Number) valueAt).doubleValue());
            } else {
                // Any other type, such as String or Boolean, becomes a rich-text cell from
                // String.valueOf.
                dataFormatShort = df.getFormat(FORMAT_TEXT);
                realValue = String.valueOf(valueAt);
                if (FormatConvertorsConstants.DataFormat.html.equals(resultColDataFormat) || FormatConvertorsConstants.DataFormat.html_inline.equals(resultColDataFormat)) {
                    // HTML values are converted to plain text for the sheet
                    realValue = FormatConvertors.convertDataFormats(realValue, resultColDataFormat, FormatConvertorsConstants.DataFormat.plain);
                }
                cell.setCellValue(new XSSFRichTextString(realValue));
            }
            return new MyCellInfo(realValue, dataFormatShort);
        }

        /**
         * Gets a font for the given color index and boldness.
         * Fonts with the same key are cached.
         *
         * @return the font.
         */
        public Font getMyFont(Integer colorIndex, boolean isBold) {
            // A new font is 10 pt with the requested boldness; later calls with the same pair get
            // the cached instance.
            String key = colorIndex + "_" + isBold;
            if (myColoredFonts.get(key) != null) {
                return myColoredFonts.get(key);
            } else {
                Font font = workBook.createFont();
                font.setFontHeightInPoints((short) 10);
                font.setBold(isBold);
                myColoredFonts.put(key, font);
                return font;
            }
        }

        private void alterExportedPrintSetupDefaults() {
            // Landscape A4; POI takes margins in inches, for example 0.8 / 2.6 is about 0.31.
            PrintSetup printSetup = sheet.getPrintSetup();
            printSetup.setLandscape(true);
            printSetup.setPaperSize(PrintSetup.A4_PAPERSIZE);
            printSetup.setHeaderMargin(.8 / 2.6);
            printSetup.setFooterMargin(.8 / 2.6);

            // margins: 0 = left, 1 = right, 2 = top, 3 = bottom
            sheet.setMargin((short) 0, 0.5 / 2.6);
            sheet.setMargin((short) 1, 0.5 / 2.6);
            sheet.setMargin((short) 2, 1.0 / 2.6);
            sheet.setMargin((short) 3, 1.5 / 2.6);

            sheet.setHorizontallyCenter(true);
            // &P and &N are the spreadsheet footer codes for the current page and the page count.
            sheet.getFooter().setCenter("&P / &N");
        }

        /**
         * The order matters: init creates the workbook, sheet and fonts that every later step
         * uses, and finalSettings needs the column lengths and title rows collected while
         * printing.
         */
        public void export() throws IOException {
            try {
                init();
                printHeader();
                printData();
                finalSettings();
                save();
            } finally {
                // Runs on failure too, so the streaming workbook's temporary files are released in
                // every case.
                dispose();
            }
        }

        /**
         * Writes the possibly multi-level column header, then one extra row with a medium bottom
         * border across all leaf columns to separate the header from the data.
         */
        private void printHeader() {
            titleRows = new ArrayList<>(1);

            int totalColumnCount = 0;
            // Returns the number of leaf columns across all nesting levels, which sets how wide
            // the under-title row is.
            totalColumnCount = appendHeader(actualRowCount, totalColumnCount, queryDefinition, null);

            SXSSFRow underTitleRow = sheet.createRow(actualRowCount++);
            titleRows.add(underTitleRow);
            for (int i = 0; i < totalColumnCount; i++) {
                SXSSFCell underTitleCell = underTitleRow.createCell(i);
                MyXLSXCellStyleStreaming cellStyle = new MyXLSXCellStyleStreaming();

                cellStyle.setBorderBottom(BorderStyle.MEDIUM);
                copyColumnSettingsToStyle(i, cellStyle);

                underTitleCell.setCellStyle(cellStyle.getCellStyle(workBook, myCellStyles));
            }
        }

        /**
         * headerRow is the nesting depth; leaf columns go in that row and a sub-query's caption
         * goes one row above, over its columns. Example: columns A, S(x, y), B give A at (0,0),
         * "S" at (0,1) merged over columns 1–2, x and y at (1,1) and (1,2), B at (0,3); the method
         * returns 4.
         */
        private int appendHeader(int headerRow, int actualColumn, QueryDefinition queryDefinition, QueryResultColumnDefinition parentSubQueryColumn) {
            // Deeper levels need more title rows; they are created here in order, since rows
            // cannot be created out of sequence.
            while (headerRow >= actualRowCount) {
                titleRows.add(sheet.createRow(actualRowCount++));
            }
            final SXSSFRow titleRow = titleRows.get(headerRow);

            Collection<QueryResultColumnDefinition> resultColumnsList = queryDefinition.getVisibleResultColumnsList();


            BorderStyle myBorderStyle = null;
            XSSFColor myBgColor = null;
            int columnStartBackup = actualColumn;
            // Only a nested call writes a caption, placing the parent column's name in the first
            // column of its group.
            if (headerRow > 0 && parentSubQueryColumn != null) {
                MyColumnInfo columnInfo1 = getColumnInfo(columnStartBackup);

                myBorderStyle = headerRow == 1 ? BorderStyle.MEDIUM : BorderStyle.THIN;

                columnInfo1.fillBackgroundColor = myBgColor;

                SXSSFRow rowUp = titleRows.get(headerRow - 1);
                SXSSFCell titleCell = rowUp.createCell(actualColumn);

                titleCell.setCellValue(new XSSFRichTextString(parentSubQueryColumn.getName()));
                MyXLSXCellStyleStreaming cellStyle = new MyXLSXCellStyleStreaming();
                copyColumnSettingsToStyle(actualColumn, cellStyle);
                cellStyle.setFont(tableTitleFont);
                cellStyle.setAlignment(HorizontalAlignment.CENTER);

                titleCell.setCellStyle(cellStyle.getCellStyle(workBook, myCellStyles));
                addColumnLength(actualColumn, parentSubQueryColumn.getName());
            }

            for (QueryResultColumnDefinition queryResultColumnDefinition : resultColumnsList) {
                if (queryResultColumnDefinition.isSubQuery()) {
                    actualColumn = appendHeader(headerRow + 1, actualColumn, queryResultColumnDefinition.getSubQueryDefinition().getQueryDefinition(), queryResultColumnDefinition);
                } else {
                    SXSSFCell cell = titleRow.createCell(actualColumn);
                    String columnTitle = queryResultColumnDefinition.getName();
                    cell.setCellValue(new XSSFRichTextString(columnTitle));
                    addColumnLength(actualColumn, columnTitle);
                    MyXLSXCellStyleStreaming cellStyle = new MyXLSXCellStyleStreaming();
                    copyColumnSettingsToStyle(actualColumn, cellStyle);
                    cellStyle.setFont(tableTitleFont);
                    cellStyle.setAlignment(HorizontalAlignment.CENTER);
                    cell.setCellStyle(cellStyle.getCellStyle(workBook, myCellStyles));
                    actualColumn++;
                }
            }

            // A group of one column keeps its caption in a single cell, because a merged region
            // must span at least two cells.
            if (headerRow > 0) {
                if (actualColumn > columnStartBackup + 1) {
                    sheet.addMergedRegion(new CellRangeAddress(headerRow - 1, headerRow - 1, columnStartBackup, actualColumn - 1));
                }

                // Called for its side effect: columnInfos is grown to cover the group's last
                // column.
                getColumnInfo(actualColumn - 1);
            }

            return actualColumn;
        }

        private void printData() {
            // Data begins on the first row after the header rows, at column 0, depth 0.
            appendData(new MyCellPosition(actualRowCount, START_COLUMN), queryDefinition, null, queryResult, 0);
        }

        /**
         * Writes one row per result row and recurses into sub-query columns; returns the last row
         * used and the column after the last one written. Example: a parent row at r whose
         * sub-query has 3 rows fills r..r+2, returns row r+2, and the next parent row starts at
         * r+3.
         */
        private MyCellPosition appendData(MyCellPosition startPosition, QueryDefinition queryDefinition, QueryResultColumnDefinition parentSubQueryColumn, QueryResult queryResult, int depth) {
            Collection<QueryResultColumnDefinition> resultColumnsList = queryDefinition.getVisibleResultColumnsList();

            int myStartColumn = startPosition.column;
            int myStartRow = startPosition.row;
            int actualColumn = myStartColumn;
            int actualRow = myStartRow;

            // With no rows, the loop still runs once with every value null and nested sub-queries
            // given EMPTY_QUERY_RESULT, so columns stay aligned with the header.
            boolean jeduNaprazdno = queryResult.size() == 0;

            int rowIndex = 0;
            for (; rowIndex < queryResult.size() || rowIndex == 0; rowIndex++) {
                // A row takes one sheet row unless a nested result is taller.
                int maxSubRow = actualRow + 1;
                while (actualRow >= actualRowCount) {
                    sheet.createRow(actualRowCount++);
                }
                // getRow gives null once the row has been flushed out of the 2048-row window,
                // which happens when a nested result pushes far below the parent row.
                SXSSFRow myRow = sheet.getRow(actualRow);
                if (myRow == null) {
                    throw new IllegalStateException("Tento datový výstup nelze vyexportovat do formátu XLSX, data jsou příliš strukturovaná.");
                }
                actualColumn = myStartColumn;

                for (QueryResultColumnDefinition queryResultColumnDefinition : resultColumnsList) {
                    String columnName = queryResultColumnDefinition.getName();
                    Object o = jeduNaprazdno ? null : queryResult.get(rowIndex, columnName);
                    QueryResultColumnDefinition columnDefinition = queryDefinition.getResultColumns().get(columnName);
                    FormatConvertorsConstants.DataFormat resultColDataFormat = columnDefinition.getDataFormat();
                    String dataFormatDynamicColumnName = columnDefinition.getDataFormatDynamicColumn();
                    // Another column may hold, per row, the name of a DataFormat constant; valueOf
                    // throws IllegalArgumentException for a name that matches none.
                    if (StringUtils.isNotBlank(dataFormatDynamicColumnName)) {
                        Object formatColumnValue = queryResult.get(rowIndex, dataFormatDynamicColumnName);
                        // Change default format if dynamic format is not blank or null.
                        if (formatColumnValue instanceof String && !((String) formatColumnValue).isBlank()) {
                            resultColDataFormat = FormatConvertorsConstants.DataFormat.valueOf((String) formatColumnValue);
                        }
                    }

                    // A sub-query column whose value is not a QueryResult, for example null, goes
                    // to the else branch and takes only one plain cell.
                    if (columnDefinition.isSubQuery() && (o instanceof QueryResult || jeduNaprazdno)) {
                        QueryResult subQueryResult = jeduNaprazdno ? QueryResult.EMPTY_QUERY_RESULT : (QueryResult) o;
                        MyCellPosition returningPosition = appendData(new MyCellPosition(actualRow, actualColumn), columnDefinition.getSubQueryDefinition().getQueryDefinition(), columnDefinition, subQueryResult, depth + 1);
                        actualColumn = returningPosition.column;
                        // maxSubRow ends as one past the lowest row any nested result used in this
                        // row.
                        if (returningPosition.row + 1 > maxSubRow) {
                            maxSubRow = returningPosition.row + 1;
                        }
                    } else {
                        SXSSFCell cell = myRow.createCell(actualColumn);
                        MyCellInfo myCellInfo = setCellValueAndType(cell, columnDefinition, o, resultColDataFormat);
                        MyXLSXCellStyleStreaming cellStyle = new MyXLSXCellStyleStreaming();
                        copyColumnSettingsToStyle(actualColumn, cellStyle);
                        cellStyle.setFont(tableBodyFont);
                        // A null index from a null value is passed on as is.
                        cellStyle.setDataFormat(myCellInfo.dataFormatShort);
                        addColumnLength(actualColumn, myCellInfo.realVal);
                        cell.setCellStyle(cellStyle.getCellStyle(workBook, myCellStyles));
                        actualColumn++;
                    }
                }

                // The next result row starts below the tallest nested block of this one.
                actualRow = maxSubRow;
            }
            // actualRow already points past the last row, hence the minus one.
            return new MyCellPosition(actualRow - 1, actualColumn);

        }


        /**
         * Copies only the borders that are set; getColumnInfo also makes sure the column has an
         * entry.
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

        /**
         * Width is length × 256 + 30, clamped: 10 characters give 2590, an empty column gets 30
         * raised to 512, and 60 characters give 15390 cut to 12800.
         */
        private void finalSettings() {
            for (int col = 0; col < columnInfos.size(); col++) {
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

            // Freezes every title row except the under-title row; with one nesting level,
            // titleRows holds 3 rows and the top 2 stay frozen.
            sheet.createFreezePane(0, titleRows.size() - 1);
        }


        /**
         * Per-column data collected during layout; columnMinLength is the longest text seen in
         * that column.
         */
        private class MyColumnInfo {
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
         * What setCellValueAndType reports back: the displayed text and the data format index.
         */
        private class MyCellInfo {
            String realVal;
            Short dataFormatShort;

            private MyCellInfo(String realVal, Short dataFormatShort) {
                this.realVal = realVal;
                this.dataFormatShort = dataFormatShort;
            }
        }

        /**
         * A row and column pair, passed into appendData and returned from it.
         */
        private class MyCellPosition {
            int row;
            int column;

            private MyCellPosition() {
            }

            private MyCellPosition(int row, int column) {
                this.row = row;
                this.column = column;
            }
        }


        /**
         * Keeps the maximum character count per column; null values leave it unchanged.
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

        /**
         * Creates missing entries up to the requested index, each storing its own index.
         */
        private MyColumnInfo getColumnInfo(int column) {
            while (column >= columnInfos.size()) {
                columnInfos.add(new MyColumnInfo(columnInfos.size()));
            }
            return columnInfos.get(column);
        }

        /**
         * Converts a character count to POI's 1/256-character width units with a small fixed
         * padding.
         */
        public int getExcelWidthForTextLength(int textLength) {
            return textLength * 256 + 30;
        }

        private void save() throws IOException {
            // The streaming workbook writes every row, including those already flushed to
            // temporary files.
            workBook.write(outputStream);
        }

        /**
         * Exceptions are swallowed so a failure during export is not masked by one raised in
         * cleanup.
         */
        private void dispose() {
            try {
                if (workBook != null) {
                    workBook.dispose();
                }
            } catch (Exception ignored) {
            }

        }

    }


}
