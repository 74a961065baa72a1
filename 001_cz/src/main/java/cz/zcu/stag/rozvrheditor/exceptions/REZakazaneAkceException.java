/*
 * Returned by convertToREException whenever the message contains ORA-20716, ORA-20717, ORA-20711
 * or ORA-20713, even alongside trigger or constraint codes.
 */
package cz.zcu.stag.rozvrheditor.exceptions;

public class REZakazaneAkceException extends REDatabaseException {
  public REZakazaneAkceException() {
  }

  public REZakazaneAkceException(String s) {
    super(s);
  }

  public REZakazaneAkceException(String s, Throwable throwable) {
    super(s, throwable);
  }

  public REZakazaneAkceException(Throwable throwable) {
    super(throwable);
  }
}
