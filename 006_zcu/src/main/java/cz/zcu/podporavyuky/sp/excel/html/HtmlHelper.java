package cz.zcu.podporavyuky.sp.excel.html;

import java.util.Formatter;

import org.apache.poi.ss.usermodel.CellStyle;

/**
 * Filtr pro provadeni pripadne upravy nastaveni barev v excel stylech.
 */
public interface HtmlHelper {
	/**
	 * Provede kontrolu a pripadne upravu barvy.
	 */
	public void colorStyles(final CellStyle cellStyle, final Formatter formatter);
}
