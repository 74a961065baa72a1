package cz.zcu.genericdao.logic.convertors.xlsx;

import java.util.Map;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

import cz.zcu.genericdao.logic.convertors.MyCellStyle;

/**
 * Popis stylu bunky pro streamovany XLSX sesit (SXSSF).
 * <br/><br/>
 * Sesit unese jen omezeny pocet stylu, proto se styl nevytvari pro kazdou bunku zvlast:
 * nastaveni se slozi do klice a shodna nastaveni sdili jeden {@link CellStyle} z mapy myCellStyles.
 */
public class MyXLSXCellStyleStreaming extends MyCellStyle {

	/**
	 * Vrati styl sesitu pro toto nastaveni. Pokud uz v myCellStyles shodny styl je, pouzije se ten,
	 * jinak se v sesitu vytvori novy a ulozi se do myCellStyles.
	 */
	public CellStyle getCellStyle(SXSSFWorkbook workBook, Map<String, CellStyle> myCellStyles) {
		return super.getCellStyle(workBook, myCellStyles);
	}
}
