/*
 * Carries one entry of a student's application dates: an info text, a from and to date pair and
 * two numeric identifiers. DataZadostiMapper in StipendiaDAOImpl fills one instance per cursor
 * row.
 */
package cz.zcu.stag.rwdao.stipendia;

import java.io.Serializable;
import java.util.Date;

public class DatumZadosti implements Serializable {
	private String info;
	private Date datumOd;
	private Date datumDo;
	/**
	 * Primitive long filled with getLong, so a NULL column arrives as 0.
	 */
	private long zadoidno;
	private long zastidno;

	public Date getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(Date datumOd) {
		this.datumOd = datumOd;
	}

	public long getZadoidno() {
		return zadoidno;
	}

	public void setZadoidno(long zadoidno) {
		this.zadoidno = zadoidno;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public Date getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(Date datumDo) {
		this.datumDo = datumDo;
	}

	public long getZastidno() {
		return zastidno;
	}

	public void setZastidno(long zastidno) {
		this.zastidno = zastidno;
	}

	@Override
	public String toString() {
		return "DatumZadosti{" +
				"info='" + info + '\'' +
				", datumOd=" + datumOd +
				", datumDo=" + datumDo +
				", zadoidno=" + zadoidno +
				", zastidno=" + zastidno +
				'}';
	}
}
