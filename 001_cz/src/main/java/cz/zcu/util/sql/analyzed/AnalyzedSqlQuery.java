package cz.zcu.util.sql.analyzed;

import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.util.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.expression.EvaluationException;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.SpelCompilerMode;
import org.springframework.expression.spel.SpelParserConfiguration;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.util.Assert;

/**
 * SQL query with conditional parts marked by @IF(expression) / @IFNOT(expression), optionally
 * with an @ELSE part. A conditional part ends at the end of the line ('\r' or '\n') or, when the
 * condition starts a block comment, at the closing comment mark.
 */
public class AnalyzedSqlQuery {

  public static final String IF_NOT_START = "@IFNOT(";
  public static final String IF_START = "@IF(";
  public static final String IF_LONG_COMMENT_END = "*/";
  public static final String IF_OTHER_END1 = "\r";
  public static final String IF_OTHER_END2 = "\n";
  public static final String ELSE = "@ELSE";
  public static final String PARAMETER_MULTIPLE_VALUES_DELIMITER = ",";

  private List<QueryPart> sqlParts;
  private List<Expression> expressions;
  private int sqlMaxLength;
  private boolean useSpringEL;

  /**
   * The parser, property accessor and evaluation context are shared by all instances. The
   * parameter source is passed as the root object on each evaluation, never stored.
   */
  private static final ExpressionParser expressionParser;
  private static final SqlParameterSourcePropertyAccessor parameterSourcePropertyAccessor;

  private static final StandardEvaluationContext standardEvaluationContext;
  /**
   * In IMMEDIATE mode SpEL compiles an expression as soon as it can. An error in the compiled form
   * reaches the caller instead of falling back to interpretation.
   */
  public static final SpelCompilerMode COMPILER_MODE = SpelCompilerMode.IMMEDIATE;

