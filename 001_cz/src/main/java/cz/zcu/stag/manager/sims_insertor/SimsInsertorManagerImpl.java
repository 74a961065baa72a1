/*
 * Implements SimsInsertorManager by forwarding each call unchanged to SimsInsertorDAO, which must
 * be set through setSimsInsertorDAO before any call.
 */
package cz.zcu.stag.manager.sims_insertor;

import cz.zcu.stag.dao.sims_insertor.OsobniCislo;
import cz.zcu.stag.dao.sims_insertor.SimsInsertorDAO;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class SimsInsertorManagerImpl implements SimsInsertorManager {
	
	private SimsInsertorDAO simsInsertorDAO;

	/**
	 * An SQLException from the DAO is passed on to the caller, not handled here.
	 */
	public void vlozStudenty(List<Object[]> data) throws SQLException {
		simsInsertorDAO.insertStudents(data);
	}

	public HashMap<String, OsobniCislo>  nactiOsCisla() {
		return simsInsertorDAO.selectOsCisla();
	}

	public void vlozStudentRozpoctovy(List<Object[]> data) throws SQLException {
		simsInsertorDAO.insertStudentRozpoctovy(data);
	}

	/**
	 * Returns the DAO's insert result as is.
	 */
	public int vlozDatum() {
		return simsInsertorDAO.insertDate();
		
	}
	
	public void smazStudenty() {
		simsInsertorDAO.deleteStudents();		
	}

	public void setSimsInsertorDAO (SimsInsertorDAO simsInsertorDAO) {
		this.simsInsertorDAO = simsInsertorDAO;
	}
}
