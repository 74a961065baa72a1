/*
 * Subclass of SingleCiselnikDefinition that keeps the inherited SQL query property but marks its
 * getter @XmlTransient, so JAXB leaves the query out of the XML while get and set still delegate
 * to the parent.
 */
package cz.zcu.genericdao.beans.query.definition;

import cz.zcu.stag.beans.ciselniky.nove.SingleCiselnikDefinition;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Definice ciselnikoveho dotazu. SQL dotaz (sqlQuery) se neserializuje do XML.
 */
@XmlRootElement(name = "QueryCiselnikDefinition", namespace = "http://is-stag.zcu.cz/query")
public class QueryCiselnikDefinition extends SingleCiselnikDefinition {

	@Override
	@XmlTransient //neni serializovano
	public String getSqlQuery() {
		return super.getSqlQuery();
	}

	@Override
	public void setSqlQuery(String sqlQuery) {
		super.setSqlQuery(sqlQuery);
	}
}
