/*
 * Adds the tema name and the tema team size to the tym info, filled by NameAndTemaInfoMapper from
 * the tema_nazev and tema_velikost_tymu columns.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

public class SPPrihlasenyStudentTemaInfo extends SPPrihlasenyStudentTymInfo {
	private String tema_nazev;

	private int tema_velikost_tymu;

	public SPPrihlasenyStudentTemaInfo() {
	}

	/**
	 * Takes the wider parent type. The tema fields are copied only when the argument really is a
	 * SPPrihlasenyStudentTemaInfo; otherwise they stay null and 0.
	 */
	public SPPrihlasenyStudentTemaInfo(SPPrihlasenyStudentTymInfo loadFrom) {
		super(loadFrom);
			if (loadFrom instanceof SPPrihlasenyStudentTemaInfo) {
					SPPrihlasenyStudentTemaInfo lf = (SPPrihlasenyStudentTemaInfo) loadFrom;
					this.tema_nazev = lf.getTema_nazev();
					this.tema_velikost_tymu = lf.getTema_velikost_tymu();
			}
	}

	public int getTema_velikost_tymu() {
		return tema_velikost_tymu;
}

	public void setTema_velikost_tymu(int tema_velikost_tymu) {
		this.tema_velikost_tymu = tema_velikost_tymu;
}

	public String getTema_nazev() {
		return tema_nazev;
}

	public void setTema_nazev(String tema_nazev) {
		this.tema_nazev = tema_nazev;
	}

	/**
	 * The tema fields come first, and the parent's text follows right after them with no
	 * separator.
	 */
	public String toString() {
		return "SPPrihlasenyStudentTemaInfo{" + "tema_nazev='" + tema_nazev
				+ '\'' + ", tema_velikost_tymu=" + tema_velikost_tymu
				+ super.toString() + '}';
}
}
