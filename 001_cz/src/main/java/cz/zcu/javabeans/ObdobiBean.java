/*
 * Carries the academic period settings as one JAXB-bound object: period code, academic years and
 * the key dates of the year and its exam periods. JAXB reads and writes the fields directly, so
 * only plain field state is exchanged and the two transient years never leave the Java side.
 * getSemestr is the only logic, deriving a two-letter semester code from the stored period code.
 */
package cz.zcu.javabeans;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With FIELD access, JAXB binds fields rather than getters, so the derived getSemestr value is
 * never marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "obdobiInfoType")
@XmlRootElement(name = "obdobiInfo")
public class ObdobiBean {

	@XmlTransient
	private String rokPredzapisu = null; //String obsahujici rok, ve kterem predzapis probiha (rok1+rok2)
	private String obdobi = null; //Z=zimni letnik
	private String akademRok = null; //String obsahujici akademicky rok, ze ktereho by se melo vybirat ke zobrazeni (rok1+rok2)
	/**
	 * The two "Inteligentne" strings have no annotation, so FIELD access marshals them as elements
	 * named after the fields.
	 */
	private String semestrInteligentne = null;
	private String akademRokInteligentne = null;
	/**
	 * Like rokPredzapisu, this year is excluded from XML and must be set in Java code.
	 */
	@XmlTransient
	private String rokProZadostKvalifPrace = null; //String obsahujici rok, ze kterého by měly být zobrazeny zadani bakalářských/magisterských prací k předepsání (rok1+rok2)
	/**
	 * Every Date field below is converted through OnlyDateAdapter on both marshal and unmarshal,
	 * instead of the default JAXB date mapping.
	 */
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date posledniVyucovaciDenRoku = null;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date posledniDenSemestruInteligentne = null;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date posledniDenZimnihoZkouskoveho = null;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date posledniDenLetnihoZkouskoveho = null;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date prvniDenStavajicihoAkademickehoRoku = null;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date posledniDenStavajicihoAkademickehoRoku = null;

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

	/**
	 *
	 * @return "ZS" or "LS" - depending on obdobi (if obdobi is null -> "ZS")
	 */
	public String getSemestr() {
		// Only the first character decides the result, and the check is case-sensitive: "LS" or
		// "L" gives "LS", while "Z", "ZS", a lower-case "l..." and null all give "ZS".
		String obd = getObdobi();
		if (obd == null) return "ZS";

		if (obd.startsWith("L")) return "LS";
		else return "ZS";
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

	public Date getPosledniDenZimnihoZkouskoveho() {
		return posledniDenZimnihoZkouskoveho;
	}

	public void setPosledniDenZimnihoZkouskoveho(Date posledniDenZimnihoZkouskoveho) {
		this.posledniDenZimnihoZkouskoveho = posledniDenZimnihoZkouskoveho;
	}

	public Date getPosledniDenLetnihoZkouskoveho() {
		return posledniDenLetnihoZkouskoveho;
	}

	public void setPosledniDenLetnihoZkouskoveho(Date posledniDenLetnihoZkouskoveho) {
		this.posledniDenLetnihoZkouskoveho = posledniDenLetnihoZkouskoveho;
	}

	public Date getPrvniDenStavajicihoAkademickehoRoku() {
		return prvniDenStavajicihoAkademickehoRoku;
	}

	public void setPrvniDenStavajicihoAkademickehoRoku(Date prvniDenStavajicihoAkademickehoRoku) {
		this.prvniDenStavajicihoAkademickehoRoku = prvniDenStavajicihoAkademickehoRoku;
	}

	public Date getPosledniDenStavajicihoAkademickehoRoku() {
		return posledniDenStavajicihoAkademickehoRoku;
	}

	public void setPosledniDenStavajicihoAkademickehoRoku(Date posledniDenStavajicihoAkademickehoRoku) {
		this.posledniDenStavajicihoAkademickehoRoku = posledniDenStavajicihoAkademickehoRoku;
	}

	/**
	 * Lists each field for logging and is not used for XML.
	 */
	@Override
	public String toString() {
		return "ObdobiBean{" +
				"rokPredzapisu='" + rokPredzapisu + '\'' +
				", obdobi='" + obdobi + '\'' +
				", akademRok='" + akademRok + '\'' +
				", semestrInteligentne='" + semestrInteligentne + '\'' +
				", akademRokInteligentne='" + akademRokInteligentne + '\'' +
				", posledniVyucovaciDenRoku='" + posledniVyucovaciDenRoku + '\'' +
				", posledniDenSemestruInteligentne='" + posledniDenSemestruInteligentne + '\'' +
				", posledniDenZimnihoZkouskoveho='" + posledniDenZimnihoZkouskoveho + '\'' +
				", posledniDenLetnihoZkouskoveho='" + posledniDenLetnihoZkouskoveho + '\'' +
				", posledniDenStavajicihoAkademickehoRoku='" + posledniDenStavajicihoAkademickehoRoku + '\'' +
				", prvniDenStavajicihoAkademickehoRoku='" + prvniDenStavajicihoAkademickehoRoku + '\'' +
				'}';
	}
}
