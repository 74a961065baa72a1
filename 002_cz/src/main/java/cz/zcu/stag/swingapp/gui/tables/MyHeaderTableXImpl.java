/*
 * Shows a list of beans in a read-only, sortable SwingX JXTable, with one column per bean property
 * read through a Spring BeanWrapperImpl, and can give column headers their own tooltips. The
 * constructor stores titles, optional header tooltips and property paths, wraps the items in a
 * MyTableItemWrappedList, installs the inner MyTableModelImpl that reads that list, and then
 * rebuilds the table header. setNewData and setNewDataWrapped replace the list, fire a refresh and
 * reset the selection. The selection getters map sorted view rows back to model rows.
 */
package cz.zcu.stag.swingapp.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.tables.MyTableItemWrappedList;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.swingapp.beans.GUIStateSerializable;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.jdesktop.swingx.JXTable;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.Assert;

public class MyHeaderTableXImpl<E> extends JXTable implements GUIStateSerializable, MyHeaderTable<E> {

	/**
	 * The logger is an instance field, so it exists only after the JXTable constructor has
	 * finished.
	 */
	private Logger logger = Logger.getLogger(MyHeaderTableXImpl.class);
	private boolean isDebugEnabled = logger.isDebugEnabled();

	private String[] columnNames;
	/**
	 * When set, this array is indexed by model column and must have at least as many entries as
	 * there are columns.
	 */
	private String[] columnTooltips = null;
	private String[] propertyNames;
	private Class beanClass;
	/**
	 * One wrapper is shared by every cell. getValueAt rebinds it to each row's item before
	 * reading, so it must only be used from a single thread.
	 */
	private BeanWrapperImpl beanWrapper;

	private MyTableItemWrappedList<E> data;

	protected boolean autoSelectAfterNewData = true;

	public MyHeaderTableXImpl(String[] columnNames, String[] columnTooltips, String[] propertyNames, Class beanClass, List<? extends E> data) {
		// prepareTable runs before setModel, because installing the model builds columns from
		// getColumnCount and getColumnName, which read the stored arrays.
		prepareTable(columnNames, columnTooltips, propertyNames, beanClass, data);
		//nastavit model:		
		if (beanClass != null) {
			setModel(new MyTableModelImpl());
		}
		//Dovolit řazení tabulky kliknutím na hlavičku:
		this.setAutoCreateRowSorter(true);
		
		// JTable's constructor has already called createDefaultTableHeader while columnTooltips
		// was still null, which produced a plain header. Calling it again now, after
		// columnTooltips is set, installs the tooltip header.
		setTableHeader(createDefaultTableHeader());
	}

	/**
	 * Vytvoreni tabulky bez tooltipu hlavičky sloupců
	 * @param columnNames
	 * @param propertyNames
	 * @param beanClass
	 * @param data
	 */
	public MyHeaderTableXImpl(String[] columnNames, String[] propertyNames, Class beanClass, List<? extends E> data) {
		// Passing null tooltips means createDefaultTableHeader falls back to the plain header.
		this(columnNames, null, propertyNames, beanClass, data);
	}

