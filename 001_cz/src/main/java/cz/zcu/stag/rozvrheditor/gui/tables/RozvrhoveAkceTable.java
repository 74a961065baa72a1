/*
 * Shows schedule actions as a search-result table, passing matching arrays of column titles and
 * property names to the base table. It also overrides the Swing tooltip lookup so that hovering
 * over a row shows the tooltip text of the action in that row.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 *	Tabulka zobrazující detailní výpis atributů rozvrhových akcí
 */
public class RozvrhoveAkceTable extends SearchResultTable<RozvrhovaAkce> {
	
	/**
	 * The two arrays are paired by index, so column i shows property i. Keep them the same length
	 * and order when adding or removing a column.
	 */
	private static final String[] columnNames = {
		"RoakIdno",
		"Předmět",
		"Den",
		"Týden",
		"Typ",
		"Místnost",
		"Vyuč.hod",
		"Skut.hod",
		"Poznámka",
		"Kontakt",
		"Owner"		
	};
	private static final String[] propertyNames = {
		"roakIdno",
		"celyNazevPredmetu",
		"nazevDne",
		"tydenInfo",
		"popisTypuAkce",
		"celaMistnost",
		"hodVyucOdDo",
		"hodSkutOdDo",
		"poznamka",
		"kontakt",
		"ownerName"
	};

	public RozvrhoveAkceTable(List<RozvrhovaAkce> data) {
		super(columnNames, propertyNames, RozvrhovaAkce.class, data);		
	}
	
	/**
	 * Zde se zajistí, aby při najetí myší na konkrétní řádek tabulky, se zobrazil 
	 * odpovídající tooltip s informacemi o rozvrhové akci.
	 */
	@Override
	public String getToolTipText(MouseEvent event) {
		Point p = event.getPoint();
        int displayIndex = rowAtPoint(p);        
        if(displayIndex >= 0) {
        	// The row under the mouse is a view index, which differs from the model index once
        	// rows are sorted or filtered. Converting it keeps the tooltip on the right action.
        	int hitRowIndex = convertRowIndexToModel(displayIndex);
        	if (getData() != null && hitRowIndex >= 0 && hitRowIndex < getData().size()) {
        		// The cast shows that the data list holds wrapper items, so the action itself is
        		// taken from the wrapper.
        		RozvrhovaAkce akce = ((MyWrappedTableItem<RozvrhovaAkce>)getData().get(hitRowIndex)).getItem();		
        		return akce.getTooltipText().toString();
        	}
        }
		// Returning null means Swing shows no tooltip, for example over empty space below the last
		// row.
		return null;
	}
}
