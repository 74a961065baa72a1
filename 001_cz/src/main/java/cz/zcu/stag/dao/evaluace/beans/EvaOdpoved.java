package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Trida reprezentujici jednu odpoved (ze sady odpovedi).
 * Jedna odpoved patri do jedne sady odpovedi
 */
public class EvaOdpoved {
	// surogatni klic tabulky
	private long odpoidno;
	// FK na sadu odpovedi
	private long saodidno;
	// text odpovedi
	private String hodnota;
	// bodovani (pro vypocet prumeru)
	private int bodovani;
	// poradi zobrazovani
	private int poradi;
	// zda je odpoved implicitni
	private boolean implicitni;
	// platnost odpovedi
	private boolean platnost;
	// zda se odpoved zapocitava do prumeru
	private boolean zapocitavatDoPrumeru;
	// anglicka verze textu odpovedi
	private String hodnotaAn;

	public long getOdpoidno() {
		return odpoidno;
	}

	public void setOdpoidno(long odpoidno) {
		this.odpoidno = odpoidno;
	}

	public long getSaodidno() {
		return saodidno;
	}

	public void setSaodidno(long saodidno) {
		this.saodidno = saodidno;
	}

	public String getHodnota() {
		return hodnota;
	}

	public void setHodnota(String hodnota) {
		this.hodnota = hodnota;
	}	
	
	public int getBodovani() {
		return bodovani;
	}

	public void setBodovani(int bodovani) {
		this.bodovani = bodovani;
	}

	public int getPoradi() {
		return poradi;
	}

	public void setPoradi(int poradi) {
		this.poradi = poradi;
	}

	public boolean isImplicitni() {
		return implicitni;
	}

	public void setImplicitni(boolean implicitni) {
		this.implicitni = implicitni;
	}

	public boolean isPlatnost() {
		return platnost;
	}

	public void setPlatnost(boolean platnost) {
		this.platnost = platnost;
	}	

	public boolean isZapocitavatDoPrumeru() {
		return zapocitavatDoPrumeru;
	}

	public void setZapocitavatDoPrumeru(boolean zapocitavatDoPrumeru) {
		this.zapocitavatDoPrumeru = zapocitavatDoPrumeru;
	}

	public String getHodnotaAn() {
		return hodnotaAn;
	}

	public void setHodnotaAn(String hodnotaAn) {
		this.hodnotaAn = hodnotaAn;
	}

	/** Vrati text odpovedi ve spravne jazykove verzi
	 * 
	 * @param lang kod jazyka
	 * @return text ve spravne jazykove verzi
	 */
	public String getOdpoved(String lang) {
		// Any lang other than exactly "cs", including null or "CS", takes the English branch. Only
		// a null English text falls back to Czech; an empty one is returned as it is.
		if("cs".equals(lang)) {
			return hodnota;
		} else {	// anglicka verze, pokud neexistuje anglicka,
					// vracim ceskou
			if(hodnotaAn != null) {
				return hodnotaAn;
			} else {
				return hodnota;
			}
		}
	}
	
	/**
	 * Flags are true only for the exact value "A". A NULL BODOVANI or PORADI reads as 0, which
	 * then counts as 0 points.
	 */
	public EvaOdpoved loadFromResultSet(ResultSet rs)
	        throws SQLException {
		this.setOdpoidno(rs.getLong("ODPOIDNO"));
		this.setSaodidno(rs.getLong("SAODIDNO"));
		this.setHodnota(rs.getString("HODNOTA"));
		this.setBodovani(rs.getInt("BODOVANI"));
		this.setPoradi(rs.getInt("PORADI"));
		this.setImplicitni("A".equals(
				rs.getString("IMPLICITNI")));
		this.setPlatnost("A".equals(
				rs.getString("PLATNOST")));
		this.setZapocitavatDoPrumeru("A".equals(
				rs.getString("ZAPOCITAVAT_DO_PRUMERU")));
		this.setHodnotaAn(rs.getString("HODNOTA_AN"));
		return this;
	}

	@Override
	public String toString() {
		return "EvaOdpoved{" +
				"odpoidno=" + odpoidno +
				", saodidno=" + saodidno +
				", hodnota='" + hodnota + '\'' +
				", bodovani=" + bodovani +
				", poradi=" + poradi +
				", implicitni=" + implicitni +
				", platnost=" + platnost +
				", zapocitavatDoPrumeru=" + zapocitavatDoPrumeru +
				", hodnotaAn='" + hodnotaAn + '\'' +
				'}';
	}

}
