/*
 * A table of KontrolaVyjimkyItem objects with seven columns. It uses the default column widths and
 * selection mode.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaVyjimkyItem;

import java.util.List;

/**
 *
 * Tabulka se seznamem KontrolaVyjimkyItem
 * 
 */
public class KontrolaVyjimkyTable extends SearchResultTable<KontrolaVyjimkyItem> {

    /**
     * Titles and property names pair up by index, for example "RoakIdno" reads roakIdnoStr.
     */
    private static final String[] columnNames = new String[]{"RoakIdno", "Typ", "Jednoráz.", "Pracoviště", "Předmět", "Budova", "Č. Míst."};
    private static final String[] propertyNames = new String[]{"roakIdnoStr", "typAkceStr", "jednorazoveStr", "katedra", "predmet", "budova", "mistnost"};

    public KontrolaVyjimkyTable(List<KontrolaVyjimkyItem> data) {
	super(columnNames, propertyNames, KontrolaVyjimkyItem.class, data);
    }

}
