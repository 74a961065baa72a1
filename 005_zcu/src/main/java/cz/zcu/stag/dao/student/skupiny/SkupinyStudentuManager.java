/*
 * Declares the service-level operations on student groups, which use the DAO's parameters under
 * get-prefixed names, for looking up groups, testing whether a student or teacher belongs to a
 * group and creating a course's default group.
 */
package cz.zcu.stag.dao.student.skupiny;

import java.util.List;

public interface SkupinyStudentuManager {

	SkupinaStudentuBean getSkupinaByID(Long key);

	void insert(SkupinaStudentuBean skupina);

	List getSkupinyNaPredmetu(String zkr_predm,
											String prac_zkr, 
											String rok_varianty, 
											String semestr);

	List getSkupinyStudenta(String os_cislo, 
											String zkr_predm,
											String prac_zkr, 
											String rok_varianty, 
											String semestr);

	List getSkupinyUcitele(Long ucit_idno, 
											String zkr_predm, 
											String prac_zkr,	
											String rok_varianty, 
											String semestr);

	List getSkupinyUcitele(Long ucit_idno, 
											String zkr_predm, 
											String prac_zkr,	
											String rok_varianty, 
											String semestr, 
											Boolean admin_skupiny,
                                        	Boolean admin_sp,
                                        	Boolean admin_hodnoceni);

	boolean patriStudentDoSkupiny(String os_cislo,
											Long skup_idno);

	boolean patriUcitelDoSkupiny(Long ucit_idno,
											Long skup_idno);

	/**
	 * Has the same signature as the DAO method; in SkupinyStudentuDAOImpl that method returns null
	 * when the course already has a default group.
	 */
	SkupinaStudentuBean vytvorDefaultSkupinuProPredmet(String zkr_predm, String prac_zkr,	String rok_varianty,	String semestr);
	

}
