/*
 * Adds the student's enrolment state on top of the full topic data. It combines that state with
 * the inherited checks to decide whether to show the submit and enrol buttons and whether to allow
 * a submission. `nastavKolikByloPokusu` must run before `getPovolitOdevzdani`.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

/**
 * Trida, ktere je objekt tridy SPTema rozsiren o nektere informace o bloku
 * a informace o tom jestli je zapsano.
 */
public class SPTemaFullStudentInfo extends SPTemaFullInfo {
	public static final int ZAPSAN_NENI = 0;
	public static final int ZAPSAN_NA_TUTO = 1;
	public static final int ZAPSAN_NA_JINOU = 2;

	/**
	 * Holds one of the three `ZAPSAN_` constants.
	 */
	private int zapsan = ZAPSAN_NENI;

	public int getZapsan() {
        return zapsan;
    }

    public void setZapsan(int zapsan) {
        this.zapsan = zapsan;
    }

    public boolean getUkazovatTlacitkoOdevzdani() {
        return getMohuOdevzdavatTed() &&
                (getTema_autoLogin() != 0 || getZapsan() == ZAPSAN_NA_TUTO);
    }

	/**
	 * Throws while either counter is still -1. Otherwise a maximum of 0 means no limit. With a
	 * maximum of 3, 2 earlier attempts allow another submission, but 3 do not.
	 */
	public boolean getPovolitOdevzdani() {
		if (getOdevUzByloPokusu() == -1 || getOdevJesteNeopraveno() == -1) {
			throw new IllegalArgumentException("Volana metoda getPovolitOdevzdani, ale predtim nebyla " +
				"volana metoda na nastaveni teto hodnoty 'nastavKolikByloPokusu'");
		}
		return getUkazovatTlacitkoOdevzdani() &&
			(getOdevMaxPokusu() == 0 || getOdevMaxPokusu() > getOdevUzByloPokusu()) &&
			(!isOdevzdavatAzPoSchvaleni() || getOdevJesteNeopraveno() == 0);
	}

    /**
     * A `max_zadani` of 0 or below means unlimited capacity. Group topics bypass the capacity test
     * entirely.
     */
    public boolean getUkazovatTlacitkoPrihlasit() {
        return getMohuPrihlasovatTed() &&
            zapsan == ZAPSAN_NENI && (getMax_zadani() <= 0 || getMax_zadani() > getPocet_zapsanych_zadani()
				||isSkupinova()) && (getStav() == STAV_NORMALNI || getStav() == STAV_SCHVALENE);
    }

}
