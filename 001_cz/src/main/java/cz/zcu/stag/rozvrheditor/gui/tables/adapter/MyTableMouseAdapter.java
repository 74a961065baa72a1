/*
 * Shows a context menu for a MyHeaderTable. Each mouse event goes through one handler that reacts
 * only to a popup trigger. It makes sure the row under the pointer is selected, then asks the
 * popup provider for a menu built from the selected items. If a menu comes back, it is shown at
 * the pointer. Subclasses can change which items the menu is built from.
 */
package cz.zcu.stag.rozvrheditor.gui.tables.adapter;

import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.MyTablePopupProvider;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPopupMenu;

public class MyTableMouseAdapter<TableItems, PopupItems> extends MouseAdapter{
		
	protected MyHeaderTable<? extends TableItems> table;
	protected MyTablePopupProvider<PopupItems> tablePopupProvider;
	
	public MyTableMouseAdapter(MyHeaderTable<? extends TableItems> table, MyTablePopupProvider<PopupItems> tablePopupProvider){
		super();
		this.table = table;
		this.tablePopupProvider = tablePopupProvider;
	}
	
	/**
	 * Press, release and click are all routed to the handler because the platform decides which of
	 * these events carries the popup trigger.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		handleMouseEvent(e);
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		handleMouseEvent(e);
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		handleMouseEvent(e);		
	}
	
	/**
	 * Získat vybrané položky na základě kterých se bude skládat menu. Tato metoda může být předefinována pro získání jiných položek, než jsou ve SearchResultTable.getSelectedSearchResult();
	 */
	protected List<PopupItems> getSelectedItemsUsedForMenu(){
		// Unchecked cast: the selected table rows are assumed to already be of the popup item
		// type, which holds when both type parameters are the same.
		return (List<PopupItems>) table.getSelectedSearchResult();		
	}
	
	private void handleMouseEvent(MouseEvent event){
		if(event.getClickCount() == 1 && event.isPopupTrigger()){
			int row = table.rowAtPoint(event.getPoint());
			// A click on a row that is not selected makes it the only selected row; a click inside
			// an existing multi-row selection keeps that selection for the menu.
			if(row >= 0 && row < table.getRowCount()){				
				table.getData().get(row).getItem();
				if(!table.isRowSelected(row)) table.getSelectionModel().setSelectionInterval(row, row);
			}			

			// A click below the last row leaves the selection unchanged, and the menu is still
			// built from it.
			List<PopupItems> items = getSelectedItemsUsedForMenu();
			JPopupMenu popupMenu = tablePopupProvider.getPopupMenu(items);
			// A null result from the provider means there is no menu for this selection, so
			// nothing is shown.
			if(popupMenu != null){
				Point point= event.getPoint();
				popupMenu.show(table, point.x, point.y);
			}
		}

	}
	
}
