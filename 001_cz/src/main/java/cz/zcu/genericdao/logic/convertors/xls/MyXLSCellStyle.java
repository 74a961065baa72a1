package cz.zcu.genericdao.logic.convertors.xls;

import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;

import cz.zcu.genericdao.logic.convertors.MyCellStyle;

/**
 * Popis stylu bunky pro XLS sesit (HSSF).
 * <br/><br/>
 * Sesit XLS unese nejvyse 4000 stylu, proto se styl nevytvari pro kazdou bunku zvlast:
 * nastaveni se slozi do klice a shodna nastaveni sdili jeden {@link CellStyle} z mapy myCellStyles.
 */
public class MyXLSCellStyle extends MyCellStyle {

	/**
	 * Vrati styl sesitu pro toto nastaveni. Pokud uz v myCellStyles shodny styl je, pouzije se ten,
	 * jinak se v sesitu vytvori novy a ulozi se do myCellStyles.
	 */
	public CellStyle getCellStyle(HSSFWorkbook workBook, Map<String, CellStyle> myCellStyles) {
		return super.getCellStyle(workBook, myCellStyles);
	}
}
