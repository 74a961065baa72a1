/*
 * Holds one parameter value with the ids it is tied to. It is filled either by a typed constructor
 * or in place by loadFromResultSet from a database row. The three constructors each set just one
 * of the text, date or numeric slots and leave the other two null. loadFromResultSet copies every
 * value column, so more than one slot can end up set.
 */
package cz.zcu.stag.zadosti.parametry;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class HodnotaParametru {
	private Long stzaidno;
	private Long tyzaidno;
	private Long stzacpidno;
	
	private String textovaHodnota;
	private Date datumovaHodnota;
	private Double ciselnaHodnota;
	private Long stzamohoidno;
	
	private String zkratkaParametru;

	/**
	 * Every field starts null, giving a blank target for loadFromResultSet.
	 */
	public HodnotaParametru() {
		stzaidno = null;
		tyzaidno = null;
		stzacpidno = null;
	
		textovaHodnota = null;
		datumovaHodnota = null;
		ciselnaHodnota = null;
		stzamohoidno = null;
		zkratkaParametru = null;
	}
	
	/**
	 * This and the two sibling constructors leave stzacpidno and stzamohoidno null. The static
	 * type of hodnota picks which slot is filled.
	 */
	public HodnotaParametru(String zkratkaParametru, Double hodnota, Long stzaidno, Long tyzaidno) {
		this.zkratkaParametru = zkratkaParametru;
		this.stzaidno = stzaidno;
		this.tyzaidno = tyzaidno;
		ciselnaHodnota = hodnota;
	}
	
	public HodnotaParametru(String zkratkaParametru, Date hodnota, Long stzaidno, Long tyzaidno) {
		this.zkratkaParametru = zkratkaParametru;
		this.stzaidno = stzaidno;
		this.tyzaidno = tyzaidno;
		datumovaHodnota = hodnota;
	}
	
	public HodnotaParametru(String zkratkaParametru, String hodnota, Long stzaidno, Long tyzaidno) {
		this.zkratkaParametru = zkratkaParametru;
		this.stzaidno = stzaidno;
		this.tyzaidno = tyzaidno;
		textovaHodnota = hodnota;
	}
	
	/**
	 * Overwrites all fields of this instance and returns it for chaining. Each nullable column is
	 * first tested with getObject, because getBigDecimal yields null for SQL NULL and calling
	 * longValue on that would throw. longValue drops any fraction, so 12.7 becomes 12.
	 */
	public HodnotaParametru loadFromResultSet(ResultSet rs) throws SQLException {
		this.stzaidno    = rs.getObject("stzaidno")      == null ? null : rs.getBigDecimal("stzaidno").longValue();
		this.tyzaidno    = rs.getObject("tyzaidno")      == null ? null : rs.getBigDecimal("tyzaidno").longValue();
		this.stzacpidno  = rs.getObject("stzacpidno")    == null ? null : rs.getBigDecimal("stzacpidno").longValue();
		
		this.textovaHodnota   = rs.getObject("HODNOTA_TEXT") == null   ? null : rs.getString("HODNOTA_TEXT");
		// getTimestamp returns a Date subclass that keeps the time of day.
		this.datumovaHodnota  = rs.getObject("HODNOTA_DATE") == null   ? null : rs.getTimestamp("HODNOTA_DATE");
		// doubleValue can round values that have more significant digits than a double holds.
		this.ciselnaHodnota   = rs.getObject("HODNOTA_NUM")  == null   ? null : rs.getBigDecimal("HODNOTA_NUM").doubleValue();
		this.stzamohoidno   = rs.getObject("stzamohoidno")  == null    ? null : rs.getBigDecimal("stzamohoidno").longValue();
		
		// Unlike the columns above, zkratka is read without a null test. getString already returns
		// null for SQL NULL.
		zkratkaParametru  = rs.getString("zkratka");
		return this;
	}

	public Long getStzaidno() {
		return stzaidno;
	}

	public void setStzaidno(Long stzaidno) {
		this.stzaidno = stzaidno;
	}

	public Long getTyzaidno() {
		return tyzaidno;
	}

	public void setTyzaidno(Long tyzaidno) {
		this.tyzaidno = tyzaidno;
	}

	public Long getStzacpidno() {
		return stzacpidno;
	}

	public void setStzacpidno(Long stzacpidno) {
		this.stzacpidno = stzacpidno;
	}

	public String getTextovaHodnota() {
		return textovaHodnota;
	}

	public void setTextovaHodnota(String textovaHodnota) {
		this.textovaHodnota = textovaHodnota;
	}

	public Date getDatumovaHodnota() {
		return datumovaHodnota;
	}

	public void setDatumovaHodnota(Date datumovaHodnota) {
		this.datumovaHodnota = datumovaHodnota;
	}

	public Double getCiselnaHodnota() {
		return ciselnaHodnota;
	}

	public void setCiselnaHodnota(Double ciselnaHodnota) {
		this.ciselnaHodnota = ciselnaHodnota;
	}

	public Long getStzamohoidno() {
		return stzamohoidno;
	}

	public void setStzamohoidno(Long stzamohoidno) {
		this.stzamohoidno = stzamohoidno;
	}

	public String getZkratkaParametru() {
		return zkratkaParametru;
	}

	public void setZkratkaParametru(String zkratkaParametru) {
		this.zkratkaParametru = zkratkaParametru;
	}
}
