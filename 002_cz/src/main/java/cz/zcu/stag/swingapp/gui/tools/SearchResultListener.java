package cz.zcu.stag.swingapp.gui.tools;

import cz.zcu.stag.swingapp.gui.tables.SearchResultTable;

/**
 * Listener pro naslouchání akcím na vyhledávání v nástrojovém okně.
 * 
 * 
 * @param <E>
 */
public interface SearchResultListener<E> {

	/**
	 * Metoda je spouštěna v okamžiku, kdy se nad nástrojovým oknem provede
	 * vyhledávání
	 * 
	 * @param searchWindow
	 * @param table
	 */
	public void searchPerformed(GenericSearchTool<E> searchWindow,
			SearchResultTable<E> table);
}
