package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.awt.Color;

/**
 * Polozka tabulky MyHeaderTable obalena barvami, kterymi se ma zobrazit. Barva null znamena vychozi
 * barvu tabulky (MyHeaderTable.FG_NORMAL, BG_NORMAL).
 */
public class MyWrappedTableItem<E> {
	public final E item;

	/**
	 * Barva textu, null = vychozi.
	 */
	Color color;

	/**
	 * Barva pozadi, null = vychozi.
	 */
	Color bgColor;

	public MyWrappedTableItem(E item) {
		this.item = item;
		setDefaultColors();
	}

	/**
	 * Nastavi vychozi barvy polozky: neplatne entity (napr. neplatny ucitel) jsou odliseny barvou,
	 * ostatni polozky maji barvy tabulky.
	 */
	public void setDefaultColors() {
		if (item instanceof StagEntity && !((StagEntity) item).isPlatny()) {
			color = GUIConstants.NEPLATNY_TABLE_ITEM_FG;
			bgColor = GUIConstants.NEPLATNY_TABLE_ITEM_BG;
		} else {
			color = null;
			bgColor = null;
		}
	}

	public E getItem() {
		return item;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}

	@Override
	public String toString() {
		return String.valueOf(item);
	}
}
