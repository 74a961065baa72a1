/*
 * Represents a Budova row read from a ResultSet: its zkr_budovy code, its lokalita code and that
 * code's value looked up in the LOKALITA list of Ciselniky.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Budova {
	private String zkrBudovy;
	private String lokalitaValue;
	private String lokalita;

	public void loadFromResultSet(ResultSet rs, Ciselniky ciselniky) throws SQLException {
    	zkrBudovy = rs.getString("zkr_budovy");
    	lokalita = rs.getString("lokalita");
    	// The lookup uses the lokalita read just above, so the two reads must come first.
    	lokalitaValue = ciselniky.getCiselnikValue("LOKALITA", lokalita);
    }

	public String getZkrBudovy() {
		return zkrBudovy;
	}

	public String getLokalitaValue() {
		return lokalitaValue;
	}

	public String getLokalita() {
		return lokalita;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
        if (!(o instanceof Budova))
        	return false;

        final Budova budova = (Budova)o;

        // Equality and hashCode use zkrBudovy alone; lokalita is ignored.
        if (!zkrBudovy.equals(budova.zkrBudovy))
        	return false;
        return true;
	}

	@Override
	public int hashCode() {
		return zkrBudovy.hashCode();
	}

	 @Override
	public String toString() {
		 // The lokalita label shows the looked-up value, not the raw code.
		 return "Budova{" +
			 "zkrBudovy='"     + zkrBudovy + '\'' +
			 ", lokalita='"    + lokalitaValue + '\'' +
			 '}';
	 }
}
