package cz.zcu.genericdao.utils.exporters;

import java.util.Collection;

/**
 * Row-by-row source for exports: column keys, their captions, and values of the current row.
 */
public interface ExportDataProvider {

	Collection<String> getColumnKeys();

	String getColumnCaption(String columnKey);

	/**
	 * Posune /nastavi interni kurzor na dalsi radek, vraci true pokud uspechem, jinak false protoze uz jsou jen vsechny odchozeny
	 */
	boolean nextRow();

	Object getValue(String columnKey);

}
