/*
 * Carries a flat, XML-bindable copy of a VyjezdStudenta record. The copy constructor pulls each
 * value through the source's getters into plain fields, and JAXB then marshals those fields
 * directly as children of the vyjezdStudentaShort root element in the stag-ws namespace. Because
 * access is by field, the getters and setters play no part in binding and serve only Java callers.
 * The four Date fields pass through OnlyDateAdapter on the way to and from XML, while every other
 * value uses JAXB's default mapping.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With XmlAccessType.FIELD, each non-static, non-transient field becomes an element named after
 * the field, so renaming a field renames its XML element and can break consumers of this schema.
 */
@XmlRootElement(name = "vyjezdStudentaShort", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vyjezdStudentaShortType")
public class VyjezdStudentaShort implements Serializable {
	/**
	 * String fields that are null are left out of the marshalled XML by default rather than
	 * written as empty elements.
	 */
	private String jmeno;
	private String prijmeni;

	private String typProgramu;
	private String stavStudenta;
	private String fakultaStudenta;
	private String emailStudenta;
	
	private String statNazev;
	private String skolaNazev;
	/**
	 * Marshalled and unmarshalled through OnlyDateAdapter instead of JAXB's default xsd:dateTime
	 * mapping for java.util.Date; the same holds for the three other annotated dates below.
	 */
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumOd;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumDo;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPredpokladanehoVyjezdu;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date datumPredpokladanehoPrijezdu;
	private String financovani;
	private String typVyjezdu;
	private String platnostVyjezdu;
	/**
	 * Holds the source's getZastIdno value, not a same-named property; see the copy constructor.
	 */
	private Long stav;
	private String hlavniVyucovaciJazyk;
	private String urovenJazykovychZnalosti;
	private String osCislo;
	/**
	 * Boxed Long, so a missing id survives both the copy and XML binding as null instead of
	 * collapsing to zero.
	 */
	private Long skolaIdno;
	private Long statIdno;
	private String pohlavi;
	private String rokPlatnosti;
	private String zkrSkoly;
	private String mestoSkoly;
	private String uliceCisloSkoly;
	private String pscSkoly;

	/**
	 * JAXB needs a no-argument constructor to create instances while unmarshalling; it leaves
	 * every field null.
	 */
	public VyjezdStudentaShort() {
		super();
	}

	/**
	 * Fills each field from the given VyjezdStudenta through its getters in a one-to-one mapping,
	 * except that stav is taken from getZastIdno. A null argument throws NullPointerException on
	 * the first getter call. A field added to this class needs a line here and an entry in
	 * toString to be populated and to show up in logs.
	 */
	public VyjezdStudentaShort(VyjezdStudenta vyjezdStudentaPom) {
		this();
		this.jmeno = vyjezdStudentaPom.getJmeno();
		this.prijmeni = vyjezdStudentaPom.getPrijmeni();
		this.typProgramu = vyjezdStudentaPom.getTypProgramu();
		this.stavStudenta = vyjezdStudentaPom.getStavStudenta();
		this.fakultaStudenta = vyjezdStudentaPom.getFakultaStudenta();
		this.emailStudenta = vyjezdStudentaPom.getEmailStudenta();
		this.skolaIdno = vyjezdStudentaPom.getSkolaIdno();
		this.statIdno = vyjezdStudentaPom.getStatIdno();
		this.statNazev = vyjezdStudentaPom.getStatNazev();
		this.skolaNazev = vyjezdStudentaPom.getSkolaNazev();
		this.datumOd = vyjezdStudentaPom.getDatumOd();
		this.datumDo = vyjezdStudentaPom.getDatumDo();
		this.datumPredpokladanehoVyjezdu = vyjezdStudentaPom.getDatumPredpokladanehoVyjezdu();
		this.datumPredpokladanehoPrijezdu = vyjezdStudentaPom.getDatumPredpokladanehoPrijezdu();
		this.financovani = vyjezdStudentaPom.getFinancovani();
		this.typVyjezdu = vyjezdStudentaPom.getTypVyjezdu();
		this.platnostVyjezdu = vyjezdStudentaPom.getPlatnostVyjezdu();
		// Cross-name mapping: the source's getZastIdno feeds stav, so callers of getStav receive
		// that identifier.
		this.stav = vyjezdStudentaPom.getZastIdno();
		this.osCislo = vyjezdStudentaPom.getOsCislo();
		this.hlavniVyucovaciJazyk = vyjezdStudentaPom.getHlavniVyucovaciJazyk();
		this.urovenJazykovychZnalosti = vyjezdStudentaPom.getUrovenJazykovychZnalosti();
		this.pohlavi = vyjezdStudentaPom.getPohlavi();
		this.rokPlatnosti = vyjezdStudentaPom.getRokPlatnosti();
		this.zkrSkoly = vyjezdStudentaPom.getZkrSkoly();
		this.mestoSkoly = vyjezdStudentaPom.getMestoSkoly();
		this.uliceCisloSkoly = vyjezdStudentaPom.getUliceCisloSkoly();
		this.pscSkoly = vyjezdStudentaPom.getPscSkoly();
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getTypProgramu() {
		return typProgramu;
	}

	public void setTypProgramu(String typProgramu) {
		this.typProgramu = typProgramu;
	}

	public String getStavStudenta() {
		return stavStudenta;
	}

	public void setStavStudenta(String stavStudenta) {
		this.stavStudenta = stavStudenta;
	}

	public String getFakultaStudenta() {
		return fakultaStudenta;
	}

	public void setFakultaStudenta(String fakultaStudenta) {
		this.fakultaStudenta = fakultaStudenta;
	}

	public String getEmailStudenta() {
		return emailStudenta;
	}

	public void setEmailStudenta(String emailStudenta) {
		this.emailStudenta = emailStudenta;
	}

	public String getStatNazev() {
		return statNazev;
	}

	public void setStatNazev(String statNazev) {
		this.statNazev = statNazev;
	}

	public String getSkolaNazev() {
		return skolaNazev;
	}

	public void setSkolaNazev(String skolaNazev) {
		this.skolaNazev = skolaNazev;
	}

	public Date getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(Date datumOd) {
		this.datumOd = datumOd;
	}

	public Date getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(Date datumDo) {
		this.datumDo = datumDo;
	}

	public Date getDatumPredpokladanehoVyjezdu() {
		return datumPredpokladanehoVyjezdu;
	}

	public void setDatumPredpokladanehoVyjezdu(Date datumPredpokladanehoVyjezdu) {
		this.datumPredpokladanehoVyjezdu = datumPredpokladanehoVyjezdu;
	}

	public Date getDatumPredpokladanehoPrijezdu() {
		return datumPredpokladanehoPrijezdu;
	}

	public void setDatumPredpokladanehoPrijezdu(Date datumPredpokladanehoPrijezdu) {
		this.datumPredpokladanehoPrijezdu = datumPredpokladanehoPrijezdu;
	}

	public String getFinancovani() {
		return financovani;
	}

	public void setFinancovani(String financovani) {
		this.financovani = financovani;
	}

	public String getTypVyjezdu() {
		return typVyjezdu;
	}

	public void setTypVyjezdu(String typVyjezdu) {
		this.typVyjezdu = typVyjezdu;
	}

	public String getPlatnostVyjezdu() {
		return platnostVyjezdu;
	}

	public void setPlatnostVyjezdu(String platnostVyjezdu) {
		this.platnostVyjezdu = platnostVyjezdu;
	}

	/**
	 * Returns the value copied from getZastIdno when the object was built from a VyjezdStudenta,
	 * or whatever setStav last stored.
	 */
	public Long getStav() {
		return stav;
	}

	public void setStav(Long stav) {
		this.stav = stav;
	}

	public String getHlavniVyucovaciJazyk() {
		return hlavniVyucovaciJazyk;
	}

	public void setHlavniVyucovaciJazyk(String hlavniVyucovaciJazyk) {
		this.hlavniVyucovaciJazyk = hlavniVyucovaciJazyk;
	}

	public String getUrovenJazykovychZnalosti() {
		return urovenJazykovychZnalosti;
	}

	public void setUrovenJazykovychZnalosti(String urovenJazykovychZnalosti) {
		this.urovenJazykovychZnalosti = urovenJazykovychZnalosti;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	public Long getSkolaIdno() {
		return skolaIdno;
	}

	public void setSkolaIdno(Long skolaIdno) {
		this.skolaIdno = skolaIdno;
	}

	public Long getStatIdno() {
		return statIdno;
	}

	public void setStatIdno(Long statIdno) {
		this.statIdno = statIdno;
	}

	public String getPohlavi() {
		return pohlavi;
	}

	public void setPohlavi(String pohlavi) {
		this.pohlavi = pohlavi;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}

	public String getZkrSkoly() {
		return zkrSkoly;
	}

	public void setZkrSkoly(String zkrSkoly) {
		this.zkrSkoly = zkrSkoly;
	}

	public String getMestoSkoly() {
		return mestoSkoly;
	}

	public void setMestoSkoly(String mestoSkoly) {
		this.mestoSkoly = mestoSkoly;
	}

	@Override
	public String toString() {
		// Builds a debug string of all fields. String values are wrapped in single quotes and Date
		// and Long values are not, so a null String prints as 'null' while a null Date prints as
		// bare null. Dates here use Date.toString, not OnlyDateAdapter, so their text differs from
		// the XML form.
		return "VyjezdStudentaShort{" +
				"jmeno='" + jmeno + '\'' +
				", prijmeni='" + prijmeni + '\'' +
				", typProgramu='" + typProgramu + '\'' +
				", stavStudenta='" + stavStudenta + '\'' +
				", fakultaStudenta='" + fakultaStudenta + '\'' +
				", emailStudenta='" + emailStudenta + '\'' +
				", statNazev='" + statNazev + '\'' +
				", skolaNazev='" + skolaNazev + '\'' +
				", datumOd=" + datumOd +
				", datumDo=" + datumDo +
				", datumPredpokladanehoVyjezdu=" + datumPredpokladanehoVyjezdu +
				", datumPredpokladanehoPrijezdu=" + datumPredpokladanehoPrijezdu +
				", financovani='" + financovani + '\'' +
				", typVyjezdu='" + typVyjezdu + '\'' +
				", platnostVyjezdu='" + platnostVyjezdu + '\'' +
				", stav=" + stav +
				", hlavniVyucovaciJazyk='" + hlavniVyucovaciJazyk + '\'' +
				", urovenJazykovychZnalosti='" + urovenJazykovychZnalosti + '\'' +
				", osCislo='" + osCislo + '\'' +
				", skolaIdno=" + skolaIdno +
				", statIdno=" + statIdno +
				", pohlavi='" + pohlavi + '\'' +
				", rokPlatnosti='" + rokPlatnosti + '\'' +
				", zkrSkoly='" + zkrSkoly + '\'' +
				", mestoSkoly='" + mestoSkoly + '\'' +
				", uliceCisloSkoly='" + uliceCisloSkoly + '\'' +
				", pscSkoly='" + pscSkoly + '\'' +
				'}';
	}

	/**
	 * Declared after toString, but bound like any other field, since field access ignores where
	 * the accessors sit.
	 */
	public String getUliceCisloSkoly() {
		return uliceCisloSkoly;
	}

	public void setUliceCisloSkoly(String uliceCisloSkoly) {
		this.uliceCisloSkoly = uliceCisloSkoly;
	}

	public String getPscSkoly() {
		return pscSkoly;
	}

	public void setPscSkoly(String pscSkoly) {
		this.pscSkoly = pscSkoly;
	}
}
