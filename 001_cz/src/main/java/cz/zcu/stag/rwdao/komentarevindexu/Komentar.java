/*
 * Holds one comment record as read by the comment DAO's row mapper, plus the type names joined to
 * it, and works out where the comment's validity window stands relative to the current clock.
 * getPlatnostKomentare compares platnostOd and platnostDo with System.currentTimeMillis() and
 * returns one of the four PLATNOST_ constants. getNazevTypu picks the Czech or English type name
 * by language code.
 */
package cz.zcu.stag.rwdao.komentarevindexu;

import java.util.Date;

/**
 * Bean uchovavajici komentar
 */
public class Komentar {
	
	/**
	 * The four codes that getPlatnostKomentare can return; they are plain byte values with no
	 * ordering meaning.
	 */
	public static final byte PLATNOST_AKTUALNI = 1; // platný
	public static final byte PLATNOST_BUDOUCI = 2; // budouci
	public static final byte PLATNOST_PROSLA = 0;  // prošlý
	public static final byte PLATNOST_NEURCENA = -1; // neurcena

	private long komeidno;

	/**
	 * Type key; the DAO fills it from the KOTYIDNO column, the same column that gives TypKomentare
	 * its kotyidno.
	 */
	private long kotyidno;

	private String osCislo;

	private String text;

	private Date platnostOd;

	private Date platnostDo;

	private String nazevTypuCs;

	private String nazevTypuEn;

	private String owner;

	/**
	 * Left null when the date_of_insert column is NULL.
	 */
	private Date dateOfInsert;

	/*
	 * Metoda vypocita platnost komentare.
	 */
	public byte getPlatnostKomentare(){
		// Current when no start is set or the start is strictly in the past, and no end is set or
		// the end plus one day (86400000 ms) is still ahead; for example, an end at midnight of
		// the 10th stays current until midnight of the 11th.
		if((this.platnostOd == null && this.platnostDo == null) 
				|| (this.platnostOd != null && this.platnostOd.getTime() < System.currentTimeMillis() && this.platnostDo == null)
				|| (this.platnostOd != null && this.platnostOd.getTime() < System.currentTimeMillis() && this.platnostDo != null && this.platnostDo.getTime() + 86400000 > System.currentTimeMillis())
				|| (this.platnostOd == null && this.platnostDo != null && this.platnostDo.getTime() + 86400000 > System.currentTimeMillis())
		) return Komentar.PLATNOST_AKTUALNI;
		

		
		// Checked only after the current test fails, so a start in the future wins even if the end
		// has already passed.
		if(
			(this.platnostOd != null && this.platnostOd.getTime() > System.currentTimeMillis())
		) return Komentar.PLATNOST_BUDOUCI;
		
		// Expired when the end plus one day is at or before now and the start is not in the
		// future.
		if(this.platnostDo != null && ( (this.platnostDo.getTime() + 86400000) <= System.currentTimeMillis())) return Komentar.PLATNOST_PROSLA; 
		
		// Reached when the start equals the current millisecond exactly and the end is missing or
		// not yet passed.
		return Komentar.PLATNOST_NEURCENA;
	}


	public long getKomeidno() {
		return komeidno;
	}

	public void setKomeidno(long komeidno) {
		this.komeidno = komeidno;
	}

	public long getKotyidno() {
		return kotyidno;
	}

	public void setKotyidno(long kotyidno) {
		this.kotyidno = kotyidno;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Date getPlatnostOd() {
		return platnostOd;
	}

	public void setPlatnostOd(Date platnostOd) {
		this.platnostOd = platnostOd;
	}

	public Date getPlatnostDo() {
		return platnostDo;
	}

	public void setPlatnostDo(Date platnostDo) {
		this.platnostDo = platnostDo;
	}

	public String getNazevTypuCs() {
		return nazevTypuCs;
	}

	public void setNazevTypuCs(String nazevTypuCs) {
		this.nazevTypuCs = nazevTypuCs;
	}

	public String getNazevTypuEn() {
		return nazevTypuEn;
	}

	public void setNazevTypuEn(String nazevTypuEn) {
		this.nazevTypuEn = nazevTypuEn;
	}
	
	/**
	 * "cs" always returns the Czech name, even if it is null; any other code, including null,
	 * returns the English name, falling back to Czech when English is null.
	 */
	public String getNazevTypu(String lang) {
		return "cs".equals(lang) ? this.nazevTypuCs : 
			this.nazevTypuEn != null ? this.nazevTypuEn : this.nazevTypuCs;
	}
	
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Date getDateOfInsert() {
		return dateOfInsert;
	}

	public void setDateOfInsert(Date dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}

	@Override
	public String toString() {
		return "Komentar{" +
				"komeidno=" + komeidno +
				", kotyidno=" + kotyidno +
				", osCislo='" + osCislo + '\'' +
				", text='" + text + '\'' +
				", platnostOd=" + platnostOd +
				", platnostDo=" + platnostDo +
				", nazevTypuCs='" + nazevTypuCs + '\'' +
				", nazevTypuEn='" + nazevTypuEn + '\'' +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				'}';
	}

}
