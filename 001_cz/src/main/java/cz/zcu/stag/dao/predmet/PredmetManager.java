package cz.zcu.stag.dao.predmet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Trida pro spolecne pracovani a prohledavani dulezitych udaju o predmetech. 
 * Vraci modifikovane mapy, ktere obsahuji dulezite zalezitosti.
 * 
 * 
 */
public class PredmetManager {
	private PredmetDAO predmetDAO;

	public void setPredmetDAO(PredmetDAO predmetDAO) {
		this.predmetDAO = predmetDAO;
	}

	/**
	 * Z mapy vytahne garanty predmetu.
	 */
	public List selectGarantiPredmetu(List vyucujici) {
		return selectVyucujiciPredmetu(vyucujici, "Ga", 0);
	}

	/**
	 * Z mapy vytahne prednasejici predmetu.
	 */
	public List selectPrednasejiciPredmetu(List vyucujici) {
		return selectVyucujiciPredmetu(vyucujici, "P\u0159", 1);
	}

	/**
	 * Z mapy vytahne cvicici predmetu.
	 */
	public List selectCviciciPredmetu(List vyucujici) {
		return selectVyucujiciPredmetu(vyucujici, "Cv", 2);
	}

	/**
	 * Z mapy vytahne seminaristy predmetu.
	 */
	public List selectSeminariciPredmetu(List vyucujici) {
		return selectVyucujiciPredmetu(vyucujici, "Se", 3);
	}	

	/**
	 * Z mapy vytahne cvicici a seminaristy predmetu.
	 */
	public List selectCviciciSeminariciPredmetu(List vyucujici) {
		// This combines the Cv and Se selections in one pass. For flag strings, positions 2 and 3
		// are tested, so those strings need at least four characters. A map matching both is still
		// added only once.
		List result = new ArrayList();
		for (int i = 0; i < vyucujici.size(); i++) {
			Map map = (Map) vyucujici.get(i);
			if (map.get("typ").equals("ra")) {
				if ((map.get("typakce").equals("Cv")
						|| map.get("typakce").equals("Se")) && !result.contains(map)) {
					result.add(map);
				}
			}
			else { // Stagovska
				String foo =  map.get("typakce").toString();
				if(((foo.charAt(2) == 'A') || (foo.charAt(3) == 'A')) 
						&& !result.contains(map)) {
					result.add(map);
				}
			}
		}
		
		return result;
	}		
	
	/**
	 * Z mapy vytahne specifikovany typ vyucujiciho.
	 * 
	 * @param vyucujici
	 * @param typAkce akce, kterou chci vytahnout
	 * @param index index pozice typu akce v retezci typakce.
	 */
	private List selectVyucujiciPredmetu(List vyucujici, String typAkce, int index) {
		// For rows of type "ra", typakce is compared as a whole code such as "Cv". For other rows,
		// typakce is a flag string and the character at index must be 'A'. Index 0 to 3
		// corresponds to the four callers above. A missing "typ" or "typakce" key throws
		// NullPointerException, and a flag string shorter than index+1 throws
		// StringIndexOutOfBoundsException. Equal maps are added once, which makes the check
		// quadratic in the list size.
		List result = new ArrayList();
		for (int i = 0; i < vyucujici.size(); i++) {
			Map map = (Map) vyucujici.get(i);
			if (map.get("typ").equals("ra")) {
				if (map.get("typakce").equals(typAkce) && !result.contains(map)) {
					result.add(map);
				}
			}
			else { // Stagovska
				String foo =  map.get("typakce").toString();
				if((foo.charAt(index) == 'A') && !result.contains(map)) {
					result.add(map);
				}
			}
		}
		
		return result;
	}
}
