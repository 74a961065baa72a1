/*
 * Wraps another SqlParameterSource so that a parameter name prefixed with fnCsToUpper_ refers to
 * the same value as the bare name, passed through HelperFunctions.fnCsToUpperAsc. All four methods
 * strip the prefix before asking the delegate, but only getValue also transforms the result. Names
 * without the prefix go to the delegate unchanged.
 */
package cz.zcu.util.spring;

import cz.zcu.portlets.HelperFunctions;

import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class FnCsToUpperSqlParameterSource implements SqlParameterSource {

    private final static String FN_CS_TO_UPPER_ASC_PARAM_PREFIX = "fnCsToUpper_";
    private SqlParameterSource delegate;

    public FnCsToUpperSqlParameterSource(SqlParameterSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasValue(String paramName) {
        if (paramName != null && paramName.startsWith(FN_CS_TO_UPPER_ASC_PARAM_PREFIX)) {
            paramName = paramName.substring(FN_CS_TO_UPPER_ASC_PARAM_PREFIX.length());
        }
        return delegate.hasValue(paramName);
    }

    @Override
    public Object getValue(String paramName) throws IllegalArgumentException {
        Object result = null;
        boolean isFnCsUpper = false;
        // For example, fnCsToUpper_surname is looked up as surname in the delegate.
        if (paramName != null && paramName.startsWith(FN_CS_TO_UPPER_ASC_PARAM_PREFIX)) {
            paramName = paramName.substring(FN_CS_TO_UPPER_ASC_PARAM_PREFIX.length());
            isFnCsUpper = true;
        }
        
        result = delegate.getValue(paramName);
        
        if (isFnCsUpper) {
            // Only String or null values are transformed, so a null value is passed to
            // fnCsToUpperAsc too; numbers, dates and other types come back exactly as the delegate
            // gave them.
            if(result == null || result instanceof String) {
                result = HelperFunctions.fnCsToUpperAsc((String) result);
            }
        }
        
        return result;
    }

    @Override
    public int getSqlType(String paramName) {
        if (paramName != null && paramName.startsWith(FN_CS_TO_UPPER_ASC_PARAM_PREFIX)) {
            paramName = paramName.substring(FN_CS_TO_UPPER_ASC_PARAM_PREFIX.length());
        }
        return delegate.getSqlType(paramName);
    }

    @Override
    public String getTypeName(String paramName) {
        if (paramName != null && paramName.startsWith(FN_CS_TO_UPPER_ASC_PARAM_PREFIX)) {
            paramName = paramName.substring(FN_CS_TO_UPPER_ASC_PARAM_PREFIX.length());
        }
        return delegate.getTypeName(paramName);
    }
}
