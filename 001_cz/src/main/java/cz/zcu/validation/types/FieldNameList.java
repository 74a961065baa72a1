package cz.zcu.validation.types;

import java.util.LinkedHashSet;

/**
 * Mnozina nazvu poli formulare (napr. nepouzita, skryta nebo zakazana pole).
 */
public class FieldNameList extends LinkedHashSet<String> {

	private static final long serialVersionUID = 1L;

	/**
	 * Prida (value = true) nebo odebere (value = false) nazev pole.
	 */
	public void set(String fieldName, boolean value) {
		if (value) {
			add(fieldName);
		} else {
			remove(fieldName);
		}
	}
}
