/*
 * A query piece guarded by two or more conditions from one line, all of which must hold.
 * getQueryPart checks each index in order, applying its own negation, and returns the ELSE text at
 * the first condition that fails, or the IF text when every condition passes. Two such pieces
 * merge only when their index arrays and their negation arrays are equal element by element.
 */
package cz.zcu.util.sql.analyzed;

import java.util.Arrays;

import org.springframework.util.Assert;

/**
 * Conditional part of an SQL query with more conditions on one line; the IF part is used only
 * if all conditions hold.
 */
public class QueryPartConditionalMultiple implements QueryPart {
  private final int[] expressionIndex;
  private final boolean[] negated;

  protected String sqlPart;
  protected String sqlPartElse;

  public QueryPartConditionalMultiple(String sqlPart, String sqlPartElse,
                                      int[] expressionIndex, boolean[] negated) {
    this.sqlPart = sqlPart;
    this.sqlPartElse = sqlPartElse;
    this.expressionIndex = expressionIndex;
    this.negated = negated;
    // Both arrays are read in step by position, so their lengths must match, and fewer than two
    // conditions is rejected.
    Assert.isTrue(expressionIndex != null && negated != null &&
            expressionIndex.length > 1 && expressionIndex.length == negated.length,
        "Spatne parametry pro podminenou cast SQL dotazu!: " +
            sqlPart);
  }

  public String getQueryPart(boolean[] evaluatedExpressionResults) {
    for (int i = 0; i < expressionIndex.length; i++) {
      int expressionIndexValue = expressionIndex[i];
      // An out-of-range index reads as false. Example: indexes {0,1}, negations {false,true},
      // results {true,false}. The first condition passes, and the second is !false, which is true,
      // so the IF text is returned.
      boolean conditionResult =
          expressionIndexValue >= 0 && expressionIndexValue < evaluatedExpressionResults.length
              && evaluatedExpressionResults[expressionIndexValue];
      if (negated[i]) {
        // @IFNOT(
        conditionResult = !conditionResult;
      }
      if (!conditionResult) {
        return sqlPartElse;
      }
    }
    return sqlPart;
  }

  public String getSqlPart() {
    return sqlPart;
  }

  public boolean combineQueryPartIfCan(QueryPart cnd2) {
    if (!(cnd2 instanceof QueryPartConditionalMultiple)) {
      return false;
    }
    QueryPartConditionalMultiple cond2 = (QueryPartConditionalMultiple) cnd2;
    if (!Arrays.equals(negated, cond2.negated) ||
        !Arrays.equals(expressionIndex, cond2.expressionIndex)) {
      // Only parts with the same conditions can be merged
      return false;
    }
    // Null-aware concatenation, the same as in QueryPartConditional.
    sqlPart =
        sqlPart != null && cond2.sqlPart != null ? sqlPart + cond2.sqlPart
            : sqlPart == null ? cond2.sqlPart : sqlPart;
    sqlPartElse =
        sqlPartElse != null && cond2.sqlPartElse != null ? sqlPartElse + cond2.sqlPartElse
            : sqlPartElse == null ? cond2.sqlPartElse : sqlPartElse;

    return true;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder(128);
    for (int i = 0; i < expressionIndex.length; i++) {
      sb.append("@IF" + (negated[i] ? "NOT" : "") + "(" + expressionIndex[i] + ")");
    }
    sb.append(sqlPart);
    return sb.toString();
  }
}