  static {
    SpelParserConfiguration parserConfiguration =
        new SpelParserConfiguration(COMPILER_MODE, null);
    expressionParser = new SpelExpressionParser(parserConfiguration);
    parameterSourcePropertyAccessor = new SqlParameterSourcePropertyAccessor();

    standardEvaluationContext = new StandardEvaluationContext();
    // Variables used in conditions are read from the SqlParameterSource
    standardEvaluationContext.addPropertyAccessor(parameterSourcePropertyAccessor);

    // Functions usable in conditions
    try {
      // A failed registration is only printed, so a condition that calls the missing function
      // fails at evaluation time, not here.
      standardEvaluationContext.registerFunction("isEmpty",
          TextUtils.class.getDeclaredMethod("isEmpty", String.class));
      standardEvaluationContext.registerFunction("isEmptySearch",
          TextUtils.class.getDeclaredMethod("isEmptySearch",
              new Class[]{String[].class}));
      standardEvaluationContext.registerFunction("obsahujeViceHodnot",
          AnalyzedSqlQuery.class.getDeclaredMethod("obsahujeViceHodnot",
              new Class[]{String.class}));
      standardEvaluationContext.registerFunction("obsahujeHodnotu",
          AnalyzedSqlQuery.class.getDeclaredMethod("obsahujeHodnotu",
              new Class[]{Object.class, String.class}));
      standardEvaluationContext.registerFunction("getActualUserRoleID",
          AnalyzedSqlQuery.class.getDeclaredMethod("getActualUserRoleID", new Class[]{}));
      standardEvaluationContext.registerFunction("getActualUserName",
          AnalyzedSqlQuery.class.getDeclaredMethod("getActualUserName", new Class[]{}));
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public AnalyzedSqlQuery() {
  }

  public AnalyzedSqlQuery(String sqlPodminenyDotaz)
      throws AnalyzedQueryParseException {
    this(sqlPodminenyDotaz, true);
  }

  public AnalyzedSqlQuery(String sqlPodminenyDotaz, boolean useSpringEL)
      throws AnalyzedQueryParseException {
    prepareAnalyzedSqlQuery(sqlPodminenyDotaz, useSpringEL);
  }

  /**
   * Usable in query conditions as getActualUserRoleID().
   * @return role id of the current user or null
   */
  public static String getActualUserRoleID() {
    // Returns null when no manager is set or no user is bound to the current thread.
    if (StagUserManagerReference.getStagUserManagerInterface() == null) {
      return null;
    }
    if (StagUserManagerReference.getStagUserManagerInterface().getFromThreadLocal() == null) {
      return null;
    }
    return StagUserManagerReference.getStagUserManagerInterface().getFromThreadLocal()
        .getIdRole();
  }

  public static String getActualUserName() {
    if (StagUserManagerReference.getStagUserManagerInterface() == null) {
      return null;
    }
    if (StagUserManagerReference.getStagUserManagerInterface().getFromThreadLocal() == null) {
      return null;
    }
    return StagUserManagerReference.getStagUserManagerInterface().getFromThreadLocal()
        .getStagUserName();
  }

  /**
   * Usable in query conditions, e.g. @IF(obsahujeViceHodnot(ids)).
   * @param text
   * @return true if the text contains more values separated by PARAMETER_MULTIPLE_VALUES_DELIMITER
   */
  public static boolean obsahujeViceHodnot(java.lang.String text) {
    // For example "1,2" gives true, while "1", "" and null give false.
    return text != null && text.contains(PARAMETER_MULTIPLE_VALUES_DELIMITER);
  }

  /**
   * Usable in query conditions.
   * @param collectionOrStringArray either a String with values separated by commas or an
   *          Iterable of values
   * @param hodnota the value searched for
   * @return true if the value is the whole string, one of its comma separated values or an
   *         element of the Iterable
   */
  public static boolean obsahujeHodnotu(java.lang.Object collectionOrStringArray,
                                        java.lang.String hodnota) {
    // A null or empty value never matches.
    if (StringUtils.isEmpty(hodnota)) {
      return false;
    }
    // The whole string is tried first, so a value that itself contains commas can still match,
    // e.g. "a,b" in "a,b". The values are not trimmed, so "2" is not found in "1, 2".
    if (collectionOrStringArray instanceof java.lang.String) {
      java.lang.String textZiskanyZMapy = (String) collectionOrStringArray;
      // Whole string first
      if (hodnota.equals(textZiskanyZMapy)) {
        return true;
      }
      // Then the single comma separated values
      String[] pole = textZiskanyZMapy.split(",");
      // Any other argument type, including null and arrays, gives false.
      return ArrayUtils.contains(pole, hodnota);
    } else if (collectionOrStringArray instanceof java.lang.Iterable) {
      java.lang.Iterable textZiskanyZMapy =
          (java.lang.Iterable) collectionOrStringArray;
      for (Object hodnotaVCollection : textZiskanyZMapy) {
        if (hodnota.equals(hodnotaVCollection)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  public boolean containsConditionalParts() {
    // True only when more than one part is left after neighbouring parts were merged.
    return sqlParts != null && sqlParts.size() > 1;
  }

  /**
   * @param sqlParameterSource
   * @return the query with conditional parts evaluated
   */
  public String getQueryForExecution(final SqlParameterSource sqlParameterSource) {
    // A query without conditions is returned as it is, whichever mode it was analysed in.
    if (sqlParts.size() == 1 && expressions == null) {
      return sqlParts.get(0).getQueryPart(null);
    }
    // This mode check comes after the shortcut so that a plain query works with both overloads.
    if (!useSpringEL) {
      throw new IllegalStateException(
          "Nelze takto pouzit AnalyzedSQLQuery - byl analyzovan s pouzitim SpringEL, musi byt vyhodnocen na zaklade SqlParameterSource!");
    }

    int size = expressions == null ? 0 : expressions.size();
    boolean[] expResults = new boolean[size];
    if (expressions != null) {
      for (int i = 0; i < size; i++) {
        try {
          // Results are indexed like the expressions. Repeated condition text shares one index and
          // is evaluated once per call. A result that cannot be converted to Boolean raises
          // EvaluationException.
          expResults[i] =
              expressions.get(i).getValue(standardEvaluationContext,
                  sqlParameterSource, Boolean.class);
        } catch (EvaluationException e) {
          throw new RuntimeException("Error evaluating conditional query expression '" +
              expressions.get(i).getExpressionString() + "': " + e.getMessage(), e);
        }
      }
    }
    return getQueryForExecutionByConditions(expResults);
  }

  /**
   * @param exprValues results of the conditions, indexed by the condition numbers in the query
   * @return the query with conditional parts evaluated
   */
  public String getQueryForExecution(boolean... exprValues) {
    // exprValues[n] is the result of condition number n, as in @IF(n). Numbers outside the array
    // count as false.
    if (sqlParts.size() == 1 && expressions == null) {
      return sqlParts.get(0).getQueryPart(null);
    }
    if (useSpringEL) {
      throw new IllegalStateException(
          "Nelze takto pouzit AnalyzedSQLQuery - byl analyzovan bez pouziti SpringEL, musi byt vyhodnocen na zaklade expressionResults!");
    }
    return getQueryForExecutionByConditions(exprValues);
  }

  /**
   * Joins the parts of the query selected by the given condition results.
   * @param expressionResults
   * @return
   */
  private String getQueryForExecutionByConditions(boolean[] expressionResults) {
    // The source length is only an initial capacity.
    StringBuilder query = new StringBuilder(sqlMaxLength);
    for (QueryPart protoQueryCondPart : sqlParts) {
      String part = protoQueryCondPart.getQueryPart(expressionResults);
      // A part whose condition failed and that has no @ELSE adds nothing.
      if (part != null) {
        query.append(part);
      }
    }
    return query.toString();
  }

  /**
   * @return the query with all static parts and the IF parts of non-negated conditions
   */
  public String getFullQueryForAnalysis() {
    // Static parts and IF texts are joined; ELSE texts are never included.
    StringBuilder query = new StringBuilder(sqlMaxLength);
    for (QueryPart protoQueryCondPart : sqlParts) {
      // Only single conditions are checked for negation. A part with several conditions is always
      // included, whatever its negations.
      if (protoQueryCondPart instanceof QueryPartConditional) {
        QueryPartConditional condPart = (QueryPartConditional) protoQueryCondPart;
        if (condPart.isNegated()) {
          continue;
        }
      }
      query.append(protoQueryCondPart.getSqlPart());
    }
    return query.toString();
  }

  /**
   * @param sqlPodminenySQLQuery
   * @throws AnalyzedQueryParseException
   */
  private void prepareAnalyzedSqlQuery(String sqlPodminenySQLQuery, boolean useSpringEL)
      throws AnalyzedQueryParseException {
    // A null query fails here with IllegalArgumentException.
    Assert.notNull(sqlPodminenySQLQuery, "SQL nesmi byt NULL");

    int length = sqlPodminenySQLQuery.length();
    sqlMaxLength = length;
    this.useSpringEL = useSpringEL;

    // Without "@IF" the query becomes one static part and containsConditionalParts() is false.
    if (!sqlPodminenySQLQuery.contains("@IF")) {
      // No conditional part in the query
      sqlParts = new ArrayList<QueryPart>(1);
      sqlParts.add(new QueryPartStatic(sqlPodminenySQLQuery));
      return;
    }
    sqlParts = new ArrayList<QueryPart>(4);

    NextConditionInfo nextConditionInfo;
    int konec = -1;
    int position = 0, konecLength;
    // Each round adds the static text up to the next marker, then the conditional part after it.
    while (position < length) {
      nextConditionInfo = analyzujDalsiPodminku(sqlPodminenySQLQuery, length, position, useSpringEL);
      if (nextConditionInfo == null) {
        break;
      }
      // The text after the last conditional part is added after the loop.
      if (nextConditionInfo.expressionIndexes.isEmpty()) {
        // No further condition
        break;
      }
      // Static part before the condition
      String basePart = sqlPodminenySQLQuery.substring(nextConditionInfo.originalPosition,
          nextConditionInfo.conditionBeginPosition);
      if (!StringUtils.isEmpty(basePart)) {
        sqlParts.add(new QueryPartStatic(basePart));
      }
      position = nextConditionInfo.conditionEndPosition;

      // Find the end of the conditional part
      int konecRadkyPos = -1;
      if (nextConditionInfo.wasLongComment) {
        konec = sqlPodminenySQLQuery.indexOf(IF_LONG_COMMENT_END, position);
        konecLength = IF_LONG_COMMENT_END.length();
      } else {
        // Otherwise the part ends at the nearer of '\r' and '\n'.
        konec = sqlPodminenySQLQuery.indexOf(IF_OTHER_END1, position);
        konecRadkyPos = sqlPodminenySQLQuery.indexOf(IF_OTHER_END2, position);
        if (konec == -1
            || (konecRadkyPos != -1
            && konecRadkyPos < konec)) {
          // Nearest end of line
          konec = konecRadkyPos;
        }
        konecLength = 0;
      }
      if (konec == -1 && !nextConditionInfo.wasLongComment) {
        // The last line of the query need not end with an end of line
        konec = length;
      }
      if (konec == -1) {
        throw new AnalyzedQueryParseException("Invalid conditional query at position '"
            + position + "' (no end of conditional part). Query: '" + sqlPodminenySQLQuery + "'");
      }
      // The line end following the conditional part belongs to it
      String appendToCondPart = "";
      // StringUtils.substring clamps to the string length, so this cannot fail at the end of the
      // query.
      String endStr = StringUtils.substring(sqlPodminenySQLQuery, konec + konecLength,
          konec + konecLength + 2);
      // The line end after the part goes with the part, so a failed condition removes its whole
      // line. For example " AND b = 1\r\n" is kept or dropped as one piece. A lone '\r' stays in
      // the following static text.
      if ("\r\n".equals(endStr)) {
        appendToCondPart = "\r\n";
        konecLength += 2;
      } else if ("\n".equals(StringUtils.substring(sqlPodminenySQLQuery, konec + konecLength,
          konec + konecLength + 1))) {
        appendToCondPart = "\n";
        konecLength += 1;
      }

      String condPart =
          sqlPodminenySQLQuery.substring(position, konec) + appendToCondPart;
      String ifCaseStr = null;
      String elseCaseStr = null;
      if (condPart.contains(ELSE)) {
        String[] parts = condPart.split(ELSE);
        // split takes "@ELSE" as a regular expression with no special characters. More than one
        // @ELSE fails here. So does an @ELSE with nothing after it, because trailing empty strings
        // are dropped.
        if (parts.length != 2) {
          throw new AnalyzedQueryParseException("Invalid conditional query at position '"
              + position + "' (wrong ELSE syntax). Query: '" + sqlPodminenySQLQuery + "'");
        }
        ifCaseStr = parts[0];
        elseCaseStr = parts[1];
      } else {
        ifCaseStr = condPart;
      }
      position = konec + konecLength;

      // Several conditions on one line make a part that needs all of them to hold.
      if (nextConditionInfo.expressionIndexes.size() == 1) {
        sqlParts.add(new QueryPartConditional(ifCaseStr, elseCaseStr,
            nextConditionInfo.expressionIndexes.get(0),
            nextConditionInfo.negations.get(0)));
      } else {
        sqlParts.add(new QueryPartConditionalMultiple(ifCaseStr, elseCaseStr, ArrayUtils
            .toPrimitive(nextConditionInfo.expressionIndexes.toArray(new Integer[0])),
            ArrayUtils.toPrimitive(nextConditionInfo.negations.toArray(new Boolean[0]))));
      }
    }

    // Static rest of the query after the last conditional part
    if (position < length) {
      // The rest after the last conditional part stays static.
      String basePart = sqlPodminenySQLQuery.substring(position, length);
      if (StringUtils.trimToNull(sqlPodminenySQLQuery) != null) {
        sqlParts.add(new QueryPartStatic(basePart));
      }
    }

    // Merge neighbouring parts where possible
    int i = 0;
    // Neighbouring static parts, and neighbouring conditional parts with identical conditions and
    // negations, are joined. This leaves fewer parts to walk on each execution.
    while (i < sqlParts.size() - 1) {
      QueryPart cond1 = sqlParts.get(i);
      QueryPart cond2 = sqlParts.get(i + 1);

      if (cond1.combineQueryPartIfCan(cond2)) {
        sqlParts.remove(i + 1);
      } else {
        i++;
      }
    }
  }

  /**
   * Finds the next condition and all further conditions on the same line.
   */
  private NextConditionInfo analyzujDalsiPodminku(String sqlPodminenySQLQuery,
                                                  int length, int position,
                                                  boolean useSpringEL) {
    // When no marker is left after position, the result has empty expressionIndexes.
    NextConditionInfo condInfo = new NextConditionInfo();
    int konecRadkyPos = -1;
    int conditionIndex = -1;
    condInfo.originalPosition = position;
    while (true) {
      conditionIndex++;
      int startLength = 0;
      boolean negation = false;
      int ifStart = sqlPodminenySQLQuery.indexOf(IF_START, position);
      int ifNotStart = sqlPodminenySQLQuery.indexOf(IF_NOT_START, position);
      if (ifStart == -1 && ifNotStart == -1) {
        return condInfo;
      }
      if (ifNotStart != -1 && (ifStart == -1 || ifNotStart < ifStart)) {
        // Negated condition
        ifStart = ifNotStart;
        negation = true;
        startLength = IF_NOT_START.length();
      } else {
        startLength = IF_START.length();
      }
      if (conditionIndex == 0) {
        // Only the first condition's line end is taken. Later markers at or beyond it belong to
        // the next part.
        konecRadkyPos = sqlPodminenySQLQuery.indexOf("\n", ifStart);
      }
      if (conditionIndex > 0 && konecRadkyPos != -1 && ifStart >= konecRadkyPos) {
        // Further conditions are taken only from the same line
        return condInfo;
      }
      if (ifStart >= 2 && sqlPodminenySQLQuery.charAt(ifStart - 2) == '/'
          && sqlPodminenySQLQuery.charAt(ifStart - 1) == '*') {
        // Condition in a block comment
        startLength += 2;
        if (conditionIndex == 0) {
          condInfo.wasLongComment = true;
        }
        ifStart -= 2;
      } else if (ifStart >= 2 && sqlPodminenySQLQuery.charAt(ifStart - 2) == '-'
          && sqlPodminenySQLQuery.charAt(ifStart - 1) == '-') {
        // Condition in a line comment
        startLength += 2;
        ifStart -= 2;
      }
      if (conditionIndex == 0) {
        condInfo.conditionBeginPosition = ifStart;
      }

      // Find the matching closing bracket
      position = ifStart + startLength;
      // Nested brackets are counted. For example "@IF(isEmpty(a))" counts 1, 2, 1, 0.
      int i = position;
      int container = 1;
      while (i < length && container > 0) {
        if (sqlPodminenySQLQuery.charAt(i) == '(') {
          container++;
        } else if (sqlPodminenySQLQuery.charAt(i) == ')') {
          container--;
        }
        i++;
      }
      // The closing bracket must not be the last character of the query, otherwise this throws
      // too.
      if (i < length && container == 0) {
        // Condition is closed by a bracket
      } else {
        throw new AnalyzedQueryParseException("Invalid conditional query at position '"
            + position + "' (no ending bracket). Query: '" + sqlPodminenySQLQuery + "'");
      }
      // The text between the outer brackets, because i - 1 is the closing bracket.
      String exprStr =
          sqlPodminenySQLQuery.substring(position, i - 1).trim();
      position = i;
      // After the loop this points past the last condition on the line, so the conditional text
      // starts after all markers.
      condInfo.conditionEndPosition = position;

      int expressionIndex = -1;
      if (expressions == null && useSpringEL) {
        expressions = new ArrayList<Expression>(4);
      }

      // Identical text reuses its index. In numeric mode the condition number itself is the index.
      if ((expressionIndex = findExpression(exprStr, useSpringEL)) == -1) {
        Expression expression = null;
        try {
          expression = expressionParser.parseExpression(exprStr);
        } catch (Exception e) {
          throw new AnalyzedQueryParseException("Invalid condition in query '" + exprStr
              + "'. Query: '" + sqlPodminenySQLQuery
              + "'. Error: " + e.getMessage(),
              e);
        }
        expressions.add(expression);
        expressionIndex = expressions.size() - 1;
      }
      condInfo.expressionIndexes.add(expressionIndex);
      condInfo.negations.add(negation);
    }
  }

  public List<Expression> getExpressions() {
    return expressions;
  }

  /**
   * In numeric mode " 3 " gives 3 and non-numeric text throws. In SpEL mode text must match
   * exactly, so "a>0" and "a > 0" are two expressions.
   */
  private int findExpression(String vyraz, boolean useSpringEL) {
    if (!useSpringEL) {
      // Without SpEL the condition is the number of the condition
      try {
        return Integer.parseInt(vyraz.trim());
      } catch (NumberFormatException e) {
        throw new AnalyzedQueryParseException(
            "Neplatne cislo podminky v analyzovanem podminenem SQL dotazu: '" + vyraz + "'");
      }
    }
    if (expressions != null && vyraz != null) {
      for (int i = 0; i < expressions.size(); i++) {
        if (vyraz.equals(expressions.get(i).getExpressionString())) {
          return i;
        }
      }
    }
    return -1;
  }

  @Override
  public String toString() {
    return "AnalyzedSqlQuery{" +
        "sqlParts=" + sqlParts +
        ", expressions=" + expressions +
        '}';
  }

  /**
   * originalPosition is where the static text starts. conditionBeginPosition is where the first
   * marker starts, including any comment opener.
   */
  private static class NextConditionInfo {
    // whether the condition is in a block comment
    boolean wasLongComment = false;
    int originalPosition;
    int conditionBeginPosition;
    // position where the condition ends
    int conditionEndPosition;
    // indexes of the expressions used in the conditions
    List<Integer> expressionIndexes =
        new ArrayList<Integer>(2);
    List<Boolean> negations = new ArrayList<Boolean>(2);
  }

}
