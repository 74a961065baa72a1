package cz.zcu.stag.swingapp.gui.tables;

import java.awt.Color;

/**
 * Polozka tabulky MyHeaderTable obalena barvami, kterymi se ma zobrazit. Barva null znamena vychozi
 * barvu tabulky (MyHeaderTableImpl.FG_NORMAL, BG_NORMAL).
 */
public class MyWrappedTableItem<E> {
	final E item;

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
