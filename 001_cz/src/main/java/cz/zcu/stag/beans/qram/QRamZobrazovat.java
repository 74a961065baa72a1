/*
 * Holds one display code; text() and ciselnik() test it with String.contains against "TA" and
 * "CA", so "A" enables both, while a null code throws.
 */
package cz.zcu.stag.beans.qram;

public class QRamZobrazovat  {
	//T - text, C - číselník, A - obojí

	private String nastaveni;

	public QRamZobrazovat(String nastaveni) {
		this.nastaveni = nastaveni;
	}


	public boolean text() {
		return "TA".contains(nastaveni);
	}

	public boolean ciselnik() {
		return "CA".contains(nastaveni);
	}


	@Override
	public String toString() {
		return "{" +
				"QRamZobrazovat='" + nastaveni + '\'' +
				'}';
	}
}
