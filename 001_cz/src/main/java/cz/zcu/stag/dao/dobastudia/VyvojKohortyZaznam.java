package cz.zcu.stag.dao.dobastudia;

/**
 * One row per entry year and year. UbytkyStudentuManagerImpl keys each row by rokNastupu and rok,
 * and takes rok - rokNastupu as the year offset. Unset counts read 0.
 */
public class VyvojKohortyZaznam {
	private int rokNastupu;
	private int rok;
	/**
	 * The manager reads zapsano only from the row where rok equals rokNastupu.
	 */
	private int zapsano;
	private int studuje;
	private int zanechal;
	private int ukoncil;
	private int absolvoval;
	
	
	/**
	 * @return the rokNastupu
	 */
	public int getRokNastupu() {
		return rokNastupu;
	}
	/**
	 * @param rokNastupu the rokNastupu to set
	 */
	public void setRokNastupu(int rokNastupu) {
		this.rokNastupu = rokNastupu;
	}
	/**
	 * @return the rok
	 */
	public int getRok() {
		return rok;
	}
	/**
	 * @param rok the rok to set
	 */
	public void setRok(int rok) {
		this.rok = rok;
	}
	/**
	 * @return the zapsano
	 */
	public int getZapsano() {
		return zapsano;
	}
	/**
	 * @param zapsano the zapsano to set
	 */
	public void setZapsano(int zapsano) {
		this.zapsano = zapsano;
	}
	/**
	 * @return the studuje
	 */
	public int getStuduje() {
		return studuje;
	}
	/**
	 * @param studuje the studuje to set
	 */
	public void setStuduje(int studuje) {
		this.studuje = studuje;
	}
	/**
	 * @return the zanechal
	 */
	public int getZanechal() {
		return zanechal;
	}
	/**
	 * @param zanechal the zanechal to set
	 */
	public void setZanechal(int zanechal) {
		this.zanechal = zanechal;
	}
	/**
	 * @return the ukoncil
	 */
	public int getUkoncil() {
		return ukoncil;
	}
	/**
	 * @param ukoncil the ukoncil to set
	 */
	public void setUkoncil(int ukoncil) {
		this.ukoncil = ukoncil;
	}
	/**
	 * @return the absolvoval
	 */
	public int getAbsolvoval() {
		return absolvoval;
	}
	/**
	 * @param absolvoval the absolvoval to set
	 */
	public void setAbsolvoval(int absolvoval) {
		this.absolvoval = absolvoval;
	}
	
	

}