	protected void prepareTable(String[] columnNames, String[] columnTooltips, String[] propertyNames, Class beanClass, List<? extends E> data) {
		Assert.notNull(columnNames);
		Assert.notNull(propertyNames);
		// Assert.notNull and Assert.isTrue throw IllegalArgumentException when the arrays are
		// missing or their lengths differ.
		Assert.isTrue(propertyNames.length == columnNames.length, "Seznam nazvu sloupcu musi byt stejny jako seznam nazvu properties!");

		//nastaveni promennych
		this.columnNames = columnNames;
		this.propertyNames = propertyNames;
		this.columnTooltips = columnTooltips;
		this.beanClass = beanClass; 
		this.data = new MyTableItemWrappedList<E>(data);
		if (beanClass != null) {
			// This Spring constructor creates an instance of beanClass, so the class needs a
			// no-argument constructor.
			beanWrapper = new BeanWrapperImpl(beanClass);
		}
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#convertRowIndexToModel(int)
	 */
	public int convertRowIndexToModel(int viewRowIndex) {
		// -1 and view indexes at or above getRowCount return -1, which getRow turns into null.
		return ((viewRowIndex == -1 || viewRowIndex >= this.getRowCount()) ? -1 : super.convertRowIndexToModel(viewRowIndex));
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#convertRowIndexToView(int)
	 */
	public int convertRowIndexToView(int modelRowIndex) {
		// -1 and model indexes at or above getRowCount return -1 instead of reaching the sorter.
		return ((modelRowIndex == -1 || modelRowIndex >= this.getRowCount()) ? -1 : super.convertRowIndexToView(modelRowIndex));
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#getSelectedSearchResult()
	 */
	public List<E> getSelectedSearchResult() {
		int[] vybrane = this.getSelectedRows();
		ArrayList<E> l = new ArrayList<E>((vybrane == null ? 0 : vybrane.length));
		if (vybrane != null) {
			E row;
			for (int i = 0; i < vybrane.length; i++) {
				// Each selected view index is converted to a model index. Entries that map to
				// nothing are skipped, so an empty selection yields an empty list.
				row = this.getMyTableModel().getRow(convertRowIndexToModel(vybrane[i]));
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
		// getSelectedRow returns -1 with no selection. The result is null unless the index is
		// within the model's row count.
		return (((i >= 0) && (i < this.getMyTableModel().getRowCount())) ? this.getMyTableModel().getRow(convertRowIndexToModel(i)) : null);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#getMyTableModel()
	 */

	@SuppressWarnings("unchecked")
	public MyTableModel<E> getMyTableModel() {
		// This unchecked cast holds only once MyTableModelImpl has been installed, which needs a
		// non-null bean class.
		return (MyTableModel<E>)this.getModel();
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#setAllowMultipleSelection(boolean)
	 */
	public void setAllowMultipleSelection(boolean value) {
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
		setNewDataWrapped(new MyTableItemWrappedList<E>(data, comparator));
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#setNewDataWrapped(cz.zcu.stag.swingapp.gui.tables.MyTableItemWrappedList)
	 */
	public void setNewDataWrapped(MyTableItemWrappedList<E> data) {
		this.data = data;
		// The refresh happens before the new selection, so the selection interval is applied
		// against the new row count.
		notifyDataChanged();

		// Zrušit předešlý výběr (pokud byl).
		getSelectionModel().clearSelection();

		//select all after new data load
		if (autoSelectAfterNewData) {
			if ((data != null) && (data.size() > 0) && (getSelectionModel().getSelectionMode() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION)) {
				// In multiple-interval mode all rows are selected; 5 items give the interval 0..4.
				// Otherwise only row 0 is selected, and a null or empty list selects nothing.
				getSelectionModel().setSelectionInterval(0, data.size() - 1);
			} else if ((data != null) && (data.size() >= 1)) {
				getSelectionModel().setSelectionInterval(0, 0);
			}
		}
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.swingapp.gui.tables.MyHeaderTable#getData()
	 */
	public MyTableItemWrappedList<E> getData() {
		// This returns the live list. Call notifyDataChanged after changing it.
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
			// This is a no-op on an empty table. In SINGLE_SELECTION mode the selection model
			// keeps only the last index of the interval.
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
	public JXTable getTable() {
		// The return type narrows the interface's JTable to JXTable, so callers get the SwingX API
		// without a cast.
		return this;
	}

	/**
	 * This inner class reads the outer table's fields directly, so it always reflects the list
	 * most recently set.
	 */
	public class MyTableModelImpl extends AbstractTableModel implements MyTableModel<E> {

		public void notifyDataChanged() {
			super.fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return (data == null ? 0 : data.size());
		}

		@Override
		public int getColumnCount() {
			// Unlike getColumnName, this method tolerates a null propertyNames and reports zero
			// columns in that case.
			return (propertyNames == null ? 0 : propertyNames.length );
		}

		@Override
		public String getColumnName(int col) {
			return columnNames [col];
		}

		@Override
		public Class getColumnClass(int c) {
			// Property types come from the bean class; unresolved types show as String, and char
			// and int are mapped to their wrapper classes, the classes of the values the sorter
			// compares.
			Class type = beanWrapper.getPropertyType(propertyNames[c]);
			if (type == null) {
				return String.class;
			} else {
				//pro přimitivní typy v getValueAt se vracejí Wrapper z Java a ten z toho udělá Object...
				if (type.isPrimitive()) {
					if (type==char.class) {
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
			if ((data == null)||(rowIndex < 0) || (rowIndex >= getRowCount())) {
				// A null list or an out-of-range row yields "". A failed property read is logged
				// and yields null.
				return "";
			} else {
				try {
					// JTable passes model indexes here. The shared wrapper is pointed at this
					// row's item before the property is read.
					beanWrapper.setWrappedInstance(data.get(rowIndex).item);
					return beanWrapper.getPropertyValue(propertyNames[columnIndex]);
				} catch (Exception e) {
					logger.error("getValueAt", e);
					return null;
				}
			}
		}

		public E getRow(int rowIndex) {
			// Takes a model index. Out-of-range values and -1 give null.
			return ((data != null) && (rowIndex >= 0) && (rowIndex < data.size())) ? data.get(rowIndex).item : null;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}
	/*===============================================================================
        =====               Popisky sloupců v hlavičce tabulky                   =====
        ==============================================================================*/
	@Override
	  protected JTableHeader createDefaultTableHeader() {
	    // Without tooltips the standard SwingX header is used. With tooltips, an anonymous header
	    // looks up the text per column.
	    if (columnTooltips != null) {
	      return new JTableHeader(columnModel) {
	    	@Override
	        public String getToolTipText(MouseEvent e) {     
	          java.awt.Point p = e.getPoint();
	          int index = columnModel.getColumnIndexAtX(p.x);
	          // The view column is converted to its model index, so the right tooltip still shows
	          // after the user drags columns. For example, if model column 2 is shown first,
	          // hovering over the first header returns columnTooltips[2].
	          int realIndex = columnModel.getColumn(index).getModelIndex();
	          return columnTooltips[realIndex];
	        }
	      };
	    }  
	    return super.createDefaultTableHeader();
	  }
	/*------------------------------------------------------------------------------*/
}
