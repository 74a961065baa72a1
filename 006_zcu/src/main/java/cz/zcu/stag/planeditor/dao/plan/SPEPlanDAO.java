package cz.zcu.stag.planeditor.dao.plan;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.search.PlanSearchBean;

import java.util.List;
import java.util.Map;

/**
 * Tato trida obsahuje definice metod pro praci s planem v DB.
 * 
 */
public interface SPEPlanDAO {
	
	/**
	 * Metoda pro nactenu planu zadanymi kriterii v instanci tridy {@link PlanSearchBean}.
	 * Vraci seznam map hodnot planu.
	 * 
	 * @param bean Instance typu {@link PlanSearchBean}, obsahuje hodnoty kriterii pro nacteni planu.
	 * @return Seznam planu zadanych kriterii.
	 */
	public List<Map<String, Object>> planSearch(PlanSearchBean bean);
	
	/**
	 * Nacte podrobny detail planu zadaneho STPLIDNO.
	 * 
	 * @param STPLIDNO ID planu.
	 * @return Plan jako seznam map hodnot.
	 */
	public List<Map<String, Object>> getPlan(Integer STPLIDNO);
	
	/**
	 * Nacte seznam planu pro zadane blokidno na vstupu jako typ {@link SPEPlan}.
	 * 
	 * @param BLOKIDNO ID bloku.
	 * @return List nalezenych planu typu {@link SPEPlan}.
	 */
	
	public List<SPEPlan> selectPlanyBloku(Integer BLOKIDNO);
	
	/**
	 * Implementace (pro vizualizaci planu) nacitajici plan jako seznam instanci predmetu {@link SPEPredmet}.
	 */
	public List<SPEPredmet> selectVizualizacePlanPredmety(Integer stplidno, String rok, String verze, String etapa, String lang);
	
	/**
	 * Returns the generated STPLIDNO, and also sets it on the plan passed in.
	 */
	public int insertPlan(SPEPlan plan);
	
	/**
	 * Returns the number of updated rows.
	 */
	public int updatePlan(SPEPlan plan);
	
	/**
	 * Returns the number of deleted rows; 0 means no plan with that ID exists.
	 */
	public int deletePlan(Integer stplidno);
}
