/*
 * Holds the filter criteria for a search of student applications, which is the argument
 * ZadostiStudentaDAO.selectZadosti takes. The text filters start as "%" and the ID, date and code
 * filters start as null. The five boolean switches depend on which constructor is used: the
 * no-argument constructor applies setDefault, while the osCislo and stzaIdno constructors leave
 * every switch false except vcetneOdlozenychZadosti, which they set to true.
 */
package cz.zcu.stag.rwdao.zadosti;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;
import java.util.Date;

public class ZadostiSearchBean implements Serializable {
	/**
	 * Starts as "%", as do prijmeni, jmeno and fakulta. Passing null to a setter stores null and
	 * does not restore the "%" default.
	 */
	private String osCislo = "%";
	private String prijmeni = "%";
	private String jmeno = "%";
	/**
	 * Null means no state is chosen. It stays null until setStavZadosti is called, because no
	 * constructor sets it.
	 */
	private Integer stavZadosti = null;
	private boolean jenNevyrizene;
	private boolean jenStudujici;
	private boolean jenCekaSeNaMe;
	private boolean jenMojiStudenti;
	private String fakulta = "%";
	/**
	 * Null unless it is set by the Long constructor or by setStzaIdno.
	 */
	private Long stzaIdno;
	private Long tyzaIdno;

	private String typStudia;
	private String formaStudia;

	/**
	 * Sets the five boolean switches and nothing else, so calling it on a used bean resets them
	 * but keeps the text filters, IDs and dates. Field initializers run before any constructor
	 * body, so the fields declared below cannot overwrite what this method sets from the
	 * constructor.
	 */
	public void setDefault() {
		this.jenNevyrizene = true;
		this.jenStudujici = true;
		this.jenCekaSeNaMe = true;
		this.jenMojiStudenti = false;
		this.vcetneOdlozenychZadosti = false;
	}

	private String stavTiskuRozhodnuti;
	private String vyzvaKVyzvednutiRozhodnuti;
	private Date datumPodaniOd;
	private Date datumPodaniDo;
	private boolean vcetneOdlozenychZadosti;

	public ZadostiSearchBean() {
		setDefault();
	}
	/**
	 * Skips setDefault, so jenNevyrizene, jenStudujici, jenCekaSeNaMe and jenMojiStudenti stay
	 * false. Passing null stores null in osCislo in place of "%".
	 */
	public ZadostiSearchBean(String osCislo) {
		this.osCislo = osCislo;
		this.vcetneOdlozenychZadosti = true;
	}

	/**
	 * Leaves osCislo at "%". The two one-argument constructors give the same switch values and
	 * differ only in which field they fill.
	 */
	public ZadostiSearchBean(Long stzaIdno) {
		this.stzaIdno = stzaIdno;
		this.vcetneOdlozenychZadosti = true;
	}


