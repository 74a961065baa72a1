/*
 * Timetable of one study group for a year and semester. It is built like the department view, but
 * uses the group code and its own vsechnyAkce flag, which appear in the cache key, query, header
 * row and file name.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

public class RozvrhKrouzkuParam extends RozvrhSemestruParam
{
  protected String kod;
  /**
   * Kept separate from the inherited zobrazitVsechnyAkce, which this query does not pass on. This
   * flag is sent to the DAO instead and defaults to false.
   */
  protected boolean vsechnyAkce = false;

  public RozvrhKrouzkuParam(RozvrhManager rozvrhManager, String rok, String semestr, String kod)
  {
    super(rozvrhManager, TYP_ROZVRHU_KROUZEK, rok, semestr);
    this.kod = kod;
  }

  @Override
  public String getCacheKey()
  {
    // Both kod and vsechnyAkce go into the key, so toggling the flag produces a separate cache
    // entry.
    return super.getCacheKey() + kod + "_" + vsechnyAkce + "_";
  }

  @SuppressWarnings("unchecked")
  @Override
  public List callRozvrhSelect()
  {
    return RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhKrouzku(
        kod, rok, semestr, vsechnyAkce, vsechnyCasyKonani));
  }

  @Override
  public String getTitle(RozvrhShowParam rozvrhShowParam)
  {
    return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.krouzku");
  }

  @Override
  public String getFileName()
  {
    return "rozvrh_krouzek_" + HelperFunctions.removeDiakritika(kod);
  }

  @SuppressWarnings("unchecked")
  @Override
  public List getTopInfo(RozvrhShowParam rozvrhShowParam)
  {
    List result = super.getTopInfo(rozvrhShowParam);
    result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Krouzek"), kod));
    return result;
  }

  public String getKod()
  {
    return kod;
  }

  public boolean isVsechnyAkce()
  {
    return vsechnyAkce;
  }

  /**
   * Must be set before callRozvrhSelect to affect the query.
   */
  public void setVsechnyAkce(boolean vsechnyAkce)
  {
    this.vsechnyAkce = vsechnyAkce;
  }
}
