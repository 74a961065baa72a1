/*
 * Represents a study plan as a searchable schedule entity keyed by stplIdno. It stores only the
 * obor link, the plan name and verze. Faculty, type, form and program name are read through obor
 * and its StudijniProgram, and the single-value getters return null or '?' when a link is missing.
 * Display names are built from the global settings in CommonProgramSettings, so the same plan
 * renders differently when those settings change. XML persistence stores only the key, and
 * getFullyLoadedInstance looks up the full plan in REPlanManager.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.dom4j.Element;

public class StudijniPlan implements EntitySearchableToRozvrh
{
  private Obor obor;
  private Long stplIdno;
  private String nazevPlanu;
  private String verze;

  /**
   * The obor is resolved through the manager by oborIdno, so the result depends on what the
   * manager holds for that id. A SQL NULL id arrives as 0.
   */
  public void loadFromResultSet(ResultSet resultSet, REPlanManager rePlanManager) throws SQLException
  {
    obor = rePlanManager.getObor(resultSet.getLong("oborIdno"));
    stplIdno = resultSet.getLong("stplidno");
    nazevPlanu = resultSet.getString("nazevplanu");
    verze = resultSet.getString("verze");
  }

  public Obor getObor()
  {
    return obor;
  }

  public StudijniProgram getStudijniProgram()
  {
    return obor == null ? null : obor.getStudijniProgram();
  }

  public String getFakulta()
  {
    return getStudijniProgram() == null ? null : getStudijniProgram().getFakulta();
  }

  public char getTyp()
  {
    return getStudijniProgram() == null ? '?' : getStudijniProgram().getTyp();
  }

  public String getTypValue()
  {
    return getStudijniProgram() == null ? null : getStudijniProgram().getTypValue();
  }

  public String getTypValueShort()
  {
    return getStudijniProgram() == null ? null : getStudijniProgram().getTypValueShort();
  }

  /**
   * Combines form and shortened type: forma 'X' with type text "Abc" gives "X/Abc". Without a
   * program it yields "?/null".
   */
  public String getFormaTyp()
  {
    return getForma() + "/" + getTypValueShort();
  }

  public char getForma()
  {
    return getStudijniProgram() == null ? '?' : getStudijniProgram().getForma();
  }

  public String getFormaValue()
  {
    return getStudijniProgram() == null ? null : getStudijniProgram().getFormaValue();
  }

  public String getNazevProgramu()
  {
    return getStudijniProgram() == null ? null : getStudijniProgram().getNazev();
  }

  public String getCisloOboru()
  {
    return obor == null ? null : obor.getCisloOboru();
  }

  public String getCisloSpecializace()
  {
    return obor == null ? null : obor.getCisloSpec();
  }

  public String getNazevOboru()
  {
    return obor == null ? null : obor.getNazev();
  }


  public Long getStplIdno()
  {
    return stplIdno;
  }

  public void setStplIdno(Long stplIdno)
  {
    this.stplIdno = stplIdno;
  }

  /**
   * An empty or null plan name falls back to the obor name.
   */
  public String getNazevPlanu()
  {
    return HelperFunctions.isEmpty(nazevPlanu) ? getNazevOboru() : nazevPlanu;
  }

  public void setNazevPlanu(String nazevPlanu)
  {
    this.nazevPlanu = nazevPlanu;
  }

  public String getVerze()
  {
    return verze;
  }

  public void setVerze(String verze)
  {
    this.verze = verze;
  }

  /**
   * Číslo oboru se specializací, převzaté z oboru plánu.
   *
   * @return číslo oboru a specializace; null, pokud plán nemá obor
   */
  public String getCisloOboruSpec()
  {
    return obor == null ? null : obor.getCisloOboruSpec();
  }

  @Override
  public void savePKToElement(Element element)
  {
    XMLUtils.longToElementText(element.addElement("stplIdno"), stplIdno);
  }

  @Override
  public void loadPKFromElement(Element element)
  {
    stplIdno = XMLUtils.elementTextToLong(element.element("stplIdno"));
  }

  @Override
  public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess)
  {
    return staticAccess.getRePlanManager().getPlan(stplIdno);
  }

  @Override
  public boolean isFullyLoaded()
  {
    // verze is filled by loadFromResultSet or setVerze but not by loadPKFromElement, so it serves
    // as the loaded marker.
    return verze != null;
  }

  @Override
  public String getPrimaryKeyForExport()
  {
    // String.valueOf turns a null key into "null".
    return String.valueOf(stplIdno);
  }

  @Override
  public String getFilterCaption()
  {
    return "Rozvrh plánu " + getNazev();
  }

  @Override
  public String getNazev()
  {
    // Any setting value other than the three constants falls through to the same form as
    // ZOBRAZENI_PLAN_FTN. With forma/type "X/Abc", short name "Math", verze "2" and specialisation
    // "01": FTN gives "X/Abc-Math", FTNV gives "X/Abc-Math(2)" and FTSN gives "X/Abc-01/Math".
    int zobrazeniPlan = CommonProgramSettings.getInstance().getZobrazeniSettings().getZobrazeniPlan();

    // 0 = zkrácený název, 1 = s verzí, 2 = s číslem specializace
    if (zobrazeniPlan == ZobrazeniSettings.ZOBRAZENI_PLAN_FTN)
      return getFormaTyp() + "-" + getShortNazev();
    else if (zobrazeniPlan == ZobrazeniSettings.ZOBRAZENI_PLAN_FTNV)
      return getFormaTyp() + "-" + getShortNazev() + "(" + verze + ")";
    else if (zobrazeniPlan == ZobrazeniSettings.ZOBRAZENI_PLAN_FTSN)
      return getFormaTyp() + "-" + getCisloSpecializace() + "/" + getShortNazev();

    return getFormaTyp() + "-" + getShortNazev();
  }

  @Override
  public String getNazevProDohledavac()
  {
    // The search name therefore also follows the display settings.
    return getNazev();
  }

  public String getShortNazev()
  {
    // A setting of zero or below is replaced by 15 before the plan name and this limit are passed
    // to StringUtils.omezDelku.
    int zobrazeniPlanDelkaNazvu =
        CommonProgramSettings.getInstance().getZobrazeniSettings().getZobrazeniPlanDelkaNazvu();

    if (zobrazeniPlanDelkaNazvu <= 0)
      zobrazeniPlanDelkaNazvu = 15;

    return StringUtils.omezDelku(getNazevPlanu(), zobrazeniPlanDelkaNazvu);
  }

  @Override
  public String toString()
  {
    return "StudijniPlan{" +
        "obor=" + obor +
        ", stplIdno=" + stplIdno +
        ", nazevPlanu='" + nazevPlanu + '\'' +
        ", verze='" + verze + '\'' +
        '}';
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    StudijniPlan that = (StudijniPlan) o;

    // Equality and hashCode depend only on stplIdno, which must be set. Instances that differ in
    // every other field still compare equal.
    return stplIdno.equals(that.stplIdno);
  }

  @Override
  public int hashCode()
  {
    return stplIdno.hashCode();
  }

  @Override
  public int getEntityType()
  {
    return ENTITY_TYPE_PLAN;
  }
}
