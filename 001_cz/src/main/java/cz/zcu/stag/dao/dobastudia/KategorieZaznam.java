package cz.zcu.stag.dao.dobastudia;

/**
 * One category row. The string fields start as null until set. typStudia and formaStudia each have
 * a separate Kod field, and nothing keeps a name and its code in step.
 */
public class KategorieZaznam {
	/**
	 * The fields are protected so that OborZaznam.toString can read them directly.
	 */
	protected String fakulta;
	protected String kodProgramu;
	protected String typStudia;
	protected String typStudiaKod;
	protected String formaStudia;
	protected String formaStudiaKod;
	/**
	 * Kept as an int here, while DobaStudiaSearchBean holds it as a String, and it reads 0 when
	 * never set.
	 */
	protected int standardniDelka;
	protected String jazyk;
	protected String rokNastupu;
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
	 * @return the kodProgramu
	 */
	public String getKodProgramu() {
		return kodProgramu;
	}
	/**
	 * @param kodProgramu the kodProgramu to set
	 */
	public void setKodProgramu(String kodProgramu) {
		this.kodProgramu = kodProgramu;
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
	 * @return the formaStudia
	 */
	public String getFormaStudia() {
		return formaStudia;
	}
	/**
	 * @param formaStudia the formaStudia to set
	 */
	public void setFormaStudia(String formaStudia) {
		this.formaStudia = formaStudia;
	}
	/**
	 * @return the standardniDelka
	 */
	public int getStandardniDelka() {
		return standardniDelka;
	}
	/**
	 * @param standardniDelka the standardniDelka to set
	 */
	public void setStandardniDelka(int standardniDelka) {
		this.standardniDelka = standardniDelka;
	}
	/**
	 * @return the jazyk
	 */
	public String getJazyk() {
		return jazyk;
	}
	/**
	 * @param jazyk the jazyk to set
	 */
	public void setJazyk(String jazyk) {
		this.jazyk = jazyk;
	}
	/**
	 * @return the rokNastupu
	 */
	public String getRokNastupu() {
		return rokNastupu;
	}
	/**
	 * @param rokNastupu the rokNastupu to set
	 */
	public void setRokNastupu(String rokNastupu) {
		this.rokNastupu = rokNastupu;
	}
	/**
	 * @return the typStudiaKod
	 */
	public String getTypStudiaKod() {
		return typStudiaKod;
	}
	/**
	 * @param typStudiaKod the typStudiaKod to set
	 */
	public void setTypStudiaKod(String typStudiaKod) {
		this.typStudiaKod = typStudiaKod;
	}
	public String getFormaStudiaKod() {
		return formaStudiaKod;
	}
	public void setFormaStudiaKod(String formaStudiaKod) {
		this.formaStudiaKod = formaStudiaKod;
	}
	/**
	 * Prints every field, including both Kod fields, and an unset string shows as 'null' inside
	 * the quotes.
	 */
	@Override
	public String toString() {
		return "KategorieZaznam{" +
				"fakulta='" + fakulta + '\'' +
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
