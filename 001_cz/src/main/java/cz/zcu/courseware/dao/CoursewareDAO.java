package cz.zcu.courseware.dao;

import java.util.List;
import java.util.Map;

/**
 * Interface pro DAO vrstvu pro aplikaci Courseware.
 */
public interface CoursewareDAO {

	/**
	 * Vylistuje data o kurzmistrovi.
	 * @param login login kurzmistra
	 * @return radek kurzmistra, nebo null, pokud nebyl nalezen
	 */
	public Map selectCoursemaster(String login);
	
	/**
	 * Vraci predmety CW na danem pracovisti.
	 * @param katedra identifikator pracoviste
	 * @param stav stav predmetu, ktere se maji nacist
	 * @return seznam predmetu
	 */
	public List selectPredmety(Object katedra, int stav);
	
	/**
	 * Vraci adresy editoru predmetu CW.
	 * @param pracZkr zkratka pracoviste, ktere nabizi <strong>predmet</strong>
	 * @param zkrPredm zkratka predmetu
	 * @return seznam adres editoru predmetu
	 */
	public List selectAdresyEditoruPredmetu(String pracZkr, String zkrPredm);
	
}
