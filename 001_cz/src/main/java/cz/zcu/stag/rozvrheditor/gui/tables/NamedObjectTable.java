/*
 * Single-column search result table that lists each named object by its "nazev" property under the
 * header "Název".
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.NamedObject;

import java.util.List;

public class NamedObjectTable<E extends NamedObject> extends
		SearchResultTable<E> {
	public NamedObjectTable(List<E> data) {
		super(new String[] { "Název" }, new String[] { "nazev" },
				Mistnost.class, data);
	}
}
