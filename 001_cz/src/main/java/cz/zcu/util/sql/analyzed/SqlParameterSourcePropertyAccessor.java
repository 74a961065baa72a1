/*
 * SpEL property accessor registered in the evaluation context of AnalyzedSqlQuery, so that names
 * in conditions resolve against the SqlParameterSource passed as the root object. It is read only,
 * and getSpecificTargetClasses restricts it to SqlParameterSource targets.
 */
package cz.zcu.util.sql.analyzed;

import org.springframework.expression.AccessException;
import org.springframework.expression.EvaluationContext;
import org.springframework.expression.PropertyAccessor;
import org.springframework.expression.TypedValue;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Lets SpEL read values from a {@link SqlParameterSource}.
 */
public class SqlParameterSourcePropertyAccessor implements PropertyAccessor {

  public boolean canRead(EvaluationContext context, Object target, String name)
      throws AccessException {
    // The cast relies on SpEL using this accessor only for targets that match
    // getSpecificTargetClasses.
    SqlParameterSource map = (SqlParameterSource) target;
    return map.hasValue(name);
  }

  public TypedValue read(EvaluationContext context, Object target, String name)
      throws AccessException {
    SqlParameterSource map = (SqlParameterSource) target;

    Object value = map.getValue(name);
    // A null value is returned as such when the source has the key. Only an absent key throws, so
    // a condition that names an unknown parameter fails evaluation.
    if (value == null && !map.hasValue(name)) {
      throw new MyAccessException(name);
    }
    return new TypedValue(value);
  }

  public boolean canWrite(EvaluationContext context, Object target, String name)
      throws AccessException {
    // Read only
    return false;
  }

  public void write(EvaluationContext context, Object target, String name, Object newValue)
      throws AccessException {

  }

  public Class[] getSpecificTargetClasses() {
    return new Class[]{SqlParameterSource.class};
  }

  private static class MyAccessException extends AccessException {
    private static final long serialVersionUID = -5657906662188194771L;

    private final String key;

    public MyAccessException(String key) {
      super(null);
      this.key = key;
    }

    @Override
    public String getMessage() {
      return "Parameter source does not contain a value for key '" + key + "'";
    }
  }
}
