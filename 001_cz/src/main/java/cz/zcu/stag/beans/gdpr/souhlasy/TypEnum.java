/*
 * Pairs each constant with its lowercase code, which getTyp returns.
 */
package cz.zcu.stag.beans.gdpr.souhlasy;

public enum TypEnum {
	PRU("pru"),
	PRUW("pruw");

	private String typ;

	TypEnum(String typ) {
		this.typ = typ;
	}

	public String getTyp() {
		return typ;
	}
}
