package cz.zcu.portlets;

import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;

/**
 * Utilitni funkce pro snadne vypsani libovolnych objektu jazyka Java do
 * textove podoby.
 */
public class DebugUtils {

	/**
	 * Each nesting level lowers the depth by one. Once it drops below zero, the value prints as
	 * MAX_DEPTH_STR instead of being expanded.
	 */
	private final static int DEFAULT_MAX_DEPTH = 2;

	/**
	 * Marker for a value cut off by the depth limit. It also marks a bean property whose read
	 * threw a BeansException.
	 */
	public final static String MAX_DEPTH_STR = "--";

	public static String genericToString(Object o) {
		return genericToString(o, DEFAULT_MAX_DEPTH, false);
	}

	/**
	 * Unlike the other shortcuts, this one turns bean introspection on by default.
	 */
	public static String beanToString(Object o) {
		return beanToString(o, DEFAULT_MAX_DEPTH, true);
	}

	public static String collectionToString(Collection col) {
		return collectionToString(col, DEFAULT_MAX_DEPTH, false);
	}

	public static String mapToString(Map map) {
		return mapToString(map, DEFAULT_MAX_DEPTH, false);
	}

	public static String arrayToString(Object[] objects) {
		return arrayToString(objects, DEFAULT_MAX_DEPTH, false);
	}

	public static String listToString(List list) {
		return collectionToString(list, DEFAULT_MAX_DEPTH, false);
	}

	/**
	 * Vrati textove podobu libovolneho objektu.
	 * 
	 * @param o
	 * @param maxDepth
	 *            maximalni hloubka zanoreni
	 * @param introspectBeans
	 *            pokud je true, pak budou Javovske beany vypsany jako
	 *            [propertyName, hodnota] maximalne do maxDepth hlubky.
	 *            pokud je false, pak budou Javovske beany vypsany jako jedna
	 *            vec dana metodou toString()
	 * @return
	 */
	public static String genericToString(Object o, int maxDepth, boolean introspectBeans) {
		// The depth check comes before the null check, so a null beyond the limit prints "--"
		// rather than "null".
		if (maxDepth < 0) {
			return MAX_DEPTH_STR;
		}
		if (o == null) {
			return "null";
		}
		if (o instanceof Map) {
			return mapToString((Map) o, maxDepth, introspectBeans);
		}
		if (o instanceof Collection) {
			return collectionToString((Collection) o, maxDepth, introspectBeans);
		}
		// Only arrays of reference types match here. Arrays of primitives such as int[] fall
		// through to the bean branch.
		if (o instanceof Object[]) {
			return arrayToString((Object[]) o, maxDepth, introspectBeans);
		}
		if (o.getClass().isPrimitive()) {
			return o.toString();
		}
		// This branch costs one extra level even when introspectBeans is false. Example:
		// collectionToString(list, 2, false) renders elements at depth 1, giving beanToString(e,
		// 0) and so e.toString(). A list nested inside that list has its elements at depth 0,
		// giving beanToString(e, -1) and so "--".
		return beanToString(o, maxDepth - 1, introspectBeans);
	}

	/**
	 * Vrati textovou podobu objektu po konverzi na beana. Bere v uvahu pouze
	 * vlastnosti, ktere maji get metody.
	 * 
	 * @param obj
	 *            objekt,ktery konstruuje
	 * @param maxDepth
	 *            maximalni hloubka vnoreni.
	 * @param introspectBeans
	 *            pokud je true, pak budou Javovske beany vypsany jako
	 *            [propertyName, hodnota] maximalne do maxDepth hlubky.
	 *            pokud je false, pak budou Javovske beany vypsany jako jedna
	 *            vec dana metodou toString()
	 * @return
	 */
	public static String beanToString(Object obj, int maxDepth, boolean introspectBeans) {
		if (maxDepth < 0) {
			return MAX_DEPTH_STR;
		}
		if (obj == null) {
			return "null";
		}
		if (!introspectBeans) {
			return obj.toString();
		}
		StringBuilder buffer = new StringBuilder();
		buffer.append("{");
		// Spring's BeanWrapperImpl lists every property descriptor it finds, including those
		// without a getter. The depth passed to property values drops by one more, so a bean at
		// depth 1 renders its property values at depth 0.
		BeanWrapperImpl wrapper = new BeanWrapperImpl(obj);
		PropertyDescriptor[] descriptors = wrapper.getPropertyDescriptors();
		boolean first = true;
		for (int i = 0; i < descriptors.length; i++) {
			PropertyDescriptor desc = descriptors[i];
			if (!first) {
				buffer.append(",");
			}
			first = false;
			try {
				// If a read fails, the property name is still printed with the marker, so the
				// output lists every property the wrapper reports.
				Object value = wrapper.getPropertyValue(desc.getName());
				buffer.append(desc.getName()).append(":").append(
						genericToString(value, maxDepth - 1, introspectBeans));
			} catch (BeansException e) {
				// ignore, property not readable
				buffer.append(desc.getName()).append(":").append(MAX_DEPTH_STR);
			}
		}
		buffer.append("}");
		return buffer.toString();
	}

