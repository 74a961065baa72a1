/*
 * Carries the figures that describe one study period: the academic year, the period, the
 * pre-enrolment year, "inteligentne" variants of the semester and year, the year used for
 * qualification-work requests, and two dates. Every field starts as null and is filled only by its
 * setter, so a reader must allow for null.
 */
package cz.zcu.javabeans;

import java.util.Date;

public class ObdobiBean {
        private String rokPredzapisu = null;
        private String obdobi = null;
	private String akademRok = null;
	private String semestrInteligentne = null;
	private String akademRokInteligentne = null;
	private String rokProZadostKvalifPrace = null;
	/**
	 * The getter and setter hand out and take in the same mutable Date object, so a change made
	 * through one reference shows in the bean.
	 */
	private Date posledniVyucovaciDenRoku = null;
	private Date posledniDenSemestruInteligentne = null;
	
	
	public void setAkademRok(String akademRok) {
		this.akademRok = akademRok;
	}
	
	
	public void setAkademRokInteligentne(String akademRokInteligentne) {
		this.akademRokInteligentne = akademRokInteligentne;
	}


	public void setObdobi(String obdobi) {
		this.obdobi = obdobi;
	}
	
	public void setRokPredzapisu(String rokPredzapisu) {
		this.rokPredzapisu = rokPredzapisu;
	}

	public void setSemestrInteligentne(String semestrInteligentne) {
		this.semestrInteligentne = semestrInteligentne;
	}

	public String getAkademRok() {
		return akademRok;
	}

	public String getAkademRokInteligentne() {
		return akademRokInteligentne;
	}

	public String getObdobi() {
		return obdobi;
	}

	public String getRokPredzapisu() {
		return rokPredzapisu;
	}

	public String getSemestrInteligentne() {
		return semestrInteligentne;
	}

	public String getRokProZadostKvalifPrace() {
		return rokProZadostKvalifPrace;
	}

	public void setRokProZadostKvalifPrace(String rokProZadostKvalifPrace) {
		this.rokProZadostKvalifPrace = rokProZadostKvalifPrace;
	}

	public Date getPosledniVyucovaciDenRoku() {
		return posledniVyucovaciDenRoku;
	}

	public void setPosledniVyucovaciDenRoku(Date posledniVyucovaciDenRoku) {
		this.posledniVyucovaciDenRoku = posledniVyucovaciDenRoku;
	}

	public Date getPosledniDenSemestruInteligentne() {
		return posledniDenSemestruInteligentne;
	}

	public void setPosledniDenSemestruInteligentne(Date posledniDenSemestruInteligentne) {
		this.posledniDenSemestruInteligentne = posledniDenSemestruInteligentne;
	}

	/**
	 * Lists seven of the eight fields; rokProZadostKvalifPrace does not appear in the output.
	 */
	public String toString(){
		return "ObdobiBean{" +
				"rokPredzapisu='" + rokPredzapisu + '\'' +
				", obdobi='" + obdobi + '\'' +
				", akademRok='" + akademRok + '\'' +
				", semestrInteligentne='" + semestrInteligentne + '\'' +
				", akademRokInteligentne='" + akademRokInteligentne + '\'' +
				", posledniVyucovaciDenRoku='" + posledniVyucovaciDenRoku + '\'' +
				", posledniDenSemestruInteligentne='" + posledniDenSemestruInteligentne + '\'' +
				'}';
	}
}
