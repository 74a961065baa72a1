/*
 * Adds editing of time requests to the standard table popup handling. After the inherited popup
 * logic, a left-button double click sends the single selected request to the time-request tool.
 */
package cz.zcu.stag.rozvrheditor.gui.tables.adapter;

import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.MyTablePopupProvider;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolUpravaPozadavkuCas;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;

import java.awt.event.MouseEvent;

public class PozadovanyCasMouseAdapter extends MyTableMouseAdapter<REPozadovanyCas, REPozadovanyCas>  {

	private ToolUpravaPozadavkuCas toolUpravaPozadavkuCas;
	
	public PozadovanyCasMouseAdapter(
			MyHeaderTable<? extends REPozadovanyCas> myHeaderTable,
			MyTablePopupProvider<REPozadovanyCas> rePozadovanyCasMyTablePopupProvider, ToolUpravaPozadavkuCas toolUpravaPozadavkuCas) {
		super(myHeaderTable, rePozadovanyCasMyTablePopupProvider);
		this.toolUpravaPozadavkuCas = toolUpravaPozadavkuCas;
	}
	
	@Override
	public void mouseClicked(MouseEvent event) {
		// Called before the double-click check so the popup behaviour stays the same; the
		// superclass reacts only to single clicks.
		super.mouseClicked(event);
		// Requires the primary button and a click count of exactly 2; triple clicks and
		// right-button double clicks do nothing here.
		if(event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1){
			REPozadovanyCas pozadovanyCas = table.getSingleSearchResult();
			toolUpravaPozadavkuCas.raiseForPozadavek(pozadovanyCas, false);
		}
	}

}
