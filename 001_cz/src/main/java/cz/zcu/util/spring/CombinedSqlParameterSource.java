/*
 * Merges several Spring SqlParameterSource objects into one for named-parameter queries. Each
 * lookup walks the sources in list order and answers from the first one whose hasValue is true, so
 * an earlier source shadows a later one that holds the same name. A name that no source holds
 * gives false, an IllegalArgumentException, 0 or null, depending on the method.
 */
package cz.zcu.util.spring;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class CombinedSqlParameterSource implements SqlParameterSource {

    private List<SqlParameterSource> sources;

    /**
     * Keeps the given list itself, not a copy, so later changes to that list alter the lookup.
     */
    public CombinedSqlParameterSource(List<SqlParameterSource> sources) {
        this.sources = sources;
    }

    /**
     * Sources are kept in argument order, which sets their lookup priority.
     */
    public CombinedSqlParameterSource(SqlParameterSource... sources) {
        this.sources = new ArrayList<>(sources.length);
        Collections.addAll(this.sources, sources);
    }

    public CombinedSqlParameterSource(SqlParameterSource source1, SqlParameterSource source2) {
        this.sources = new ArrayList<>(2);
        this.sources.add(source1);
        this.sources.add(source2);
    }

    /**
     * Each bean is exposed through its bean properties; a property of bean1 hides a property of
     * the same name on bean2.
     */
    public CombinedSqlParameterSource(Object bean1, Object bean2) {
        this.sources = new ArrayList<>(2);
        this.sources.add(new BeanPropertySqlParameterSource(bean1));
        this.sources.add(new BeanPropertySqlParameterSource(bean2));
    }

    @Override
    public boolean hasValue(String paramName) {
        for (SqlParameterSource source : sources) {
            if (source.hasValue(paramName)) {
                return true; 
            }
        }
        return false;
    }

    @Override
    public Object getValue(String paramName) throws IllegalArgumentException {
        for (SqlParameterSource source : sources) {
            if (source.hasValue(paramName)) {
                return source.getValue(paramName);
            }
        }
        throw new IllegalArgumentException("No value registered for key '" + paramName + "' in CombinedSqlParameterSource");
    }

    @Override
    public int getSqlType(String paramName) {
        for (SqlParameterSource source : sources) {
            if (source.hasValue(paramName)) {
                return source.getSqlType(paramName);
            }
        }
        return 0;
    }

    @Override
    public String getTypeName(String paramName) {
        for (SqlParameterSource source : sources) {
            if (source.hasValue(paramName)) {
                return source.getTypeName(paramName);
            }
        }
        return null;
    }
}
