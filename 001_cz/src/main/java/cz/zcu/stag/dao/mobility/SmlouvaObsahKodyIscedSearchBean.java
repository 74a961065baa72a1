/*
 * A Serializable holder for two optional Long keys, moskidno and mosoidno, that mirror the keys of
 * SmlouvaObsahKodIsced. Both start as null, and clear puts them back to null.
 */
package cz.zcu.stag.dao.mobility;

import java.io.Serializable;

public class SmlouvaObsahKodyIscedSearchBean implements Serializable {

  private Long moskidno;
  private Long mosoidno;

  public SmlouvaObsahKodyIscedSearchBean() {
    super();
  }

  /**
   * Vynuluji klice
   */
  public void clear() {
      // Both keys are set to null, not 0, which returns the bean to the state its constructor
      // leaves.
      moskidno = null;
      mosoidno = null;
  }

  public Long getMoskidno() {
    return moskidno;
  }

  public void setMoskidno(Long moskidno) {
    this.moskidno = moskidno;
  }

  public Long getMosoidno() {
    return mosoidno;
  }

  public void setMosoidno(Long mosoidno) {
    this.mosoidno = mosoidno;
  }

  @Override
  public String toString() {
    return "SmlouvaObsahKodyIscedSearchBean{" +
            "moskidno=" + moskidno +
            ", mosoidno=" + mosoidno +
            '}';
  }
}
