/*
 * Shows the colours assigned to rooms in a single-selection table. The superclass reads its eight
 * columns from BarvaDleMistnosti bean properties. The first column is a 20-pixel colour swatch
 * that an inner renderer fills with the row item's colour.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.BarvaDleMistnosti;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Seznam barev prirazenych mistnostem
 */
public class BarvyMistTable extends SearchResultTable<BarvaDleMistnosti> {

	/** Nazvy sloupcu */
	private static final String[] columnNames =
	    {"", "Prac.", "Platn.", "Lokalita", "Budova", "Číslo míst.", "Typ míst.", "Učitel" };

	/** Jmena odpovidajicich properties */
	private static final String[] propertyNames =
	    {"colorTxt", "pracZkr", "platnostAkce", "lokalita", "budova", "mistnost", "typMistnostiValue", "ucitelStr" };


	public BarvyMistTable(List<BarvaDleMistnosti> data) {
		super(columnNames, propertyNames, BarvaDleMistnosti.class, data);
		
		// Minimum, preferred and maximum are all 20, so the swatch column cannot be resized.
		getColumnModel().getColumn(0).setMinWidth(20);
		getColumnModel().getColumn(0).setPreferredWidth(20);
		getColumnModel().getColumn(0).setMaxWidth(20);
		doLayout();
		
		// Lze vybrat jen jeden item
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		BarvyTableRenderer myTableRenderer = new BarvyTableRenderer();
		// Registered only for String columns, replacing the String renderer MyHeaderTable
		// installs; columns of other types keep the superclass renderer.
		setDefaultRenderer(String.class, myTableRenderer);
	}
	
	 /**
	  * Renderer, ktery v prvnim sloupci zobrazi barvu mistnosti
	  */
	 public class BarvyTableRenderer extends MyHeaderTable<BarvaDleMistnosti>.MyTableRenderer {
	     public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

	         JLabel label = (JLabel)super.getTableCellRendererComponent(
										table, value, isSelected, hasFocus, row, column);
	         
	         if (column == 0) {
	        	 // The view row must be mapped to the model row because the superclass turns on a
	        	 // row sorter; MyHeaderTable returns -1 for a view row outside the table, and the
	        	 // bounds check below skips it.
	        	 int index = table.convertRowIndexToModel(row);

	        	 if (index >= 0 && index < getData().size()) {
	        		 MyWrappedTableItem wrapper = ((MyHeaderTable<?>)table).getData().get(index);
	        		 BarvaDleMistnosti b = (BarvaDleMistnosti)wrapper.getItem();	            
	        		 // Only the background is set, so the swatch column still shows the colorTxt
	        		 // text with the foreground chosen by the superclass renderer.
	        		 label.setBackground(b.getColor());
	        	 }
	         }
	         
	         return label;

	     }
	 }
}