	/**
	 * vrati textovou podobu kolekce z textových podob jeho prvkù
	 * 
	 * @param col
	 * @param maxDepth
	 * @param introspectBeans
	 * @return
	 */
	public static String collectionToString(Collection col, int maxDepth, boolean introspectBeans) {
		if (maxDepth < 0) {
			return MAX_DEPTH_STR;
		}
		if (col == null) {
			return "null";
		}
		StringBuilder buffer = new StringBuilder();
		buffer.append("[");
		boolean first = true;
		for (Iterator iterator = col.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			if (!first) {
				buffer.append(",");
			}
			first = false;
			buffer.append(genericToString(o, maxDepth - 1, introspectBeans));
		}
		buffer.append("]");
		return buffer.toString();
	}

	/**
	 * vrati textovou podobu mapy
	 * 
	 * @param map
	 * @param maxDepth
	 * @param introspectBeans
	 * @return
	 */
	public static String mapToString(Map map, int maxDepth, boolean introspectBeans) {
		if (maxDepth < 0) {
			return MAX_DEPTH_STR;
		}
		if (map == null) {
			return "null";
		}
		StringBuilder buffer = new StringBuilder();
		buffer.append("{");
		boolean first = true;
		for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			// Keys are printed with their own toString() and are not depth-limited, so a null key
			// makes this call throw.
			Object value = map.get(o);
			if (!first) {
				buffer.append(",");
			}
			first = false;
			buffer.append(o.toString()).append(":").append(
					genericToString(value, maxDepth - 1, introspectBeans));
		}
		buffer.append("}");
		return buffer.toString();
	}

	/**
	 * vrati textovou podobu pole
	 * 
	 * @param objects
	 * @param maxDepth
	 * @param introspectBeans
	 * @return
	 */
	public static String arrayToString(Object[] objects, int maxDepth, boolean introspectBeans) {
		if (maxDepth < 0) {
			return MAX_DEPTH_STR;
		}
		if (objects == null) {
			return "null";
		}
		StringBuilder buffer = new StringBuilder();
		buffer.append("[");
		boolean first = true;
		for (int i = 0; i < objects.length; i++) {
			if (!first) {
				buffer.append(",");
			}
			first = false;
			buffer.append(genericToString(objects[i], maxDepth - 1, introspectBeans));
		}
		buffer.append("]");
		return buffer.toString();
	}

	/**
	 * Vraci textovou podobu abstrakce reprezentujici tabulku ze systemu
	 * databaze.
	 * 
	 * @param resultSet
	 * @return
	 */
	public static String getResultSetInfo(ResultSet resultSet) {

		StringBuilder buf = new StringBuilder();

		try {
			// Only metadata is read here. The cursor is not moved. On SQLException the message is
			// appended after any column lines already written, and no exception escapes.
			ResultSetMetaData metaData = resultSet.getMetaData();
			buf.append("Column Count: " + metaData.getColumnCount() + "\n");
			// JDBC column indexes are 1-based.
			for (int n = 1; n <= metaData.getColumnCount(); n++) {
				buf.append("Column #" + n + ": " + "name=" + metaData.getColumnName(n)
						+ ", title= " + metaData.getColumnLabel(n) + ", table= "
						+ metaData.getTableName(n) + ", sqltype= "
						+ metaData.getColumnTypeName(n) + ", javatype="
						+ metaData.getColumnClassName(n) + "\n");
			}

		} catch (SQLException e) {
			buf.append("Exception:" + e.getMessage());
		}

		return buf.toString();

	}

	/**
	 * Vraci obsah http requestu jako mapu v textove podobe.
	 * 
	 * @param request
	 * @return
	 */
	public static String requestParameterMapToString(PortletRequest request) {
		// Each parameter shows only its first value. A comma follows every entry, including the
		// last, e.g. "{a: 1,b: 2,}".
		Enumeration en = request.getParameterNames();
		StringBuilder buffer = new StringBuilder(512);
		buffer.append("{");
		while (en.hasMoreElements()) {
			String name = (String) en.nextElement();
			buffer.append(name).append(": ");
			buffer.append(request.getParameter(name)).append(",");
		}
		buffer.append("}");
		return buffer.toString();
	}

	/**
	 * Vraci obsah http requestu jako mapu v textove podobe.
	 * 
	 * @param request
	 * @return
	 */
	public static String requestParameterMapToString(HttpServletRequest request) {
		// Same format as the portlet variant: first value only, with a trailing comma.
		Enumeration en = request.getParameterNames();
		StringBuilder buffer = new StringBuilder(512);
		buffer.append("{");
		while (en.hasMoreElements()) {
			String name = (String) en.nextElement();
			buffer.append(name).append(": ");
			buffer.append(request.getParameter(name)).append(",");
		}
		buffer.append("}");
		return buffer.toString();
	}

	/**
	 * Vraci obsah Enumeration jako obsah v textove podobe.
	 * 
	 * @param enumeration
	 * @return
	 */
	public static String enumerationToString(Enumeration enumeration) {
		// A null enumeration prints "[]". Elements use the default depth without bean
		// introspection, and ", " also follows the last element. The enumeration is consumed.
		StringBuilder buffer = new StringBuilder("[");
		if (enumeration != null) {
			while (enumeration.hasMoreElements()) {
				buffer.append(genericToString(enumeration.nextElement())).append(", ");
			}
		}
		buffer.append("]");
		return buffer.toString();
	}

}
