/*
 * Implements CiselnikItemNew as a code-list item built from a String key, the two values valueCs
 * and valueEn, and a platna flag. The item is filled either through the four-argument constructor
 * or from one JDBC row by loadFromResultSet. The remaining interface methods return fixed results:
 * null, false, 0 or an empty array.
 */
package cz.zcu.stag.services.types.cro;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("deprecation")
public class WSJisCiselnik implements CiselnikItemNew {
	protected String key;
	protected String valueCs;
	protected String valueEn;
	protected boolean platna;

	public WSJisCiselnik() {
	}

	public WSJisCiselnik(String key, String valueCs, String valueEn, boolean platna) {
		this.key = key;
		this.valueCs = valueCs;
		this.valueEn = valueEn;
		this.platna = platna;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public long getKeyLong() {
		try {
			return Long.valueOf(key);
		} catch (NumberFormatException e) {
			throw new UnsupportedOperationException("Nelze zjistit long klic u ciselniku se String klici!");
		}
	}

	@Override
	public String getValueCs() {
		return valueCs;
	}

	@Override
	public String getValueEn() {
		return valueEn;
	}

	@Override
	public String getValueLang(Locale locale) {
		return null;
	}

	@Override
	public boolean isValid() {
		return false;

	}

	@Override
	public String getAttribute(String attribute_name) {
		return null;
	}

	public Long getAttributeLong(String attribute_name) {
		return null;
	}

	/**
	 * Returns valueCs, the same value that getValueCs returns.
	 */
	public String getNazev() {
		return valueCs;
	}

	@Override
	public CiselnikDomenaNew getDomena() {
		return null;
	}

	@Override
	public String[] getAttributeNames() {
		// Returns an empty array rather than null, so callers can loop over it without a null
		// check.
		return new String[0];
	}

	public Map<String, String> getHierarchicalAttributes() {
		return null;
	}

	public CiselnikItemNew getHierarchicalParent(String hierarchicalAttribute) {
		return null;
	}

	public String getHierarchicalParentValue(String property, Locale locale) {
		return null;
	}

	@Override
	public void loadFromResultSet(ResultSet rs, int language) throws java.sql.SQLException {
		// Reads by column label from the current row only. The cursor is not moved, so the caller
		// must already have called next().
		key = rs.getString("KEY");
		valueCs = rs.getString("VALUECS");
		valueEn = rs.getString("VALUEEN");
		// without a PLATNOST column the item counts as valid
		try {
			// Only the exact value A sets platna. A SQL NULL or any other text gives false.
			platna = "A".equals(rs.getString("PLATNOST"));
		} catch (SQLException e) {
			platna = true;
		}

	}

	@Override
	public CiselnikItemNew duplicateWithAnotherValues(String vcs, String ven) {
		// The copy keeps this item's key and platna and takes both new values. This item stays
		// unchanged.
		return new WSJisCiselnik(key, vcs, ven, platna);
	}

	@Override
	public int getPoradi() {
		return 0;
	}

}
