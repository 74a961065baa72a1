/*
 * Feeds an export with rows held as maps from column key to value, one map per row. nextRow
 * advances an iterator over the maps, and getValue looks each column key up in the current map.
 */
package cz.zcu.genericdao.utils.exporters;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.util.Assert;

public class ExportMapDataProvider implements ExportDataProvider {
	private final Map<String, String> headerCaptions;
	private final Iterator<Map<String, Object>> iterator;
	private Map<String, Object> actualItem;

	public ExportMapDataProvider(Map<String, String> headerCaptions, Collection<Map<String, Object>> data) {
		Assert.notNull(headerCaptions, "headerCaptions");
		Assert.notNull(data, "data");
		this.headerCaptions = headerCaptions;
		this.iterator = data.iterator();
	}

	public ExportMapDataProvider(Collection<String> columnKeys, Collection<Map<String, Object>> data) {
		Assert.notNull(columnKeys, "columnKeys");
		Assert.notNull(data, "data");
		// LinkedHashMap keeps the given column order, and a repeated key keeps only its first
		// position.
		this.headerCaptions = new LinkedHashMap<>();
		for (String s : columnKeys) {
			this.headerCaptions.put(s, s);
		}
		this.iterator = data.iterator();
	}

	@Override
	public Collection<String> getColumnKeys() {
		return headerCaptions.keySet();
	}

	@Override
	public String getColumnCaption(String columnKey) {
		//s fallbackem pro pripad pokud dojde k necemu neprepsane
		String s = headerCaptions.get(columnKey);
		// Keys without a caption are shown as the key itself.
		return s == null ? columnKey : s;
	}

	@Override
	public boolean nextRow() {
		if (!iterator.hasNext()) return false;
		actualItem = iterator.next();
		return true;
	}

	@Override
	public Object getValue(String columnKey) {
		// Returns null before the first nextRow call and for any key missing from the row's map.
		return actualItem == null ? null : actualItem.get(columnKey);
	}

}
