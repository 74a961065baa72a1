package cz.zcu.util.sql.analyzed;

/**
 * Part of an SQL query.
 */
public interface QueryPart {
  /**
   * Returns the part of the SQL query selected by the condition results.
   * @param evaluatedExpressionResults
   * @return
   */
  public String getQueryPart(boolean[] evaluatedExpressionResults);

  /**
   * The raw text of the part, with no condition evaluated; for conditional parts this is the IF
   * text.
   */
  public String getSqlPart();

  /**
   * Merges the following part into this one if possible.
   * @param cnd2 the following part
   * @return true if <i>cnd2</i> was merged into <b>this</b>
   */
  public boolean combineQueryPartIfCan(QueryPart cnd2);
}
