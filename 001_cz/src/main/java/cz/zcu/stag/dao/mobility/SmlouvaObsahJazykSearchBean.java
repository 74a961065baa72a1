/*
 * A Serializable holder for two optional Long keys, mosjidno and mosoidno, that mirror the keys of
 * SmlouvaObsahJazyk. Both start as null, and clear puts them back to null.
 */
package cz.zcu.stag.dao.mobility;

import java.io.Serializable;

public class SmlouvaObsahJazykSearchBean implements Serializable {

  private Long mosjidno;
  private Long mosoidno;

  public SmlouvaObsahJazykSearchBean() {
    super();
  }

  /**
   * Vynuluji klice
   */
  public void clear() {
      // Reset to null rather than 0, which matches the state the constructor leaves the bean in.
      mosjidno = null;
      mosoidno = null;
  }

  public Long getMosjidno() {
    return mosjidno;
  }

  public void setMosjidno(Long mosjidno) {
    this.mosjidno = mosjidno;
  }

  public Long getMosoidno() {
    return mosoidno;
  }

  public void setMosoidno(Long mosoidno) {
    this.mosoidno = mosoidno;
  }

  @Override
  public String toString() {
    return "SmlouvaObsahJazykSearchBean{" +
            "mosjidno=" + mosjidno +
            ", mosoidno=" + mosoidno +
            '}';
  }
}
