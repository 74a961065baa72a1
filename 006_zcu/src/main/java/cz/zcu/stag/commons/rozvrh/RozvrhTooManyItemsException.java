package cz.zcu.stag.commons.rozvrh;

/**
 * Vyhozena tehdy, kdyz chce por vypsat vic rozvrh items nez je povoleno.
 */
public class RozvrhTooManyItemsException extends RuntimeException {
  private int maximum;
  private int akci;

  /**
   * Vytvor rozvrh too many items exception.
   *
   * @param maximum   maximalni povoleny pocet akci
   * @param akci      skutecny pocet akci
   */
  public RozvrhTooManyItemsException(int maximum, int akci) {
    // Only this constructor fills the counts; the message constructor leaves both at 0.
    this.maximum = maximum;
    this.akci = akci;
  }

  /**
   * Vytvor rozvrh too many items exception.
   *
   * @param s   text chybove hlasky
   */
  public RozvrhTooManyItemsException(String s) {
    // Counts stay 0 here, so getMaximum and getAkci cannot be used after a localized rethrow.
    super(s);
  }

  public int getMaximum() {
    return maximum;
  }

  public int getAkci() {
    return akci;
  }
}
