/*
 * Holds one WSJisOsoba and one WSJisWhere together in a mutable object that has plain accessors
 * and no logic.
 */
package cz.zcu.stag.services.types.cro;

public class JisContainer {
	private WSJisOsoba jisOsoba;
	private WSJisWhere where;

	public WSJisOsoba getJisOsoba() {
		return jisOsoba;
	}

	public void setJisOsoba(WSJisOsoba jisOsoba) {
		this.jisOsoba = jisOsoba;
	}

	public WSJisWhere getWhere() {
		return where;
	}

	public void setWhere(WSJisWhere where) {
		this.where = where;
	}

}
