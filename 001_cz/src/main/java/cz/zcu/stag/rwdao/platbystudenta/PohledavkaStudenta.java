/*
 * Holds one receivable row for a student: the shared payment fields plus the source account, the
 * payment form and the waiver-of-appeal values, all filled by PohledavkaMapper.
 */
package cz.zcu.stag.rwdao.platbystudenta;

public class PohledavkaStudenta extends PlatbaStudentaGeneric {

	private String z_uctu;
	private String forma_uhrady;
	/**
	 * Defaults to "N" for beans built outside the mapper. The mapper overwrites it with the column
	 * value, which may be null.
	 */
	private String muzeSeVzdatPravaNaOdvolani = "N";
	private String umoznitVzdaniPravaCekaniText;

	public String getZ_uctu() {
		return z_uctu;
	}

	public void setZ_uctu(String z_uctu) {
		this.z_uctu = z_uctu;
	}

	public String getForma_uhrady() {
		return forma_uhrady;
	}

	public void setForma_uhrady(String forma_uhrady) {
		this.forma_uhrady = forma_uhrady;
	}

	public String getMuzeSeVzdatPravaNaOdvolani() {
		return muzeSeVzdatPravaNaOdvolani;
	}

	public void setMuzeSeVzdatPravaNaOdvolani(String muzeSeVzdatPravaNaOdvolani) {
		this.muzeSeVzdatPravaNaOdvolani = muzeSeVzdatPravaNaOdvolani;
	}

	public String getUmoznitVzdaniPravaCekaniText() {
		return umoznitVzdaniPravaCekaniText;
	}

	public void setUmoznitVzdaniPravaCekaniText(String umoznitVzdaniPravaCekaniText) {
		this.umoznitVzdaniPravaCekaniText = umoznitVzdaniPravaCekaniText;
	}

	@Override
	public String toString() {
		// Lists this class's own fields first, then appends the parent's toString.
		return "PohledavkaStudenta{" +
				"z_uctu='" + z_uctu + '\'' +
				", forma_uhrady='" + forma_uhrady + '\'' +
				", muzeSeVzdatPravaNaOdvolani='" + muzeSeVzdatPravaNaOdvolani + '\'' +
				", umoznitVzdaniPravaCekaniText='" + umoznitVzdaniPravaCekaniText + '\'' +
				"} " + super.toString();
	}

}
