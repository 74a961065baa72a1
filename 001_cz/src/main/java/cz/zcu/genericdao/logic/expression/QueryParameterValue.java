/*
 * Wraps a Spring Expression Language template that computes a query parameter value, parsing it on
 * first use and evaluating it against a shared root object and evaluation context. The static
 * initializer builds one parser and one StandardEvaluationContext for all instances. It adds a
 * property accessor for SQL parameter sources and registers static helper methods as functions.
 * Evaluation publishes the current query through the supplier's thread-local so that functions
 * such as getQuerySingleResult know their caller, and restores the previous value afterwards.
 */
package cz.zcu.genericdao.logic.expression;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.sql.analyzed.AnalyzedSqlQuery;
import cz.zcu.util.sql.analyzed.SqlParameterSourcePropertyAccessor;

import java.util.Objects;

import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.ParserContext;
import org.springframework.expression.spel.SpelCompilerMode;
import org.springframework.expression.spel.SpelParserConfiguration;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

public class QueryParameterValue {

    private String expressionStr;
    /**
     * Parsed form of expressionStr, kept until the string changes; null means it is not parsed yet
     * or there is no string.
     */
    private Expression expression;

    private static final ExpressionParser expressionParser;
    private static final SqlParameterSourcePropertyAccessor parameterSourcePropertyAccessor;
    /**
     * One context is shared by every instance and thread, and accessors and functions are added to
     * it only in the static block below.
     */
    private static final StandardEvaluationContext standardEvaluationContext;

    public static final SpelCompilerMode COMPILER_MODE = SpelCompilerMode.IMMEDIATE;
    public static final QueryForParameterRootObject ROOT_OBJECT = new QueryForParameterRootObject();

    static {

        SpelParserConfiguration parserConfiguration = new SpelParserConfiguration(COMPILER_MODE,
                null);

        expressionParser = new SpelExpressionParser(parserConfiguration);

        parameterSourcePropertyAccessor = new SqlParameterSourcePropertyAccessor();

        standardEvaluationContext = new StandardEvaluationContext();

        // nastaveni funkci

        standardEvaluationContext.addPropertyAccessor(parameterSourcePropertyAccessor);

        try {
            // Templates call these functions with a hash, for example #{#getOrganizace()}; if any
            // method lookup fails, the registrations after it are skipped and the stack trace is
            // printed.
            standardEvaluationContext.registerFunction("isEmpty",
                    HelperFunctions.class.getDeclaredMethod("isEmpty", String.class));
            standardEvaluationContext.registerFunction("isEmptySearch",
                    HelperFunctions.class.getDeclaredMethod("isEmptySearch", String[].class));
            standardEvaluationContext.registerFunction("obsahujeViceHodnot",
                    AnalyzedSqlQuery.class
                            .getDeclaredMethod("obsahujeViceHodnot", String.class));
            standardEvaluationContext.registerFunction("getActualUserRoleID",
                    AnalyzedSqlQuery.class.getDeclaredMethod("getActualUserRoleID"));
            standardEvaluationContext.registerFunction("getActualUserName",
                    AnalyzedSqlQuery.class.getDeclaredMethod("getActualUserName"));
            standardEvaluationContext.registerFunction("getQuerySingleResult",
                    QueryForParameterValueSupplier.class
                            .getDeclaredMethod("getQuerySingleResult", String.class));
            standardEvaluationContext.registerFunction("getTextParametrUniv",
                    QueryForParameterValueSupplier.class
                            .getDeclaredMethod("getTextParametrUniv", String.class));
            standardEvaluationContext.registerFunction("getTextParametrPrac",
                    QueryForParameterValueSupplier.class
                            .getDeclaredMethod("getTextParametrPrac", String.class, String.class));
            standardEvaluationContext.registerFunction("getOrganizace",
                    QueryForParameterValueSupplier.class
                            .getDeclaredMethod("getOrganizace"));

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    public QueryParameterValue() {
    }

    public QueryParameterValue(String expressionStr) {
        this.expressionStr = expressionStr;
    }

    public static Object getParameterValue(QueryDefinition currentQueryDefinition,
            QueryParameterValue value) {
        return value == null ? null : value.getValue(currentQueryDefinition);
    }

    public void parse() {
        // Parses at most once: an existing expression or a null string returns at once.
        if (expression != null || expressionStr == null) {
            return;
        }
        // TEMPLATE_EXPRESSION treats text outside #{...} as literal, so "x-#{username}" for login
        // u1 evaluates to "x-u1".
        expression = expressionParser.parseExpression(expressionStr,
                ParserContext.TEMPLATE_EXPRESSION);
    }

    public Object getValue(QueryDefinition currentQueryDefinition) {
        ThreadLocal<QueryDefinition> currentlyExecutedQueryThreadLocal =
                QueryForParameterValueSupplier.getCurrentlyExecutedQueryThreadLocal();
        // The previous value is saved so that a nested evaluation, started while another query's
        // parameters are being evaluated, hands the outer query back when it finishes.
        QueryDefinition backupQueryDefinition = currentlyExecutedQueryThreadLocal.get();
        currentlyExecutedQueryThreadLocal.set(currentQueryDefinition);
        try {
            parse();
            // A null expressionStr yields null; names without a hash resolve as properties of
            // ROOT_OBJECT, so username calls getUsername().
            return expression == null
                    ? null
                    : expression.getValue(standardEvaluationContext, ROOT_OBJECT);
        } finally {
            currentlyExecutedQueryThreadLocal.set(backupQueryDefinition);
        }
    }

    public void setExpressionStr(String expressionStr) {
        // An equal string keeps the parsed expression; a different one clears it so that the next
        // getValue parses it again.
        if (Objects.equals(expressionStr, this.expressionStr)) {
            return;
        }
        this.expressionStr = expressionStr;
        this.expression = null;
    }

    public String getExpressionStr() {
        return expressionStr;
    }

    @Override
    public String toString() {
        return expressionStr;
    }

}
