/*
 * Lombok-generated bean for one committee member, with hand-written accessors for the two boolean
 * flags.
 */
package cz.zcu.stag.dao.zapisovatelustatnic.beans;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
@Setter
@Getter
public class ClenKomise {
  private String funkce;
  private int komiidno;
  private int ucitidno;
  private String ucitel;
  private String funkceNazev;
  private boolean zapisovatel;
  private boolean externista;

  public void setZapisovatel(boolean zapisovatel){
    this.zapisovatel=zapisovatel;
  }
  public boolean isZapisovatel(){
    return zapisovatel;
  }

  /**
   * Renders the zapisovatel flag as a one-letter text, e.g. true gives "A" and false gives "N".
   */
  public String getJeZapisovatel()
  {
    return zapisovatel ? "A" : "N";
  }

  public void setExternista(boolean externista){
    this.externista=externista;
  }
  public boolean isExternista(){
    return externista;
  }

}
