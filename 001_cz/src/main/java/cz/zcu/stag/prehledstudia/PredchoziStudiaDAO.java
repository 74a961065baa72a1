/*
 * Declares lookups keyed by a personal number: a student's earlier studies, the interruptions of
 * one earlier study, and payment-related values. Each New method takes the same arguments as its
 * counterpart.
 */
package cz.zcu.stag.prehledstudia;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public interface PredchoziStudiaDAO {
	public List selectPredchoziStudiaStudenta(String osobniCislo);
	public List selectPredchoziStudiaStudentaNew(String osobniCislo);
	
	public List selectPreruseniStudia(String os_cislo_nyni, String p_os_cislo, String p_rod_cislo, String p_fakulta, String p_program, Date p_zapis);
	public List selectPreruseniStudiaNew(String os_cislo_nyni, String p_os_cislo, String p_rod_cislo, String p_fakulta, String p_program, Date p_zapis);
	public String selectSIMSDatum(String osCislo, String nazevSIMS);
	public String selectPocetDniDoPlatby(String osCislo);
	public DateTime selectMaxDobaDatum(String osCislo);
}
