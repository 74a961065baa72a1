/*
 * Declares lookups of a course's syllabus data and its list of variant years. Each lookup has a
 * cached form and a database-read form, and one method removes a cached syllabus entry.
 */
package cz.zcu.stag.manager.predmet;

import cz.zcu.javabeans.PredmetInfoBean;

public interface PredmetInfoManager {
	public PredmetInfoBean getPredmetInfo(String prac_zkr,String zkr_predm, String rokVarianty, String lang);
	
	public String[] getRokyVariantPredmetu(String prac_zkr,String zkr_predm);
	
	
	/**
	 * In the implementation shown, this skips the cache lookup but still stores the fresh result
	 * in the cache.
	 */
	public PredmetInfoBean readPredmetInfoFromDb(String prac_zkr,String zkr_predm, String rokVarianty, String lang);
	
	public String[] readRokyVariantPredmetuFromDb(String prac_zkr,String zkr_predm);
	
	/**
	 * odstrani informace o predmetu z cache
	 */
	public void invalidatePredmetInfo(String prac_zkr,String zkr_predm, String rokVarianty, String lang);
}
