/*
 * Pairs one WSOsobaUcitel with one WSUcitelWhere. Its package-private fields can also be reached
 * directly by code in this package.
 */
package cz.zcu.stag.services.types.cro;

public class UcitelContainer {
	WSOsobaUcitel ucitel;
	WSUcitelWhere where;

	public WSOsobaUcitel getUcitel() {
		return ucitel;
	}

	public void setUcitel(WSOsobaUcitel ucitel) {
		this.ucitel = ucitel;
	}

	public WSUcitelWhere getWhere() {
		return where;
	}

	public void setWhere(WSUcitelWhere where) {
		this.where = where;
	}

}
