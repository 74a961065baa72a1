/*
 * A single-selection table of ObecnaKontrolaResultItem rows showing subject, action and
 * description. The subject and action columns have bounded widths.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaResultItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;

import java.util.List;

import javax.swing.ListSelectionModel;

/**
 *
 * Tabulka se seznamem {@link ObecnaKontrolaResultItem}
 * 
 */
public class KontrolyTable extends SearchResultTable<ObecnaKontrolaResultItem> {

    private static final String[] columnNames = new String[]{"Předmět", "Akce", "Popis"};
    private static final String[] propertyNames = new String[]{"predmetStr", "roakceStr", "textStr"};

    public KontrolyTable(List<ObecnaKontrolaResultItem> data) {
	// The list holds ObecnaKontrolaResultItem, but KontrolaResultItem is passed as the class whose
	// properties the columns read.
	super(columnNames, propertyNames, KontrolaResultItem.class, data);
	getColumnModel().getColumn(0).setMinWidth(60);
	getColumnModel().getColumn(0).setPreferredWidth(60);
	getColumnModel().getColumn(0).setMaxWidth(100);
	
	// The Popis column gets no bounds, so it takes whatever width is left after columns 0 and 1.
	getColumnModel().getColumn(1).setMinWidth(180);
	getColumnModel().getColumn(1).setPreferredWidth(200);
	getColumnModel().getColumn(1).setMaxWidth(300);
	
	doLayout();
	getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	
    }
    
}
