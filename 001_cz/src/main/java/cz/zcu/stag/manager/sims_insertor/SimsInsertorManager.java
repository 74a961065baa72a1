/*
 * Operations for loading student data into the database: bulk inserts of row arrays, a date
 * insert, deletion and a lookup map keyed by string.
 */
package cz.zcu.stag.manager.sims_insertor;

import cz.zcu.stag.dao.sims_insertor.OsobniCislo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public interface SimsInsertorManager {

	void vlozStudenty(List<Object[]> data) throws SQLException;

	HashMap<String, OsobniCislo> nactiOsCisla();

	void vlozStudentRozpoctovy(List<Object[]> data) throws SQLException;

	int vlozDatum();

	void smazStudenty();

}
