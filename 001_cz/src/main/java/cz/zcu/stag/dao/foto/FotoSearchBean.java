/*
 * Holds the criteria for a photo lookup; FotoDAOImpl.selectFoto binds these properties by name and
 * keeps only the query parts whose criterion is set.
 */
package cz.zcu.stag.dao.foto;

/**
 * Bean pro uložení kritérií pro vyhledávání fotografie uživatele.
 */
public class FotoSearchBean {

	/**
	 * Null leaves the osobidno condition out of the photo query.
	 */
	private Long osobidno;

	/**
	 * A value that HelperFunctions.isEmpty rejects leaves the osCislo condition out.
	 */
	private String osCislo;

	// pomocny parametr
	private String param;


	public FotoSearchBean() {
	}

	/**
	 * osCislo stays null here, so only osobidno selects the photo.
	 */
	public FotoSearchBean(Long osobidno) {
		this.osobidno = osobidno;
	}


	public Long getOsobidno() {
		return osobidno;
	}

	public void setOsobidno(Long osobidno) {
		this.osobidno = osobidno;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "FotoSearchBean{" +
				"osobidno=" + osobidno +
				", osCislo='" + osCislo + '\'' +
				", param='" + param + '\'' +
				'}';
	}
}
