/*
 * Declares one entry of a domain: string and numeric keys, Czech and English values with a
 * locale-based pick, named string or Long attributes, a link back to its domain and hierarchical
 * parents, and loading from a JDBC row together with its position.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;

public interface CiselnikItemNew extends KeyValueLocalized {

	@Override String getKey();

    @Override long getKeyLong();

    @Override String getValueCs();

    @Override String getValueEn();

    @Override String getValueLang(Locale locale);

    @Override boolean isValid();

	/**
	 * CasovaRadaItem reads KOD, CAS_OD and CAS_DO through this.
	 */
	String getAttribute(String attrName);

	Long getAttributeLong(String attrName);

	String getNazev();

	CiselnikDomenaNew getDomena();

    String[] getAttributeNames();

    Map<String, String> getHierarchicalAttributes();

    CiselnikItemNew getHierarchicalParent(String attributeName);

    String getHierarchicalParentValue(String attributeName, Locale lang);

    void loadFromResultSet(ResultSet resultSet, int poradi) throws SQLException;
}
