/*
 * Holds one row of document-type data read from a JDBC result set, exposed through plain getters
 * and setters. loadFromResultSet writes every column straight into this instance and returns it,
 * so each row needs a fresh object; calling it again on the same instance overwrites all fields.
 * Most columns map to String fields as read, three numeric columns map to nullable Integer fields,
 * and tydoidno maps to a primitive long.
 */
package cz.zcu.reports.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class EssTypDokumentu {
	private String identifikator;
	private String kdeZobrazit;
	private String nazev;
	private String nazevSpisu;
	private String platnost;
	private String poznamka;
	/**
	 * Integer rather than int so an SQL NULL stays distinguishable from zero; the same holds for
	 * the other two Integer fields.
	 */
	private Integer skartacniLhuta;
	private String skartacniZnak;
	private String spisovyZnak;
	private String tridaPisemnosti;
	/**
	 * Primitive long, so it can never hold null; a NULL column arrives here as 0.
	 */
	private long tydoIdno;
	private String vec;
	private Integer zakonnaLhutaNaVyrizeniDnu;
	private String zpusobOdeslani;
	private String zpusobOdeslaniCizina;
	private String zpusobVyrizeni;
	private String dorucovaciCesta;
	private String elPodpisTypVedouciho;
	private Integer elPodpisDoPoctuDnu;
	private String elPodpisJenPecet;
	private String zaslatDoEssNepodepsane;
	
	/**
	 * Expects rs already positioned on a row. The signature matches a row-mapper callback taking a
	 * ResultSet and a row number, so it can be used as (rs, n) -> new
	 * EssTypDokumentu().loadFromResultSet(rs, n). Any column label missing from the query makes
	 * the JDBC getter throw SQLException, which propagates with this instance partly filled.
	 */
	public EssTypDokumentu loadFromResultSet(ResultSet rs, int rowNum) throws SQLException{
		identifikator = rs.getString("identifikator");
		kdeZobrazit = rs.getString("kde_zobrazit");
		nazev = rs.getString("nazev");
		nazevSpisu = rs.getString("nazev_spisu");
		platnost = rs.getString("platnost");
		poznamka = rs.getString("poznamka");
		// getInt returns 0 for SQL NULL, so getObject is checked first to keep NULL as null; a
		// NULL column gives null, a value of 30 gives 30.
		skartacniLhuta = rs.getObject("skartacni_lhuta") == null ? null : rs.getInt("skartacni_lhuta");
		skartacniZnak = rs.getString("skartacni_znak");
		nazevSpisu = rs.getString("nazev_spisu");
		spisovyZnak = rs.getString("spisovy_znak");
		tridaPisemnosti = rs.getString("trida_pisemnosti");
		// getLong also yields 0 for SQL NULL, and no getObject check is made here, so NULL and 0
		// end up as the same value.
		tydoIdno = rs.getLong("tydoidno");
		vec = rs.getString("vec");
		// Same null-preserving read as skartacni_lhuta; JDBC matches column labels without regard
		// to case, so the mixed-case label finds the column whatever its case in the database.
		zakonnaLhutaNaVyrizeniDnu = rs.getObject("zakonna_Lhuta_Na_Vyrizeni_Dnu") == null ? null : rs.getInt("zakonna_Lhuta_Na_Vyrizeni_Dnu");
		zpusobOdeslani = rs.getString("zpusob_odeslani");
		zpusobOdeslaniCizina = rs.getString("zpusob_odeslani_cizina");
		zpusobVyrizeni = rs.getString("zpusob_vyrizeni");
		dorucovaciCesta = rs.getString("dorucovaci_cesta");
		zpusobOdeslaniCizina = rs.getString("zpusob_odeslani_cizina");
		elPodpisTypVedouciho = rs.getString("EL_PODPIS_TYP_VEDOUCIHO");
		// Third nullable Integer read, guarded the same way so NULL stays null instead of 0.
		elPodpisDoPoctuDnu = rs.getObject("EL_PODPIS_DO_POCTU_DNU") == null ? null : rs.getInt("EL_PODPIS_DO_POCTU_DNU");
		elPodpisJenPecet = rs.getString("EL_PODPIS_JEN_PECET");
		zaslatDoEssNepodepsane = rs.getString("ZASLAT_DO_ESS_NEPODEPSANE");
		
		// Returning this lets the call sit directly inside a stream or mapping lambda.
		return this;
		}

	public String getIdentifikator() {
		return identifikator;
	}

	public void setIdentifikator(String identifikator) {
		this.identifikator = identifikator;
	}

	public String getKdeZobrazit() {
		return kdeZobrazit;
	}

	public void setKdeZobrazit(String kdeZobrazit) {
		this.kdeZobrazit = kdeZobrazit;
	}

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public String getNazevSpisu() {
		return nazevSpisu;
	}

	public void setNazevSpisu(String nazevSpisu) {
		this.nazevSpisu = nazevSpisu;
	}

	public String getPlatnost() {
		return platnost;
	}

	public void setPlatnost(String platnost) {
		this.platnost = platnost;
	}

	public String getPoznamka() {
		return poznamka;
	}

	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}

	public Integer getSkartacniLhuta() {
		return skartacniLhuta;
	}

	public void setSkartacniLhuta(Integer skartacniLhuta) {
		this.skartacniLhuta = skartacniLhuta;
	}

	public String getSkartacniZnak() {
		return skartacniZnak;
	}

	public void setSkartacniZnak(String skartacniZnak) {
		this.skartacniZnak = skartacniZnak;
	}

	public String getSpisovyZnak() {
		return spisovyZnak;
	}

	public void setSpisovyZnak(String spisovyZnak) {
		this.spisovyZnak = spisovyZnak;
	}

	public String getTridaPisemnosti() {
		return tridaPisemnosti;
	}

	public void setTridaPisemnosti(String tridaPisemnosti) {
		this.tridaPisemnosti = tridaPisemnosti;
	}

	public long getTydoIdno() {
		return tydoIdno;
	}

	public void setTydoIdno(long tydoIdno) {
		this.tydoIdno = tydoIdno;
	}

	public String getVec() {
		return vec;
	}

	public void setVec(String vec) {
		this.vec = vec;
	}

	public Integer getZakonnaLhutaNaVyrizeniDnu() {
		return zakonnaLhutaNaVyrizeniDnu;
	}

	public void setZakonnaLhutaNaVyrizeniDnu(Integer zakonnaLhutaNaVyrizeniDnu) {
		this.zakonnaLhutaNaVyrizeniDnu = zakonnaLhutaNaVyrizeniDnu;
	}

	public String getZpusobOdeslani() {
		return zpusobOdeslani;
	}

	public void setZpusobOdeslani(String zpusobOdeslani) {
		this.zpusobOdeslani = zpusobOdeslani;
	}

	public String getZpusobVyrizeni() {
		return zpusobVyrizeni;
	}

	public void setZpusobVyrizeni(String zpusobVyrizeni) {
		this.zpusobVyrizeni = zpusobVyrizeni;
	}

	public String getDorucovaciCesta() {
		return dorucovaciCesta;
	}

	public void setDorucovaciCesta(String dorucovaciCesta) {
		this.dorucovaciCesta = dorucovaciCesta;
	}

	public String getZpusobOdeslaniCizina() {
		return zpusobOdeslaniCizina;
	}

	public void setZpusobOdeslaniCizina(String zpusobOdeslaniCizina) {
		this.zpusobOdeslaniCizina = zpusobOdeslaniCizina;
		}

	public String getElPodpisTypVedouciho() {
		return elPodpisTypVedouciho;
	}

	public void setElPodpisTypVedouciho(String elPodpisTypVedouciho) {
		this.elPodpisTypVedouciho = elPodpisTypVedouciho;
	}

	public Integer getElPodpisDoPoctuDnu() {
		return elPodpisDoPoctuDnu;
	}

	public void setElPodpisDoPoctuDnu(Integer elPodpisDoPoctuDnu) {
		this.elPodpisDoPoctuDnu = elPodpisDoPoctuDnu;
	}

	public String getElPodpisJenPecet() {
		return elPodpisJenPecet;
	}

	public void setElPodpisJenPecet(String elPodpisJenPecet) {
		this.elPodpisJenPecet = elPodpisJenPecet;
	}

	public String getZaslatDoEssNepodepsane() {
		return zaslatDoEssNepodepsane;
	}

	public void setZaslatDoEssNepodepsane(String zaslatDoEssNepodepsane) {
		this.zaslatDoEssNepodepsane = zaslatDoEssNepodepsane;
	}

	/**
	 * Lists every field on one line with strings quoted and the nullable numbers printed bare, so
	 * a NULL count shows as skartacniLhuta=null rather than 0.
	 */
	@Override
	public String toString() {
		return "TypDokumentuItem{" +
				"identifikator='" + identifikator + '\'' +
				", kdeZobrazit='" + kdeZobrazit + '\'' +
				", nazev='" + nazev + '\'' +
				", nazevSpisu='" + nazevSpisu + '\'' +
				", platnost='" + platnost + '\'' +
				", poznamka='" + poznamka + '\'' +
				", skartacniLhuta=" + skartacniLhuta +
				", skartacniZnak='" + skartacniZnak + '\'' +
				", spisovyZnak='" + spisovyZnak + '\'' +
				", tridaPisemnosti='" + tridaPisemnosti + '\'' +
				", tydoIdno=" + tydoIdno +
				", vec='" + vec + '\'' +
				", zakonnaLhutaNaVyrizeniDnu=" + zakonnaLhutaNaVyrizeniDnu +
				", zpusobOdeslani='" + zpusobOdeslani + '\'' +
				", zpusobOdeslaniCizina='" + zpusobOdeslaniCizina + '\'' +
				", zpusobVyrizeni='" + zpusobVyrizeni + '\'' +
				", dorucovaciCesta='" + dorucovaciCesta + '\'' +
				", elPodpisTypVedouciho='" + elPodpisTypVedouciho + '\'' +
				", elPodpisDoPoctuDnu=" + elPodpisDoPoctuDnu +
				", elPodpisJenPecet='" + elPodpisJenPecet + '\'' +
				", zaslatDoEssNepodepsane='" + zaslatDoEssNepodepsane + '\'' +
				'}';
	}
}
