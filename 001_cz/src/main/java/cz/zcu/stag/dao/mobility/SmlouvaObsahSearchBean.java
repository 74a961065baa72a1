/*
 * A Serializable holder for three Strings, razeni1 to razeni3. The constructor sets them to
 * qualified names that start with "moSmlouvyObsah.", and their upper-case parts correspond to
 * SmlouvaObsah's naStraneDomaci, typStudia and tykaSeStudentu fields.
 */
package cz.zcu.stag.dao.mobility;

import java.io.Serializable;

public class SmlouvaObsahSearchBean implements Serializable {

  private String razeni1;
  private String razeni2;
  private String razeni3;

  public SmlouvaObsahSearchBean() {
    super();
    // Each default has the form prefix-dot-column. The setters replace these defaults with any
    // String, unchecked, including null.
    razeni1 = "moSmlouvyObsah.NA_STRANE_DOMACI";
    razeni2 = "moSmlouvyObsah.TYP_STUDIA";
    razeni3 = "moSmlouvyObsah.TYKA_SE_STUDENTU";
  }

  public String getRazeni1() {
    return razeni1;
  }

  public void setRazeni1(String razeni1) {
    this.razeni1 = razeni1;
  }

  public String getRazeni2() {
    return razeni2;
  }

  public void setRazeni2(String razeni2) {
    this.razeni2 = razeni2;
  }

  public String getRazeni3() {
    return razeni3;
  }

  public void setRazeni3(String razeni3) {
    this.razeni3 = razeni3;
  }

}
