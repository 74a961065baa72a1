package cz.zcu.genericdao.beans.query;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.util.LinkedCaseInsensitiveMap;

/**
 * Drzi radky s daty vysledku dotazu <br>
 */
public class QueryResult implements Serializable {

	private static final long serialVersionUID = 550566276760125166L;

	/** Prazdny vysledek */
	public static final QueryResult EMPTY_QUERY_RESULT = new QueryResult();
	
	private static final int DEFAULT_ROW_COUNT = 16;
	
	/** 
	 * Klic je nazev sloupce (bez ohledu na velikost pismen). Hodnota je seznam 
	 * hodnot sloupce, index v seznamu odpovida cislu radku 
	 */
	private Map<String, ArrayList<Object>> data;
	
	/**
	 * Row capacity already reserved in the column lists. It is also the initial capacity of new
	 * columns. List sizes are not affected.
	 */
	private int ensuredRowCount = 0;
	
	/** Skutecny pocet zaznamu (radku vysledku) */ 
	private int rowCount = 0;
	
	public QueryResult() {
		createByQueryDefinition(null, 0);
	}
	
	/**
	 * Konstruktor
	 * 
	 * @param queryDefinition Definice dotazu, podle ktereho se nastavuji sloupce tabulky a jejich poradi (nepovinny)
	 * @param lineOfData Data jednoho radku
	 */
	public QueryResult(final QueryDefinition queryDefinition, final Map<String, Object> lineOfData) {
		// Starts with capacity for one row, and capacity grows as rows are added.
		createByQueryDefinition(queryDefinition, 1);
		addNewDataLine(lineOfData);
	}
	
	/**
	 * Konstruktor
	 * 
	 * @param queryDefinition Definice dotazu, podle ktereho se nastavuji sloupce tabulky a jejich poradi (nepovinny)
	 * @param linesOfData List radku se slozenymi daty(klic je nazev sloupce z queryDefinition, hodnota je data v bunce)
	 */
	public QueryResult(final QueryDefinition queryDefinition, final List<Map<String, Object>> linesOfData) {
		createByQueryDefinition(queryDefinition, 1);
		// linesOfData must not be null.
		for (Map<String, Object> line : linesOfData) {
			addNewDataLine(line);
		}
	}

	/**
	 * Konstruktor
	 * 
	 * @param queryDefinition Definice dotazu, podle ktereho se nastavuji sloupce tabulky a jejich poradi (nepovinny)
	 * @param source Zdrojovy vysledek, ze ktereho se kopiruje radek
	 * @param sourceRowIndex Index kopirovaneho radku ve zdrojovem vysledku
	 */
	public QueryResult(final QueryDefinition queryDefinition, 
			final QueryResult source, final int sourceRowIndex) {
		createByQueryDefinition(queryDefinition, 1);
		addNewDataLine(source, sourceRowIndex);	// pridej novy radek s daty z source.row[sourceRowIndex]
	}
	
	/**
	 * Konstruktor s definici QueryResult podle queryDefinition
	 * 
	 * @param queryDefinition Definice dotazu, podle ktereho se nastavuji sloupce tabulky a jejich poradi (nepovinny)
	 */
	public QueryResult(final QueryDefinition queryDefinition) {
		createByQueryDefinition(queryDefinition, DEFAULT_ROW_COUNT);		
	}
	
	/**
	 * Konstruktor s definici QueryResult podle queryDefinition
	 * 
	 * @param queryDefinition Definice dotazu, podle ktereho se nastavuji sloupce tabulky a jejich poradi (nepovinny)
	 * @param expectedRowCount Ocekavany pocet radku
	 */
	public QueryResult(final QueryDefinition queryDefinition, final int expectedRowCount) {
		createByQueryDefinition(queryDefinition, expectedRowCount);
	}
	
    /**
     * Pripravi ulozistE dat a sloupce podle definice dotazu
     * 
	 * @param queryDefinition Definice dotazu (nepovinny)
	 * @param expectedRowCount Ocekavany pocet radku
	 */
	private void createByQueryDefinition(final QueryDefinition queryDefinition, final int expectedRowCount) {
		ensuredRowCount = expectedRowCount;
		if (queryDefinition != null) {
			final Collection<QueryResultColumnDefinition> list = queryDefinition.getResultColumnsList();
			// Column names match regardless of case, and columns keep definition order. Columns
			// are created up front so the order holds even for columns that never get a value.
			data = new LinkedCaseInsensitiveMap<ArrayList<Object>>(list.size());
			// Predpripravene sloupce podle definice dotazu
			for (QueryResultColumnDefinition item : list) {
				getColumn(item.getName());
			} 
		} else {
			data = new LinkedCaseInsensitiveMap<ArrayList<Object>>();
		}
	}

