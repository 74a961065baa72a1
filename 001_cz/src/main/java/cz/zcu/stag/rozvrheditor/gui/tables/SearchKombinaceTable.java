/*
 * Shows Kombinace beans in a six-column search-result table, passing the headers, their
 * positionally matched property names and the data to the base table.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Kombinace;

import java.util.List;

public class SearchKombinaceTable extends SearchResultTable<Kombinace> {

    private static final String[] columnNames = new String[] { "Zkratka", "Název", "Fakulta", "Kód sp.", "Typ sp.", "Forma sp." };
    private static final String[] propertyNames = new String[] { "zkratka", "nazevKombinace", "fakulta", "kodSp", "typValue", "formaValue" };


    public SearchKombinaceTable(List<Kombinace> data) {
        super(columnNames, propertyNames, Kombinace.class, data);
    }

}
