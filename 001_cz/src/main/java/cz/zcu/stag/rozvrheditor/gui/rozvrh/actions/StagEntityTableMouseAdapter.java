package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Mouse adapter that shows a popup menu for the entities selected in a search result table.
 *
 * @param <E> type of the table entities
 */
public class StagEntityTableMouseAdapter<E extends StagEntity> extends MouseAdapter {

    private SearchResultTable<E> searchResultTable;
    private StagEntityPopupProvider stagEntityPopupProvider;

    /**
     * Instantiates a new stag entity table mouse adapter.
     *
     * @param searchResultTable the search result table
     * @param stagEntityPopupProvider the stag entity popup provider
     */
    public StagEntityTableMouseAdapter(SearchResultTable<E> searchResultTable, StagEntityPopupProvider stagEntityPopupProvider) {
        this.searchResultTable = searchResultTable;
        this.stagEntityPopupProvider = stagEntityPopupProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        handleMouseEvent(e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mousePressed(MouseEvent e) {
        handleMouseEvent(e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        handleMouseEvent(e);
    }

    /**
     * Handle mouse event.
     *
     * @param event the event
     */
    public void handleMouseEvent(MouseEvent event) {

        // Only single-click events open the popup; the same handler runs on clicked, pressed and
        // released because platforms differ in which of those reports isPopupTrigger.
        if (event.getClickCount() == 1) {
            if (event.isPopupTrigger()) {
                int row = searchResultTable.rowAtPoint(event.getPoint());
                // rowAtPoint returns -1 outside any row, so clicks below the last row or beside
                // the table open nothing.
                if (row < 0 || row >= searchResultTable.getRowCount()) {
                    return;
                }
                MyWrappedTableItem<? extends E> clicked = searchResultTable.getData().get(row);
                E cl = clicked.getItem();
                // Right-clicking an unselected row makes it the only selection, while
                // right-clicking inside an existing multi-row selection keeps it, so the menu acts
                // on every selected result.
                if (!searchResultTable.isRowSelected(row)) {
                    searchResultTable.getSelectionModel().setSelectionInterval(row, row);
                }
                JPopupMenu popupMenu = stagEntityPopupProvider.getPopupMenu(searchResultTable
                        .getSelectedSearchResult());
                // A null menu from the provider means no menu for this selection, and nothing is
                // shown.
                if (popupMenu != null) {


                    Point point = event.getPoint();


                    popupMenu
                            .show(searchResultTable, point.x, point.y);
                }
            }
        }
    }
}
