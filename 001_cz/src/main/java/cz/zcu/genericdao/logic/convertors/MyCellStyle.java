package cz.zcu.genericdao.logic.convertors;

import java.util.Map;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Spolecny popis stylu bunky pro sesity XLS a XLSX.
 * <br/><br/>
 * Sesit unese jen omezeny pocet stylu, proto se styl nevytvari pro kazdou bunku zvlast:
 * nastaveni se slozi do klice a shodna nastaveni sdili jeden {@link CellStyle} z mapy myCellStyles.
 * Potomci urcuji, pro jaky sesit styl vytvari.
 */
public abstract class MyCellStyle {

	private Font font;
	private HorizontalAlignment alignment;
	private BorderStyle borderTop;
	private BorderStyle borderBottom;
	private BorderStyle borderLeft;
	private BorderStyle borderRight;
	private Short dataFormat;

	public void setFont(Font font) {
		this.font = font;
	}

	public void setAlignment(HorizontalAlignment alignment) {
		this.alignment = alignment;
	}

	public void setBorderTop(BorderStyle borderTop) {
		this.borderTop = borderTop;
	}

	public void setBorderBottom(BorderStyle borderBottom) {
		this.borderBottom = borderBottom;
	}

	public void setBorderLeft(BorderStyle borderLeft) {
		this.borderLeft = borderLeft;
	}

	public void setBorderRight(BorderStyle borderRight) {
		this.borderRight = borderRight;
	}

	/**
	 * @param dataFormat index formatu z DataFormat sesitu, null = vychozi format
	 */
	public void setDataFormat(Short dataFormat) {
		this.dataFormat = dataFormat;
	}

	/**
	 * Klic popisujici nastaveni - shodna nastaveni maji shodny klic.
	 */
	public String getKey() {
		return (font == null ? "-" : String.valueOf(font.getIndexAsInt())) + "|" + alignment + "|" + borderTop + "|" + borderBottom + "|" + borderLeft + "|" + borderRight + "|" + dataFormat;
	}

	/**
	 * Vrati styl sesitu pro toto nastaveni. Pokud uz v myCellStyles shodny styl je, pouzije se ten,
	 * jinak se v sesitu vytvori novy a ulozi se do myCellStyles.
	 */
	protected CellStyle getCellStyle(Workbook workBook, Map<String, CellStyle> myCellStyles) {
		String key = getKey();
		CellStyle cellStyle = myCellStyles.get(key);
		if (cellStyle == null) {
			cellStyle = workBook.createCellStyle();
			if (font != null) {
				cellStyle.setFont(font);
			}
			if (alignment != null) {
				cellStyle.setAlignment(alignment);
			}
			if (borderTop != null) {
				cellStyle.setBorderTop(borderTop);
			}
			if (borderBottom != null) {
				cellStyle.setBorderBottom(borderBottom);
			}
			if (borderLeft != null) {
				cellStyle.setBorderLeft(borderLeft);
			}
			if (borderRight != null) {
				cellStyle.setBorderRight(borderRight);
			}
			if (dataFormat != null) {
				cellStyle.setDataFormat(dataFormat);
			}
			myCellStyles.put(key, cellStyle);
		}
		return cellStyle;
	}
}
