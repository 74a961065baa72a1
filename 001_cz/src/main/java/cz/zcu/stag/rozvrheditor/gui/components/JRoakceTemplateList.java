package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * Zapouzdruje ArrayList pro ukladani JRoakceFormLineTemplate
 *
 */
public class JRoakceTemplateList  implements SerializableToXML {

	/**
	 * Polozky
	 */
	private ArrayList<JRoakceFormLine> items = new ArrayList<JRoakceFormLine>(8);
	

	/**
	 * Ulozi obsah do elementu
	 * @param element cilovy element
	 */
	public void saveToElement(Element element) {
		
		//polozky
		for (JRoakceFormLine item : items) { 
			// Each item is cast to JRoakceFormLineTemplate, so the list must hold only templates
			// or saving throws ClassCastException.
			Element el = element.addElement("item");
			((JRoakceFormLineTemplate)item).saveToElement(el);
		}

	}
	
	/**
	 * Nahraje obsah z elementu
	 * @param element cilovy element
	 */
	public void loadFromElement(Element element) {
		//vymaz starou kolekci
		items.clear();

		//neni element, neni co nahrat
		if (element == null) return;
		
		// Every item element becomes a new template built with line type 2, the same type the
		// no-argument constructor uses.
		List<Element> elements = element.elements("item");
		items.ensureCapacity(elements.size());
		for (Element el : elements) {
			JRoakceFormLineTemplate item = new JRoakceFormLineTemplate(JRoakceFormLine.TYP_RADKY_EDIT);
			item.loadFromElement(el);
			items.add(item);
		}
	}

	
	/**
	 * Vraci vsechny polozky
	 * @return the items
	 */
	public ArrayList<JRoakceFormLine> getItems() {
		return items;
	}

	
}
