/*
 * Checked exception that pairs a message, and optionally a cause, with the RozvrhovaAkce it
 * concerns, kept in a private field.
 */
package cz.zcu.stag.rozvrheditor.exceptions;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

public class IllegalRoakceArgumentException extends Exception {
  private RozvrhovaAkce akce;

  public IllegalRoakceArgumentException(String s, RozvrhovaAkce akce) {
    super(s);
    this.akce = akce;
  }

  public IllegalRoakceArgumentException(String s, Throwable throwable, RozvrhovaAkce akce) {
    super(s, throwable);
    this.akce = akce;
  }
}
