package cz.zcu.stag.dao.dobastudia;

/**
 * A category row extended with four obor fields. All of them stay null until set.
 */
public class OborZaznam extends KategorieZaznam {
	private String oboridno;
	private String oborKod;
	private String oborSpecializace;
	private String oborNazev;
	
	/**
	 * @return the oboridno
	 */
	public String getOboridno() {
		return oboridno;
	}
	/**
	 * @param oboridno the oboridno to set
	 */
	public void setOboridno(String oboridno) {
		this.oboridno = oboridno;
	}
	/**
	 * @return the oborKod
	 */
	public String getOborKod() {
		return oborKod;
	}
	/**
	 * @param oborKod the oborKod to set
	 */
	public void setOborKod(String oborKod) {
		this.oborKod = oborKod;
	}
	/**
	 * @return the oborSpecializace
	 */
	public String getOborSpecializace() {
		return oborSpecializace;
	}
	/**
	 * @param oborSpecializace the oborSpecializace to set
	 */
	public void setOborSpecializace(String oborSpecializace) {
		this.oborSpecializace = oborSpecializace;
	}
	/**
	 * @return the oborNazev
	 */
	public String getOborNazev() {
		return oborNazev;
	}
	/**
	 * @param oborNazev the oborNazev to set
	 */
	public void setOborNazev(String oborNazev) {
		this.oborNazev = oborNazev;
	}
	/**
	 * Lists the obor fields first and then rebuilds the inherited part by hand rather than calling
	 * super.toString(). A field added to KategorieZaznam must be added here too.
	 */
	@Override
	public String toString() {
		return "OborZaznam{" +
				"oboridno='" + oboridno + '\'' +
				", oborKod='" + oborKod + '\'' +
				", oborSpecializace='" + oborSpecializace + '\'' +
				", oborNazev='" + oborNazev + '\'' +
				", fakulta='" + fakulta + '\'' +
				", kodProgramu='" + kodProgramu + '\'' +
				", typStudia='" + typStudia + '\'' +
				", typStudiaKod='" + typStudiaKod + '\'' +
				", formaStudia='" + formaStudia + '\'' +
				", formaStudiaKod='" + formaStudiaKod + '\'' +
				", standardniDelka=" + standardniDelka +
				", jazyk='" + jazyk + '\'' +
				", rokNastupu='" + rokNastupu + '\'' +
				'}';
	}


	

}
