/*
 * Search result table that passes column titles, property names, bean class and row data unchanged
 * to MyHeaderTableImpl.
 */
package cz.zcu.stag.swingapp.gui.tables;

import java.util.List;

public class SearchResultTableImpl<E> extends MyHeaderTableImpl<E> implements SearchResultTable<E> {

	public SearchResultTableImpl(String[] columnNames, String[] propertyNames, Class propertyBean, List<? extends E> data)
	{
		super(columnNames, propertyNames, propertyBean, data);
	}
}
