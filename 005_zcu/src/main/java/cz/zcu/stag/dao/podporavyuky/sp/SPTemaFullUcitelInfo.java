package cz.zcu.stag.dao.podporavyuky.sp;

/**
 * Trida, ktera rozsiruje objekt tridy SPTemaFullInfo o informace
 * urcene pro ucitele.
 */
public class SPTemaFullUcitelInfo extends SPTemaFullInfo {

	/**
	 * Set by the caller; this class only stores it and prints it in toString.
	 */
	private boolean skupina_admin_sp;

	/**
	 * Plne jmeno navrhujiciho studenta.
	 */
	private String navrhl_student_fullname;

	/**
	 * Informace o tom kolik praci bylo odevzdano na toto tema.
	 */
	private long pocet_odevzdanych_praci;

	public boolean isSkupina_admin_sp() {
        return skupina_admin_sp;
    }

    public void setSkupina_admin_sp(boolean skupina_admin_sp) {
        this.skupina_admin_sp = skupina_admin_sp;
    }

    public String getNavrhl_student_fullname() {
        return navrhl_student_fullname;
    }

    public void setNavrhl_student_fullname(String navrhl_student_fullname) {
        this.navrhl_student_fullname = navrhl_student_fullname;
    }

	public long getPocet_odevzdanych_praci() {
		return pocet_odevzdanych_praci;
	}

	public void setPocet_odevzdanych_praci(long pocet_odevzdanych_praci) {
		this.pocet_odevzdanych_praci = pocet_odevzdanych_praci;
	}

	public String toString() {
		return "SPTemaFullUcitelInfo{" +
			"skupina_admin_sp=" + skupina_admin_sp +
			", navrhl_student_fullname='" + navrhl_student_fullname + '\'' +
			", pocet_odevzdanych_praci=" + pocet_odevzdanych_praci +
				"} " + super.toString();
	}
}
