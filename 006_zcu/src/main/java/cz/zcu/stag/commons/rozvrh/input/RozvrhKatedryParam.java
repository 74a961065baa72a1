/*
 * Department timetable for one academic year and semester. The query fetches the department's
 * actions from the DAO and wraps them with the one-to-one converter. The department code is
 * appended to the cache key, the header rows and the export file name.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

public class RozvrhKatedryParam extends RozvrhSemestruParam
{

  protected String pracZkr;

  public RozvrhKatedryParam(RozvrhManager rozvrhManager, String rok, String semestr, String pracZkr)
  {
    super(rozvrhManager, TYP_ROZVRHU_KATEDRA, rok, semestr);
    this.pracZkr = pracZkr;
  }

  @Override
  public String getCacheKey()
  {
    // Appending pracZkr keeps different departments of the same term apart in the cache.
    return super.getCacheKey() + pracZkr + "_";
  }

  @SuppressWarnings("unchecked")
  @Override
  public List callRozvrhSelect()
  {
    // rok, semestr and the inherited zobrazitVsechnyAkce and vsechnyCasyKonani reach the DAO
    // unchanged, and a null DAO result stays null.
    return RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhKatedry(
        pracZkr, rok, semestr, zobrazitVsechnyAkce, vsechnyCasyKonani));
  }
 
  @Override
  public String getTitle(RozvrhShowParam rozvrhShowParam)
  {
    return rozvrhShowParam.getResourceInfo().getString(
        "common.Rozvrh.katedry");
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public List getTopInfo(RozvrhShowParam rozvrhShowParam)
  {
    // Adds the department after the rows the superclass builds.
    List result = super.getTopInfo(rozvrhShowParam);
    result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString(
        "common.Katedra"), pracZkr));
    return result;
  }

  @Override
  public String getFileName()
  {
    return "rozvrh_katedra_" + HelperFunctions.removeDiakritika(pracZkr);
  }

  public String getPracZkr() {
    return pracZkr;
  }

}
