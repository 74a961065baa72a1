/*
 * Shows RozvrhovaAkce items in eight columns, including Obs./Plán, each header paired by position
 * with a bean property name. Hovering a row shows that action's tooltip.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

public class RozvrhoveAkceShortTable extends SearchResultTable<RozvrhovaAkce> {

    private static final String[] columnNames = new String[] { "Předmět", "Den", "Týden", "Typ", "Místnost", "Vyuč.hod", "Skut.hod", "Obs./Plán" };
    private static final String[] propertyNames = new String[] { "celyNazevPredmetu", "denZkratka", "tydenInfo", "popisTypuAkce", "celaMistnost", "hodVyucOdDo", "hodSkutOdDo", "obsazeniPlan" };


    public RozvrhoveAkceShortTable(List<RozvrhovaAkce> data) {
        super(columnNames, propertyNames, RozvrhovaAkce.class, data);
    }

    /**
     * Implementuje generovani tooltipTextu
     * @param event
     * @return 
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        Point p = event.getPoint();
        // Locate the renderer under the event location
        int displayIndex = rowAtPoint(p);
        if (displayIndex >= 0) {
            // Maps the hovered view row to its model row before indexing the data, so sorting or
            // filtering does not mismatch tooltips; off the rows it returns null and no tooltip
            // appears.
            int hitRowIndex = convertRowIndexToModel(displayIndex); // pro FilterModel
            if (getData() != null && hitRowIndex >= 0 && hitRowIndex < getData().size()) {
                RozvrhovaAkce akce = getData().get(hitRowIndex).getItem();
                return akce.getTooltipText().toString();
            }
        }
        return null;
    }
    

}
