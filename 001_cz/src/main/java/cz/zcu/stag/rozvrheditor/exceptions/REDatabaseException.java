/*
 * Checked database exception whose static factory sorts a caught exception into this type or one
 * of two subclasses by the Oracle codes in its message. For matched codes, the factory trims the
 * message so it starts at the first ORA- code and ends before any "; nested exception" suffix.
 * getMessage replaces two collision codes with fixed Czech texts, and logovatChybu returns false
 * for those collisions.
 */
package cz.zcu.stag.rozvrheditor.exceptions;

public class REDatabaseException extends Exception {
  public REDatabaseException() {
  }

  public REDatabaseException(String s) {
    super(s);
  }

  public REDatabaseException(String s, Throwable throwable) {
    super(s, throwable);
  }

  public REDatabaseException(Throwable throwable) {
    super(throwable);
  }

  /**
   * Precondition: e.getMessage() must be non-null, since every check calls contains on it
   * directly.
   */
  public static REDatabaseException convertToREException(Exception e) {
    // ORA-04088: chyba pri provadeni triggeru, ORA-02290: porusena check constraint
    // ORA-20716, ORA-20717, ORA-20711, ORA-20713: chyby tykajici se zakazanych akci
    boolean jeSprava = e.getMessage().contains("ORA-04088") || e.getMessage().contains("ORA-02290");
    boolean jeForward = e.getMessage().contains("ORA-20716") || e.getMessage().contains("ORA-20717")
        || e.getMessage().contains("ORA-20711") || e.getMessage().contains("ORA-20713");
    if (jeSprava || jeForward) {
      String msg = e.getMessage();
      int ai = msg.indexOf("ORA-");
      if (ai != -1) {
        // For example, "Error: ORA-02290: x; nested exception is y" becomes "ORA-02290: x" after
        // this step and the next.
        msg = msg.substring(ai, msg.length());
      }
      ai = msg.indexOf("; nested exception");
      if (ai != -1) {
        msg = msg.substring(0, ai);
      }
      // The forbidden-action codes win over trigger and check codes when a message holds both.
      if (e.getMessage().contains("ORA-20716") || e.getMessage().contains("ORA-20717")
          || e.getMessage().contains("ORA-20711") || e.getMessage().contains("ORA-20713")) {
        return new REZakazaneAkceException(msg, e);        
      }       

      return new RERoakceUpdateException(msg, e);
    }
    return new REDatabaseException(e);
  }

  public boolean logovatChybu() {
    return !isKolizeAkci() && !isKolizeCP();
  }

  private boolean isKolizeAkci() {
    // Reads the raw message through super so the check does not recurse into the overridden
    // getMessage.
    return super.getMessage() != null && super.getMessage().indexOf("ORA-20321")!=-1;
  }

  private boolean isKolizeCP() {
    return super.getMessage() != null && super.getMessage().indexOf("ORA-20323")!=-1;
  }

  @Override
  public String getMessage() {
    if (isKolizeAkci()) {
      return "Rozvrhová akce koliduje s jinými rozvrhovými akcemi";
    }
    if (isKolizeCP()) {
      return "Rozvrhová akce koliduje s jinými akcemi v časoprostoru";
    }
    return super.getMessage();
  }
}
