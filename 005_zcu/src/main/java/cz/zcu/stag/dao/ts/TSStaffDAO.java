package cz.zcu.stag.dao.ts;

import java.util.List;

/**
 * 
 * DAO pro Telefonní seznam
 * 
 */
public interface TSStaffDAO {

	/**
	 * Vrátí osoby vyhovující kritériím z filteru
	 * @param filter parametry pro vyhledávání
	 * @return kolekce s objekty se základními informacemi o nalezených osobách
	 */
	public List hledejTSStaff(TSStaffSearchFilter filter);

}
