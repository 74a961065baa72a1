/*
 * Holds the inputs for spreadsheet generation: whether credit entitlement applies, and the student
 * group id.
 */
package cz.zcu.podporavyuky.sp.excel;

/**
 * Parametry pro generovani excelu.
 */
public class ExcelGeneratorParams {
	private boolean narokNaZapocet;
	
	/**
	 * Primitive long, so it reads 0 until set.
	 */
	private long skupIdno;
	
	public boolean isNarokNaZapocet() {
		return narokNaZapocet;
	}
	public void setNarokNaZapocet(boolean narokNaZapocet) {
		this.narokNaZapocet = narokNaZapocet;
	}
	public void setSkupIdno(long skupIdno) {
		this.skupIdno = skupIdno;
	}

	public long getSkupIdno() {
		return skupIdno;
	}

	/**
	 * @see Object#toString()
	 */
	public String toString() {
		return "ExcelGeneratorParams{" +
				"narokNaZapocet=" + narokNaZapocet +
				'}';
	}
}
