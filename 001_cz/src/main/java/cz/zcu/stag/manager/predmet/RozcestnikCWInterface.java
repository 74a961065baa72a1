package cz.zcu.stag.manager.predmet;

/**
 * Interface pro ziskani odkazu na rozcestnik CW k predmetum.
 * 
 */
public interface RozcestnikCWInterface {

	/**
	 * Vraci Url na rozcestnik pro CW kurzu
	 * 
	 * @param prac_zkr
	 *            zkratka pracoviste kurzu
	 * @param zkr_predm
	 *            zkratka kurzu
	 * @return String s Url na rozcestnik
	 */
	public String getCwUrl(String prac_zkr, String zkr_predm);
	
	
}
