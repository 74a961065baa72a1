package cz.zcu.validation;

/**
 * Dodavatel definic formularu vytvarenych az za behu (napr. formulare dotazu sestav).
 * {@link WebFormDefinitionList} se na nej obrati, pokud definici daneho nazvu nezna.
 */
public interface WebFormDefinitionSupplier {

	/**
	 * Vytvori definici formularu daneho nazvu.
	 *
	 * @return definice, nebo null, pokud tento dodavatel formular daneho nazvu nevytvari
	 */
	WebFormDefinition createWebFormDefinition(String formName);
}
