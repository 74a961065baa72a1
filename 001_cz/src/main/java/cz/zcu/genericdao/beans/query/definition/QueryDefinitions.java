/*
 * Keeps query definitions in a map keyed by name and exposes them to JAXB as a list of "query"
 * elements. When marshalling, the getter snapshots the map values into that list, and afterMarshal
 * drops it; when unmarshalling, JAXB fills the list and afterUnmarshal rebuilds the map from it.
 */
package cz.zcu.genericdao.beans.query.definition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "QueryDefinitions", namespace = "http://is-stag.zcu.cz/query")
public class QueryDefinitions implements Serializable {

	private static final long serialVersionUID = 4423823126231318831L;
    /**
     * Keyed by getName(), so a later definition with the same name replaces an earlier one and the
     * map may hold fewer entries than the list read from XML.
     */
    private final Map<String, QueryDefinition> queryDefinitions = new HashMap<String, QueryDefinition>(16);
	private transient List<QueryDefinition> queryDefinitionsForStore;

    public QueryDefinitions() {
    }

    public QueryDefinitions(Collection<QueryDefinition> collection) {
		for (QueryDefinition queryDefinition: collection) {
			add(queryDefinition);
		}
	}

	public Map<String, QueryDefinition> getQueryDefinitions() {
		return queryDefinitions;
	}

	public void add(final QueryDefinition queryDefinition) {
		queryDefinitions.put(queryDefinition.getName(), queryDefinition);
	}
    
	@XmlElement(name = "query")
	public List<QueryDefinition> getQueryDefinitionsForStore() {
		// Built lazily from the map on first use; definitions added afterwards do not appear until
		// the list is reset to null by afterMarshal or afterUnmarshal.
		if (queryDefinitionsForStore == null) {
			queryDefinitionsForStore = new ArrayList<QueryDefinition>(getQueryDefinitionList());
		}
		return queryDefinitionsForStore;
	}
    
	public void setQueryDefinitionsForStore(List<QueryDefinition> queryDefinitions) {
		this.queryDefinitionsForStore = queryDefinitions;
	}
    
    @XmlTransient
    public Collection<QueryDefinition> getQueryDefinitionList() {
		return queryDefinitions.values();
	}
        
    @Override
    public String toString() {
		return "QueryList{" +
				"queryDefinitions=" + queryDefinitions +
				'}';
	}    
        
    public void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
		// Clearing first makes the map hold exactly the definitions read from XML; setting the
		// list to null afterwards makes the next getter call rebuild it from the map.
		queryDefinitions.clear();
		if (queryDefinitionsForStore != null) {
			for (QueryDefinition queryDefinition : queryDefinitionsForStore) {
				queryDefinitions.put(queryDefinition.getName(), queryDefinition);
			}
			queryDefinitionsForStore = null;
		}
    }
    
    public void afterMarshal(Marshaller marshaller) {
		queryDefinitionsForStore = null;
    }
}
