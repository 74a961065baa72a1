/*
 * Holds one zs_studenti row as a mutable bean: the row id, tema, os_cislo, tym, leader flag,
 * sign-up date and an auto-login flag. Its getters supply the named parameters for the DAO's
 * insert and update, and its setters are filled by the row mappers.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.util.Date;

public class SPPrihlasenyStudent {
	private long stud_IDNO;

	private long tema_IDNO;

	private String os_cislo;

	private long tym_IDNO;

	private short je_vedouci;

	private Date datum_zapsani;

	private boolean autoLogin;

	public SPPrihlasenyStudent() {

	}

	/**
	 * Copies all seven fields. The Date is copied by reference, so the copy and the original share
	 * one datum_zapsani object.
	 */
	public SPPrihlasenyStudent(SPPrihlasenyStudent loadFrom) {
		this.stud_IDNO = loadFrom.getStud_IDNO();
		this.tema_IDNO = loadFrom.getTema_IDNO();
		this.os_cislo = loadFrom.getOs_cislo();
		this.tym_IDNO = loadFrom.getTym_IDNO();
		this.je_vedouci = loadFrom.getJe_vedouci();
		this.datum_zapsani = loadFrom.getDatum_zapsani();
		this.autoLogin = loadFrom.isAutoLogin();
	}

	/**
	 * Returns the same value as getStud_IDNO.
	 */
	public long getId() {
		return stud_IDNO;
	}

	public Date getDatum_zapsani() {
		return datum_zapsani;
	}

	public void setDatum_zapsani(Date datum_zapsani) {
		this.datum_zapsani = datum_zapsani;
	}

	public long getStud_IDNO() {
		return stud_IDNO;
	}

	public void setStud_IDNO(long STUD_IDNO) {
		this.stud_IDNO = STUD_IDNO;
	}

	public long getTema_IDNO() {
		return tema_IDNO;
	}

	public void setTema_IDNO(long TEMA_IDNO) {
		this.tema_IDNO = TEMA_IDNO;
	}

	public long getTym_IDNO() {
		return tym_IDNO;
	}

	public void setTym_IDNO(long SKUP_IDNO) {
		this.tym_IDNO = SKUP_IDNO;
	}

	public short getJe_vedouci() {
		return je_vedouci;
	}

	/**
	 * True only when je_vedouci is exactly 1; any other value, including 2, counts as not a
	 * leader.
	 */
	public boolean isJe_vedouci() {
		return je_vedouci == 1;
	}

	public void setJe_vedouci(short je_vedouci) {
		this.je_vedouci = je_vedouci;
	}

	public String getOs_cislo() {
		return os_cislo;
	}

	public void setOs_cislo(String os_cislo) {
		this.os_cislo = os_cislo;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	/**
	 * autoLogin is left out of the text.
	 */
	public String toString() {
		return "SPPrihlasenyStudent{" + "stud_IDNO=" + stud_IDNO
				+ ", tema_IDNO=" + tema_IDNO + ", os_cislo='" + os_cislo + '\''
				+ ", tym_IDNO=" + tym_IDNO + ", je_vedouci=" + je_vedouci
				+ ", datum_zapsani=" + datum_zapsani + '}';
	}
}
