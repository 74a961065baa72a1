/*
 * Declares a flag-filtered list read for a department and year, and a delete of one ucitidno from
 * one course.
 */
package cz.zcu.stag.predmet.ucitele_predmetu;

import java.util.List;

/**
 *  Rozhranni
 */
public interface UcitelePredmetuDAO {

	public List selectUcitelePredmetu(String pracZkr, String rok, boolean jsouUPredmetu, boolean jsouUAkce, String stagUserName, String idRole);
	
	public void deleteUciteleOdPredmetu(String pracZkr, String zkrpredm, String rok, String ucitidno, String stagUserName, String idRole);
	
}
