/*
 * Returned by convertToREException when a message has ORA-04088 or ORA-02290 but none of the
 * forbidden-action codes.
 */
package cz.zcu.stag.rozvrheditor.exceptions;

public class RERoakceUpdateException extends REDatabaseException {
  public RERoakceUpdateException() {
  }

  public RERoakceUpdateException(String s) {
    super(s);
  }

  public RERoakceUpdateException(String s, Throwable throwable) {
    super(s, throwable);
  }

  public RERoakceUpdateException(Throwable throwable) {
    super(throwable);
  }
}
