package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.gui.tools.GenericSearchTool;

/**
 * Posluchač výsledku vyhledávání
 */
public interface SearchResultListener<E> {
	
	/**
	 * Událost vzniká dokončením vyhledávání
	 */
	public void searchPerformed(GenericSearchTool<E> tool, SearchResultTable<E> table);
		
}
