/*
 * Builds ready-made Apache POI cell styles: a large bold heading, a bold cell with a medium top
 * border and thin side borders, and three centred cells with a medium bottom border plus an
 * optional thin left or right border. Each call creates a new style inside the given workbook, and
 * the bold variants also create a new font. Callers should therefore create each style once and
 * reuse it across the cells of that same workbook.
 */
package cz.zcu.podporavyuky.sp.excel;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Pomocne metody pro tvoreni stylu v excel.
 */
public class StyleUtils {
	/**
	 * Verze s velkym a tucnym textem.
	 */
	public static CellStyle cretaeStyleTucneVelke(Workbook wb) {
		CellStyle styleTucneVelke;
        styleTucneVelke = wb.createCellStyle();
        Font font = wb.createFont();
        // Font height is given in points, here 20; the workbook's default font is not changed.
        font.setFontHeightInPoints((short)20);
        font.setBold(true);
        styleTucneVelke.setFont(font);
		return styleTucneVelke;
	}

	public static CellStyle createStyleDolniLevyOkraj(Workbook wb) {
		CellStyle styleDolniLevyOkraj;
        styleDolniLevyOkraj = wb.createCellStyle();
        styleDolniLevyOkraj.setAlignment(HorizontalAlignment.CENTER);
        // Medium bottom border with one thin side: the left and right variants differ only in
        // which side gets the thin line.
        styleDolniLevyOkraj.setBorderBottom(BorderStyle.MEDIUM);
        styleDolniLevyOkraj.setBorderLeft(BorderStyle.THIN);
		return styleDolniLevyOkraj;
	}

	public static CellStyle createStyleDolniOkraj(Workbook wb) {
		CellStyle styleDolniOkraj;
        styleDolniOkraj = wb.createCellStyle();
        styleDolniOkraj.setAlignment(HorizontalAlignment.CENTER);
        styleDolniOkraj.setBorderBottom(BorderStyle.MEDIUM);
		return styleDolniOkraj;
	}

	public static CellStyle createStyleTucne(Workbook wb) {
		CellStyle styleTucne;
        styleTucne = wb.createCellStyle();
        Font font = wb.createFont();
        font.setBold(true);
        styleTucne.setFont(font);
        styleTucne.setBorderTop(BorderStyle.MEDIUM);
        styleTucne.setBorderLeft(BorderStyle.THIN);
        styleTucne.setBorderRight(BorderStyle.THIN);
		return styleTucne;
	}

	public static CellStyle createStyleDolniPravyOkraj(Workbook wb) {
		CellStyle styleDolniPravyOkraj;
        styleDolniPravyOkraj = wb.createCellStyle();
        styleDolniPravyOkraj.setAlignment(HorizontalAlignment.CENTER);
        styleDolniPravyOkraj.setBorderBottom(BorderStyle.MEDIUM);
        styleDolniPravyOkraj.setBorderRight(BorderStyle.THIN);
		return styleDolniPravyOkraj;
	}
}
