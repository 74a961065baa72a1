/*
 * Base for timetable parameters bounded by a from/to date range, which subclasses pass to their
 * queries. Results are never cached, and the range is shown as a header row.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateMidnight;

public abstract class RozvrhDatumOdDoParam extends RozvrhInputParam
{
  protected DateMidnight datumOd;
  protected DateMidnight datumDo;

  public RozvrhDatumOdDoParam(RozvrhManager rozvrhManager, int typRozvrhu, int typOsyY,
      DateMidnight datumOd, DateMidnight datumDo)
  {
    super(rozvrhManager, typRozvrhu, typOsyY);
    this.datumOd = datumOd;
    this.datumDo = datumDo;
  }

  @Override
  public boolean isCached()
  {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public List getTopInfo(RozvrhShowParam rozvrhShowParam)
  {
    // The range row is added only when both ends are set, so if either end is null the list that
    // subclasses append to stays empty.
    List result = new ArrayList(6);
    if (datumOd != null && datumDo != null)
    {
      result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString(
          "common.Od.do"), RozvrhUtils.dfDenMesicFullRok.print(datumOd) + " - "
          + RozvrhUtils.dfDenMesicFullRok.print(datumDo)));
    }
    return result;
  }

  public DateMidnight getDatumOd()
  {
    return datumOd;
  }

  public DateMidnight getDatumDo()
  {
    return datumDo;
  }
}
