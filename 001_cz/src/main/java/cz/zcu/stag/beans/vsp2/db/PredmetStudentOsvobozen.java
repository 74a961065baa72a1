/*
 * A subject key filled from the pred_prac_zkr and pred_zkr_predm columns of a row.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.javabeans.PredmetHlavickaKey;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PredmetStudentOsvobozen extends PredmetHlavickaKey {
	
	private static final long serialVersionUID = 8947846885166938269L;
	
	public PredmetStudentOsvobozen() {
	}

	public PredmetStudentOsvobozen(String pracZkr, String zkrPredm) {
		super(pracZkr, zkrPredm);
	}

	/**
	 * Writes the inherited fields directly and returns this, so it can be chained right after
	 * construction.
	 */
	public PredmetStudentOsvobozen loadFromResultSet(ResultSet rs) throws SQLException {
		this.pracZkr = rs.getString("pred_prac_zkr");
		this.zkrPredm = rs.getString("pred_zkr_predm");
		return this;
	}
}
