/*
 * Adds editing of room requests to the standard table popup handling. A plain click still goes
 * through the popup logic first. A left-button double click then passes the table's single
 * selected request to the room-request tool.
 */
package cz.zcu.stag.rozvrheditor.gui.tables.adapter;

import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.MyTablePopupProvider;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolUpravaPozadavkuMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;

import java.awt.event.MouseEvent;

public class PozadovanaMistnostMouseAdapter extends MyTableMouseAdapter<REPozadovanaMistnost, REPozadovanaMistnost> {

	private ToolUpravaPozadavkuMistnost toolUpravaPozadavkuMistnost;
	
	public PozadovanaMistnostMouseAdapter(
			MyHeaderTable<? extends REPozadovanaMistnost> myHeaderTable,
			MyTablePopupProvider<REPozadovanaMistnost> rePozadovanyCasMyTablePopupProvider, ToolUpravaPozadavkuMistnost toolUpravaPozadavkuMistnost) {
		super(myHeaderTable, rePozadovanyCasMyTablePopupProvider);
		this.toolUpravaPozadavkuMistnost = toolUpravaPozadavkuMistnost;
	}
	
	@Override
	public void mouseClicked(MouseEvent event) {
		// The superclass is called first so popup handling is the same as in other tables; for a
		// double click it does nothing because it reacts only to click count 1.
		super.mouseClicked(event);
		// Only the primary button with a click count of exactly 2 opens the editor; further clicks
		// in the same sequence have higher counts and are ignored.
		if(event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1){
			REPozadovanaMistnost pozadovanaMistnost = table.getSingleSearchResult();						
			toolUpravaPozadavkuMistnost.raiseForPozadavek(pozadovanaMistnost, false);
		}
	}

}
