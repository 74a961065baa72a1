package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.Assert;

/**
 * Jednoducha tabulka se zahlavim a seznamem table items, jejichz hodnoty
 * ve sloupcich se ctou pres <b>bean-properties</b>.
 *
 * Napr. pro property <code>prijmeni</code> se hodnota sloupce cte
 * metodou getPrijmeni() zobrazovane instance.
 * 
 * @param <E> Trida, ktera vypada jako bean pro Spring.
 * 
 */
public class MyHeaderTable<E> extends JTable implements GUIStateSerializable {
	
	/** Standardni barvy ... */
	public final static Color BG_NORMAL = new Color(240,240,240);
	public final static Color FG_NORMAL = new Color(0,0,0);
	public final static Color FG_SELECTED = new Color(32,32,32);
	public final static Color BG_SELECTED = new Color(180,180,180); 
	
	private static final Logger logger = Logger.getLogger(MyHeaderTable.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** Jmena sloupcu  */
	private String[] columnNames;
	
	/** Jmena odpovidajicich properties tridy beanClass */
	private String[] propertyNames;
	
	/** Trida zobrazovanych beanu */
	private Class beanClass;
	
	/** Spring wrapper pro cteni properties */
	private BeanWrapperImpl beanWrapper;
	
	/**
	 * Data vlozena do tabulky. Jsou obalena zastupovacimi instancemi
	 * nad skutecne vlozenymi objekty.
	 */
	private MyTableItemWrappedList<E> data;

	protected boolean autoSelectAfterNewData = true;
	
	/**
	 * Konstruktor, ktery pripravi tabulku, model a renderery.
	 * 
	 * @param columnNames popisky sloupcu
	 * @param propertyNames odpovidajici jmena property ve tride <code>beanClass</code>
	 *        (musi jich byt stejny pocet jako columnNames - je to kontrolovano).
	 * @param beanClass trida zobrazovanych dat
	 * @param data Data, ktera vypadaji jako bean pro Spring.
	 */
	public MyHeaderTable(String[] columnNames, String[] propertyNames, 
							Class beanClass, List<? extends E> data) {
		prepareTable(columnNames, propertyNames, beanClass, data);
		// With a null beanClass neither the model nor beanWrapper is created. A subclass must then
		// install a MyTableModel before getMyTableModel or getColumnClass is used.
		if (beanClass != null) {
			setModel(new MyTableModel());
		}
		MyTableRenderer myTableRenderer = new MyTableRenderer();
		// One renderer instance serves String, Integer, Character, Long and Double columns. Columns
		// of other types keep the JTable default renderers.
		setDefaultRenderer(String.class, myTableRenderer);
		setDefaultRenderer(Integer.class, myTableRenderer);
		setDefaultRenderer(Character.class, myTableRenderer);
		setDefaultRenderer(Long.class, myTableRenderer);
		setDefaultRenderer(Double.class, myTableRenderer);
		// With auto sorting, view and model row indexes differ after a sort. Always convert a view
		// index before reading data.
		setAutoCreateRowSorter(true);
	}

	
	/**
	 * Priradi parametry do promennych instance
	 */
	protected void prepareTable(String[] columnNames, String[] propertyNames,
			Class beanClass, List<? extends E> data) {
		Assert.notNull(columnNames, "columnNames is null");
		Assert.notNull(propertyNames, "propertyNames is null");
		// The lengths must match: getColumnCount counts propertyNames while getColumnName indexes
		// columnNames with the same number.
		Assert.isTrue(propertyNames.length == columnNames.length, "Seznam nazvu sloupcu musi byt stejny " +
				"jako seznam nazvu properties!");
		this.columnNames = columnNames;
		this.propertyNames = propertyNames;
		this.beanClass = beanClass;
		this.data = new MyTableItemWrappedList(data);	
		if (beanClass != null) {
			this.beanWrapper = new BeanWrapperImpl(beanClass);		
		}
	}
	
	/**
	 * Pokud vraci -1, nevybrali jsme ani jeden (view) radek
	 */
	public int convertRowIndexToModel(int viewRowIndex) { 	
		// Returns -1 for no selection (-1) or an index at or past the row count, instead of
		// handing an out-of-range index to the sorter.
		return viewRowIndex == -1 || viewRowIndex >= getRowCount() ? -1 : super.convertRowIndexToModel(viewRowIndex);
	}

	/**
	 * Pokud vraci -1, neexistuje pro dany model index radek ve view.
	 */
	public int convertRowIndexToView(int modelRowIndex) {
			return modelRowIndex == -1 || modelRowIndex >= getRowCount() ? -1 : 
				super.convertRowIndexToView(modelRowIndex);		
	}
	
	
	/**
	 * Vrati list vybranych radku. Nikdy nevraci null, ale nanejvys prazdny list.
	 */
	public List<E> getSelectedSearchResult() {
		int[] vybrane = getSelectedRows();			
		ArrayList<E> list = new ArrayList<E>(vybrane == null ? 0 : vybrane.length);

		if (vybrane != null) {
			for (int i = 0; i < vybrane.length; i++) {				
				// A row that cannot be converted gives -1, getRow then returns null, and that row
				// is left out.
				E row = getMyTableModel().getRow(convertRowIndexToModel(vybrane[i]));
				if (row != null) {
					list.add(row);
				}					
			}
		}
		return list;
	}
	
	/**
	 * Vrati prvni vybrany radek tabulky.
	 * Pokud neni nic vybrano, vraci null.
	 */
	public E getSingleSearchResult() {
		int i = getSelectedRow(); 
		return i < 0 || i >= getMyTableModel().getRowCount() ? null :
			getMyTableModel().getRow(convertRowIndexToModel(i)); 
	}
	
	/**
	 * Vraci model tabulky pretypovany na MyTableModel
	 */
	public MyTableModel getMyTableModel() {
		return (MyTableModel)getModel();
	}
	
	/**
	 * Zda lze vybirat vice radku najednou.
	 * Kdyz ne, lze vybrat jen jeden.
	 */
	public void setAllowMultipleSelection(boolean value) {
		setSelectionMode(value ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION :
				ListSelectionModel.SINGLE_SELECTION);				
	}

	/**
	 * Vlozi nova data do tabulky (a wrapuje je). 
	 */
	public void setNewData(List<? extends E> data) {
		setNewDataWrapped(new MyTableItemWrappedList<E>(data));
	}
	
	/**
	 * Vlozi nova data (viz setNewData(List<E> data)) a pouzije dany comparator.
	 */
	public void setNewData(List<? extends E> data, Comparator<MyWrappedTableItem<? extends E>> comparator) {
		setNewDataWrapped(new MyTableItemWrappedList(data, comparator));
	}
	
	/**
	 * Nastavi nova data, obalena jiz do MyTableItemWrappedList.
	 * Pri autoSelectAfterNewData vybere vsechny radky (pri vicenasobnem vyberu),
	 * jinak prvni radek.
	 */
	public void setNewDataWrapped(MyTableItemWrappedList<E> data) {
		this.data = data;
		notifyDataChanged();
		// The model is notified before the selection is rebuilt, so the indexes below refer to the
		// new rows.
		getSelectionModel().clearSelection();
		if (autoSelectAfterNewData) {
			// In multiple-interval mode every row is selected, e.g. 5 rows select 0..4. Any other
			// selection mode selects just row 0, and an empty or null list selects nothing.
			if (data != null && data.size() > 0 && getSelectionModel().getSelectionMode() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) {
				getSelectionModel().setSelectionInterval(0, data.size() - 1);
			} else if (data != null && data.size() >= 1) {
				getSelectionModel().setSelectionInterval(0, 0);
			}
		}
	}
	
	public MyTableItemWrappedList<E> getData() {
		return data;
	}

	public void notifyDataChanged() {		
		// Behem tisku se model neaktualizuje
		if (GUIUtils.isPrintActive()) {
			return;
		}
				
		getMyTableModel().notifyDataChanged();
	}
	/**
	 * Behem tisku neni tabulka viditelna
	 */
	@Override
	public boolean isVisible() {
		return !GUIUtils.isPrintActive() && super.isVisible();
	}
	
	/**
	 * Oznaci vsechny radky
	 */
	@Override
	public void selectAll() {
		if (getMyTableModel().getRowCount() > 0) {
			getSelectionModel().setSelectionInterval(0, getMyTableModel().getRowCount() - 1);
		}
	}
	
	/**
	 * Ulozi stav tabulky do XML elementu.
	 */
	public void saveGuiStateToElement(Element element) {
		
		if (element == null) {
			return;
		}
		GUIUtils.saveTableGuiStateToXML(this, element);
	}

	public void loadGuiStateFromElement(Element element) {		
		if (element == null) {
			return;
		}
		GUIUtils.loadTableGuiStateFromXML(this, element);
	}
	
	/**
	 * Model cteny z properties obalenych dat
	 */
	public class MyTableModel extends AbstractTableModel {
		public void notifyDataChanged() {
			fireTableDataChanged();
		}

		/**
		 * Metody implementovane dle rozhrani TableModel:
		 */
		public int getRowCount() {
			return data == null ? 0 : data.size();
		}

		public int getColumnCount() {
			return propertyNames.length;
		}

		@Override
		public String getColumnName(int col) {
			return columnNames[col];
		}

		@Override
		public Class getColumnClass(int c) {		
			// A property the wrapper cannot type is shown as String.
			Class type = beanWrapper.getPropertyType(propertyNames[c]);
			if (type == null) {
				return String.class;
			} 
			if (type.isPrimitive()) {
				// char and int columns are reported as Character and Integer, the classes of the
				// values the sorter compares, and the shared renderer draws them. Other primitive
				// types are returned unchanged.
				if (type == char.class) {
					type = Character.class;
				} else if (type == int.class) {
					type = Integer.class;
				}
			}
			return type;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			// An out-of-range row gives "", while a failed property read is logged and gives null.
			if (data != null && rowIndex >= 0 && rowIndex < getRowCount()) {
				try {
					// A single wrapper is re-pointed for every cell, so getValueAt must not run
					// for two cells at once.
					beanWrapper.setWrappedInstance(data.get(rowIndex).item);
					return beanWrapper.getPropertyValue(propertyNames[columnIndex]);	
				} catch (Exception e) {
					logger.error("getValueAt", e);
					return null;
				}
			}
			return "";
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		public E getRow(int rowIndex) {
			return data == null || rowIndex < 0 || rowIndex >= data.size()
			 ? null : (E)data.get(rowIndex).item;
		}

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
			         	       	 
						// Rows without a model index keep the default look from the base renderer.
						if (index < 0 || index >= data.size()) {
							return label;
						}
						MyWrappedTableItem wrapper = ((MyHeaderTable<?>)table).data.get(index);
						// Per-item colours override the normal ones. When the row is selected, the
						// chosen colour is blended with the selection colour.
						Color fgColor = wrapper.color != null ? wrapper.color : FG_NORMAL;
			            Color bgColor = wrapper.bgColor != null ? wrapper.bgColor : BG_NORMAL;
			            
			            if (isSelected) {
			               fgColor = GUIConstants.colorPrumer(fgColor, FG_SELECTED);
			               bgColor = GUIConstants.colorPrumer(bgColor, BG_SELECTED);  
			            }
				         
			           
			            label.setForeground(fgColor);            
			            label.setBackground(bgColor);
	    	 
	         return label;

	     }
	 }	
}
