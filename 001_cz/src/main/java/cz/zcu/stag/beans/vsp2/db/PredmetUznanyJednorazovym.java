/*
 * Links one PredmetStudenta, passed to the constructor as jednorazovyPredmet, to a single subject
 * it covers. The linked subject's workplace abbreviation, subject abbreviation and credits come
 * from jz_pred_ columns. PredmetStudenta keeps these objects in its predmetyUznane list. Credits
 * are formatted through the shared VSP2Utils.KREDITY_FORMAT while holding its lock. Equality
 * covers the owner and both abbreviations but not the credits.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlElement;

public class PredmetUznanyJednorazovym implements Serializable {

	private static final long serialVersionUID = -2525334184679004837L;

	private PredmetStudenta jednorazovyPredmet;

	/**
	 * Zkratka pracoviste uznaneho predmetu.
	 */
	private String pracZkr;

	/**
	 * Zkratka uznaneho predmetu.
	 */
	private String zkrPredm;

	/**
	 * Kredity uznaneho predmetu.
	 */
	private double kredity;

	public PredmetUznanyJednorazovym() {
	}

	public PredmetUznanyJednorazovym(PredmetStudenta jednorazovyPredmet) {
		this.jednorazovyPredmet = jednorazovyPredmet;
	}

	/**
	 * Does not set jednorazovyPredmet, so build with the one-argument constructor before loading,
	 * or the owner stays null.
	 */
	public PredmetUznanyJednorazovym loadFromResultSet(ResultSet rs) throws SQLException {
		this.kredity = rs.getDouble("jz_pred_kredity");
		this.pracZkr = rs.getString("jz_pred_prac_zkr");
		this.zkrPredm = rs.getString("jz_pred_zkr_predm");
		return this;
	}

	@XmlElement
	public PredmetStudenta getJednorazovyPredmet() {
		return jednorazovyPredmet;
	}

	@XmlElement
	public String getPracZkr() {
		return pracZkr;
	}

	@XmlElement
	public String getZkrPredm() {
		return zkrPredm;
	}

	@XmlElement
	public double getKredity() {
		return kredity;
	}

	public String getKredityProZobrazeni() {
		// KREDITY_FORMAT is one shared static instance; locking on it serializes concurrent calls,
		// and this only helps if every other user locks the same object.
		synchronized (VSP2Utils.KREDITY_FORMAT) {
			return VSP2Utils.KREDITY_FORMAT.format(kredity);
		}
	}

	@Override
	public String toString() {
		// Leaves out jednorazovyPredmet. The owner's toString prints predmetyUznane, so including
		// the owner here would recurse back and forth without end.
		return "PredmetUznanyJednorazovym{" +
				"pracZkr='" + pracZkr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				", kredity=" + kredity +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PredmetUznanyJednorazovym that = (PredmetUznanyJednorazovym) o;

		// Uses the owner's equals, which compares its student, type and key, so the same subject
		// recognized under two different owners is not equal.
		if (jednorazovyPredmet != null ? !jednorazovyPredmet.equals(that.jednorazovyPredmet) : that.jednorazovyPredmet != null) return false;
		if (pracZkr != null ? !pracZkr.equals(that.pracZkr) : that.pracZkr != null) return false;
		return zkrPredm != null ? zkrPredm.equals(that.zkrPredm) : that.zkrPredm == null;
	}

	@Override
	public int hashCode() {
		int result = jednorazovyPredmet != null ? jednorazovyPredmet.hashCode() : 0;
		result = 31 * result + (pracZkr != null ? pracZkr.hashCode() : 0);
		result = 31 * result + (zkrPredm != null ? zkrPredm.hashCode() : 0);
		return result;
	}
}
