/*
 * Declares how course catalogue data is read for upload by oboridno, and how each course's
 * catalogue status and status log are updated.
 */
package cz.zcu.stag.dao.telvalio;

import cz.telvalio.model.Katalog;

import java.util.List;

public interface KatalogKurzuDAO {

	Katalog selectDataKurzForUpload(List<String> oboridno);
	
	int updateKatlogStavLog(int oboridno, String katalog_stav_log);
	
	int updateKatalogStav(int oboridno, String katalog_stav);
}
