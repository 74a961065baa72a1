/*
 * Bundles optional filters for selecting Doktorand rows. Each field is a Long or String, so any of
 * them can be left null. The constructors create an empty bean or preset osCisloDoktorand, and
 * setters add the rest. toString prints every field in declaration order.
 */
package cz.zcu.stag.dao.doktorandi;

public class DoktorandiSearchBean {

	private Long ucitidnoSkolitel;
	private Long ucitidnoClenOboroveRady;
	/**
	 * katedraRole and fakultaRole are plain strings with no validation; any value, including null,
	 * is accepted.
	 */
	private String katedraRole;
	private String fakultaRole;
	private Long ucitidnoGarantOboru;
	/**
	 * osCisloDoktorand and osCisloFiltr are separate fields; the one-argument constructor fills
	 * only osCisloDoktorand.
	 */
	private String osCisloDoktorand;
	private String osCisloFiltr;
	private String prijmeni;
	private String jmeno;
	private String stav;
	private String fakulta;
	/**
	 * obraidno is a Long here, while ClenOboroveRady stores the same-named id as a primitive long.
	 */
	private Long obraidno;

	public DoktorandiSearchBean() {
	}

	/**
	 * Every criterion except osCisloDoktorand stays null.
	 */
	public DoktorandiSearchBean(String osCisloDoktorand) {
		this.osCisloDoktorand = osCisloDoktorand;
	}

	public Long getUcitidnoSkolitel() {
		return ucitidnoSkolitel;
	}

	public void setUcitidnoSkolitel(Long ucitidnoSkolitel) {
		this.ucitidnoSkolitel = ucitidnoSkolitel;
	}

	public Long getUcitidnoClenOboroveRady() {
		return ucitidnoClenOboroveRady;
	}

	public void setUcitidnoClenOboroveRady(Long ucitidnoClenOboroveRady) {
		this.ucitidnoClenOboroveRady = ucitidnoClenOboroveRady;
	}

	public String getOsCisloDoktorand() {
		return osCisloDoktorand;
	}

	public void setOsCisloDoktorand(String osCisloDoktorand) {
		this.osCisloDoktorand = osCisloDoktorand;
	}

	public String getOsCisloFiltr() {
		return osCisloFiltr;
	}

	public void setOsCisloFiltr(String osCisloFiltr) {
		this.osCisloFiltr = osCisloFiltr;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getStav() {
		return stav;
	}

	public void setStav(String stav) {
		this.stav = stav;
	}

	public String getFakulta() {
		return fakulta;
	}

	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}

	public Long getObraidno() {
		return obraidno;
	}

	public void setObraidno(Long obraidno) {
		this.obraidno = obraidno;
	}

	public String getKatedraRole() {
		return katedraRole;
	}

	public void setKatedraRole(String katedraRole) {
		this.katedraRole = katedraRole;
	}

	public String getFakultaRole() {
		return fakultaRole;
	}

	public void setFakultaRole(String fakultaRole) {
		this.fakultaRole = fakultaRole;
	}

	public Long getUcitidnoGarantOboru() {
		return ucitidnoGarantOboru;
	}

	public void setUcitidnoGarantOboru(Long ucitidnoGarantOboru) {
		this.ucitidnoGarantOboru = ucitidnoGarantOboru;
	}

    @Override
    public String toString() {
        // Prints fields in declaration order, which differs from the order of the getters; null
        // strings print as 'null' inside quotes.
        return "DoktorandiSearchBean{" +
                "ucitidnoSkolitel=" + ucitidnoSkolitel +
                ", ucitidnoClenOboroveRady=" + ucitidnoClenOboroveRady +
                ", katedraRole='" + katedraRole + '\'' +
                ", fakultaRole='" + fakultaRole + '\'' +
                ", ucitidnoGarantOboru=" + ucitidnoGarantOboru +
                ", osCisloDoktorand='" + osCisloDoktorand + '\'' +
                ", osCisloFiltr='" + osCisloFiltr + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", stav='" + stav + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", obraidno=" + obraidno +
                '}';
    }
}
