/*
 * Search result table built on MyHeaderTableXImpl that leaves the selection untouched when new
 * data arrives. It renders String columns with a renderer that shows the cell's full value as a
 * tooltip, but only when the text is wider than the cell. The shorter constructor delegates with
 * no column tooltips.
 */
package cz.zcu.stag.swingapp.gui.tables;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.lang.ObjectUtils;

public class SearchResultXTable<E> extends MyHeaderTableXImpl<E> implements SearchResultTable<E> {

	public SearchResultXTable(String[] columnNames, String[] columnTooltips, String[] propertyNames, Class propertyBean,
			List<? extends E> data) {
		super(columnNames, columnTooltips, propertyNames, propertyBean, data);

		// po prichodu novych dat se nic automaticky neoznacuje
		autoSelectAfterNewData = false;
		// Registered only for String columns, so other column classes keep the renderers they
		// already had.
		setDefaultRenderer(String.class, new MyTableRenderer());
	}
	
	public SearchResultXTable(String[] columnNames, String[] propertyNames, Class propertyBean, List<? extends E> data)
	{
		this(columnNames, null, propertyNames, propertyBean, data);
	}

	/**
	 * Renderer, ktery zobrazi tooltip s hodnotou bunky, pokud se text do bunky nevejde.
	 */
	private class MyTableRenderer extends DefaultTableCellRenderer {
	    
        @Override
	    public Component getTableCellRendererComponent(JTable table,
	                                                   Object value,
	                                                   boolean isSelected,
	                                                   boolean hasFocus,
	                                                   int row,
	                                                   int column) {
	        
	        Component ret = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	        
	        // Compares the label's preferred width with the cell rectangle including its spacing;
	        // for example, text needing 120 pixels in an 80 pixel column gets a tooltip.
	        if (ret.getPreferredSize().getWidth() > table.getCellRect(row, column, true).getWidth()) {
	        	setToolTipText(ObjectUtils.toString(value));
	        } else {
	        	// Clearing is required because one renderer instance paints every cell, so a
	        	// tooltip set for a wide cell would otherwise stay on the next narrow one.
	        	setToolTipText(null);
	        }
	        
	        return ret;
	    }

	}	
}
