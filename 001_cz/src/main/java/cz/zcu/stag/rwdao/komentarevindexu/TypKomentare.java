/*
 * Holds one comment type row as filled by the DAO's typKomentareDataRowMapper. Two yes/no columns
 * arrive already converted to booleans. The remaining rule columns are kept as the raw strings
 * read from the database and are not interpreted here. getNazev picks the display name by language
 * code.
 */
package cz.zcu.stag.rwdao.komentarevindexu;

public class TypKomentare {
	
	/**
	 * Key referenced by Komentar.kotyidno and looked up by selectTypKomentare.
	 */
	private long kotyidno;
	
	private String nazevCs;

	private String nazevEn;
	
	/**
	 * True only when the PLATNOST column held "A"; any other value or NULL gives false.
	 */
	private boolean platnost;

	private String kdoZadava;

	/**
	 * Set the same way as platnost, from the SMI_VIDET_UCITEL column.
	 */
	private boolean smiVidetUcitel;
	
	/**
	 * Raw column text, passed through unconverted; any "A"-style test is left to the callers.
	 */
	private String jenUcitelePredmetu;

	private String povinnyText;

	/**
	 * Raw text from POVINNOST_PLATNOST_OD; together with povinnaPlatnostDo it is not checked
	 * against Komentar dates in this class.
	 */
	private String povinnaPlatnostOd;

	private String povinnaPlatnostDo;

	/**
	 * Free text copied from POPIS_CO_SE_MA_VYPLNIT.
	 */
	private String popisCoSeMaVyplnit;

	public long getKotyidno() {
		return kotyidno;
	}

	public void setKotyidno(long kotyidno) {
		this.kotyidno = kotyidno;
	}

	public String getNazevCs() {
		return nazevCs;
	}

	public void setNazevCs(String nazevCs) {
		this.nazevCs = nazevCs;
	}

	public String getNazevEn() {
		return nazevEn;
	}
	
	/**
	 * Same rule as Komentar.getNazevTypu: getNazev("cs") returns nazevCs even when it is null,
	 * while getNazev("en") with nazevEn null falls back to nazevCs.
	 */
	public String getNazev(String lang) {
		return "cs".equals(lang) ? this.nazevCs : this.nazevEn != null ? this.nazevEn : this.nazevCs;
	}

	public void setNazevEn(String nazevEn) {
		this.nazevEn = nazevEn;
	}

	public boolean isPlatnost() {
		return platnost;
	}

	public void setPlatnost(boolean platnost) {
		this.platnost = platnost;
	}

	public String getKdoZadava() {
		return kdoZadava;
	}

	public void setKdoZadava(String kdoZadava) {
		this.kdoZadava = kdoZadava;
	}

	public boolean isSmiVidetUcitel() {
		return smiVidetUcitel;
	}

	public void setSmiVidetUcitel(boolean smiVidetUcitel) {
		this.smiVidetUcitel = smiVidetUcitel;
	}

	public String getJenUcitelePredmetu() {
		return jenUcitelePredmetu;
	}

	public void setJenUcitelePredmetu(String jenUcitelePredmetu) {
		this.jenUcitelePredmetu = jenUcitelePredmetu;
	}

	public String getPovinnyText() {
		return povinnyText;
	}

	public void setPovinnyText(String povinnyText) {
		this.povinnyText = povinnyText;
	}

	public String getPovinnaPlatnostOd() {
		return povinnaPlatnostOd;
	}

	public void setPovinnaPlatnostOd(String povinnaPlatnostOd) {
		this.povinnaPlatnostOd = povinnaPlatnostOd;
	}

	public String getPovinnaPlatnostDo() {
		return povinnaPlatnostDo;
	}

	public void setPovinnaPlatnostDo(String povinnaPlatnostDo) {
		this.povinnaPlatnostDo = povinnaPlatnostDo;
	}

	public String getPopisCoSeMaVyplnit() {
		return popisCoSeMaVyplnit;
	}

	public void setPopisCoSeMaVyplnit(String popisCoSeMaVyplnit) {
		this.popisCoSeMaVyplnit = popisCoSeMaVyplnit;
	}

	@Override
	public String toString() {
		return "TypKomentare{" +
				"kotyidno=" + kotyidno +
				", nazevCs='" + nazevCs + '\'' +
				", nazevEn='" + nazevEn + '\'' +
				", platnost=" + platnost +
				", kdoZadava='" + kdoZadava + '\'' +
				", smiVidetUcitel=" + smiVidetUcitel +
				", jenUcitelePredmetu='" + jenUcitelePredmetu + '\'' +
				", povinnyText='" + povinnyText + '\'' +
				", povinnaPlatnostOd='" + povinnaPlatnostOd + '\'' +
				", povinnaPlatnostDo='" + povinnaPlatnostDo + '\'' +
				", popisCoSeMaVyplnit='" + popisCoSeMaVyplnit + '\'' +
				'}';
	}
}
