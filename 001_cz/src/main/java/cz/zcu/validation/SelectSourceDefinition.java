/*
 * Describes where a select field's options come from: a code list name with filter parameters, or
 * the items the form supplies, plus extra added values, together with flags for how items are
 * shown. WebForm builds a CiselnikQuery from getCiselnik and isJenPlatne, consults
 * isAllowAnyValueIfCiselnikEmpty and getAddedValues when checking a submitted value, and
 * WebFormDefinition checks that parameter values point at existing fields.
 */
package cz.zcu.validation;

import cz.zcu.validation.types.Value;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Zdroj polozek selectboxu: ciselnik (s parametry filtru) nebo polozky dodane formularem
 * ({@link WebForm#getSelectFieldItems}), doplnene o pridane hodnoty.
 */
public class SelectSourceDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Hodnota pridana do nabidky navic (napr. prazdna volba).
	 */
	public static class AddedValue implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * A submitted value matches this entry when it equals the key's string value; an entry
		 * with a null key never matches.
		 */
		private final Value key;
		private final Value title;

		public AddedValue(Value key, Value title) {
			this.key = key;
			this.title = title;
		}

		public Value getKey() {
			return key;
		}

		public Value getTitle() {
			return title;
		}
	}

	/**
	 * Dalsi atribut polozky ciselniku zobrazeny u polozky.
	 */
	public static class ShowAttribute implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String attributeName;
		private final Value title;
		private final boolean inBrackets;
		private final boolean partOfValue;

		/**
		 * @param attributeName nazev atributu polozky
		 * @param title popisek atributu (muze byt null)
		 * @param inBrackets zobrazit v zavorce za hodnotou
		 * @param partOfValue atribut je soucasti zobrazene hodnoty (napr. tituly u jmena)
		 */
		public ShowAttribute(String attributeName, Value title, boolean inBrackets, boolean partOfValue) {
			this.attributeName = attributeName;
			this.title = title;
			this.inBrackets = inBrackets;
			this.partOfValue = partOfValue;
		}

		public String getAttributeName() {
			return attributeName;
		}

		public Value getTitle() {
			return title;
		}

		public boolean isInBrackets() {
			return inBrackets;
		}

		public boolean isPartOfValue() {
			return partOfValue;
		}
	}

	/**
	 * Set once by the constructor; it is the field whose options this source describes.
	 */
	private final FormFieldDefinition field;
	/**
	 * When null, WebForm.getSelectFieldItems returns null, so submitted values of the field are
	 * not checked against any items.
	 */
	private String ciselnik;
	/**
	 * Defaults to true and is passed as the second argument of the CiselnikQuery in WebForm.
	 */
	private boolean jenPlatne = true;
	private boolean showKey = false;
	private boolean showValue = true;
	/**
	 * With an empty item list and this false, a non-blank value passes validation only if it
	 * equals an added value's key.
	 */
	private boolean allowAnyValueIfCiselnikEmpty = false;
	private boolean singleValueShowPlain = true;
	/**
	 * Unlike the two collections below, this starts as null and the setter keeps the given list,
	 * so readers must handle null.
	 */
	private List<AddedValue> addedValues;
	/**
	 * Returned live by its getter and filled in place; insertion order is kept, and each value is
	 * checked after loading for references to missing fields.
	 */
	private final Map<String, Value> parameterValues = new LinkedHashMap<String, Value>(4);
	private final List<ShowAttribute> showAttributes = new ArrayList<ShowAttribute>(2);

	public SelectSourceDefinition(FormFieldDefinition field) {
		this.field = field;
	}

	public FormFieldDefinition getField() {
		return field;
	}

	public String getCiselnik() {
		return ciselnik;
	}

	public void setCiselnik(String ciselnik) {
		this.ciselnik = ciselnik;
	}

	public boolean isJenPlatne() {
		return jenPlatne;
	}

	public void setJenPlatne(boolean jenPlatne) {
		this.jenPlatne = jenPlatne;
	}

	public boolean isShowKey() {
		return showKey;
	}

	public void setShowKey(boolean showKey) {
		this.showKey = showKey;
	}

	public boolean isShowValue() {
		return showValue;
	}

	public void setShowValue(boolean showValue) {
		this.showValue = showValue;
	}

	public boolean isAllowAnyValueIfCiselnikEmpty() {
		return allowAnyValueIfCiselnikEmpty;
	}

	public void setAllowAnyValueIfCiselnikEmpty(boolean allowAnyValueIfCiselnikEmpty) {
		this.allowAnyValueIfCiselnikEmpty = allowAnyValueIfCiselnikEmpty;
	}

	public boolean isSingleValueShowPlain() {
		return singleValueShowPlain;
	}

	public void setSingleValueShowPlain(boolean singleValueShowPlain) {
		this.singleValueShowPlain = singleValueShowPlain;
	}

	public List<AddedValue> getAddedValues() {
		return addedValues;
	}

	public void setAddedValues(List<AddedValue> addedValues) {
		this.addedValues = addedValues;
	}

	/**
	 * Parametry filtru ciselniku (nazev atributu -&gt; hodnota).
	 */
	public Map<String, Value> getParameterValues() {
		return parameterValues;
	}

	public List<ShowAttribute> getShowAttributes() {
		return showAttributes;
	}
}
