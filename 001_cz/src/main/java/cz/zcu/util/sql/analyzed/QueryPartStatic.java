/*
 * Unconditional query text, returned unchanged for any results, including the null that
 * AnalyzedSqlQuery passes for a query without conditions. Adjacent static parts merge by plain
 * concatenation.
 */
package cz.zcu.util.sql.analyzed;

/**
 * Unconditional part of an SQL query.
 */
public class QueryPartStatic implements QueryPart {
    protected String sqlPart;

    public QueryPartStatic(String sqlPart) {
        this.sqlPart = sqlPart;
    }

    public String getSqlPart() {
        return sqlPart;
    }

    public boolean combineQueryPartIfCan(QueryPart cond2) {
        if (cond2 instanceof QueryPartStatic) {
            sqlPart = sqlPart + cond2.getSqlPart();
            return true;
        }
        return false;
    }

    public String getQueryPart(boolean[] evaluatedExpressionResults) {
        return sqlPart;
    }

    public String toString() {
        return sqlPart;
    }
}
