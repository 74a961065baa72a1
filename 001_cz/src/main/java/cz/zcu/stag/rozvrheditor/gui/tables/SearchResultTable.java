/*
 * Common base for the search-result tables. It forwards the column titles, property names, bean
 * class and data unchanged to the header table and adds nothing of its own.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import java.util.List;

public class SearchResultTable<E> extends MyHeaderTable<E> {

	public SearchResultTable(	String[] columnNames, 
								String[] propertyNames, 
								Class beanClass, 
								List<? extends E> data) {
		super(columnNames, propertyNames, beanClass, data);
	}
}
