package cz.zcu.stag.rozvrheditor.dao.casovarada;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;

import java.util.List;

/**
 * Read-only access to all CasovaRadaItem rows, with no filter.
 */
public interface RECasovaRadaDAO {
	/**
	 * Natahne vsechny casove rady
	 * @return Seznam casovych rad
	 */
	List<CasovaRadaItem> selectCasoveRady();
}
