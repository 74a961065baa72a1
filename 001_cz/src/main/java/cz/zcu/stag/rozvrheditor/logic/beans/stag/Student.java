/*
 * Holds one student row as a searchable schedule entity, identified only by osCislo.
 * loadFromResultSet fills every field from a query row, translating codes through Ciselniky and
 * resolving the program through REPlanManager. An instance restored by loadPKFromElement carries
 * only osCislo, so isFullyLoaded reports false and getFullyLoadedInstance fetches the complete
 * object from the student manager.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.dom4j.Element;

public class Student implements EntitySearchableToRozvrh
{
  protected String osCislo;
  protected String jmeno;
  protected String prijmeni;
  protected char stav;
  protected String stavTxt;
  protected StudijniProgram studijniProgram;
  protected String oborKomb;
  protected String email;
  protected int rocnik;
  protected String mistoVyuky;
  protected String fakulta;


  /**
   * Expects a row with the columns os_cislo, jmeno, prijmeni, stav, stpridno, obor_komb, email,
   * fakulta, rocnik and misto_vyuky. stavTxt and mistoVyuky are stored as texts looked up in
   * Ciselniky, not as raw codes.
   */
  public void loadFromResultSet(ResultSet resultSet, Ciselniky ciselniky, REPlanManager rePlanManager)
      throws SQLException
  {
    osCislo = resultSet.getString("os_cislo");
    jmeno = resultSet.getString("jmeno");
    prijmeni = resultSet.getString("prijmeni");
    String stavStr = resultSet.getString("stav");
    // A null or empty stav column falls back to 'S'. stavTxt below is still looked up with the raw
    // value.
    stav = HelperFunctions.isEmpty(stavStr) ? 'S' : stavStr.charAt(0);
    stavTxt = ciselniky.getCiselnikValue("STAV_STUDENTA", stavStr);
    // getLong yields 0 for a SQL NULL, so in that case the manager is asked for program 0.
    studijniProgram = rePlanManager.getStudijniProgram(resultSet.getLong("stpridno"));
    oborKomb = resultSet.getString("obor_komb");
    email = resultSet.getString("email");
    fakulta = resultSet.getString("fakulta");
    // A SQL NULL rocnik likewise becomes 0.
    rocnik = resultSet.getInt("rocnik");
    mistoVyuky = ciselniky.getCiselnikValue("MISTO_VYUKY", resultSet.getString("misto_vyuky"));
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

  public String getEmail()
  {
    return email;
  }

  public String getOsCislo()
  {
    return osCislo;
  }

  public char getStav()
  {
    return stav;
  }

  public String getStavTxt()
  {
    return stavTxt;
  }

  public StudijniProgram getStudijniProgram()
  {
    return studijniProgram;
  }

  public String getProgramKod()
  {
    // Program-derived texts and oborKomb show "-" instead of null when the program or the value is
    // absent.
    return studijniProgram == null ? "-" : studijniProgram.getKod();
  }

  public String getProgramFormaTyp()
  {
    return studijniProgram == null ? "-" : studijniProgram.getFormaTyp();
  }

  public String getOborKomb()
  {
    return oborKomb == null ? "-" : oborKomb;
  }

  public int getRocnik()
  {
    return rocnik;
  }

  public String getMistoVyuky()
  {
    return mistoVyuky;
  }

  public String getFakulta()
  {
    return fakulta;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    Student student = (Student) o;

    // Equality and hashCode use only osCislo, which must be non-null. A key-only instance from
    // loadPKFromElement equals its fully loaded counterpart.
    return osCislo.equals(student.osCislo);
  }

  @Override
  public int hashCode()
  {
    return osCislo.hashCode();
  }

  @Override
  public String getFilterCaption()
  {
    return "Rozvrh studenta " + osCislo;
  }

  @Override
  public String getNazev()
  {
    return osCislo;
  }

  @Override
  public String getNazevProDohledavac()
  {
    return osCislo;
  }

  @Override
  public void savePKToElement(Element element)
  {
    XMLUtils.stringToElementText(element.addElement("osCislo"), osCislo);
  }

  @Override
  public void loadPKFromElement(Element element)
  {
    osCislo = XMLUtils.elementTextToString(element.element("osCislo"));
  }

  @Override
  public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess)
  {
    return staticAccess.getReStudentManager().getStudent(osCislo);
  }

  @Override
  public boolean isFullyLoaded()
  {
    // prijmeni is set only by loadFromResultSet, so it marks whether the row data has been loaded.
    return prijmeni != null;
  }

  @Override
  public String getPrimaryKeyForExport()
  {
    return osCislo;
  }

  @Override
  public int getEntityType()
  {
    return ENTITY_TYPE_STUDENT;
  }
}
