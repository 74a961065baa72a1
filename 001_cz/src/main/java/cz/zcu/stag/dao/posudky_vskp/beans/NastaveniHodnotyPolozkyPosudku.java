/*
 * Carries one stored setting: four ids plus a text value. loadFromResultSet fills it from the
 * current ResultSet row, and the accessors expose each column.
 */
package cz.zcu.stag.dao.posudky_vskp.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class NastaveniHodnotyPolozkyPosudku {

	private Long aposidno;
	private Long popridno;
	private Long adosidno;
	private Long popcidno;
	private String hodnota;

	public Long getAposidno() {
		return aposidno;
	}

	public void setAposidno(Long aposidno) {
		this.aposidno = aposidno;
	}

	public Long getPopridno() {
		return popridno;
	}

	public void setPopridno(Long popridno) {
		this.popridno = popridno;
	}

	public Long getAdosidno() {
		return adosidno;
	}

	public void setAdosidno(Long adosidno) {
		this.adosidno = adosidno;
	}

	public Long getPopcidno() {
		return popcidno;
	}

	public void setPopcidno(Long popcidno) {
		this.popcidno = popcidno;
	}

	public String getHodnota() {
		return hodnota;
	}

	public void setHodnota(String hodnota) {
		this.hodnota = hodnota;
	}

	/**
	 * popcidno is checked with getObject first, so a NULL column stays null instead of becoming
	 * the 0 that getLong returns. The other three ids are read directly and turn a NULL column
	 * into 0.
	 */
	public void loadFromResultSet(ResultSet rs) throws SQLException {
		this.aposidno = rs.getLong("aposidno");
		this.adosidno = rs.getLong("adosidno");
		this.popridno = rs.getLong("popridno");
		this.popcidno = rs.getObject("popcidno")!=null?rs.getLong("popcidno"):null;
		this.hodnota = rs.getString("hodnota");
	}

	@Override
	public String toString() {
		return "NastaveniHodnotyPolozkyPosudku{" +
				"aposidno=" + aposidno +
				", popridno=" + popridno +
				", adosidno=" + adosidno +
				", popcidno=" + popcidno +
				", hodnota='" + hodnota + '\'' +
				'}';
	}
}
