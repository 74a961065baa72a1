/*
 * One conditional piece of a query, guarded by a single condition index. getQueryPart returns the
 * IF text when the result at that index (flipped if negated) is true, and the ELSE text otherwise.
 * combineQueryPartIfCan lets the parser fold a following piece with the same index and negation
 * into this one.
 */
package cz.zcu.util.sql.analyzed;

/**
 * Conditional part of an SQL query, marked by @IF(expression) or @IFNOT(expression),
 * optionally with an @ELSE part.
 */
public class QueryPartConditional implements QueryPart {
  private final int expressionIndex;
  private final boolean negated;

  protected String sqlPart;
  protected String sqlPartElse;

  public QueryPartConditional(String sqlPart, String sqlPartElse, int expressionIndex,
                              boolean negated) {
    this.sqlPart = sqlPart;
    this.sqlPartElse = sqlPartElse;
    this.expressionIndex = expressionIndex;
    this.negated = negated;
  }

  public String getQueryPart(boolean[] evaluatedExpressionResults) {
    // An index outside the results array counts as false, so a negated condition then yields the
    // IF text.
    boolean conditionResult =
        expressionIndex >= 0 && expressionIndex < evaluatedExpressionResults.length
            && evaluatedExpressionResults[expressionIndex];
    if (negated) {
      // @IFNOT(
      conditionResult = !conditionResult;
    }
    return conditionResult ? sqlPart : sqlPartElse;
  }

  public String getSqlPart() {
    return sqlPart;
  }

  public boolean isNegated() {
    return negated;
  }

  public boolean combineQueryPartIfCan(QueryPart cnd2) {
    if (!(cnd2 instanceof QueryPartConditional)) {
      return false;
    }
    QueryPartConditional cond2 = (QueryPartConditional) cnd2;
    if (cond2.negated != negated || cond2.expressionIndex != expressionIndex) {
      // Only parts with the same condition can be merged
      return false;
    }
    // The texts are concatenated, and a null side takes the other side, e.g. null and "B" gives
    // "B".
    sqlPart =
        sqlPart != null && cond2.sqlPart != null ? sqlPart + cond2.sqlPart
            : sqlPart == null ? cond2.sqlPart : sqlPart;
    sqlPartElse =
        sqlPartElse != null && cond2.sqlPartElse != null ? sqlPartElse + cond2.sqlPartElse
            : sqlPartElse == null ? cond2.sqlPartElse : sqlPartElse;

    return true;
  }

  public String toString() {
    return "@IF" + (negated ? "NOT" : "") + "(" + expressionIndex + ")" + sqlPart;
  }
}
