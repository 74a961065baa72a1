/*
 * Lists checks in a four-column table: an editable enable checkbox, symbol, scope and name. The
 * inner model reads kontrolaList from the table on every call and keeps no copy, so after
 * setKontrolaList or any change to the list, notifyDataChanged must be called to refresh the rows.
 * Ticking the checkbox is written back to the check through a cell-editor listener. The renderer
 * colours the symbol cell with the check's own colours and the other cells dark red when an
 * enabled check is enforced. Table GUI state is saved to and loaded from a dom4j element through
 * GUIUtils.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolNastaveni;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrola;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import org.dom4j.Element;

public class KontrolyNastaveniTable extends JTable implements GUIStateSerializable {

	/** Kontroly, ktere budeme zobrazovat */
	private List<ObecnaKontrola> kontrolaList;
	
	/** Jmena sloupcu  */
	private static final String[] columnNames =
	    {"", "", "Působnost", "Název" };
	
	/**
	 * Konstruktor, ktery nastavi model, editory, renderery a sirky sloupcu.
	 * Samotna data neni treba zadavat.
	 */
	public KontrolyNastaveniTable() {
		
		// The model must be set first, because setEditorsRenderers and the width setup read
		// columns from the column model built from it.
		setModel(new KontrolyNastaveniTableModel());		
		setEditorsRenderers();		
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// Spravne formatovani sirek sloupcu ...
		getColumnModel().getColumn(0).setPreferredWidth(16);
		// Equal minimum, preferred and maximum fix the checkbox column at 16 pixels; the symbol
		// column below is fixed at 20, and the scope column may grow from 64 to 80.
		getColumnModel().getColumn(0).setMaxWidth(16);
		getColumnModel().getColumn(0).setMinWidth(16);
		
		getColumnModel().getColumn(1).setPreferredWidth(20);
		getColumnModel().getColumn(1).setMaxWidth(20);
		getColumnModel().getColumn(1).setMinWidth(20);
		
		getColumnModel().getColumn(2).setPreferredWidth(64);
		getColumnModel().getColumn(2).setMaxWidth(80);
		getColumnModel().getColumn(2).setMinWidth(64);
	}
	
	/** 
	 * Nastaveni editoru a rendereru pro buňky tabulky 
	 */
	private void setEditorsRenderers() {
		
		// Column 0 reports Boolean.class and is the only editable column, so this checkbox editor
		// handles every edit in the table.
		JCheckBox jCheckBox = new JCheckBox();
		jCheckBox.setAlignmentY(JCheckBox.CENTER_ALIGNMENT);
		jCheckBox.setAlignmentX(JCheckBox.CENTER_ALIGNMENT);
		
		TableCellEditor checkCellEdit = new DefaultCellEditor(jCheckBox);
		getColumnModel().getColumn(0).setCellEditor(checkCellEdit);
		
		getColumnModel().getColumn(1).setCellRenderer(new MyTableRenderer());
		getColumnModel().getColumn(2).setCellRenderer(new MyTableRenderer());
		getColumnModel().getColumn(3).setCellRenderer(new MyTableRenderer());
		
		// The renderer tests the view column index (column == 1) directly, which matches the model
		// column only while columns cannot be moved.
		getTableHeader().setReorderingAllowed(false);
		
		CellEditorListener list = new CellEditorListener() {
			public void editingStopped(ChangeEvent e) {
				// Row and column come from the table's current selection because the ChangeEvent
				// only carries the editor; a row of -1 or past the end of the list is ignored.
				int column = convertColumnIndexToModel(getSelectedColumn());
				int row = convertRowIndexToModel(getSelectedRow());
				if (row < 0 || row >= kontrolaList.size()) {
					return;
				}
				ObecnaKontrola kontrola = getMyTableModel().getRow(row);
				if (column == 0) {
					// The editor value is the checkbox state; a null value is skipped rather than
					// unboxed.
					Boolean value = (Boolean)((DefaultCellEditor)e.getSource()).getCellEditorValue();
					if (value == null) {
						return;
					}
					kontrola.nastavEnabled(value);
					if (ToolNastaveni.getInstance() != null) {
						// The enabled collision space types in the settings tool are refreshed
						// only for check types numbered below POCET_KOLIZI, and only when that
						// tool instance exists.
						if (kontrola.getTypKontroly() < REKontrolyManager.POCET_KOLIZI) {
							ToolNastaveni.getInstance().updateEnabledKolizniProstorTypy();
						}						
					}
				}				
			}
			public void editingCanceled(ChangeEvent e) {
			}
		};
		checkCellEdit.addCellEditorListener(list);
	}
	
	/**
	 * Vrati vybranou kontrolu nebo null (pokud nic neni vybrano)
	 */
	public ObecnaKontrola getSelectedKontrola() {
		// No row sorter is installed here, so the selected index passes through unchanged and an
		// empty selection (-1) gives null.
		int i = convertRowIndexToModel(getSelectedRow());
		return i == -1 ? null : getMyTableModel().getRow(i);
	}
	
	
	/**
	 * Nastavi seznam kontrol, ktery se bude zobrazovat
	 */
	public void setKontrolaList(List<ObecnaKontrola> kontrolaList) {
		this.kontrolaList = kontrolaList;
	}
	
	/**
	 * Vraci model tabulky pretypovany na KontrolyNastaveniTableModel
	 */
	public KontrolyNastaveniTableModel getMyTableModel() {
		return (KontrolyNastaveniTableModel)getModel();
	}

	public void notifyDataChanged() {
		getMyTableModel().notifyDataChanged();
	}

	/**
	 * Backed directly by the enclosing table's kontrolaList; while that list is null the table
	 * shows zero rows.
	 */
	class KontrolyNastaveniTableModel extends AbstractTableModel {
		
		public void notifyDataChanged() {
			fireTableDataChanged();
		}

		public int getRowCount() {
			return kontrolaList == null ? 0 : kontrolaList.size();
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		@Override
		public String getColumnName(int col) {
			return columnNames[col];
		}

		@Override
		public Class getColumnClass(int columnIndex) {
			// Boolean for column 0 makes JTable draw and edit it as a checkbox; every other column
			// is String.
			if (columnIndex == 0) {
				return Boolean.class;
			}
			return String.class;
		}


		public Object getValueAt(int rowIndex, int columnIndex) {

			ObecnaKontrola kontrola = getRow(rowIndex);
			if (kontrola == null) {
				return null;
			}
			
			if (columnIndex == 0) {
				return kontrola.isEnabled();				
			} else if (columnIndex == 1) {
				return kontrola.getSymbolKontroly();
			} else if (columnIndex == 2) {
				return kontrola.getPusobnost();
			} else if (columnIndex == 3) {
				return kontrola.getNazevKontroly();
			}

			// Reached only for a column index above 3, which gets an empty string.
			return "";
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column == 0;
		}

		public ObecnaKontrola getRow(int rowIndex) {
			// Only a null list gives null here; an index outside the list goes straight to
			// List.get, which throws.
			return kontrolaList == null ? null : kontrolaList.get(rowIndex);
		}
	}
	
	@Override
	public void saveGuiStateToElement(Element element) {	
		if (element == null) {
			return;
		}
		GUIUtils.saveTableGuiStateToXML(this, element);
	}

	@Override
	public void loadGuiStateFromElement(Element element) {			
		if (element == null) {
			return;
		}
		GUIUtils.loadTableGuiStateFromXML(this, element);
	}
	
	/**
	 * Renderer pro zakladni sloupce
	 *
	 */
	public class MyTableRenderer extends DefaultTableCellRenderer {

	     public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	         JLabel label = (JLabel)super.getTableCellRendererComponent(
	        		 									table, value, isSelected, hasFocus, row, column);

	         int index = table.convertRowIndexToModel(row);
				// Rows outside the list keep the default look from DefaultTableCellRenderer.
				if (index < 0 || index >= kontrolaList.size()) {
					return label;
				}	         
	         ObecnaKontrola kontrola = kontrolaList.get(index);	         
	         // The symbol column uses the check's own colours. Other columns get dark red
	         // (128,0,0) text when the check is both enabled and enforced, otherwise FG_NORMAL on
	         // BG_NORMAL. For example, the name cell of an enabled, enforced check is dark red on
	         // (240,240,240).
	         Color fgColor = kontrola != null ? (column == 1 ? kontrola.getColor() :
	        	 (kontrola.isEnabled() && kontrola.isVynutitDodrzeni() ?	(new Color(128,0,0)) : MyHeaderTable.FG_NORMAL)) : MyHeaderTable.FG_NORMAL;
	         Color bgColor = kontrola != null ? (column == 1 ? kontrola.getBgColor(): 
	        	 MyHeaderTable.BG_NORMAL) : MyHeaderTable.BG_NORMAL;
	         
	         if (isSelected) {
	         	// On selected rows each colour is combined with the selected colour through
	         	// colorPrumer instead of being replaced by it.
	         	fgColor = GUIConstants.colorPrumer(fgColor, MyHeaderTable.FG_SELECTED);
	         	bgColor = GUIConstants.colorPrumer(bgColor, MyHeaderTable.BG_SELECTED);	         	
	         }

	         label.setForeground(fgColor);            
	         label.setBackground(bgColor);
	         
	         return label;

	     }
	 }	
}
