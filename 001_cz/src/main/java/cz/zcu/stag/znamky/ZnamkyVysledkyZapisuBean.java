/*
 * Holds a message and four counters, set either one by one through setters or all at once from an
 * array by the second constructor. The no-argument constructor leaves the message null and every
 * counter at zero. toString puts all five values on one line.
 */
package cz.zcu.stag.znamky;

import java.io.Serializable;

/**
 * Výsledky zápisu hodnocení: chybové hlášky a počty úspěšných
 * a neúspěšných zápisů pro zkoušky a pro zápočty před zkouškou.
 */
public class ZnamkyVysledkyZapisuBean implements Serializable {

	private String hlaska;
	private int pocetUspesnychHodnoceni;
	private int pocetUspesnychHodnoceniZppZk;
	private int pocetNeuspesnychHodnoceni;
	private int pocetNeuspesnychHodnoceniZppZk;

	public ZnamkyVysledkyZapisuBean() {
		super();

	} 

	/**
	 * The array is read by position: index 0 is successful, 1 is successful ZppZk, 2 is
	 * unsuccessful and 3 is unsuccessful ZppZk. Elements after index 3 are ignored, and an array
	 * shorter than four throws ArrayIndexOutOfBoundsException.
	 */
	public ZnamkyVysledkyZapisuBean(String hlaska, int[] pocty) {
		super();
		this.hlaska = hlaska;
		this.pocetUspesnychHodnoceni = pocty[0];
		this.pocetUspesnychHodnoceniZppZk = pocty[1];
		this.pocetNeuspesnychHodnoceni = pocty[2];
		this.pocetNeuspesnychHodnoceniZppZk = pocty[3];
	}
	
	public String getHlaska() {
		return hlaska;
	}
	public void setHlaska(String hlaska) {
		this.hlaska = hlaska;
	}

	public int getPocetUspesnychHodnoceni() {
		return pocetUspesnychHodnoceni;
	}

	public void setPocetUspesnychHodnoceni(int pocetUspesnychHodnoceni) {
		this.pocetUspesnychHodnoceni = pocetUspesnychHodnoceni;
	}

	public int getPocetUspesnychHodnoceniZppZk() {
		return pocetUspesnychHodnoceniZppZk;
	}

	public void setPocetUspesnychHodnoceniZppZk(int pocetUspesnychHodnoceniZppZk) {
		this.pocetUspesnychHodnoceniZppZk = pocetUspesnychHodnoceniZppZk;
	}

	public int getPocetNeuspesnychHodnoceni() {
		return pocetNeuspesnychHodnoceni;
	}

	public void setPocetNeuspesnychHodnoceni(int pocetNeuspesnychHodnoceni) {
		this.pocetNeuspesnychHodnoceni = pocetNeuspesnychHodnoceni;
	}

	public int getPocetNeuspesnychHodnoceniZppZk() {
		return pocetNeuspesnychHodnoceniZppZk;
	}

	public void setPocetNeuspesnychHodnoceniZppZk(int pocetNeuspesnychHodnoceniZppZk) {
		this.pocetNeuspesnychHodnoceniZppZk = pocetNeuspesnychHodnoceniZppZk;
	}
	
	/**
	 * Each counter name is followed directly by its value with no separator, so a count of 5
	 * prints as "pocetUspesnychHodnoceni5".
	 */
	public String toString(){
		return "Hlaska: " + hlaska + ", " +
				"pocetUspesnychHodnoceni" + pocetUspesnychHodnoceni + ", " +
				"pocetUspesnychHodnoceniZppZk" + pocetUspesnychHodnoceniZppZk + ", " +
				"pocetNeuspesnychHodnoceni" + pocetNeuspesnychHodnoceni + ", " +
				"pocetNeuspesnychHodnoceniZppZk" + pocetNeuspesnychHodnoceniZppZk;
	}
}
