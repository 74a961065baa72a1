/*
 * Holds every RozvrhItem property in its own field, filled through setters by whoever builds the
 * item, rather than reading values from a backing event as RozvrhItemCasoprostorovaAkce does.
 * Getters return exactly what was set. Until then an unset field reads as null, zero or character
 * zero, except the week bounds, which read -1. A few members are fixed: getCasoprostorNekonaSe
 * always returns an empty list and getZakazaneAkce always returns null. The room label is stored
 * on its own, so setting building and room number does not change getMistnost.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaUdalostNekonaSe;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.util.resources.ValueLocalized;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

/**
 * Polozka rozvrhu, jejiz vlastnosti (predevsim start/end time) mohou byt nastavovany "zvenci".
 */
public class RozvrhItemCustom extends RozvrhItem {

		
	/**
	 * Start and end default to 0, and the setters accept any int, so keeping start before end is
	 * left to the caller.
	 */
	private int startTime=0;
	private int endTime=0;
	private char druhAkce;
	private Long referencedIdno = null;
	private Integer typAkce;
	private DenVTydnu denVTydnu = null;
	private CasovaRada casovaRada = null;
	private String predmet;
	private String nazevPredmetu = null;
	private String pracZkr;
	private String zkrPredm;
	private String rokVarianty;
	private String rokPlatnosti;
	private String semestr;
	private String mistnost;
	private String zkrBudovy;
	private String cisloMistnosti;
	private Integer obsazeni;
	private Integer plan;
	private LocalDate datum;
	private LocalDate datumOd;
	private LocalDate datumDo;
	private ValueLocalized typTydneStr;
	private char typTydne;
	/**
	 * A raw list with no element type. It stays null until setUcitele is called, and getUcitele
	 * hands back that same reference.
	 */
	private List ucitele;
	/**
	 * The week bounds start at -1, not 0, so an item whose weeks were never set still passes the
	 * != 0 test in RozvrhItemInfoLineDatumOdDo.getText.
	 */
	private int tydenOd=-1;
	private int tydenDo=-1;
	private String kontakt;
	private ValueLocalized platnostStr;
	private char platnost;
	private boolean kolizniProstor;
	private String owner;
	
	
	/**
	 * Calls the superclass no-argument constructor, so no parent Rozvrh is passed. The other
	 * constructor hands one to the superclass.
	 */
	public RozvrhItemCustom(){
	}	
	
	public RozvrhItemCustom(Rozvrh parentRozvrh){
		super(parentRozvrh);
	}	
	
	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public char getDruhAkce() {
		return druhAkce;
	}

	public void setDruhAkce(char druhAkce) {
		this.druhAkce = druhAkce;
	}

	public Long getReferencedIdno() {
		return referencedIdno;
	}

	public void setReferencedIdno(Long referencedIdno) {
		this.referencedIdno = referencedIdno;
	}

	public Integer getTypAkce() {
		return typAkce;
	}

	public void setTypAkce(Integer typAkce) {
		this.typAkce = typAkce;
	}

	public DenVTydnu getDenVTydnu() {
		return denVTydnu;
	}

	public void setDenVTydnu(DenVTydnu denVTydnu) {
		this.denVTydnu = denVTydnu;
	}

	public CasovaRada getCasovaRada() {
		return casovaRada;
	}

	public void setCasovaRada(CasovaRada casovaRada) {
		this.casovaRada = casovaRada;
	}

	public String getPredmet() {
		return predmet;
	}
	
	
	/**
	 * Ignores the locale and returns the one stored name, the same value as getNazevPredmetu(). It
	 * is null until setNazevPredmetu is called.
	 */
	public String getNazevPredmetu(Locale loc) {
		return nazevPredmetu;
	}	
	
	

	public void setPredmet(String predmet) {
		this.predmet = predmet;
	}	
	
	public String getNazevPredmetu() {
		return nazevPredmetu;
	}

	public void setNazevPredmetu(String nazevPredmetu) {
		this.nazevPredmetu = nazevPredmetu;
	}


	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	public String getZkrPredm() {
		return zkrPredm;
	}

	public void setZkrPredm(String zkrPredm) {
		this.zkrPredm = zkrPredm;
	}

	public String getRokVarianty() {
		return rokVarianty;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}

	public void setRokVarianty(String rokVarianty) {
		this.rokVarianty = rokVarianty;
	}

	public String getMistnost() {
		return mistnost;
	}

	/**
	 * The value is stored exactly as given and is never rebuilt from zkrBudovy and cisloMistnosti.
	 * A caller who sets those two fields must set this one too if a combined label is wanted.
	 */
	public void setMistnost(String mistnost) {
		this.mistnost = mistnost;
	}	
	
	public String getZkrBudovy() {
		return zkrBudovy;
	}

	public void setZkrBudovy(String zkrBudovy) {
		this.zkrBudovy = zkrBudovy;
	}	

	public String getCisloMistnosti() {
		return cisloMistnosti;
	}
	
	public void setCisloMistnosti(String cisloMistnosti) {
		this.cisloMistnosti = cisloMistnosti;
	}	

	public Integer getObsazeni() {
		return obsazeni;
	}

	public void setObsazeni(Integer obsazeni) {
		this.obsazeni = obsazeni;
	}

	public Integer getPlan() {
		return plan;
	}

	public void setPlan(Integer plan) {
		this.plan = plan;
	}
	
	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}	
	
	public LocalDate getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(LocalDate datumOd) {
		this.datumOd = datumOd;
	}

	public LocalDate getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(LocalDate datumDo) {
		this.datumDo = datumDo;
	}	
	
	public ValueLocalized getTypTydneStr() {
		return typTydneStr;
	}

	public void setTypTydneStr(ValueLocalized typTydneStr) {
		this.typTydneStr = typTydneStr;
	}

	public char getTypTydne() {
		return typTydne;
	}
	
	public void setTypTydne(char typTydne) {
		this.typTydne=typTydne;
	}
	

	public List getUcitele() {
		return ucitele;
	}

	/**
	 * Returns the shared immutable empty list from Collections. It is never null, but callers must
	 * not add to it.
	 */
	@Override
	public List<CasoprostorovaUdalostNekonaSe> getCasoprostorNekonaSe() {
		return Collections.emptyList();
	}

	public void setUcitele(List ucitele) {
		this.ucitele = ucitele;
	}

	public int getTydenOd() {
		return tydenOd;
	}

	public void setTydenOd(int tydenOd) {
		this.tydenOd = tydenOd;
	}

	public int getTydenDo() {
		return tydenDo;
	}

	public void setTydenDo(int tydenDo) {
		this.tydenDo = tydenDo;
	}

	public String getKontakt() {
		return kontakt;
	}

	public void setKontakt(String kontakt) {
		this.kontakt = kontakt;
	}

	public ValueLocalized getPlatnostStr() {
		return platnostStr;
	}
	
	public void setPlatnostStr(ValueLocalized platnostStr) {
		this.platnostStr=platnostStr;
	}

	public char getPlatnost() {
		return platnost;
	}

	public String getOwner() {
		return owner;
	}

	/**
	 * Always null, because this type has no field behind the value.
	 */
	public String getZakazaneAkce() {
		return null;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}


	/**
	 * Any char is accepted here. Before this call the value is character zero.
	 */
	public void setPlatnost(char platnost) {
		this.platnost = platnost;
	}
	
	
	public boolean isKolizniProstor() {
		return kolizniProstor;
	}

	public void setKolizniProstor(boolean kolizniProstor) {
		this.kolizniProstor = kolizniProstor;
	}

}
