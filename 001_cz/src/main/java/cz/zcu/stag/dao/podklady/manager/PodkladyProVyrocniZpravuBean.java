/*
 * Holds the results of one full load of the annual-report queries, with the time the load
 * finished. The manager fills it field by field and then caches it. Each List field keeps the list
 * object its setter received, and each getter returns that same object. A caller that changes a
 * returned list therefore changes the cached bean that later requests see. The two count fields
 * are primitive long and read 0 until set, and every other field reads null.
 */
package cz.zcu.stag.dao.podklady.manager;

import java.util.Date;
import java.util.List;

/**
 * Bean pro podklady
 * pro pohodlný přístup k veškerým podkladům
 * pro vyroční zprávu.
 *
 */
public class PodkladyProVyrocniZpravuBean {

	/**
	 * Each list holds what PodkladyDAOImpl's queryForList returns: one Map per row, keyed by
	 * column name.
	 */
	private List poctyStudijnichProgramu;
	private List poctyStudijnichProgramuVCizJaz;
	private List poctyStudentuVAkredProgramech;
	private List poctyStudentuVAkredProgramechSamoplatci;
	private List poctyStudentuNad30Let;
	private List ukonceniJen2a3;	
	private List absolventi1a20;
	/**
	 * These two hold single values from queryForObject. As primitives, an unset field reads 0
	 * rather than null.
	 */
	private long poctyAbsolventuBcStudia;
	private long poctyAbsolventuNavStudiaNaTezeSkole;
	/**
	 * The four admission lists differ only in the flags passed to selectPrimacky: per faculty or
	 * whole school, and all data or applicant statistics only.
	 */
	private List primackyPresFakulty;
	private List primackyCelaSkola;
	private List primackyJenUchazeciPresFakulty;
	private List primackyJenUchazeciCelaSkola;	
	private List studentiNavADokt1RocStudJinde;
	private List stipendia;
	/**
	 * Loaded by a method that takes a calendar year, though the manager passes the academic year.
	 */
	private List studijniNeuspesnost1RocnikuStudia;
	/**
	 * Graduates with a minimum stay abroad. Per faculty and whole-school lists use 14 days, and
	 * the doctoral list uses 30 days and is per faculty only.
	 */
	private List absolventiSVyjezdemPresFakulty;
	private List absolventiSVyjezdemCelaSkola;
	private List absolventiDoktorskehoStudiaSVyjezdemPresFakulty;
	private List prumernaMesicniVysePrijmuDotoranduStipendia;
	/**
	 * Set last during loading. The getter returns the mutable Date itself, so changing it alters
	 * the stored load time.
	 */
	private Date datumACasNacteni;
	
