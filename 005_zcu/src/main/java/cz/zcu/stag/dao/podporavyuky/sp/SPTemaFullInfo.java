/*
 * Extends the topic with data about its subject, its block and the group the block is built on. It
 * also holds a count of enrolled assignments. Two time-dependent checks decide whether enrolling
 * and proposing are open now. For the block flag and dates, each check treats a null date as no
 * deadline and compares it against the current clock. `toString` prints this class's fields first
 * and then appends the `SPTema` text.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.util.Date;

/**
 * Trida, ktere je objekt tridy SPTema rozsiren o nektere informace o bloku.
 */
public class SPTemaFullInfo extends SPTema {

	// informace o predmetu
    private String prac_zkr;
    private String zkr_predm;
    private String rok_varianty;
    private String semestr;
    /**
     * Stored and returned as given. Nothing in this class reads it.
     */
    private long zs_IDNO;

    /**
     * Obsahuje informaci o poctu zapsanych na toto tema.
     */
    private int pocet_zapsanych_zadani;

    // informace o bloku SP
    private String blok_nazev;
    private String blok_popis;
    private String blok_owner;
    /**
     * Kept as an int. `isBlokSimpleMode` reads it as a boolean.
     */
    private int blok_simple_mode;
    /**
     * Null means enrolling has no deadline in `getMohuPrihlasovatTed`.
     */
    private Date blok_mezni_termin_prihlaseni;
    /**
     * Works together with `blok_navrhovat_do_kdy` in `getMohuNavrhovatTed`. When this is false,
     * the date is never consulted.
     */
    private boolean blok_mohou_navrhovat;
	private Date blok_navrhovat_do_kdy;

	// informace o skupine na ktere je blok zalozen
    private long skupina_skup_idno;
    /**
     * Stored and returned as given, alongside `skupina_skup_idno` and `skupina_popis`.
     */
    private String skupina_nazev;
    private String skupina_popis;

    public Date getBlok_mezni_termin_prihlaseni() {
        return blok_mezni_termin_prihlaseni;
    }

    public void setBlok_mezni_termin_prihlaseni(Date blok_mezni_termin_prihlaseni) {
        this.blok_mezni_termin_prihlaseni = blok_mezni_termin_prihlaseni;
    }

    public String getBlok_nazev() {
        return blok_nazev;
    }

    public void setBlok_nazev(String blok_nazev) {
        this.blok_nazev = blok_nazev;
    }

    public String getBlok_owner() {
        return blok_owner;
    }

    public void setBlok_owner(String blok_owner) {
        this.blok_owner = blok_owner;
    }

    public String getBlok_popis() {
        return blok_popis;
    }

    public void setBlok_popis(String blok_popis) {
        this.blok_popis = blok_popis;
    }

    public int getBlok_simple_mode() {
        return blok_simple_mode;
    }

    /**
     * Any nonzero value counts as true, so both 1 and 2 give true.
     */
    public boolean isBlokSimpleMode() {
        return blok_simple_mode != 0;
    }

    public void setBlok_simple_mode(int blok_simple_mode) {
        this.blok_simple_mode = blok_simple_mode;
    }

    public String getPrac_zkr() {
        return prac_zkr;
    }

    public void setPrac_zkr(String prac_zkr) {
        this.prac_zkr = prac_zkr;
    }

    public String getRok_varianty() {
        return rok_varianty;
    }

    public void setRok_varianty(String rok_varianty) {
        this.rok_varianty = rok_varianty;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getZkr_predm() {
        return zkr_predm;
    }

    public void setZkr_predm(String zkr_predm) {
        this.zkr_predm = zkr_predm;
    }

    public int getPocet_zapsanych_zadani() {
        return pocet_zapsanych_zadani;
    }

    /**
     * The student subclass compares this count against `getMax_zadani` to decide whether free
     * capacity remains.
     */
    public void setPocet_zapsanych_zadani(int pocet_zapsanych_zadani) {
        this.pocet_zapsanych_zadani = pocet_zapsanych_zadani;
    }

    public long getZs_IDNO() {
        return zs_IDNO;
    }

    public void setZs_IDNO(long zs_id) {
        this.zs_IDNO = zs_id;
    }

    public long getSkupina_skup_idno() {
        return skupina_skup_idno;
    }

    public void setSkupina_skup_idno(long skupina_skup_idno) {
        this.skupina_skup_idno = skupina_skup_idno;
    }

    public String getSkupina_nazev() {
        return skupina_nazev;
    }

    public void setSkupina_nazev(String skupina_nazev) {
        this.skupina_nazev = skupina_nazev;
    }

    public String getSkupina_popis() {
        return skupina_popis;
    }

    public void setSkupina_popis(String skupina_popis) {
        this.skupina_popis = skupina_popis;
    }

    public boolean isBlok_mohou_navrhovat() {
        return blok_mohou_navrhovat;
    }

    public void setBlok_mohou_navrhovat(boolean blok_mohou_navrhovat) {
        this.blok_mohou_navrhovat = blok_mohou_navrhovat;
    }

    public Date getBlok_navrhovat_do_kdy() {
        return blok_navrhovat_do_kdy;
    }

    public void setBlok_navrhovat_do_kdy(Date blok_navrhovat_do_kdy) {
        this.blok_navrhovat_do_kdy = blok_navrhovat_do_kdy;
    }

    /**
     * False whenever `tema_autoLogin` is nonzero, whatever the date. Otherwise it is true while
     * the current time is strictly before the deadline, or always true when no deadline is set.
     */
    public boolean getMohuPrihlasovatTed() {
        return getTema_autoLogin() == 0 &&
                (blok_mezni_termin_prihlaseni == null || new Date().before(blok_mezni_termin_prihlaseni));
    }

	/**
	 * Requires the block flag. A null end date leaves proposing open indefinitely, and otherwise
	 * the current time must be strictly before it.
	 */
	public boolean getMohuNavrhovatTed() {
		return blok_mohou_navrhovat && (blok_navrhovat_do_kdy == null || new Date().before(blok_navrhovat_do_kdy));
	}

	/**
	 * The inherited `SPTema` text is appended after the closing brace. As a result, the subclass
	 * fields come before the base fields.
	 */
	public String toString() {
		return "SPTemaFullInfo{" +
			"prac_zkr='" + prac_zkr + '\'' +
			", zkr_predm='" + zkr_predm + '\'' +
			", rok_varianty='" + rok_varianty + '\'' +
			", semestr='" + semestr + '\'' +
			", zs_IDNO=" + zs_IDNO +
			", blok_nazev='" + blok_nazev + '\'' +
			", blok_popis='" + blok_popis + '\'' +
			", blok_owner='" + blok_owner + '\'' +
			", blok_simple_mode=" + blok_simple_mode +
			", blok_mezni_termin_prihlaseni=" + blok_mezni_termin_prihlaseni +
			", blok_mohou_navrhovat=" + blok_mohou_navrhovat +
			", blok_navrhovat_do_kdy=" + blok_navrhovat_do_kdy +
			", skupina_skup_idno=" + skupina_skup_idno +
			", skupina_nazev='" + skupina_nazev + '\'' +
			", skupina_popis='" + skupina_popis + '\'' +
			", pocet_zapsanych_zadani=" + pocet_zapsanych_zadani +
				"} " + super.toString();
	}
}
