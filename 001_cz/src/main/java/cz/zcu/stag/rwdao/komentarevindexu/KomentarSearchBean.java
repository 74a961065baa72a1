/*
 * Carries the filter for comment searches: each nullable field that is non-null switches on a
 * conditional part of the select in KomentareVIndexuDAOImpl. The field values are then bound by
 * property name through BeanPropertySqlParameterSource.
 */
package cz.zcu.stag.rwdao.komentarevindexu;

import java.util.Date;

/**
 * Parametry pro vyhledavani komentaru k uzivateli nebo k jeho zapisu
 */
public class KomentarSearchBean {

	/**
	 * Wrapper type so null means "do not filter"; its non-null state is the first flag passed to
	 * the conditional query.
	 */
	private Long komeidno;
	
	private String osCislo;
	
	private Long kotyidno;

	private Date platnostOd;

	private Date platnostDo;

	// Parametr pouze pro ucitele
	private boolean jenProUcitele;
	
	/**
	 * Not among the flags; it is only available to the SQL as a bound property.
	 */
	private Long ucitidno;

	public KomentarSearchBean() {
	}

	/**
	 * Used by selectKomentar and selectKomentarProxy to search for a single comment by its key,
	 * leaving every other filter null.
	 */
	public KomentarSearchBean(long komeidno) {
		this.komeidno = komeidno;
	}

	public Long getKomeidno() {
		return komeidno;
	}

	public void setKomeidno(Long komeidno) {
		this.komeidno = komeidno;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	public Long getKotyidno() {
		return kotyidno;
	}

	public void setKotyidno(Long kotyidno) {
		this.kotyidno = kotyidno;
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

	public boolean isJenProUcitele() {
		return jenProUcitele;
	}

	public void setJenProUcitele(boolean jenProUcitele) {
		this.jenProUcitele = jenProUcitele;
	}

	public Long getUcitidno() {
		return ucitidno;
	}

	public void setUcitidno(Long ucitidno) {
		this.ucitidno = ucitidno;
	}

	@Override
	public String toString() {
		return "KomentarSearchBean{" +
				"komeidno=" + komeidno +
				", osCislo='" + osCislo + '\'' +
				", kotyidno=" + kotyidno +
				", platnostOd=" + platnostOd +
				", platnostDo=" + platnostDo +
				", jenProUcitele=" + jenProUcitele +
				", ucitidno=" + ucitidno +
				'}';
	}

}
