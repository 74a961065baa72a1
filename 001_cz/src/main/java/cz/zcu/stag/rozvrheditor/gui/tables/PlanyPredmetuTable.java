/*
 * Shows PredmetPlanu beans in a four-column search-result table, each header paired by position
 * with a bean property name. Columns 0, 1 and 3 are kept narrow.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;

import java.util.List;

public class PlanyPredmetuTable extends SearchResultTable<PredmetPlanu> {

    private static final String[] columnNames = new String[] { "St/Roč/Sem", "F/T", "Spec/Náz.ob.", "Verze pl." };
    private static final String[] propertyNames = new String[] { "statutRocnikSemestrStr", "formaTyp", "shortNazevSpec", "verze" };

    public PlanyPredmetuTable(List<PredmetPlanu> data) {
        super(columnNames, propertyNames, PredmetPlanu.class, data);
        // Widths are set by column index, so reordering the arrays means moving these calls;
        // column 2 gets no width here.
        getColumnModel().getColumn(0).setMinWidth(40);
        getColumnModel().getColumn(0).setPreferredWidth(40);
        getColumnModel().getColumn(1).setMinWidth(35);
        getColumnModel().getColumn(1).setPreferredWidth(35);
        getColumnModel().getColumn(3).setMinWidth(40);
        getColumnModel().getColumn(3).setPreferredWidth(40);
    }

}
