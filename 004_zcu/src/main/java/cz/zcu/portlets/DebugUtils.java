/*
 * Builds readable strings for logging from arbitrary objects, beans, JDBC result-set metadata and
 * request parameters. genericToString dispatches on the runtime type to the map, collection and
 * array printers, which call it back for each element with the depth reduced by one. Once the
 * depth reaches zero the text MAXDEPTH! replaces the value, so cyclic or deeply nested structures
 * still produce a finite string. beanToString reads properties through Spring's BeanWrapperImpl
 * and renders each value the same depth-limited way.
 */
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
 * Utility pro ladeni aplikace
 */
public class DebugUtils {
    /**
     * With the default of 2, a list of lists prints its inner elements as MAXDEPTH!: the outer
     * list runs at depth 2, the inner list at depth 1, and its elements at depth 0.
     */
    private static final int DEFAULT_MAX_DEPTH = 2;

    public static String genericToString(Object o) {
        return genericToString(o, DEFAULT_MAX_DEPTH, false);
    }

    /**
     * Unlike the other shortcuts, this one turns introspection on, so the object's properties are
     * listed rather than just its toString().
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
     * generic object toString()
     * @param maxDepth Maximalni hloubka objektoveho zanoreni, aby se nezacykloval ???
     * @param introspectBeans Browse and resolve bean properties?
     */
    public static String genericToString(Object o, int maxDepth,
            boolean introspectBeans) {
        // The depth check comes before the null check, so even null prints as MAXDEPTH! once the
        // depth is spent.
        if (maxDepth <= 0)
            return "MAXDEPTH!";

        if (o == null) {
            return "null";
        } else if (o instanceof Map) {
            return mapToString((Map) o, maxDepth, introspectBeans);
        } else if (o instanceof Collection) {
            return collectionToString((Collection) o, maxDepth, introspectBeans);
        } else if (o instanceof Object[]) {
            return arrayToString((Object[]) o, maxDepth, introspectBeans);
        } else if (o.getClass().isPrimitive()) {
            return o.toString();
        } else {
            return o.toString();
        }
    }

    /**
     * toString() metoda pro bean -- vsechno co ma getter/setter nebo IS()x3
     * @param maxDepth Maximalni hloubka objektoveho zanoreni, aby se nezacykloval do beskonecne ???
     * @param introspectBeans Prohledavat i samotne Beany nebo brat pouze toString()?
     */
    public static String beanToString(Object obj, int maxDepth,
            boolean introspectBeans) {
        if (maxDepth <= 0)
            return "MAXDEPTH!";

        if (obj == null) {
            return "null";
        } else if (!introspectBeans) {
            return "Object: " + obj.toString();
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("Bean{");
            BeanWrapperImpl wrapper = new BeanWrapperImpl(obj);
            // The descriptors are those that JavaBeans introspection finds on the object's class,
            // so they cover getter-based properties and not plain fields.
            PropertyDescriptor[] descriptors = wrapper.getPropertyDescriptors();
            for (int i = 0; i < descriptors.length; i++) {
                PropertyDescriptor desc = descriptors[i];
                Object value;
                // Each property value is rendered one level deeper. A write-only property or a
                // getter that throws raises BeansException, and that property prints as
                // UNABLE_TO_GET instead of aborting the whole string.
                try {
                    value = wrapper.getPropertyValue(desc.getName());
                    buffer.append(desc.getName()).append(": ").append(
                            genericToString(value, maxDepth - 1,
                                    introspectBeans)).append("## ");
                } catch (BeansException e) {
                    buffer.append(desc.getName()).append(": UNABLE_TO_GET## ");
                }

            }

            buffer.append("}");

            return buffer.toString();
        }
    }

    public static String collectionToString(Collection col, int maxDepth,
            boolean introspectBeans) {
        if (maxDepth <= 0)
            return "MAXDEPTH!";

        if (col == null)
            return "null";

        StringBuffer buffer = new StringBuffer();
        buffer.append("Collection{");
        int n = 0;
        for (Iterator iterator = col.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            // Elements are numbered from 0 in iteration order with no separator between entries;
            // for example, a list [a, b] gives Collection{0:a1:b}.
            buffer.append(n).append(":").append(
                    genericToString(o, maxDepth - 1, introspectBeans));
            n++;
        }
        buffer.append("}");
        return buffer.toString();
    }

    public static String mapToString(Map map, int maxDepth,
            boolean introspectBeans) {
        if (maxDepth <= 0)
            return "MAXDEPTH!";

        if (map == null)
            return "null";

        StringBuffer buffer = new StringBuffer();
        buffer.append("Map{");

        for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            Object o1 = map.get(o);
            // Keys are printed with their own toString() and are not depth-limited, so only the
            // values count against the depth; each value is fetched by a separate get per key.
            buffer.append(o.toString()).append(": ").append(
                    genericToString(o1, maxDepth - 1, introspectBeans)).append(
                    "## ");
        }

        buffer.append("}");
        return buffer.toString();
    }

    public static String arrayToString(Object[] objects, int maxDepth,
            boolean introspectBeans) {
        if (maxDepth <= 0)
            return "MAXDEPTH!";

        // The depth check runs first, then a null array yields null; for example, the entries x
        // and y give Array{0: x## 1: y## }.
        if (objects != null) {
            StringBuffer buffer= new StringBuffer();
            buffer.append("Array{");
            for (int i = 0; i < objects.length; i++) {
                buffer.append(i).append(": ").append(
                        	genericToString(objects[i], maxDepth - 1, introspectBeans))
                        .append("## ");
            }
            
            buffer.append("}");
            return buffer.toString();
        } else
            return "null";
    }
    
    /**
     * Only the metadata is read and the cursor is never moved; JDBC column indexes start at 1. A
     * SQLException stops the listing and appends its message after any columns already written.
     */
    public static String getResultSetInfo(ResultSet resultSet) {
        StringBuffer buf = new StringBuffer();
        try {
            ResultSetMetaData metaData = resultSet.getMetaData();
            buf.append("Column Count: " + metaData.getColumnCount() + "\n");
            for (int n=1;n<=metaData.getColumnCount();n++) {
                buf.append("Column #" + 
                	n + ": name=" + metaData.getColumnName(n) + 
	                ", title= " + metaData.getColumnLabel(n) + 
	                ", table= " + metaData.getTableName(n) +
	                ", sqltype= " + metaData.getColumnTypeName(n) +
	                ", javatype=" + metaData.getColumnClassName(n) +
                    "\n");

            }
        } catch (SQLException e) {
            buf.append("Exception:" + e.getMessage());
        }

        return buf.toString();
    }

    /**
     * Only the first value of each parameter is shown, since getParameter returns a single value
     * even when a name has several; every entry ends with a comma, so a and b give {a: 1,b: 2,}.
     */
    public static String requestParameterMapToString(PortletRequest request) {

        Enumeration en = request.getParameterNames(); 
        StringBuffer buffer = new StringBuffer(512);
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
     * Produces the same format as the portlet variant, but reads the parameters of a servlet
     * request.
     */
    public static String requestParameterMapToString(HttpServletRequest request) {
        
    	Enumeration en = request.getParameterNames();
        StringBuffer buffer = new StringBuffer(512);
        buffer.append("{");
        
        while (en.hasMoreElements()) {
            String name = (String) en.nextElement();
            buffer.append(name).append(": ");
            buffer.append(request.getParameter(name)).append(",");
        }
        
        buffer.append("}");
        return buffer.toString();
    }
}
