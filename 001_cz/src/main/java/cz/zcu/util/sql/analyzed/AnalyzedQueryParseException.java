/*
 * Unchecked exception thrown when a conditional SQL query cannot be parsed, for example a missing
 * closing bracket, a missing end of the conditional part, a wrong @ELSE split or an invalid
 * condition.
 */
package cz.zcu.util.sql.analyzed;

public class AnalyzedQueryParseException extends RuntimeException {
  public AnalyzedQueryParseException() {
  }

  public AnalyzedQueryParseException(String string) {
    super(string);
  }

  public AnalyzedQueryParseException(String string, Throwable throwable) {
    super(string, throwable);
  }

  public AnalyzedQueryParseException(Throwable throwable) {
    super(throwable);
  }

  public AnalyzedQueryParseException(String string, Throwable throwable, boolean enableSuppression,
                                     boolean writableStackTrace) {
    super(string, throwable, enableSuppression, writableStackTrace);
  }
}
