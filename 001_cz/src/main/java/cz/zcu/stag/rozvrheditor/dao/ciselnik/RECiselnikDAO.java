package cz.zcu.stag.rozvrheditor.dao.ciselnik;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.CiselnikItem;

import java.util.List;

/**
 * Read-only access to CiselnikItem rows, either all of them or only displayed years.
 */
public interface RECiselnikDAO {
	/**
	 * Natahne z databaze vsechny zaznamy ciselniku
	 * @return Seznam zaznamu ciselniku
	 */
	List<CiselnikItem> selectVsechnyZaznamy();

	/**
	 * Natahne vsechny roky, ktere budou zobrazeny
	 * @return Roky
	 */
	List<CiselnikItem> selectZobrazeneRoky();
}
