/*
 * Opens a context popup menu over a MyHeaderTable. Clicks, presses and releases all go through one
 * handler, which reacts only to a single-click popup trigger. It makes sure the row under the
 * pointer is selected, asks the provider for a menu built from the current selection and shows
 * that menu at the pointer. All three events are forwarded because the popup trigger arrives on
 * press on some platforms and on release on others.
 */
package cz.zcu.stag.swingapp.gui.tables.adapter;

import cz.zcu.stag.swingapp.gui.tables.MyHeaderTable;
import cz.zcu.stag.swingapp.gui.tables.popup.MyTablePopupProvider;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPopupMenu;

public class MyTableMouseAdapter<TableItems, PopupItems> extends MouseAdapter {
	
	protected MyHeaderTable<? extends TableItems> table;
	
	protected MyTablePopupProvider<PopupItems> tablePopupProvider;
	
	public MyTableMouseAdapter(MyHeaderTable<? extends TableItems> table, MyTablePopupProvider<PopupItems> tablePopupProvider) {
		this.table = table;
		this.tablePopupProvider = tablePopupProvider;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		handleMouseEvent(e);
	}
	
	
    @Override
	public void mousePressed(MouseEvent ev) {
    	
    	handleMouseEvent(ev);
    	
    }
	
    @Override
    public void mouseReleased(MouseEvent e) {
    	handleMouseEvent(e);
    }
	
    /**
     * Metoda vrati kolekci vybranych polozek, pro ktere se hleda vhodne JPopupMenu
     */
    protected List<PopupItems> getSelectedItemsUsedForMenu() {
    	// Unchecked cast: the table's selected search results are assumed to be PopupItems, and
    	// subclasses can override this to hand the provider different items.
    	return (List<PopupItems>) table.getSelectedSearchResult();
    }
    
    
    private void handleMouseEvent(MouseEvent ev) {
    	
    	// jestlize nebyl poslan trigger na popup, nic nechcu
    	if (!(ev.getClickCount() == 1 && ev.isPopupTrigger())) return;
    	
        int rowNumber = table.getTable().rowAtPoint(ev.getPoint());
        if (rowNumber >= 0 && rowNumber < table.getTable().getRowCount()) {
            
            table.getData().get(rowNumber).getItem();
            
            // radek pod mysi se oznaci, pokud jeste neni ve vyberu
            if (!table.getTable().isRowSelected(rowNumber)) {
            	// Replacing the selection only when the row is not already selected keeps an
            	// existing multi-row selection intact when the user right-clicks inside it.
            	table.getTable().getSelectionModel().setSelectionInterval(rowNumber, rowNumber);
            }
        }
        
        if (tablePopupProvider != null)
        {
	        List<PopupItems> items = getSelectedItemsUsedForMenu();
        	JPopupMenu popupMenu = tablePopupProvider.getPopupMenu(items);
        	// When the provider returns null, no menu is shown.
        	if (popupMenu != null)
        	{
        		Point point = ev.getPoint();
        		popupMenu.show(table.getTable(), point.x, point.y);
           	}
        }
    	
    
    }

}
