/*
 * Holds student search criteria in a mutable bean whose setters store any value, including null,
 * without checks, and whose toString prints every field.
 */
package cz.zcu.stag.zadosti;

public class ZadostiStudentSearchBean {
  /**
   * Defaults to "%", which as a SQL LIKE pattern matches any string; prijmeni and jmeno share this
   * default.
   */
  private String osCislo = "%";
  private String prijmeni = "%";
  private String jmeno = "%";
  /**
   * Null by default, unlike the text fields, so it carries no value until set.
   */
  private Integer stavZadosti = null;
  private boolean jenNevyrizene = true;
  /**
   * Starts null rather than "%", so toString prints fakulta='null' until it is set.
   */
  private String fakulta;

  public String getOsCislo() {
    return osCislo;
  }

  public void setOsCislo(String osCislo) {
    this.osCislo = osCislo;
  }

  public String getJmeno() {
    return jmeno;
  }

  public void setJmeno(String jmeno) {
    this.jmeno = jmeno;
  }

  public Integer getStavZadosti() {
    return stavZadosti;
  }

  public void setStavZadosti(Integer stavZadosti) {
    this.stavZadosti = stavZadosti;
  }

  public boolean isJenNevyrizene() {
    return jenNevyrizene;
  }

  public void setJenNevyrizene(boolean jenNevyrizene) {
    this.jenNevyrizene = jenNevyrizene;
  }

  public String getPrijmeni() {
    return prijmeni;
  }

  public void setPrijmeni(String prijmeni) {
    this.prijmeni = prijmeni;
  }

  public String getFakulta() {
    return fakulta;
  }

  public void setFakulta(String fakulta) {
    this.fakulta = fakulta;
  }

  @Override
  public String toString() {
    return "ZadostiStudentSearchBean{" +
            "osCislo='" + osCislo + '\'' +
            ", prijmeni='" + prijmeni + '\'' +
            ", jmeno='" + jmeno + '\'' +
            ", stavZadosti=" + stavZadosti +
            ", jenNevyrizene=" + jenNevyrizene +
            ", fakulta='" + fakulta + '\'' +
            '}';
  }
}
