package cz.zcu.podporavyuky.sp.excel;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Pomocne metody pro tvoreni stylu v excel.
 */
public class StyleUtils {
	/**
	 * Verze s velkym a tucnym textem.
	 */
	public static CellStyle cretaeStyleTucneVelke(Workbook wb) {
		// Every call creates a new style and font in the workbook, so callers should create a
		// style once and reuse it for many cells.
		CellStyle styleTucneVelke;
        styleTucneVelke = wb.createCellStyle();
        Font font = wb.createFont();
        font.setFontHeightInPoints((short)20);
        font.setBoldweight(Font.BOLDWEIGHT_BOLD);
        styleTucneVelke.setFont(font);
		return styleTucneVelke;
	}

	public static CellStyle createStyleDolniLevyOkraj(Workbook wb) {
		CellStyle styleDolniLevyOkraj;
        styleDolniLevyOkraj = wb.createCellStyle();
        // The three bottom-edge styles differ only in their side border: left, none or right. That
        // way a row can close a framed area with a medium bottom line.
        styleDolniLevyOkraj.setAlignment(CellStyle.ALIGN_CENTER);
        styleDolniLevyOkraj.setBorderBottom(CellStyle.BORDER_MEDIUM);
        styleDolniLevyOkraj.setBorderLeft(CellStyle.BORDER_THIN);
		return styleDolniLevyOkraj;
	}

	public static CellStyle createStyleDolniOkraj(Workbook wb) {
		CellStyle styleDolniOkraj;
        styleDolniOkraj = wb.createCellStyle();
        styleDolniOkraj.setAlignment(CellStyle.ALIGN_CENTER);
        styleDolniOkraj.setBorderBottom(CellStyle.BORDER_MEDIUM);
		return styleDolniOkraj;
	}

	public static CellStyle createStyleTucne(Workbook wb) {
		CellStyle styleTucne;
        styleTucne = wb.createCellStyle();
        Font font = wb.createFont();
        font.setBoldweight(Font.BOLDWEIGHT_BOLD);
        styleTucne.setFont(font);
        // The medium top border matches the medium bottom border of the edge styles, so together
        // they frame a block of cells.
        styleTucne.setBorderTop(CellStyle.BORDER_MEDIUM);
        styleTucne.setBorderLeft(CellStyle.BORDER_THIN);
        styleTucne.setBorderRight(CellStyle.BORDER_THIN);
		return styleTucne;
	}

	public static CellStyle createStyleDolniPravyOkraj(Workbook wb) {
		CellStyle styleDolniPravyOkraj;
        styleDolniPravyOkraj = wb.createCellStyle();
        styleDolniPravyOkraj.setAlignment(CellStyle.ALIGN_CENTER);
        styleDolniPravyOkraj.setBorderBottom(CellStyle.BORDER_MEDIUM);
        styleDolniPravyOkraj.setBorderRight(CellStyle.BORDER_THIN);
		return styleDolniPravyOkraj;
	}
}