	/*
	 * Gettery a settery
	 */
	public List getPoctyStudijnichProgramu() {
		return poctyStudijnichProgramu;
	}
	public void setPoctyStudijnichProgramu(List poctyStudijnichProgramu) {
		this.poctyStudijnichProgramu = poctyStudijnichProgramu;
	}
	public List getPoctyStudentuVAkredProgramech() {
		return poctyStudentuVAkredProgramech;
	}
	public void setPoctyStudentuVAkredProgramech(
			List poctyStudentuVAkredProgramech) {
		this.poctyStudentuVAkredProgramech = poctyStudentuVAkredProgramech;
	}
	public List getPoctyStudentuNad30Let() {
		return poctyStudentuNad30Let;
	}
	public void setPoctyStudentuNad30Let(List poctyStudentuNad30Let) {
		this.poctyStudentuNad30Let = poctyStudentuNad30Let;
	}
	public List getUkonceniJen2a3() {
		return ukonceniJen2a3;
	}
	public void setUkonceniJen2a3(List ukonceniJen2a3) {
		this.ukonceniJen2a3 = ukonceniJen2a3;
	}
	public List getAbsolventi1a20() {
		return absolventi1a20;
	}
	public void setAbsolventi1a20(List absolventi1a20) {
		this.absolventi1a20 = absolventi1a20;
	}
	public long getPoctyAbsolventuBcStudia() {
		return poctyAbsolventuBcStudia;
	}
	/**
	 * The parameter is primitive, so no null reaches this field. A NULL from the query fails
	 * earlier, when the DAO unboxes it.
	 */
	public void setPoctyAbsolventuBcStudia(long poctyAbsolventuBcStudia) {
		this.poctyAbsolventuBcStudia = poctyAbsolventuBcStudia;
	}
	public long getPoctyAbsolventuNavStudiaNaTezeSkole() {
		return poctyAbsolventuNavStudiaNaTezeSkole;
	}
	public void setPoctyAbsolventuNavStudiaNaTezeSkole(
			long poctyAbsolventuNavStudiaNaTezeSkole) {
		this.poctyAbsolventuNavStudiaNaTezeSkole = poctyAbsolventuNavStudiaNaTezeSkole;
	}
	public List getPrimackyPresFakulty() {
		return primackyPresFakulty;
	}
	public void setPrimackyPresFakulty(List primackyPresFakulty) {
		this.primackyPresFakulty = primackyPresFakulty;
	}
	public List getPrimackyCelaSkola() {
		return primackyCelaSkola;
	}
	public void setPrimackyCelaSkola(List primackyCelaSkola) {
		this.primackyCelaSkola = primackyCelaSkola;
	}
	public List getStudentiNavADokt1RocStudJinde() {
		return studentiNavADokt1RocStudJinde;
	}
	public void setStudentiNavADokt1RocStudJinde(
			List studentiNavADokt1RocStudJinde) {
		this.studentiNavADokt1RocStudJinde = studentiNavADokt1RocStudJinde;
	}
	public List getStipendia() {
		return stipendia;
	}
	public void setStipendia(List stipendia) {
		this.stipendia = stipendia;
	}
	public List getPoctyStudijnichProgramuVCizJaz() {
		return poctyStudijnichProgramuVCizJaz;
	}
	public void setPoctyStudijnichProgramuVCizJaz(
			List poctyStudijnichProgramuVCizJaz) {
		this.poctyStudijnichProgramuVCizJaz = poctyStudijnichProgramuVCizJaz;
	}
	public List getPoctyStudentuVAkredProgramechSamoplatci() {
		return poctyStudentuVAkredProgramechSamoplatci;
	}
	public void setPoctyStudentuVAkredProgramechSamoplatci(
			List poctyStudentuVAkredProgramechSamoplatci) {
		this.poctyStudentuVAkredProgramechSamoplatci = poctyStudentuVAkredProgramechSamoplatci;
	}
	public List getStudijniNeuspesnost1RocnikuStudia() {
		return studijniNeuspesnost1RocnikuStudia;
	}
	public void setStudijniNeuspesnost1RocnikuStudia(
			List studijniNeuspesnost1RocnikuStudia) {
		this.studijniNeuspesnost1RocnikuStudia = studijniNeuspesnost1RocnikuStudia;
	}
	public Date getDatumACasNacteni() {
		return datumACasNacteni;
	}
	public void setDatumACasNacteni(Date datumACasNacteni) {
		this.datumACasNacteni = datumACasNacteni;
	}
	public List getAbsolventiSVyjezdemPresFakulty() {
		return absolventiSVyjezdemPresFakulty;
	}
	public void setAbsolventiSVyjezdemPresFakulty(
			List absolventiSVyjezdemPresFakulty) {
		this.absolventiSVyjezdemPresFakulty = absolventiSVyjezdemPresFakulty;
	}
	public List getAbsolventiSVyjezdemCelaSkola() {
		return absolventiSVyjezdemCelaSkola;
	}
	public void setAbsolventiSVyjezdemCelaSkola(
			List absolventiSVyjezdemCelaSkola) {
		this.absolventiSVyjezdemCelaSkola = absolventiSVyjezdemCelaSkola;
	}
	public List getAbsolventiDoktorskehoStudiaSVyjezdemPresFakulty() {
		return absolventiDoktorskehoStudiaSVyjezdemPresFakulty;
	}
	public void setAbsolventiDoktorskehoStudiaSVyjezdemPresFakulty(
			List absolventiDoktorskehoStudiaSVyjezdemPresFakulty) {
		this.absolventiDoktorskehoStudiaSVyjezdemPresFakulty = absolventiDoktorskehoStudiaSVyjezdemPresFakulty;
	}
	public List getPrimackyJenUchazeciPresFakulty() {
		return primackyJenUchazeciPresFakulty;
	}
	public void setPrimackyJenUchazeciPresFakulty(
			List primackyJenUchazeciPresFakulty) {
		this.primackyJenUchazeciPresFakulty = primackyJenUchazeciPresFakulty;
	}
	public List getPrimackyJenUchazeciCelaSkola() {
		return primackyJenUchazeciCelaSkola;
	}
	public void setPrimackyJenUchazeciCelaSkola(List primackyJenUchazeciCelaSkola) {
		this.primackyJenUchazeciCelaSkola = primackyJenUchazeciCelaSkola;
	}

	/**
	 * Filled by a DAO method that binds its year as p_kalendarni_rok.
	 */
	public List getPrumernaMesicniVysePrijmuDotoranduStipendia() {
		return prumernaMesicniVysePrijmuDotoranduStipendia;
	}

	public void setPrumernaMesicniVysePrijmuDotoranduStipendia(
			List prumernaMesicniVysePrijmuDotoranduStipendia) {
		this.prumernaMesicniVysePrijmuDotoranduStipendia = prumernaMesicniVysePrijmuDotoranduStipendia;
	}
}
