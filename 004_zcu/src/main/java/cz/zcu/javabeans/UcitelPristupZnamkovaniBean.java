/*
 * Turns two department parameter strings into yes-or-no access checks for teachers who grade, one
 * string for exams and one for the credit-before-exam step. Each is* method uppercases its string
 * and looks for one letter, so the order of letters, their case and any repeats make no
 * difference. A null string makes every check on it false.
 */
package cz.zcu.javabeans;

import java.util.Map;

public class UcitelPristupZnamkovaniBean {

	private String ucitelPristupZkouska = null;
	private String ucitelPristupZpPredZk = null;

	/**
	 * Reads the upper-case keys directly, without lowercasing. A null map throws
	 * NullPointerException, and a value that is not a String throws ClassCastException.
	 */
	public UcitelPristupZnamkovaniBean(Map parametryKatedry){
		this.ucitelPristupZkouska = (String) parametryKatedry.get("UCITEL_PRISTUP_ZKOUSKA");
		this.ucitelPristupZpPredZk = (String) parametryKatedry.get("UCITEL_PRISTUP_ZP_PRED_ZK");
	}

	/**
	 * Exam string letters: G, P, C and S are for course roles, and R, V and E are for the "Ra"
	 * roles. For example "gp" becomes "GP", so the G and P checks are true and the rest are false.
	 */
	public boolean isPristupPredmetGarantZk(){
		return ucitelPristupZkouska == null ? false : ucitelPristupZkouska.toUpperCase().indexOf('G') >= 0;
	}

	public boolean isPristupPredmetPrednasejiciZk(){
		return ucitelPristupZkouska == null ? false : ucitelPristupZkouska.toUpperCase().indexOf('P') >= 0;
	}

	public boolean isPristupPredmetCviciciZk(){
		return ucitelPristupZkouska == null ? false : ucitelPristupZkouska.toUpperCase().indexOf('C') >= 0;
	}

	public boolean isPristupPredmetSeminariciZk(){
		return ucitelPristupZkouska == null ? false : ucitelPristupZkouska.toUpperCase().indexOf('S') >= 0;
	}

	public boolean isPristupRaPrednasejiciZk(){
		return ucitelPristupZkouska == null ? false : ucitelPristupZkouska.toUpperCase().indexOf('R') >= 0;
	}

	public boolean isPristupRaCviciciZk(){
		return ucitelPristupZkouska == null ? false : ucitelPristupZkouska.toUpperCase().indexOf('V') >= 0;
	}

	public boolean isPristupRaSeminariciZk(){
		return ucitelPristupZkouska == null ? false : ucitelPristupZkouska.toUpperCase().indexOf('E') >= 0;
	}

	/**
	 * Uses the same letters as the exam checks, but reads the credit-before-exam string.
	 */
	public boolean isPristupPredmetGarantZppZk(){
		return ucitelPristupZpPredZk == null ? false :  ucitelPristupZpPredZk.toUpperCase().indexOf('G') >= 0;
	}

	public boolean isPristupPredmetPrednasejiciZppZk(){
		return ucitelPristupZpPredZk == null ? false : ucitelPristupZpPredZk.toUpperCase().indexOf('P') >= 0;
	}

	public boolean isPristupPredmetCviciciZppZk(){
		return ucitelPristupZpPredZk == null ? false : ucitelPristupZpPredZk.toUpperCase().indexOf('C') >= 0;
	}

	public boolean isPristupPredmetSeminariciZppZk(){
		return ucitelPristupZpPredZk == null ? false : ucitelPristupZpPredZk.toUpperCase().indexOf('S') >= 0;
	}

	public boolean isPristupRaPrednasejiciZppZk(){
		return ucitelPristupZpPredZk == null ? false : ucitelPristupZpPredZk.toUpperCase().indexOf('R') >= 0;
	}

	public boolean isPristupRaCviciciZppZk(){
		return ucitelPristupZpPredZk == null ? false : ucitelPristupZpPredZk.toUpperCase().indexOf('V') >= 0;
	}

	public boolean isPristupRaSeminariciZppZk(){
		return ucitelPristupZpPredZk == null ? false : ucitelPristupZpPredZk.toUpperCase().indexOf('E') >= 0;
	}

	public String getUcitelPristupZkouska() {
		return ucitelPristupZkouska;
	}

	/**
	 * Changes the result of every *Zk check at once, since those checks read this field each time
	 * they run.
	 */
	public void setUcitelPristupZkouska(String ucitelPristupZkouska) {
		this.ucitelPristupZkouska = ucitelPristupZkouska;
	}

	public String getUcitelPristupZpPredZk() {
		return ucitelPristupZpPredZk;
	}

	public void setUcitelPristupZpPredZk(String ucitelPristupZpPredZk) {
		this.ucitelPristupZpPredZk = ucitelPristupZpPredZk;
	}
}
