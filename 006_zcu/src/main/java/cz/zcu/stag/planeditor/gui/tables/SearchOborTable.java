/*
 * Lists study fields in a five-column table; SearchResultTableImpl builds the table from the
 * captions and the bean property names, which are paired by array position.
 */
package cz.zcu.stag.planeditor.gui.tables;

import cz.zcu.stag.planeditor.beans.SPEObor;
import cz.zcu.stag.swingapp.gui.tables.SearchResultTableImpl;

import java.util.List;

/**
 * Třída pro tabulku se seznamem oborů.
 */
public class SearchOborTable extends SearchResultTableImpl<SPEObor> {

    private static final String[] columnNames = {"Název oboru", "Číslo ob./spec.", "Fakulta", "Forma/Typ", "Platnost"};
    private static final String[] propertyNames = {"nazev", "cisloOboruSpec", "fakulta", "formaTyp", "platnost"};

	public SearchOborTable(List<SPEObor> data) {
		super(columnNames, propertyNames, SPEObor.class, data);
	}

}
