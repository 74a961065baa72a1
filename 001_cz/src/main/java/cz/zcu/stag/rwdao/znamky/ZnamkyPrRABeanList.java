/*
 * A raw ArrayList of ZnamkyPrRABean rows for ZnamkyDAOImpl.zapisZnamkyPrRA, with a check for bulk
 * grade deletion and a readable dump of the rows.
 */
package cz.zcu.stag.rwdao.znamky;

import java.util.ArrayList;

public class ZnamkyPrRABeanList extends ArrayList {
  /**
   * Overloads add for the bean type, but the inherited add(Object) still accepts any object; every
   * reader here casts elements to ZnamkyPrRABean, so other types fail with ClassCastException.
   */
  public boolean add(ZnamkyPrRABean hodnoceni ) {
    return super.add(hodnoceni);
  }

  /**
	 * Metoda na test podezreleho mazani (dojde ke smazani hodnoceni)
	 * @return true, pokud se maze vice nez 3 hodnoceni
	 */
	public boolean testNaPodezreleMazani() {
		boolean result = false;

		int pocetSmazaniHodnoceni = 0;
		ZnamkyPrRABean pom = null;

		for(int i=0; i<this.size(); i++) {
			pom = (ZnamkyPrRABean)get(i);
			if(pom.getHodnidno() == null)
				pocetSmazaniHodnoceni++;
		}

		// The threshold is strictly more than three: four rows with a null hodnidno give true,
		// three give false.
		if(pocetSmazaniHodnoceni > 3)
			result = true;

		return result;
	}

  @Override
  public String toString() {
    // Builds one text block per row by string concatenation; body is not included.
    String result = "";
    ZnamkyPrRABean pom = null;

    for (int i = 0; i < this.size(); i++) {
      pom = (ZnamkyPrRABean) this.get(i);
      result+= "\n\nStudent: " + pom.getOscislo() + "\n" +
              "Semestr: " + pom.getSemestr() + "\n" +
              "Hodnoceni: " + pom.getHodnidno() + "\n" +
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
