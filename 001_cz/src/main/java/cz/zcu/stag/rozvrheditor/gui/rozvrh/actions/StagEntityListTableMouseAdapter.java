/*
 * Shows a context menu for a search-result table of entity lists. All three mouse callbacks pass
 * the event to handleMouseEvent. AWT reports the popup trigger on press on some platforms and on
 * release on others. On a single-click trigger, the handler makes sure the row under the cursor is
 * selected. It then collects the fully loaded entities of every selected list and shows the menu
 * the provider builds for them.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

/**
 * Mouse posluchac pro tabulku plnou StagEntityList, ktera zachycuje popup udalosti a zobrazuje patricne menu.
 */
public class StagEntityListTableMouseAdapter extends MouseAdapter {

    /**
     * Both collaborators are fixed at construction. The table supplies rows and selection, and the
     * provider builds the menu from the collected entities.
     */
    private SearchResultTable<StagEntityList> searchResultTable;
    private StagEntityPopupProvider stagEntityPopupProvider;

    public StagEntityListTableMouseAdapter(SearchResultTable<StagEntityList> searchResultTable, StagEntityPopupProvider stagEntityPopupProvider) {
        this.searchResultTable = searchResultTable;
        this.stagEntityPopupProvider = stagEntityPopupProvider;
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        handleMouseEvent(e);

    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(MouseEvent e) {
        handleMouseEvent(e);
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        handleMouseEvent(e);
    }

    /**
     * Pri popup udalosti vybere radek pod mysi a zobrazi menu pro nactene entity vybranych radku.
     * 
     * @param event
     */
    public void handleMouseEvent(MouseEvent event) {
        // Double and further clicks are ignored, even when they are popup triggers.
        if (event.getClickCount() != 1) {
            return;
        }
        if (event.isPopupTrigger()) {
            
            
            int row = searchResultTable.rowAtPoint(event.getPoint());
            // rowAtPoint gives -1 when the point lies below the last row. The upper bound guards
            // against a row index the table no longer has.
            if (row < 0 || row >= searchResultTable.getRowCount()) {
                return;
            }
            
            
            StagEntityList clicked = (StagEntityList) ((MyWrappedTableItem) searchResultTable.getData().get(row)).getItem();
            

            // Right-clicking an unselected row replaces the selection with that row alone.
            // Right-clicking inside an existing selection keeps it, so the menu acts on every
            // selected row.
            if (!searchResultTable.isRowSelected(row)) {
                searchResultTable.getSelectionModel().setSelectionInterval(row, row);
            }
            
            List<StagEntityList> lists = searchResultTable.getSelectedSearchResult();
            ArrayList<StagEntity> entities =new ArrayList<StagEntity>(32);
            
            for (StagEntityList list : lists) {
                for (Object item : list) {
                    StagEntity ent = (StagEntity) item;
                    
                    // Entities that are not fully loaded are skipped. If none remain, the provider
                    // gets an empty list, returns null and no menu is shown.
                    if (ent.isFullyLoaded()) {
                        entities.add(ent);
                    }
                }
            }
            
            
            JPopupMenu popupMenu = stagEntityPopupProvider.getPopupMenu(entities);
            if (popupMenu != null) {
                // The point is relative to the component that fired the event, and the menu is
                // positioned relative to the table.
                Point point = event.getPoint();
                popupMenu.show(searchResultTable, point.x, point.y);
            }
            
            
        } 

    }

}
