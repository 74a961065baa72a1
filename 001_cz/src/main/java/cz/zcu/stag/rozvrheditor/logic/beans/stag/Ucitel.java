/*
 * Holds one teacher row as a searchable schedule entity keyed by ucitIdno. loadFromResultSet fills
 * the fields, translating title codes through Ciselniky and normalising platnost to 'A' or 'N',
 * which isPlatny then reports. The display name depends on the global teacher display setting,
 * while the search name always puts the surname first. XML persistence keeps only the key, and
 * getFullyLoadedInstance fetches the full teacher from the teacher manager.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.dom4j.Element;

public class Ucitel implements EntitySearchableToRozvrh
{
  protected Long ucitIdno;
  protected String jmeno;
  protected String prijmeni;
  protected String titulPred;
  protected String titulZa;
  protected char platnost;
  protected String pracZkr;
  protected String pracovisteJine;
  protected String email;

  public void loadFromResultSet(ResultSet resultSet, Ciselniky ciselniky) throws SQLException
  {
    ucitIdno = resultSet.getLong("ucitidno");
    jmeno = resultSet.getString("jmeno");
    prijmeni = resultSet.getString("prijmeni");
    titulPred = ciselniky.getCiselnikValue("TITUL_PRED", resultSet.getString("titul_pred"));
    titulZa = ciselniky.getCiselnikValue("TITUL_ZA", resultSet.getString("titul_za"));
    // Only the exact value "A" counts as valid. Null, lowercase or any other value becomes 'N'.
    platnost = "A".equals(resultSet.getString("platnost")) ? 'A' : 'N';
    pracZkr = resultSet.getString("prac_zkr");
    pracovisteJine = resultSet.getString("pracoviste_jine");
    email = resultSet.getString("email");
  }

  public Long getUcitIdno()
  {
    return ucitIdno;
  }

  public String getJmeno()
  {
    return jmeno;
  }

  public String getPrijmeni()
  {
    return prijmeni;
  }

  public String getPrijmeniJmeno()
  {
    return prijmeni + " " + jmeno;
  }

  public String getTitulPred()
  {
    return titulPred;
  }

  public String getTitulZa()
  {
    return titulZa;
  }

  @Override
  public boolean isPlatny()
  {
    return platnost == 'A';
  }

  public char getPlatnost()
  {
    return platnost;
  }

  public String getPracZkr()
  {
    return pracZkr;
  }

  public String getPracovisteJine()
  {
    return pracovisteJine;
  }

  public String getEmail()
  {
    return email;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    // Uses instanceof rather than a class check, so a subclass instance with the same ucitIdno
    // compares equal. ucitIdno must be non-null.
    if (!(o instanceof Ucitel))
      return false;

    Ucitel ucitel = (Ucitel) o;
    return ucitIdno.equals(ucitel.ucitIdno);
  }

  @Override
  public int hashCode()
  {
    return ucitIdno.hashCode();
  }

  @Override
  public String toString()
  {
    return "Ucitel{" +
        "ucitIdno=" + ucitIdno +
        ", jmeno='" + jmeno + '\'' +
        ", prijmeni='" + prijmeni + '\'' +
        ", titulPred='" + titulPred + '\'' +
        ", titulZa='" + titulZa + '\'' +
        ", platnost=" + platnost +
        ", pracZkr='" + pracZkr + '\'' +
        ", pracovisteJine='" + pracovisteJine + '\'' +
        '}';
  }

  public String getTituly()
  {
    // Joins the titles with ", ": "A" and "B" give "A, B", only "A" gives "A, ", only "B" gives
    // "B", and neither gives an empty string.
    return (titulPred == null ? "" : titulPred + ", ") + (titulZa == null ? "" : titulZa);
  }

  @Override
  public String getFilterCaption()
  {
    return "Rozvrh učitele " + getJmeno() + " " + getPrijmeni();
  }

  @Override
  public String getNazev()
  {
    int zobrazeniUcitel = CommonProgramSettings.getInstance().getZobrazeniSettings().getZobrazeniUcitel();

    // Only the JMENO_PRIJMENI setting shows first name then surname. Every other value shows the
    // surname alone.
    if (zobrazeniUcitel == ZobrazeniSettings.ZOBRAZENI_UCITEL_JMENO_PRIJMENI)
      return getJmeno() + " " + getPrijmeni();

    return getPrijmeni();
  }

  @Override
  public String getNazevProDohledavac()
  {
    // Puts the surname first whatever the display setting: surname "B" and first name "A" give "B,
    // A".
    return getPrijmeni() + ", " + getJmeno();
  }

  @Override
  public void savePKToElement(Element element)
  {
    XMLUtils.longToElementText(element.addElement("ucitIdno"), ucitIdno);
  }

  @Override
  public void loadPKFromElement(Element element)
  {
    ucitIdno = XMLUtils.elementTextToLong(element.element("ucitIdno"));
  }

  @Override
  public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess)
  {
    return staticAccess.getReUcitelManager().getUcitel(ucitIdno);
  }

  @Override
  public boolean isFullyLoaded()
  {
    // prijmeni is set only by loadFromResultSet, so a key-only instance from loadPKFromElement
    // reports false.
    return prijmeni != null;
  }

  @Override
  public String getPrimaryKeyForExport()
  {
    // A null key exports as "null".
    return String.valueOf(ucitIdno);
  }

  @Override
  public int getEntityType()
  {
    return ENTITY_TYPE_UCITEL;
  }
}
