/*
 * Extends a subject variant with an AIDNO value. After the parent has filled its fields from the
 * current result-set row, the AIDNO column of that same row is read as a BigDecimal.
 */
package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.planeditor.beans.ciselniky.Ciselniky;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PodminujiciPredmetVarianta extends PredmetVarianta {
	BigDecimal aidno;

	public BigDecimal getAidno() {
		return aidno;
	}

	public void setAidno(BigDecimal aidno) {
		this.aidno = aidno;
	}

	@Override
	public void loadFromResultSet(ResultSet resultSet, Ciselniky ciselniky)  throws SQLException {
		super.loadFromResultSet(resultSet, ciselniky);
		aidno = resultSet.getBigDecimal("AIDNO");
	}
}
