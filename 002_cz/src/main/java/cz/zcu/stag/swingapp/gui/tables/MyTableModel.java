/*
 * Table model contract for the header tables: the standard TableModel queries, plus
 * notifyDataChanged for a full refresh and getRow for the item behind a model row.
 */
package cz.zcu.stag.swingapp.gui.tables;

import java.io.Serializable;

import javax.swing.table.TableModel;

public interface MyTableModel<E> extends TableModel, Serializable {

    public void notifyDataChanged();

    @Override
	public int getRowCount();

    @Override
	public int getColumnCount();

    @Override
	public String getColumnName(int col);

    public Class getColumnClass(int c);

    @Override
	public Object getValueAt(int rowIndex, int columnIndex);

    public E getRow(int rowIndex);

    public boolean isCellEditable(int row, int column);


}
