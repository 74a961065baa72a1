/*
 * Declares the room data operations: searching rooms by optional filters, computing room
 * utilisation over a date range broken down by workplace or by faculty, and listing all buildings.
 */
package cz.zcu.stag.services.dao.mistnost;

import cz.zcu.stag.services.types.mistnost.WSBudovaInfoBean;
import cz.zcu.stag.services.types.mistnost.info.WSMistnostInfoListBean;
import cz.zcu.stag.services.types.mistnost.info.WSMistnostVytizeniListBean;

import java.util.Date;
import java.util.List;

public interface WSMistnostDAO {

	/**
	 * The Boolean and Integer filters are boxed types, so each of them can be left null.
	 */
	public WSMistnostInfoListBean selectMistnosti(
			String budova, String cisMistnosti, String pracoviste, 
			Integer kapacitaOd, Integer kapacitaDo, String typ, 
			Boolean spolFond, Boolean platne, String identifikator, String lang);
	public WSMistnostVytizeniListBean selectVytizeniPracovisti(
			String zkrBudovy, String cisloMistnosti, Date datumOd, Date datumDo,
			String pracoviste, List<String> dny, 
			boolean zapocitatNevyuzitouDobu, boolean rozepsatOstatni, Double provozOd, Double provozDo, 
			List<String> typyUdalosti, boolean pouzeNaFakulty);
	public List<WSBudovaInfoBean> selectVsechnyBudovy();
	
}
