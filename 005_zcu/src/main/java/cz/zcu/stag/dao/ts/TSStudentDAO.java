package cz.zcu.stag.dao.ts;

import java.util.List;

/**
 * 
 * DAO pro Telefonní seznam
 * 
 */
public interface TSStudentDAO {

	/**
	 * Vrátí studenty vyhovující kritériím z filteru
	 * @param filter parametry pro vyhledávání
	 * @return kolekce s objekty se základními informacemi o nalezených studentech
	 */
	public List hledejTSStudent(TSStudentSearchFilter filter);

}
