package cz.zcu.stag.dao.dobastudia;

/**
 * One row per fakulta and typDat. setPocty and getPocty pass the array itself, not a copy.
 */
public class ZapsaniAbsolventiZaznam {
	private String fakulta;
	private String typDat;
	private int[] pocty;
	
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
	 * @return the typDat
	 */
	public String getTypDat() {
		return typDat;
	}
	/**
	 * @param typDat the typDat to set
	 */
	public void setTypDat(String typDat) {
		this.typDat = typDat;
	}
	/**
	 * @return the pocty
	 */
	public int[] getPocty() {
		return pocty;
	}
	/**
	 * @param pocty the pocty to set
	 */
	public void setPocty(int[] pocty) {
		this.pocty = pocty;
	}


}
