/*
 * A table of collision items with seven columns. Each column shows one property read from
 * GenericKolizeItem. Each column's width is bounded so that the descriptive last column keeps the
 * rest of the space.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.GenericKolizeItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;

import java.util.List;

import javax.swing.ListSelectionModel;

/**
 * Tabulka se seznamem kolizi
 */
public class KolizeTable extends SearchResultTable<KolizeItem> {

    /**
     * Column titles and property names pair up by index, so both arrays must stay the same length
     * and in the same order.
     */
    private static final String[] columnNames = new String[]{"Typ kolize", "Rozv. akce", "Čas od", "Čas do", "Datum", "S čím koliduje", "Další info"};
    private static final String[] propertyNames = new String[]{"nazevKolizeShort", "rozvrhovaAkceTxt", "skutHodOdTxt", "skutHodDoTxt", "datumTxt", "typKolidujiciUdalostiTxt", "dalsiInfo"};

    public KolizeTable(List<KolizeItem> data) {
	// The list holds KolizeItem, but GenericKolizeItem is passed as the class whose properties the
	// columns read.
	super(columnNames, propertyNames, GenericKolizeItem.class, data);
	getColumnModel().getColumn(0).setMinWidth(100);
	getColumnModel().getColumn(0).setPreferredWidth(100);
	getColumnModel().getColumn(0).setMaxWidth(150);

	getColumnModel().getColumn(1).setMinWidth(130);
	getColumnModel().getColumn(1).setPreferredWidth(130);
	getColumnModel().getColumn(1).setMaxWidth(150);

	getColumnModel().getColumn(2).setMinWidth(40);
	getColumnModel().getColumn(2).setPreferredWidth(40);
	getColumnModel().getColumn(2).setMaxWidth(60);

	getColumnModel().getColumn(3).setMinWidth(40);
	getColumnModel().getColumn(3).setPreferredWidth(40);
	getColumnModel().getColumn(3).setMaxWidth(60);

	getColumnModel().getColumn(4).setMinWidth(60);
	getColumnModel().getColumn(4).setPreferredWidth(60);
	getColumnModel().getColumn(4).setMaxWidth(80);

	getColumnModel().getColumn(5).setMinWidth(130);
	getColumnModel().getColumn(5).setPreferredWidth(130);
	getColumnModel().getColumn(5).setMaxWidth(150);
	
	// The last column has a minimum and a preferred width but no maximum, so it absorbs any extra
	// table width.
	getColumnModel().getColumn(6).setPreferredWidth(150);
	getColumnModel().getColumn(6).setMinWidth(120);


	getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	doLayout();
    }
    
}
