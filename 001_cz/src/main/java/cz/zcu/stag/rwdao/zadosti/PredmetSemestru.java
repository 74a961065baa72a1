package cz.zcu.stag.rwdao.zadosti;

import java.io.Serializable;

/**
 * Predmet (varianta predmetu) v konkretnim semestru, napr. predmet, na ktery lze zadat o pokus
 * navic.
 *
 * @param rokVarianty rok varianty predmetu
 * @param pracZkr zkratka pracoviste
 * @param zkrPredm zkratka predmetu
 * @param semestr semestr (ZS / LS)
 */
public record PredmetSemestru(String rokVarianty, String pracZkr, String zkrPredm, String semestr) implements Serializable {

	/**
	 * @return zapis predmetu ve tvaru PRAC/PREDM
	 */
	public String getPredmet() {
		return pracZkr + "/" + zkrPredm;
	}

	public String getRokVarianty() {
		return rokVarianty;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public String getZkrPredm() {
		return zkrPredm;
	}

	public String getSemestr() {
		return semestr;
	}
}
