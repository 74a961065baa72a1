package cz.zcu.stag.dao.dobastudia;

import java.io.Serializable;

/**
 * Criteria for the yearly success view. Defaults: fakulta, kategorie and typStudiaSlovy "%",
 * typStudia "7", procentualne true, osob "A".
 */
public class UspesnostRocneSearchBean implements Serializable {
	private String fakulta = "%";
	/**
	 * Together with fakulta, this forms the cache key in
	 * UbytkyStudentuManagerImpl.getZapsaniAAbsolventi.
	 */
	private String typStudia = "7";
	private String kategorie = "%";
	private boolean procentualne = true;
	private String typStudiaSlovy = "%";
	private String osob = "A";
	
	public UspesnostRocneSearchBean() {
		
	}
	/**
	 * @param fakulta
	 * @param typStudia
	 * @param kategorie
	 */
	public UspesnostRocneSearchBean(String fakulta, String typStudia,
			String kategorie) {
		// Leaves typStudiaSlovy "%", procentualne true and osob "A".
		this.fakulta = fakulta;
		this.typStudia = typStudia;
		this.kategorie = kategorie;
	}
	
	/**
	 * @param fakulta
	 * @param typStudia
	 * @param typStudiaSlovy
	 * @param kategorie
	 */
	public UspesnostRocneSearchBean(String fakulta, String typStudia,
			String typStudiaSlovy, String kategorie) {
		// All four parameters are Strings, and typStudiaSlovy comes before kategorie, so swapped
		// arguments still compile.
		this.fakulta = fakulta;
		this.typStudia = typStudia;
		this.typStudiaSlovy = typStudiaSlovy;
		this.kategorie = kategorie;
	}
	/**
	 * @return the fakulta
	 */
	public String getFakulta() {
		return fakulta;
	}
	/**
	 * @param fakulta the fakulta to set
	 */
	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}
	/**
	 * @return the typStudia
	 */
	public String getTypStudia() {
		return typStudia;
	}
	/**
	 * @param typStudia the typStudia to set
	 */
	public void setTypStudia(String typStudia) {
		this.typStudia = typStudia;
	}
	/**
	 * @return the kategorie
	 */
	public String getKategorie() {
		return kategorie;
	}
	/**
	 * @param kategorie the kategorie to set
	 */
	public void setKategorie(String kategorie) {
		this.kategorie = kategorie;
	}
	/**
	 * @return the procentualne
	 */
	public boolean isProcentualne() {
		return procentualne;
	}
	/**
	 * @param procentualne the procentualne to set
	 */
	public void setProcentualne(boolean procentualne) {
		this.procentualne = procentualne;
	}
	/**
	 * @return the typStudiaSlovy
	 */
	public String getTypStudiaSlovy() {
		return typStudiaSlovy;
	}
	/**
	 * @param typStudiaSlovy the typStudiaSlovy to set
	 */
	public void setTypStudiaSlovy(String typStudiaSlovy) {
		this.typStudiaSlovy = typStudiaSlovy;
	}
	/**
	 * @return the osob
	 */
	public String getOsob() {
		return osob;
	}
	/**
	 * @param osob the osob to set
	 */
	public void setOsob(String osob) {
		this.osob = osob;
	}
	/**
	 * Covers every field, which also shows fields left out of the manager's cache key.
	 */
	@Override
	public String toString() {
		return "UspesnostRocneSearchBean{" +
				"fakulta='" + fakulta + '\'' +
				", typStudia='" + typStudia + '\'' +
				", kategorie='" + kategorie + '\'' +
				", procentualne=" + procentualne +
				", typStudiaSlovy='" + typStudiaSlovy + '\'' +
				", osob='" + osob + '\'' +
				'}';
	}
	

}
