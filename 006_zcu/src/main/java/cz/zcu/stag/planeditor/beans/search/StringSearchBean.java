/*
 * Holds a search text together with the entity type that selects its search history. The
 * no-argument constructor and setters let JAXB read and write it. Equality and hash code use both
 * fields, so the same text under two entity types counts as two different searches.
 */
package cz.zcu.stag.planeditor.beans.search;

import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Vyhledavani podle samotneho textu (napr. rychle zvyrazneni textu v otevrenych planech); typ
 * entity urcuje, do ktere historie hledani patri.
 */
@XmlRootElement
public class StringSearchBean implements GenericSearchBean {

	private String text;
	private String entityType;

	public StringSearchBean() {
	}

	public StringSearchBean(String text, String entityType) {
		this.text = text;
		this.entityType = entityType;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	/**
	 * The display name of the search is the bare text, without the entity type.
	 */
	public String getNazevVyhledavani() {
		return text;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		StringSearchBean that = (StringSearchBean) o;

		// Two null texts compare equal; entityType on the next line is compared with the same null
		// handling.
		if (text != null ? !text.equals(that.text) : that.text != null) return false;
		if (entityType != null ? !entityType.equals(that.entityType) : that.entityType != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, with null contributing 0, so equal beans
		// always share a hash code.
		int result = text != null ? text.hashCode() : 0;
		result = 31 * result + (entityType != null ? entityType.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "StringSearchBean{text=" + text + ", entityType=" + entityType + "}";
	}
}
