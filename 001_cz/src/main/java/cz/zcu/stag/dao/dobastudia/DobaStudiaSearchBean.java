package cz.zcu.stag.dao.dobastudia;

import java.io.Serializable;

/**
 * Search criteria for study-length queries. Every string criterion defaults to "%", and all three
 * rozlisovat flags default to true. The setters for program, form and language store "%" when
 * given "-".
 */
public class DobaStudiaSearchBean implements Serializable {
	private String fakulta = "%";
	private String kodProgramu = "%";
	private String typStudia = "%";
	private String formaStudia = "%";
	private String standardniDelka = "%";
	private String jazyk = "%";
	private String rokNastupu = "%";
	
	private boolean rozlisovatFormu = true;
	private boolean rozlisovatProgram = true;
	private boolean rozlisovatJazyk = true;
	
	

	

	/**
	 * The arguments are stored exactly as given, so "-" is kept literally here rather than turned
	 * into "%" as the setters do. All three rozlisovat flags stay true.
	 */
	public DobaStudiaSearchBean(String fakulta, String kodProgramu, String typStudia, String formaStudia, String standardniDelka,
			String jazyk, String rokNastupu) {
		this.fakulta = fakulta;
		this.kodProgramu = kodProgramu;
		this.typStudia = typStudia;
		this.formaStudia = formaStudia;
		this.standardniDelka = standardniDelka;
		this.jazyk = jazyk;
		this.rokNastupu = rokNastupu;
	
	}
	
	/**
	 * The flags are taken as passed, independently of the strings, so "-" or "%" in a string does
	 * not clear its flag here.
	 */
	public DobaStudiaSearchBean(String fakulta, String kodProgramu, String typStudia, String formaStudia, String standardniDelka,
			String jazyk, String rokNastupu, boolean rozlisovatFormu, boolean rozlisovatProgram, boolean rozlisovatJazyk) {
		this.fakulta = fakulta;
		this.kodProgramu = kodProgramu;
		this.typStudia = typStudia;
		this.formaStudia = formaStudia;
		this.standardniDelka = standardniDelka;
		this.jazyk = jazyk;
		this.rokNastupu = rokNastupu;
		this.rozlisovatFormu = rozlisovatFormu;
		this.rozlisovatProgram = rozlisovatProgram;
		this.rozlisovatJazyk = rozlisovatJazyk;
	}



	/**
	 * Konstruktor bez parametru
	 */
	public DobaStudiaSearchBean() {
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
	 * @return the kodProgramu
	 */
	public String getKodProgramu() {
		return kodProgramu;
	}

	/**
	 * @param kodProgramu the kodProgramu to set
	 */
	public void setKodProgramu(String kodProgramu) {
		// "-" means the program is not told apart: the criterion becomes "%" and the flag is
		// cleared. Any other value, null included, sets the flag back to true. Calling
		// setRozlisovatProgram before this setter therefore has no lasting effect.
		if("-".equals(kodProgramu)){
			this.kodProgramu  = "%";
			setRozlisovatProgram(false);
		} else{
			this.kodProgramu = kodProgramu;
			setRozlisovatProgram(true);
		}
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
		// Same rule as for the program: "-" stores "%" and clears rozlisovatFormu, and anything
		// else sets it back to true.
		if("-".equals(formaStudia)){
			this.formaStudia = "%";
			setRozlisovatFormu(false);
		} else{
			this.formaStudia = formaStudia;
			setRozlisovatFormu(true);
		}
		
	}

	/**
	 * @return the standardniDelka
	 */
	public String getStandardniDelka() {
		return standardniDelka;
	}

	/**
	 * @param standardniDelka the standardniDelka to set
	 */
	public void setStandardniDelka(String standardniDelka) {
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
		// Same rule for the language: "-" stores "%" and clears rozlisovatJazyk, and anything else
		// sets it back to true.
		if("-".equals(jazyk)){
			this.jazyk = "%";
			setRozlisovatJazyk(false);
		} else{
			this.jazyk = jazyk;
			setRozlisovatJazyk(true);
		}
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
	 * @return the rozlisovatFormu
	 */
	
	public boolean rozlisovatFormu() {
		// rozlisovatFormu() and isRozlisovatFormu() read the same field, and the program and
		// language flags follow the same pattern.
		return rozlisovatFormu;
	}

	/**
	 * @return the rozlisovatProgram
	 */
	public boolean rozlisovatProgram() {
		return rozlisovatProgram;
	}

	/**
	 * @return the rozlisovatJazyk
	 */
	public boolean rozlisovatJazyk() {
		return rozlisovatJazyk;
	}

	/**
	 * @param rozlisovatFormu the rozlisovatFormu to set
	 */
	public void setRozlisovatFormu(boolean rozlisovatFormu) {
		this.rozlisovatFormu = rozlisovatFormu;
	}

	/**
	 * @param rozlisovatProgram the rozlisovatProgram to set
	 */
	public void setRozlisovatProgram(boolean rozlisovatProgram) {
		this.rozlisovatProgram = rozlisovatProgram;
	}

	/**
	 * @param rozlisovatJazyk the rozlisovatJazyk to set
	 */
	public void setRozlisovatJazyk(boolean rozlisovatJazyk) {
		this.rozlisovatJazyk = rozlisovatJazyk;
	}

	/**
	 * @return the rozlisovatFormu
	 */
	public boolean isRozlisovatFormu() {
		return rozlisovatFormu;
	}

	/**
	 * @return the rozlisovatProgram
	 */
	public boolean isRozlisovatProgram() {
		return rozlisovatProgram;
	}

	/**
	 * @return the rozlisovatJazyk
	 */
	public boolean isRozlisovatJazyk() {
		return rozlisovatJazyk;
	}

	
	/**
	 * Lists the cleared flags after "nerozlisovat:" with a trailing separator. For example, form
	 * and language off gives "nerozlisovat: formu, jazyk, ".
	 */
	public String toString() {
		return "fakulta:" + fakulta + ", kod programu: " +	kodProgramu + ", typ studia: " + typStudia + ", forma studia: " + formaStudia + ", stand. delka studia: " + standardniDelka + ", jazyk: " +jazyk + ", rok nastupu: " + rokNastupu + ", nerozlisovat: " + 
							(rozlisovatFormu() ? "" : "formu, ") + (rozlisovatProgram() ? "" : "program, ") + (rozlisovatJazyk() ? "" : "jazyk, ");
	}
	

}
