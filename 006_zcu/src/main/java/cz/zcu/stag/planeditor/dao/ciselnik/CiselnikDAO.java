/*
 * Declares two queries, each returning a list of CiselnikItem records.
 */
package cz.zcu.stag.planeditor.dao.ciselnik;

import cz.zcu.stag.planeditor.beans.ciselniky.CiselnikItem;

import java.util.List;

public interface CiselnikDAO {
	public List<CiselnikItem> selectVsechnyZaznamy();
	
	public List<CiselnikItem> selectZobrazeneRoky();
}
