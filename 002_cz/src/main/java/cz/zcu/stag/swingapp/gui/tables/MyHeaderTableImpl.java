/*
 * Shows a list of beans in a read-only, sortable JTable, with one column per bean property read
 * through a Spring BeanWrapperImpl. The constructor checks and stores the column titles and
 * property paths, wraps the items in a MyTableItemWrappedList, and installs the inner
 * MyTableModelImpl. That model reads the same outer list for row counts, cell values and row
 * items. setNewData and setNewDataWrapped replace the list, fire a data-changed event and reset
 * the selection. The selection getters map selected view rows back through the row sorter to model
 * rows and return the wrapped items. MyTableRenderer gives cells that are too narrow for their
 * text a tooltip.
 */
package cz.zcu.stag.swingapp.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.tables.MyTableItemWrappedList;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.swingapp.beans.GUIStateSerializable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.Assert;

/**
 * Implementace tabulky ze spolecneho rozhrani MyHeaderTable.
 */

public class MyHeaderTableImpl<E> extends JTable implements GUIStateSerializable, MyHeaderTable<E> {

	public static final Color BG_NORMAL = new Color(240, 240, 240);
	public static final Color FG_NORMAL = new Color(0, 0, 0);
	public static final Color FG_SELECTED = new Color(32, 32, 32);
	public static final Color BG_SELECTED = new Color(180, 180, 180);

