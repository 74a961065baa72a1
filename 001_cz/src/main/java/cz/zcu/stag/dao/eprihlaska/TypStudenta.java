/*
 * Holds a student type code with a numeric weight for one admission field and year. It can also
 * expose that type as a localized key-value entry.
 */
package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

public class TypStudenta {

	private long globalIdno;
	private String rok;
	private String typStudenta;
	/**
	 * A primitive, so it reads 0.0 until setVaha is called.
	 */
	private double vaha;

	public long getGlobalIdno() {
		return globalIdno;
	}

	public void setGlobalIdno(long globalIdno) {
		this.globalIdno = globalIdno;
	}

	public String getRok() {
		return rok;
	}

	public void setRok(String rok) {
		this.rok = rok;
	}

	public String getTypStudenta() {
		return typStudenta;
	}

	public void setTypStudenta(String typStudenta) {
		this.typStudenta = typStudenta;
	}

	public double getVaha() {
		return vaha;
	}

	public void setVaha(double vaha) {
		this.vaha = vaha;
	}

	/**
	 * Passes the raw typStudenta code as all three constructor arguments, so every value of the
	 * resulting entry is that same code; a null type yields an entry built from nulls.
	 */
	public KeyValueLocalized toKeyValueLocalized() {
		return new CommonKeyValueLocalized(typStudenta, typStudenta, typStudenta);
	}

	@Override
	public String toString() {
		return "TypStudenta{" +
				"globalIdno=" + globalIdno +
				", rok='" + rok + '\'' +
				", typStudenta='" + typStudenta + '\'' +
				", vaha=" + vaha +
				'}';
	}
}
