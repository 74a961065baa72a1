/*
 * Shows Krouzek beans in a six-column search-result table, passing the headers, their positionally
 * matched property names and the data to the base table.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;

import java.util.List;

public class SearchKrouzekTable extends SearchResultTable<Krouzek> {

    private static final String[] columnNames = new String[] { "Kód", "Kapacita", "Ročník", "Místo", "Popis", "Plat." };
    private static final String[] propertyNames = new String[] { "kod", "kapacita", "rocnik", "misto", "popis", "platnost" };


    public SearchKrouzekTable(List<Krouzek> data) {
        super(columnNames, propertyNames, Krouzek.class, data);
    }

}
