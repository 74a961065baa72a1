/*
 * Lists RozvrhovaAkce items in a fixed set of eleven columns, each header paired by position with
 * a bean property name. Hovering a row shows that action's own tooltip text.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

public class RozvrhoveAkceFixedTable extends SearchResultTable<RozvrhovaAkce> {

    private static final String[] columnNames = new String[] { "RoakIdno", "Předmět", "Den", "Týden", "Typ", "Místnost", "Vyuč.hod", "Skut.hod", "Poznámka", "Kontakt", "Owner" };
    private static final String[] propertyNames = new String[] { "roakIdno", "celyNazevPredmetu", "nazevDne", "tydenInfo", "popisTypuAkce", "celaMistnost", "hodVyucOdDo", "hodSkutOdDo", "poznamka", "kontakt", "ownerName" };


    public RozvrhoveAkceFixedTable(List<RozvrhovaAkce> data) {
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
            // The view row under the pointer is converted to a model row, so a sorted or filtered
            // table still shows the tooltip of the action actually displayed. Outside any row,
            // null means no tooltip.
            int hitRowIndex = convertRowIndexToModel(displayIndex); // pro FilterModel
            if (getData() != null && hitRowIndex >= 0 && hitRowIndex < getData().size()) {
                RozvrhovaAkce akce = getData().get(hitRowIndex).getItem();
                return akce.getTooltipText().toString();
            }
        }
        return null;
    }

}