	public void clear() {
		// Nested results and large objects are cleared first, so their temp files are deleted.
		// Afterwards the columns are gone too, and getColumnCount returns 0.
		for (ArrayList<Object> list : data.values()) {
			for (Object o : list) {
				if (o instanceof QueryResult) {
					((QueryResult) o).clear();
				} else if (o instanceof QueryLargeObjectValue) {
					((QueryLargeObjectValue) o).clear();
				}
			}
		}
		rowCount = 0;
		ensuredRowCount = 0;
		data.clear();
	}
	
	public int size() {
		return rowCount;
	}

	public boolean isEmpty() {
		return rowCount == 0;
	}
	
	public int getColumnCount() {
		return data.size();
	}
	
	private ArrayList<Object> getColumn(final String columnName) {
		// A new column starts with size 0 whatever rowCount is; put pads it with nulls.
		return data.computeIfAbsent(columnName, k -> new ArrayList<>(ensuredRowCount));
	}
	
	private void ensureRowCount(final int rowIndex) {
		// Grows capacity only, one row at a time. Example: with 16 ensured, adding the 16th row
		// raises it to 17.
		if (ensuredRowCount > rowIndex) return;
		ensuredRowCount = rowIndex + 1;
		for (ArrayList<Object> list : data.values()) {
			list.ensureCapacity(ensuredRowCount);
		}
	}
	
	public boolean containsKey(final String columnName) {
		return data.containsKey(columnName);
	}
	
	public Set<String> keySet() {
		return data.keySet();
	}
	
	public Object get(final int rowIndex, final String columnName) {
		final ArrayList<Object> list = data.get(columnName);
		// Returns null for an unknown column, an out-of-range index, or a cell beyond the column's
		// filled length.
		return list != null && rowIndex >= 0 && rowIndex < list.size() ? list.get(rowIndex) : null;
	}
	
	/**
	 * Adds an empty row; its cells are absent until put.
	 */
	public void addNewDataLine() {
		rowCount++;
		if (rowCount >= ensuredRowCount) ensureRowCount(rowCount);
	}
	
	public void addNewDataLine(final Map<String, Object> dataLine) {
		addNewDataLine();
		int targetRow = rowCount - 1;
		// Only keys present in dataLine are written. Unknown keys create new columns, and other
		// columns stay short and read as null.
		for (Map.Entry<String, Object> entry : dataLine.entrySet()) {
			String columnName = entry.getKey();
			put(targetRow, columnName, dataLine.get(columnName));
		}
	}
	
	public void addNewDataLine(final QueryResult source, final int sourceRowIndex) {
		addNewDataLine();
		int targetRow = rowCount - 1;
		// Copies every source column, including ones the target definition lacks. Short source
		// columns give null.
		for(String columnName : source.keySet()){
			put(targetRow, columnName, source.get(sourceRowIndex, columnName));
		}
	}

	/**
	 * Pro dany radek smaze data
	 * 
	 * @param rowIndex Cislo radku, ktery se ma smazat 
	 */
	public void removeLine(final int rowIndex) {
		// Out-of-range indexes are ignored. Removing a row shifts later rows up by one in every
		// column long enough to hold it.
		if (rowIndex < 0 || rowIndex >= rowCount) {
			return;
		}
		for (ArrayList<Object> list : data.values()) {
			// sloupec nemusi byt doplnen az do posledniho radku
			if (rowIndex < list.size()) {
				list.remove(rowIndex);
			}
		}
		rowCount--;
	}
	
	public void put(final int rowIndex, final String columnName, final Object value) {
		// Writes only into existing rows; call addNewDataLine first. Example: a column of size 2
		// written at row 4 gets three nulls, then its value at index 4.
		if (rowIndex >= 0 && rowIndex < rowCount) {
			ArrayList<Object> column = getColumn(columnName);
			while (column.size() < rowIndex + 1) column.add(null);
			column.set(rowIndex, value);
		} else {
			throw new IndexOutOfBoundsException("QueryResult out of bounds. RowCount: " + rowCount + ", Requested index: " + rowIndex);
		}
	}
}
