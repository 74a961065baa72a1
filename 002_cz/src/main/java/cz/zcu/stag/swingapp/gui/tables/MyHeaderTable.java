package cz.zcu.stag.swingapp.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.tables.MyTableItemWrappedList;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;

import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;

import org.dom4j.Element;

/**
 * Common contract for the bean-backed tables, with each row showing one item of type E.
 */
public interface MyHeaderTable<E> {
	/**
	 * Implementations return -1 for -1 or an out-of-range index instead of throwing.
	 */
	public abstract int convertRowIndexToModel(int viewRowIndex);

	public abstract int convertRowIndexToView(int modelRowIndex);

	/**
	 * Returned rows come in view order, which may differ from model order after sorting.
	 */
	public abstract List<E> getSelectedSearchResult();

	/**
	 * Vrací jen první vybraný řádek (použít pro vrácení jednoho zvoleného výsledku).
	 * Pokud není zvolený žádný řádek, vrátí null.
	 */
	public abstract E getSingleSearchResult();

	/**
	 * The model is expected to be a MyTableModel; implementations cast getModel() to it.
	 */
	public abstract MyTableModel getMyTableModel();

	public abstract void setAllowMultipleSelection(boolean value);

	/**
	 * Metoda pro snadné nastavení seznamu dat.
	 */
	public abstract void setNewData(List<? extends E> data);

	/**
	 * Nastaví nová data s daným komparátorem.
	 */
	public abstract void setNewData(final List<? extends E> data, Comparator<MyWrappedTableItem<? extends E>> comparator);

	/**
	 * Replaces the whole data set; the previous selection is cleared.
	 */
	public abstract void setNewDataWrapped(MyTableItemWrappedList<E> data);

	public abstract MyTableItemWrappedList<E> getData();

	public abstract void notifyDataChanged();

	public abstract boolean isVisible();

	public abstract void selectAll();

	/**
	 * Save this object GUI state to specific Element
	 * @param element
	 */
	public abstract void saveGuiStateToElement(Element element);

	/**
	 * Load this object GUI state from specific Element
	 * @param element
	 */
	public abstract void loadGuiStateFromElement(Element element);

	public abstract JTable getTable();

}
