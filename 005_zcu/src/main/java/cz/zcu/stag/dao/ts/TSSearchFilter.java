package cz.zcu.stag.dao.ts;

/**
 * Spolecny predek filtru pro vyhledavani v Telefonnim seznamu. Hodnota '*' je zastupny znak
 * (v dotazu se meni na '%').
 */
public abstract class TSSearchFilter {

	/**
	 * Overi, zda je filtr dost konkretni, aby nevedl k vypsani celeho seznamu.
	 *
	 * @return true, pokud lze podle filtru hledat
	 */
	public abstract boolean validateFilter();

	/**
	 * Opravi hodnotu parametru: null nebo prazdny text znamena "cokoliv" ('*'), jinak se odstrani
	 * okrajove mezery.
	 *
	 * @param parametr hodnota parametru
	 * @return opravena hodnota
	 */
	protected String repairParameter(String parametr) {
		if (parametr == null) {
			return "*";
		}
		String trimmed = parametr.trim();
		return trimmed.isEmpty() ? "*" : trimmed;
	}

	/**
	 * Spocita znaky, ktere nejsou bile ani zastupny znak '%'.
	 *
	 * @param text testovany text (null se pocita jako prazdny)
	 * @return pocet znaku
	 */
	protected int pocetNebilychZnakuKromeProcenta(String text) {
		if (text == null) {
			return 0;
		}
		int pocet = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c != '%' && !Character.isWhitespace(c)) {
				pocet++;
			}
		}
		return pocet;
	}
}
