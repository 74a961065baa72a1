/*
 * Holds one study program row as a StagEntity keyed by stprIdno; Student and StudijniPlan read
 * their faculty, type and form data from it. loadFromResultSet copies the row and turns the typ
 * and forma codes into texts through Ciselniky, and the derived getters combine these for display.
 * Its name is kod rather than its key or its title, and its equality accepts a null key.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.dom4j.Element;

public class StudijniProgram implements StagEntity
{
  private Long stprIdno;
  private String nazev;
  private String fakulta;
  private char typ;
  // hodnota typu z číselníku TYP_OBORU
  private String typValue;
  private char forma;
  // hodnota formy z číselníku FORMA_OBORU_NEW
  private String formaValue;

  private String kod;
  private String standDelka;
  private char vykazovan;
  private String platnyOd;
  private String neplatnyOd;

  /**
   * The typ, forma and VYKAZOVAN columns must be non-null and non-empty, because only their first
   * character is kept and charAt(0) throws otherwise.
   */
  public void loadFromResultSet(ResultSet resultSet, Ciselniky ciselniky) throws SQLException
  {
    stprIdno = resultSet.getLong("stpridno");
    nazev = resultSet.getString("cz_nazev");
    fakulta = resultSet.getString("fakulta_sp");
    typ = resultSet.getString("typ").charAt(0);
    forma = resultSet.getString("forma").charAt(0);
    // The lookups use the full column strings, not the stored first characters.
    typValue = ciselniky.getCiselnikValue("TYP_OBORU", resultSet.getString("typ"));
    formaValue = ciselniky.getCiselnikValue("FORMA_OBORU_NEW", resultSet.getString("forma"));
    kod = resultSet.getString("kodsp_i");
    standDelka = resultSet.getString("stand_delka");
    vykazovan = resultSet.getString("VYKAZOVAN").charAt(0);
    platnyOd = resultSet.getString("PLATNY_OD");
    neplatnyOd = resultSet.getString("NEPLATNY_OD");
  }

  public String getTypValueShort()
  {
    // Keeps at most the first three characters, so "Abcdef" becomes "Abc". Shorter texts and null
    // are returned unchanged.
    return typValue == null ? null : (typValue.length() > 3 ? typValue.substring(0, 3) : typValue);
  }

  public String getFormaTyp()
  {
    // For example, forma 'X' with typValue "Abcdef" gives "X/Abc".
    return getForma() + "/" + getTypValueShort();
  }

  public Long getStprIdno()
  {
    return stprIdno;
  }

  public String getFakulta()
  {
    return fakulta;
  }

  public char getTyp()
  {
    return typ;
  }

  public char getForma()
  {
    return forma;
  }

  public String getKod()
  {
    return kod;
  }

  public String getStandDelka()
  {
    return standDelka;
  }

  public char getVykazovan()
  {
    return vykazovan;
  }

  public String getTypValue()
  {
    return typValue;
  }

  public String getFormaValue()
  {
    return formaValue;
  }

  public String getPlatnyOd()
  {
    return platnyOd;
  }

  public String getNeplatnyOd()
  {
    return neplatnyOd;
  }

  public String getPlatnost()
  {
    // Missing bounds print as "x": with only platnyOd set to "D", the result is "D - x".
    return (platnyOd == null ? "x" : platnyOd) + " - " + (neplatnyOd == null ? "x" : neplatnyOd);
  }

  @Override
  public String toString()
  {
    return "StudijniProgram{" +
        "stprIdno=" + stprIdno +
        ", fakulta='" + fakulta + '\'' +
        ", typ=" + typ +
        ", typValue='" + typValue + '\'' +
        ", forma=" + forma +
        ", formaValue='" + formaValue + '\'' +
        ", kod='" + kod + '\'' +
        ", standDelka='" + standDelka + '\'' +
        ", vykazovan=" + vykazovan +
        '}';
  }

  @Override
  public void savePKToElement(Element element)
  {
    XMLUtils.longToElementText(element.addElement("stprIdno"), stprIdno);
  }

  @Override
  public void loadPKFromElement(Element element)
  {
    stprIdno = XMLUtils.elementTextToLong(element.element("stprIdno"));
  }

  @Override
  public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess)
  {
    return staticAccess.getRePlanManager().getStudijniProgram(stprIdno);
  }

  @Override
  public boolean isFullyLoaded()
  {
    // kod is set only by loadFromResultSet, so a key-only instance restored from XML reports
    // false.
    return kod != null;
  }

  /**
   * Yields "null" when the key is missing.
   */
  public String getPrimaryKeyForExport()
  {
    return String.valueOf(stprIdno);
  }

  @Override
  public String getNazev()
  {
    // The name shown and searched is kod. The full title nazev is available only from
    // getNazevProgramu.
    return kod;
  }

  @Override
  public String getNazevProDohledavac()
  {
    return getNazev();
  }

  public String getNazevProgramu()
  {
    return nazev;
  }

  @Override
  public int getEntityType()
  {
    return ENTITY_TYPE_PROGRAM;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    StudijniProgram program = (StudijniProgram) o;

    // Two instances with a null stprIdno are equal, and hashCode returns 0 for both, which keeps
    // the two methods consistent.
    return stprIdno != null ? stprIdno.equals(program.stprIdno) : program.stprIdno == null;
  }

  @Override
  public int hashCode()
  {
    return stprIdno != null ? stprIdno.hashCode() : 0;
  }
}
