/*
 * Mutable value object describing one field through two string names and four integer values, all
 * given at construction and changeable later through setters. There is no no-argument constructor,
 * so every instance starts with all six values supplied by the caller.
 */
package cz.zcu.reports.beans;

public class ElPodpisFieldDescriptionBean {
	private String jmenoKotvy;
	private String jmenoPoleProPodpis;
	/**
	 * Both offsets are plain ints with no range check, so negative values are kept as given.
	 */
	private int posunXOprotiKotve;
	private int posunYOprotiKotve;
	/**
	 * Width and height are likewise unchecked; zero or negative sizes pass through unchanged.
	 */
	private int sirkaPoleProPodpis;
	private int vyskaPoleProPodpis;
	
	

	public ElPodpisFieldDescriptionBean(String jmenoKotvy,
			String jmenoPoleProPodpis, int posunXOprotiKotve,
			int posunYOprotiKotve, int sirkaPoleProPodpis,
			int vyskaPoleProPodpis) {
		super();
		this.jmenoKotvy = jmenoKotvy;
		this.jmenoPoleProPodpis = jmenoPoleProPodpis;
		this.posunXOprotiKotve = posunXOprotiKotve;
		this.posunYOprotiKotve = posunYOprotiKotve;
		this.sirkaPoleProPodpis = sirkaPoleProPodpis;
		this.vyskaPoleProPodpis = vyskaPoleProPodpis;
	}
	public String getJmenoKotvy() {
		return jmenoKotvy;
	}
	public void setJmenoKotvy(String jmenoKotvy) {
		this.jmenoKotvy = jmenoKotvy;
	}
	public String getJmenoPoleProPodpis() {
		return jmenoPoleProPodpis;
	}
	public void setJmenoPoleProPodpis(String jmenoPoleProPodpis) {
		this.jmenoPoleProPodpis = jmenoPoleProPodpis;
	}
	public int getPosunXOprotiKotve() {
		return posunXOprotiKotve;
	}
	public void setPosunXOprotiKotve(int posunXOprotiKotve) {
		this.posunXOprotiKotve = posunXOprotiKotve;
	}
	public int getPosunYOprotiKotve() {
		return posunYOprotiKotve;
	}
	public void setPosunYOprotiKotve(int posunYOprotiKotve) {
		this.posunYOprotiKotve = posunYOprotiKotve;
	}
	public int getSirkaPoleProPodpis() {
		return sirkaPoleProPodpis;
	}
	public void setSirkaPoleProPodpis(int sirkaPoleProPodpis) {
		this.sirkaPoleProPodpis = sirkaPoleProPodpis;
	}
	public int getVyskaPoleProPodpis() {
		return vyskaPoleProPodpis;
	}
	public void setVyskaPoleProPodpis(int vyskaPoleProPodpis) {
		this.vyskaPoleProPodpis = vyskaPoleProPodpis;
	}

	/**
	 * Prints all six fields on one line, quoting the two names; a null name shows as
	 * jmenoKotvy='null', since string concatenation turns null into that text.
	 */
	@Override
	public String toString() {
		return "ElPodpisFieldDescriptionBean{" +
				"jmenoKotvy='" + jmenoKotvy + '\'' +
				", jmenoPoleProPodpis='" + jmenoPoleProPodpis + '\'' +
				", posunXOprotiKotve=" + posunXOprotiKotve +
				", posunYOprotiKotve=" + posunYOprotiKotve +
				", sirkaPoleProPodpis=" + sirkaPoleProPodpis +
				", vyskaPoleProPodpis=" + vyskaPoleProPodpis +
				'}';
	}
}
