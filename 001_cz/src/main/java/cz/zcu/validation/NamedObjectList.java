package cz.zcu.validation;

import java.util.ArrayList;

/**
 * Seznam pojmenovanych objektu s vyhledavanim podle nazvu.
 *
 * @param <T> typ prvku
 */
public class NamedObjectList<T extends NamedObject> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	/**
	 * Vrati prvni prvek daneho nazvu, nebo null.
	 */
	public T findByName(String name) {
		if (name == null) {
			return null;
		}
		for (T item : this) {
			if (item != null && name.equals(item.getName())) {
				return item;
			}
		}
		return null;
	}
}