	private static final Logger logger = Logger.getLogger(MyHeaderTableImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * columnNames and propertyNames are parallel arrays: index i holds the header title and the
	 * bean property path of column i.
	 */
	private String[] columnNames;
	private String[] propertyNames;
	private Class beanClass;
	/**
	 * One wrapper is shared by every cell. getValueAt rebinds it to each row's item before
	 * reading, so it must only be used from a single thread.
	 */
	private BeanWrapperImpl beanWrapper;

	/**
	 * This is the current list. It may be null after setNewDataWrapped(null), and the model then
	 * reports zero rows.
	 */
	private MyTableItemWrappedList<E> data;

	/**
	 * When true, setNewDataWrapped selects rows right after new data is loaded. Subclasses can
	 * switch this off.
	 */
	protected boolean autoSelectAfterNewData = true;

	public MyHeaderTableImpl(String[] columnNames, String[] propertyNames, Class beanClass, List<? extends E> data) {
		// prepareTable must run before setModel. Installing a model makes JTable build its columns
		// at once, and that calls getColumnCount and getColumnName, which read propertyNames and
		// columnNames.
		prepareTable(columnNames, propertyNames, beanClass, data);
		//nastavit model:		
		if (beanClass != null) {
			// The model is installed only when a bean class is given, because its getColumnClass
			// and getValueAt depend on beanWrapper.
			setModel(new MyTableModelImpl());
		}
		//Set the cell renderer:		
		MyTableRenderer myTableRenderer = new MyTableRenderer();
		setDefaultRenderer(String.class, myTableRenderer);
		// Integer, Long and Character get the tooltip renderer too; int and char columns are
		// reported as Integer and Character by getColumnClass.
		setDefaultRenderer(Integer.class, myTableRenderer);
		setDefaultRenderer(Character.class, myTableRenderer);
		setDefaultRenderer(Long.class, myTableRenderer);
		// Double columns get the tooltip renderer too. Other types, such as Boolean, keep JTable's
		// default renderers and get no tooltip.
		setDefaultRenderer(Double.class, myTableRenderer);
		
		//Dovolit řazení tabulky kliknutím na hlavičku:
		this.setAutoCreateRowSorter(true);
	}

	protected void prepareTable(String[] columnNames, String[] propertyNames, Class beanClass, List<? extends E> data) {
		Assert.notNull(columnNames);
		Assert.notNull(propertyNames);
		// Assert.notNull and Assert.isTrue throw IllegalArgumentException on failure. For example,
		// columnNames {"Name","Code"} must be paired with exactly two property paths.
		Assert.isTrue(propertyNames.length == columnNames.length, "Seznam nazvu sloupcu musi byt stejny jako seznam nazvu properties!");

		//nastaveni promennych
		this.columnNames = columnNames;
		this.propertyNames = propertyNames;
		this.beanClass = beanClass; 
		this.data = new MyTableItemWrappedList<E>(data);
		if (beanClass != null) {
			// This constructor creates an instance of beanClass, so the class needs a no-argument
			// constructor. getValueAt later swaps each row's item in.
			beanWrapper = new BeanWrapperImpl(beanClass);
		}
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#convertRowIndexToModel(int)
	 */
	public int convertRowIndexToModel(int viewRowIndex) {
		// -1 (no selection) stays -1, and a view index at or beyond getRowCount also gives -1
		// instead of reaching the sorter. With 3 rows, view index 3 yields -1, and getRow(-1) then
		// returns null.
		return ((viewRowIndex == -1 || viewRowIndex >= this.getRowCount()) ? -1 : super.convertRowIndexToModel(viewRowIndex));
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#convertRowIndexToView(int)
	 */
	public int convertRowIndexToView(int modelRowIndex) {
		// The same guard applies in the other direction: -1 and indexes at or above getRowCount
		// return -1.
		return ((modelRowIndex == -1 || modelRowIndex >= this.getRowCount()) ? -1 : super.convertRowIndexToView(modelRowIndex));
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#getSelectedSearchResult()
	 */
	public List<E> getSelectedSearchResult() {
		// getSelectedRows gives view indexes. Each one is converted to a model index before
		// getRow, so sorting by a header click still returns the right items. For example, with 3
		// rows sorted in reverse, view row 0 is model row 2.
		int[] vybrane = this.getSelectedRows();
			ArrayList<E> l = new ArrayList<E>((vybrane == null ? 0 : vybrane.length));
			if (vybrane != null) {
				E row;
				for (int i = 0; i < vybrane.length; i++) {
					row = this.getMyTableModel().getRow(convertRowIndexToModel(vybrane[i]));
					// Rows that map to -1 or lie out of range come back null and are skipped. The
					// list can therefore be shorter than the selection, and it is empty, never
					// null, when nothing is selected.
					if (row != null) {
						l.add(row);
					}
				}
			}
			return l;		
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#getSingleSearchResult()
	 */
	public E getSingleSearchResult() {
			int i = this.getSelectedRow();
			// getSelectedRow gives the lowest selected view index, or -1 when nothing is selected.
			// The result is null unless that index lies within the model's row count.
			return (((i >= 0) && (i < this.getMyTableModel().getRowCount())) ? this.getMyTableModel().getRow(convertRowIndexToModel(i)) : null);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#getMyTableModel()
	 */
	
	@SuppressWarnings("unchecked")
	public MyTableModel<E> getMyTableModel() {
		// This unchecked cast only holds once a MyTableModel such as MyTableModelImpl has been
		// installed by the constructor.
		return (MyTableModel<E>)this.getModel();
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#setAllowMultipleSelection(boolean)
	 */
	public void setAllowMultipleSelection(boolean value) {
		// The mode chosen here also decides whether setNewDataWrapped selects every row or only
		// the first.
		setSelectionMode(value ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#setNewData(java.util.List)
	 */
	public void setNewData(List<? extends E> data) {
		setNewDataWrapped(new MyTableItemWrappedList<E>(data));
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#setNewData(java.util.List, java.util.Comparator)
	 */
	public void setNewData(final List<? extends E> data, Comparator<MyWrappedTableItem<? extends E>> comparator) {
		// The comparator is handed to MyTableItemWrappedList, which is given the items together
		// with it.
		setNewDataWrapped(new MyTableItemWrappedList<E>(data, comparator));
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#setNewDataWrapped(cz.zcu.stag.swingapp.gui.tables.MyTableItemWrappedList)
	 */
	public void setNewDataWrapped(MyTableItemWrappedList<E> data) {
		this.data = data;
		// The event is fired before the selection is set, so the table and its sorter already know
		// the new row count when the interval below is applied.
		notifyDataChanged();

		// Zrušit předešlý výběr (pokud byl).
		getSelectionModel().clearSelection();

		//select all after new data load
		if (autoSelectAfterNewData) {
			if ((data != null) && (data.size() > 0) && (getSelectionModel().getSelectionMode() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION)) {
				// In multiple-interval mode every row is selected; for 5 items the interval is
				// 0..4.
				getSelectionModel().setSelectionInterval(0, data.size() - 1);
			} else if ((data != null) && (data.size() >= 1)) {
				// In the other modes only row 0 is selected. A null or empty list leaves nothing
				// selected.
				getSelectionModel().setSelectionInterval(0, 0);
			}
		}
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#getData()
	 */
	public MyTableItemWrappedList<E> getData() {
		// This returns the live list rather than a copy. After changing it, call
		// notifyDataChanged.
		return data;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#notifyDataChanged()
	 */
	public void notifyDataChanged() {
		getMyTableModel().notifyDataChanged();		
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#isVisible()
	 */
	@Override
	public boolean isVisible() {
		// Always returns true, whatever was passed to setVisible.
		return true;
	}

	/**
	 * [Method selectAll]
	 * select all items in table
	 */
	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#selectAll()
	 */
	public void selectAll() {
		if (getMyTableModel().getRowCount() > 0) {
			// The interval runs over all model rows, and an empty table is left as it is. In
			// SINGLE_SELECTION mode, DefaultListSelectionModel keeps only the second index, so the
			// last row ends up selected.
			getSelectionModel().setSelectionInterval(0, getMyTableModel().getRowCount() - 1);
		}
	}

	@Override
	/**
	 * Save this object GUI state to specific Element
	 * @param element
	 */
	public void saveGuiStateToElement(Element element) {
		if (element == null) {
			return;
		}
	}

	@Override
	/**
	 * Load this object GUI state from specific Element
	 * @param element
	 */
	public void loadGuiStateFromElement(Element element) {
		if (element == null) {
			return;
		}
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#getTable()
	 */
	public JTable getTable() {
		return this;
	}

	/**
	 * This inner class is not static: it reads the outer table's data, propertyNames and
	 * columnNames directly, so it always reflects the list most recently set.
	 */
	public class MyTableModelImpl extends AbstractTableModel implements MyTableModel<E> {

        public void notifyDataChanged() {
        	// Tells the table and its row sorter that every row may have changed.
        	super.fireTableDataChanged();
        }

        @Override
		public int getRowCount() {
        	return (MyHeaderTableImpl.this.data == null ? 0 : MyHeaderTableImpl.this.data.size());
        }

        @Override
		public int getColumnCount() {
            // The column count comes from propertyNames, whose length prepareTable has already
            // checked against columnNames.
            return (MyHeaderTableImpl.this.propertyNames.length);
        }

        @Override
		public String getColumnName(int col) {
            return MyHeaderTableImpl.this.columnNames [col];
        }

        @Override
		public Class getColumnClass(int c) {
        	// A null type means the property path could not be resolved, and such a column is
        	// treated as String.
        	Class type = MyHeaderTableImpl.this.beanWrapper.getPropertyType(MyHeaderTableImpl.this.propertyNames[c]);
        	if (type == null) {
        		return String.class;
        	} else {
        		//pro přimitivní typy v getValueAt se vracejí Wrapper z Java a ten z toho udělá Object...
        		if (type.isPrimitive()) {
        			if (type==char.class) {
        				// char and int are reported as their wrapper classes, so the sorter compares
        				// the boxed values and the renderers set for them draw them; other primitives
        				// pass through unchanged.
        				type = Character.class;
        			} else if (type == int.class) {
        				type = Integer.class;
        			}
        		}
        		return type;
        	}
        }

        @Override
		public Object getValueAt(int rowIndex, int columnIndex) {
        	// A null list or an out-of-range row gives an empty string rather than an exception.
        	// For example, with 4 rows, rowIndex 4 returns "".
        	if ((MyHeaderTableImpl.this.data == null)||(rowIndex < 0) || (rowIndex >= getRowCount())) {
            	return "";
        	} else {
            	try {
            		// JTable passes model indexes to this method, so no view conversion is needed.
            		// Rebinding the shared wrapper here is what makes each cell read its own row.
            		MyHeaderTableImpl.this.beanWrapper.setWrappedInstance(MyHeaderTableImpl.this.data.get(rowIndex).item);
            		return MyHeaderTableImpl.this.beanWrapper.getPropertyValue(propertyNames[columnIndex]);
            	} catch (Exception e) {
            		logger.error("getValueAt", e);
            		// A failed property read is logged and returns null, which
            		// DefaultTableCellRenderer draws as an empty cell.
            		return null;
            	}
        	}
        }
        
		public E getRow(int rowIndex) {
        	// Takes a model index. -1, negative values and values past the end return null.
        	return ((MyHeaderTableImpl.this.data != null) && (rowIndex >= 0) && (rowIndex < MyHeaderTableImpl.this.data.size())) ? MyHeaderTableImpl.this.data.get(rowIndex).item : null;
        }

        @Override
		public boolean isCellEditable(int row, int column) {
        	// No cell is editable, so clicks never start a cell editor.
        	return false;
        }
    }
	
	public class MyTableRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component tableCellRendererComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			Dimension preferredSize = tableCellRendererComponent.getPreferredSize();
			Rectangle cellRect = table.getCellRect(row, column, true);
			if (preferredSize.getWidth() > cellRect.getWidth()) { //ShowToolTip
				// Because the renderer is reused for every cell, the tooltip must be reset to null
				// for cells that fit. Otherwise a wider neighbour's tooltip would stick. For
				// example, text with a preferred width of 180 in a 120-wide cell gets its full
				// text as the tooltip, and a null value gives "".
				setToolTipText(ObjectUtils.toString(value));
			} else {
				setToolTipText(null);
			}
			return tableCellRendererComponent;
		}
	}

}
