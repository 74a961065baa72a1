/*
 * Holds the two codes and the aidno of one item, sortable by aidno.
 */
package cz.zcu.stag.beans.vizualizace;

import java.io.Serializable;

public class PodminujiciPredmet implements Serializable, Comparable{

	String prac_zkr;
	String zkr_predm;
	public PodminujiciPredmet(String prac_zkr, String zkr_predm, Long aidno) {
		this.prac_zkr = prac_zkr;
		this.zkr_predm = zkr_predm;
		this.aidno = aidno;
	}
	Long aidno;
	public String getPrac_zkr() {
		return prac_zkr;
	}
	public void setPrac_zkr(String prac_zkr) {
		this.prac_zkr = prac_zkr;
	}
	public String getZkr_predm() {
		return zkr_predm;
	}
	public void setZkr_predm(String zkr_predm) {
		this.zkr_predm = zkr_predm;
	}
	public Long getAidno() {
		return aidno;
	}
	public void setAidno(Long aidno) {
		this.aidno = aidno;
	}


	@Override
	public String toString() {
		return "PodminujiciPredmet{" +
				"prac_zkr='" + prac_zkr + '\'' +
				", zkr_predm='" + zkr_predm + '\'' +
				", aidno=" + aidno +
				'}';
	}

	/**
	 * Orders ascending by aidno alone. Both aidno values must be non-null and the argument must be
	 * a PodminujiciPredmet, or a NullPointerException or ClassCastException is thrown. Items with
	 * equal aidno compare as 0 even if their codes differ.
	 */
	@Override
	public int compareTo(Object o) {
		return aidno.compareTo(((PodminujiciPredmet)o).getAidno());
	}
}
