/*
 * Wraps one obligation code; isPovinna, isVolitelna and isZakazana compare it with "P", "N" and
 * "X", so null or any other code makes all three false.
 */
package cz.zcu.stag.beans.qram;

public class QRamPovinnost  {
	private String nastaveni;

	public QRamPovinnost(String nastaveni) {
		this.nastaveni = nastaveni;
	}


	public String getNastaveni() {
		return nastaveni;
	}


	@Override
	public String toString() {
		return "{" +
				"QRamPovinnost='" + nastaveni + '\'' +
				'}';
	}

	public boolean isPovinna() {
		return "P".equals(nastaveni);
	}

	public boolean isVolitelna() {
		return "N".equals(nastaveni);
	}
	public boolean isZakazana() {
		return "X".equals(nastaveni);
	}
}
