/*
 * JAXB root element that wraps a list of QueryExecutionJobSaved so the list can be written to or
 * read from XML under the given namespace.
 */
package cz.zcu.reports.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "QueryExecutionJobSavedList", namespace = "http://is-stag.zcu.cz/query")
public class QueryExecutionJobSavedList {
    /**
     * Starts as an empty ArrayList, so getItems returns null only after null has been set.
     */
    private List<QueryExecutionJobSaved> items = new ArrayList<>();

    public QueryExecutionJobSavedList() { }

    /**
     * Stores the caller's list reference, so later changes to that list show through getItems.
     */
    public QueryExecutionJobSavedList(List<QueryExecutionJobSaved> items) {
        this.items = items;
    }

    public List<QueryExecutionJobSaved> getItems() {
        return items;
    }

    public void setItems(List<QueryExecutionJobSaved> items) {
        this.items = items;
    }
}
