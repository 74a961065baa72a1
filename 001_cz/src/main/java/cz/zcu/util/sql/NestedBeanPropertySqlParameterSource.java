/*
 * Resolves named SQL parameters to values read through getters of one root bean, where a dotted
 * name such as "address.city" walks a chain of getters. Both getValue and hasValue go through
 * getValueInternal. The first lookup of a name finds property descriptors with Spring's BeanUtils
 * and caches an accessor per instance, keyed by the full name. Later lookups replay the cached
 * getter or getter chain on the root bean.
 */
package cz.zcu.util.sql;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.core.namedparam.AbstractSqlParameterSource;

public class NestedBeanPropertySqlParameterSource extends AbstractSqlParameterSource {

    private final Object rootBean;
    private final Map<String, PropertyAccessor> accessorCache = new HashMap<>();

    public NestedBeanPropertySqlParameterSource(Object bean) {
        this.rootBean = bean;
    }

    @Override
    public boolean hasValue(String paramName) {
        try {
            // Resolution really invokes the getters, so checking a name also runs them. Any
            // exception, including a null step in the path, gives false.
            getValueInternal(paramName);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public Object getValue(String paramName) throws IllegalArgumentException {
        try {
            return getValueInternal(paramName);
        } catch (Exception e) {
            throw new IllegalArgumentException("Property '" + paramName + "' not found", e);
        }
    }

    private Object getValueInternal(String paramName) throws Exception {
        // Zkus najit v cache
        if (accessorCache.containsKey(paramName)) {
            return accessorCache.get(paramName).getPropertyValue(rootBean);
        }

        // Rozdel cestu na jednotlive casti
        String[] propertyPath = paramName.split("\\.");

        // Pokud je pouze jeden prvek, jedna se o obycejnou vlastnost
        if (propertyPath.length == 1) {
            // Failures from descriptor lookup or the getter are swallowed here, so a
            // single-segment name falls through to the NoSuchMethodException at the end.
            try {
                PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(rootBean.getClass(), paramName);
                if (pd != null) {
                    Method readMethod = pd.getReadMethod();
                    if (readMethod != null) {
                        // A method reference to invoke fits PropertyAccessor because invoke's
                        // varargs are left empty.
                        accessorCache.put(paramName, readMethod::invoke);
                        return readMethod.invoke(rootBean);
                    }
                }
            } catch (Exception e) {
                // Chyba pri cteni vlastnosti - pokracuje se vyjimkou nize
            }
        } else {
            // Zpracuj vnorene vlastnosti
            Object currentObject = rootBean;
            List<Method> methodChain = new ArrayList<>();

            for (int i = 0; i < propertyPath.length; i++) {
                String propertyName = propertyPath[i];
                
                // For "address.city" with getAddress() returning null, the first lookup throws
                // here and nothing is cached.
                if (currentObject == null) {
                    throw new NullPointerException("Null reference encountered while accessing path: " + paramName);
                }
                
                PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(currentObject.getClass(), propertyName);
                if (pd == null || pd.getReadMethod() == null) {
                    throw new NoSuchMethodException("Property '" + propertyName + "' not found in path: " + paramName);
                }

                Method readMethod = pd.getReadMethod();
                methodChain.add(readMethod);

                // Pokud jsme na konci cesty, vratime result
                if (i >= propertyPath.length - 1) {
                    // The accessor replays the recorded getters from the bean it is given. Unlike
                    // the first walk, a null intermediate result yields null instead of an
                    // exception.
                    PropertyAccessor accessor = bean -> {
                        Object current = bean;
                        for (Method method : methodChain) {
                            current = method.invoke(current);
                            if (current == null && method != methodChain.get(methodChain.size() - 1)) {
                                return null;
                            }
                        }
                        return current;
                    };
                    
                    accessorCache.put(paramName, accessor);
                    // The first call returns through the object already reached by the walk, not
                    // through the new accessor.
                    return readMethod.invoke(currentObject);
                }

                // Jinak pokracujme ve vnorovani
                currentObject = readMethod.invoke(currentObject);
            }
        }

        throw new NoSuchMethodException("Vlastnost '" + paramName + "' nebyla nalezena");
    }

    /**
     * A single-method interface lets both method references and lambdas be stored in the cache.
     */
    private interface PropertyAccessor {
        Object getPropertyValue(Object bean) throws Exception;
    }
}