	public boolean isJenCekaSeNaMe() {
		return jenCekaSeNaMe;
	}
	public void setJenCekaSeNaMe(boolean jenCekaSeNaMe) {
		this.jenCekaSeNaMe = jenCekaSeNaMe;
	}
	public String getOsCislo() {
		return osCislo;
	}
	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}
	public String getJmeno() {
		return jmeno;
	}

	/**
	 * Computes HelperFunctions.fnCsToUpperAsc on prijmeni on every call. It leaves the stored
	 * field unchanged, so getPrijmeni still returns the raw value.
	 */
	public String getPrijmeniFnCsUpper()
	{
		return HelperFunctions.fnCsToUpperAsc(prijmeni);
	}
	/**
	 * Does the same as getPrijmeniFnCsUpper, applied to jmeno.
	 */
	public String getJmenoFnCsUpper()
	{
		return HelperFunctions.fnCsToUpperAsc(jmeno);
	}
	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}


	public Integer getStavZadosti() {
		return stavZadosti;
	}
	public void setStavZadosti(Integer stavZadosti) {
		this.stavZadosti = stavZadosti;
	}
	public boolean isJenNevyrizene() {
		return jenNevyrizene;
	}
	public void setJenNevyrizene(boolean jenNevyrizene) {
		this.jenNevyrizene = jenNevyrizene;
	}
	public String getPrijmeni() {
		return prijmeni;
	}
	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}
	public String getFakulta() {
		return fakulta;
	}
	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}
	public Long getStzaIdno() {
		return stzaIdno;
	}
	public void setStzaIdno(Long stzaIdno) {
		this.stzaIdno = stzaIdno;
	}
	public boolean isJenStudujici() {
		return jenStudujici;
	}
	public void setJenStudujici(boolean jenStudujici) {
		this.jenStudujici = jenStudujici;
	}

	public Long getTyzaIdno() {
		return tyzaIdno;
	}

	public void setTyzaIdno(Long tyzaIdno) {
		this.tyzaIdno = tyzaIdno;
	}

	public String getTypStudia() {
		return typStudia;
	}

	public void setTypStudia(String typStudia) {
		this.typStudia = typStudia;
	}

	public String getFormaStudia() {
		return formaStudia;
	}

	public void setFormaStudia(String formaStudia) {
		this.formaStudia = formaStudia;
	}

	public String getStavTiskuRozhodnuti() {
		return stavTiskuRozhodnuti;
	}

	public void setStavTiskuRozhodnuti(String stavTiskuRozhodnuti) {
		this.stavTiskuRozhodnuti = stavTiskuRozhodnuti;
	}

	public String getVyzvaKVyzvednutiRozhodnuti() {
		return vyzvaKVyzvednutiRozhodnuti;
	}

	public void setVyzvaKVyzvednutiRozhodnuti(String vyzvaKVyzvednutiRozhodnuti) {
		this.vyzvaKVyzvednutiRozhodnuti = vyzvaKVyzvednutiRozhodnuti;
	}

	public Date getDatumPodaniOd() {
		return datumPodaniOd;
	}

	public void setDatumPodaniOd(Date datumPodaniOd) {
		this.datumPodaniOd = datumPodaniOd;
	}

	public Date getDatumPodaniDo() {
		return datumPodaniDo;
	}

	public void setDatumPodaniDo(Date datumPodaniDo) {
		this.datumPodaniDo = datumPodaniDo;
	}

	public boolean isVcetneOdlozenychZadosti() {
		return vcetneOdlozenychZadosti;
	}

	public void setVcetneOdlozenychZadosti(boolean vcetneOdlozenychZadosti) {
		this.vcetneOdlozenychZadosti = vcetneOdlozenychZadosti;
	}

	public boolean isJenMojiStudenti() {
		return jenMojiStudenti;
	}

	public void setJenMojiStudenti(boolean jenMojiStudenti) {
		this.jenMojiStudenti = jenMojiStudenti;
	}

	/**
	 * Prints every field, including null ones as "null". Any new field has to be added here by
	 * hand.
	 */
	@Override
	public String toString() {
		return "ZadostiSearchBean{" +
				"osCislo='" + osCislo + '\'' +
				", prijmeni='" + prijmeni + '\'' +
				", jmeno='" + jmeno + '\'' +
				", stavZadosti=" + stavZadosti +
				", jenNevyrizene=" + jenNevyrizene +
				", jenStudujici=" + jenStudujici +
				", jenCekaSeNaMe=" + jenCekaSeNaMe +
				", jenMojiStudenti=" + jenMojiStudenti +
				", fakulta='" + fakulta + '\'' +
				", stzaIdno=" + stzaIdno +
				", tyzaIdno=" + tyzaIdno +
				", typStudia=" + typStudia +
				", formaStudia=" + formaStudia +
				", stavTiskuRozhodnuti=" + stavTiskuRozhodnuti +
				", vyzvaKVyzvednutiRozhodnuti=" + vyzvaKVyzvednutiRozhodnuti +
				", datumPodaniOd=" + datumPodaniOd +
				", datumPodaniDo=" + datumPodaniDo +
				", vcetneOdlozenychZadosti=" + vcetneOdlozenychZadosti +
				'}';
	}
}
