package cz.zcu.stag.rwdao.rozvrh;

/**
 * Bean pro pozadovanou mistnost v ramci komponenty schvalovani katedra.
 * 
 */
public class PozadovanaMistnostSchvalovani extends PozadovanaMistnost {
	
	/**
	 * Adds the description, department and edited year used when a department approves room
	 * requests.
	 */
	private String popis;

	private String katedra;
	
	private String upravovanyRok;

	public String getPopis() {
		return popis;
	}

	public void setPopis(String popis) {
		this.popis = popis;
	}

	/**
	 * @return the katedra
	 */
	public String getKatedra() {
		return katedra;
	}

	/**
	 * @param katedra the katedra to set
	 */
	public void setKatedra(String katedra) {
		this.katedra = katedra;
	}

	/**
	 * @return the upravovanyRok
	 */
	public String getUpravovanyRok() {
		return upravovanyRok;
	}

	/**
	 * @param upravovanyRok the upravovanyRok to set
	 */
	public void setUpravovanyRok(String upravovanyRok) {
		this.upravovanyRok = upravovanyRok;
	}
}
