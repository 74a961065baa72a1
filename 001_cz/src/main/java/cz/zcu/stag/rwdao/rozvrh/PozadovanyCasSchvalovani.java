package cz.zcu.stag.rwdao.rozvrh;

import cz.zcu.stag.beans.rozvrh.PozadovanyCas;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Requested time with the description and department added for approval listings; the result set
 * must have popis and katedra columns.
 */
public class PozadovanyCasSchvalovani extends PozadovanyCas {

	private String popis;
	private String katedra;

	@Override
	public PozadovanyCasSchvalovani loadFromResultSet(ResultSet rs) throws SQLException {
		// Parent fields load first; this object is returned so the call can be chained.
		super.loadFromResultSet(rs);
		setPopis(rs.getString("popis"));
		setKatedra(rs.getString("katedra"));
		return this;
	}

	public String getPopis() {
		return popis;
	}

	public void setPopis(String popis) {
		this.popis = popis;
	}

	public String getKatedra() {
		return katedra;
	}

	public void setKatedra(String katedra) {
		this.katedra = katedra;
	}
}
