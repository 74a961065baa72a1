/*
 * Declares three KalendarItem queries: between two dates, for one rokPlatnosti value, and by the
 * criteria carried in a DatumSearchBean.
 */
package cz.zcu.stag.rozvrheditor.dao.kalendar;

import cz.zcu.stag.rozvrheditor.logic.beans.search.DatumSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;

import java.util.Date;
import java.util.List;

public interface REKalendarDAO {

	public List<KalendarItem> selectKalendarOdDo(Date datumOd, Date datumDo);

	public List<KalendarItem> selectKalendarProRokPlatnosti(String rokPlatnosti);

	public List<KalendarItem> searchForDatumy(DatumSearchBean searchBean);

}
