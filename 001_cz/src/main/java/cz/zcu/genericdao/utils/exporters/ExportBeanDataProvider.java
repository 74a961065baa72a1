/*
 * Feeds an export with rows taken from Java beans, one bean per row. Each column key is read as a
 * bean property path. A single BeanWrapperImpl is re-pointed at every bean that nextRow advances
 * to, and getValue then reads the requested property from it. Column order and captions come from
 * the key order of headerCaptions.
 */
package cz.zcu.genericdao.utils.exporters;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.NullValueInNestedPathException;
import org.springframework.util.Assert;

public class ExportBeanDataProvider implements ExportDataProvider {
	private final Map<String, String> headerCaptions;
	private final Iterator<? extends Object> iterator;
	/**
	 * Aktualni exportovany bean
	 */
	private Object actualItem;
	/**
	 * Pro praci s beanem
	 */
	private BeanWrapperImpl beanWrapper;

	public ExportBeanDataProvider(Map<String, String> headerCaptions, Collection<? extends Object> data) {
		Assert.notNull(headerCaptions, "headerCaptions");
		Assert.notNull(data, "data");
		// With empty data the wrapper stays null. This is harmless because nextRow returns false
		// before it would touch the wrapper.
		beanWrapper = data.isEmpty() ? null : new BeanWrapperImpl(data.iterator().next().getClass());
		this.headerCaptions = headerCaptions;
		this.iterator = data.iterator();
	}

	/**
	 * For streamed data, where no first element is available up front to learn the class from.
	 */
	public ExportBeanDataProvider(Map<String, String> headerCaptions, Class<?> mappedClass, Iterator<?> iterator) {
		Assert.notNull(headerCaptions, "headerCaptions");
		Assert.notNull(mappedClass, "data");
		Assert.notNull(iterator, "iterator");
		beanWrapper = new BeanWrapperImpl(mappedClass);
		this.headerCaptions = headerCaptions;
		this.iterator = iterator;
	}

	public ExportBeanDataProvider(Collection<String> columnKeys, Collection<? extends Object> data) {
		Assert.notNull(columnKeys, "columnKeys");
		Assert.notNull(data, "data");
		beanWrapper = data.isEmpty() ? null : new BeanWrapperImpl(data.iterator().next().getClass());
		// Each key is its own caption. Duplicate keys are merged and the given column order
		// is kept.
		this.headerCaptions = columnKeys.stream().collect(Collectors.toMap(Function.identity(),
				Function.identity(), (a, b) -> a, LinkedHashMap::new));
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
		// Unknown keys are shown as their own caption, e.g. key "name" with no entry gives "name".
		return s == null ? columnKey : s;
	}

	@Override
	public boolean nextRow() {
		if (!iterator.hasNext()) return false;
		actualItem = iterator.next();
		// The same wrapper is reused for every row instead of building one per bean.
		beanWrapper.setWrappedInstance(actualItem);
		return true;
	}

	@Override
	public Object getValue(String columnKey) {
		try {
			// Returns null before the first nextRow call. Keys may be nested paths such as "a.b";
			// a null "a" produces NullValueInNestedPathException, which yields null below.
			return actualItem == null ? null : beanWrapper.getPropertyValue(columnKey);
		} catch (NullValueInNestedPathException e) {
			return null;
		}
	}

}
