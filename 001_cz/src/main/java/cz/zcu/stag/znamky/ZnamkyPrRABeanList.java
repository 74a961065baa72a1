/*
 * Holds ZnamkyPrRABean entries in a raw list, counts entries whose evaluation is null and prints
 * each entry as a multi-line block. Both methods cast every element, so only ZnamkyPrRABean
 * objects may be stored.
 */
package cz.zcu.stag.znamky;

import java.util.ArrayList;

public class ZnamkyPrRABeanList extends ArrayList {

	public boolean add(ZnamkyPrRABean hodnoceni) {
		return super.add(hodnoceni);
	}
	
	/**
	 * Returns true only when more than three entries have a null hodnoceni. Four such entries give
	 * true, three give false, and an empty list gives false.
	 */
	public boolean testNaPodezreleMazani(){
		boolean result = false;
		int pocetSmazaniHodnoceni = 0;
		ZnamkyPrRABean pom = null;
		
		for (int i = 0; i < this.size(); i++) {
			pom = (ZnamkyPrRABean)this.get(i);
			if(pom.getHodnoceni() == null) {
				pocetSmazaniHodnoceni++;
			}
		}
		
		if (pocetSmazaniHodnoceni > 3) {
			result = true;
		}
		return result;
	}
	
	public String toString(){
		String result = "";
		
		ZnamkyPrRABean pom = null;
		// Each entry adds a block that starts with two line breaks, so an empty list yields an
		// empty string.
		for (int i = 0; i < this.size(); i++) {
			pom = (ZnamkyPrRABean)this.get(i);
			result += "\n\nStudent: " + pom.getOscislo() + "\n" +
					"Semestr: " + pom.getSemestr() + "\n" +
					"Hodnoceni: " + pom.getHodnoceni() + "\n" +
					"Datum: " + pom.getDatum() + "\n" +
					"Pokus: " + pom.getPokus() + "\n" +
					"Ucitidno: " + pom.getUcitidno() + "\n" +
					"Jazyk: " + pom.getJazyk() + "\n" +
					"PracZkr: " + pom.getPracZkr() + "\n" +
					"ZkrPredm: " + pom.getZkrPredm() + "\n" +
					"Typ: " + pom.getTyp() + "\n" +
					"RokPlatnosti: " + pom.getRokPlatnosti();
		}
		return result;
	}
	
	

}
