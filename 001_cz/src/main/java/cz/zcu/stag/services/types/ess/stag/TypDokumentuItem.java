/*
 * Holds the settings of one document type as read from a single JDBC row, and carries them as the
 * JAXB type typDokumentuItemType, for example nested inside EssDbCommand. A caller creates an
 * instance and calls loadFromResultSet on the current row, which fills every field by column label
 * and returns the same object. After that the getters, setters and toString give access to the
 * values. Nullable numeric columns are kept as Integer so that SQL NULL stays distinct from zero,
 * while tydoIdno and dorucovaniPresEisVS are primitives and always have a value.
 */
package cz.zcu.stag.services.types.ess.stag;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access JAXB reads and writes the private fields directly and ignores the getters and
 * setters, so XML element names follow the field names and any logic in a setter is skipped during
 * unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typDokumentuItemType")
public class TypDokumentuItem {
	
	private String identifikator;
	
	private String kdeZobrazit;
	
	private String nazev;
	
	private String nazevSpisu;
	
	private String platnost;
	 
	private String poznamka;
	
	/**
	 * Integer rather than int, so that a NULL skartacni_lhuta column stays null here instead of
	 * becoming 0.
	 */
	private Integer skartacniLhuta;
	  
	private String skartacniZnak;
	
	private String spisovyZnak;
	  
	private String tridaPisemnosti;
	 
	/**
	 * Primitive long, so a NULL tydoidno column arrives as 0 because of how JDBC getLong behaves,
	 * and it can never be null.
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
	
	private String zobrazovatStudentovi;
	
	private String moznostOdvolani;
	
	/**
	 * Derived from a text column rather than stored as read: only the exact value "A" makes it
	 * true.
	 */
	private boolean dorucovaniPresEisVS;
	
	private Integer zakonnaLhutaDorucFikciDnu;
	
	private String zpracovatelDokumentu;
	
	/**
	 * Set from the DRUH_DOKUMENTU code string through DruhDokumentu.fromCode, and stored as
	 * whatever that call returns.
	 */
	private DruhDokumentu druhDokumentu;
	
	/**
	 * Reads only the row the ResultSet cursor is on now, so the caller must position it first, for
	 * example with next(). Each column is looked up by label. Any label missing from the query
	 * makes the JDBC getter throw SQLException, which leaves the fields assigned before it already
	 * overwritten. JDBC matches labels case-insensitively, so mixed forms such as
	 * zakonna_Lhuta_Na_Vyrizeni_Dnu and EL_PODPIS_TYP_VEDOUCIHO resolve like lower-case ones.
	 */
	public TypDokumentuItem loadFromResultSet(ResultSet resultset, int pRowNum) throws SQLException {
		
		this.identifikator = resultset.getString("identifikator");
		this.kdeZobrazit = resultset.getString("kde_zobrazit");
		this.nazev = resultset.getString("nazev");
		this.nazevSpisu = resultset.getString("nazev_spisu");
		this.platnost = resultset.getString("platnost");
		this.poznamka = resultset.getString("poznamka");
		// getInt returns 0 for SQL NULL, so getObject is checked first. For example, a NULL column
		// gives null, while a stored 10 gives Integer 10. The same pattern is used for the other
		// Integer columns below.
		this.skartacniLhuta = resultset.getObject("skartacni_lhuta") == null ? null : resultset.getInt("skartacni_lhuta");
		this.skartacniZnak = resultset.getString("skartacni_znak");
		this.nazevSpisu = resultset.getString("nazev_spisu");
		this.spisovyZnak = resultset.getString("spisovy_znak");
		this.tridaPisemnosti = resultset.getString("trida_pisemnosti");		
		// Read with getLong and no null check, so SQL NULL becomes 0 here.
		this.tydoIdno = resultset.getLong("tydoidno");
		this.vec = resultset.getString("vec");
		this.zakonnaLhutaNaVyrizeniDnu = resultset.getObject("zakonna_Lhuta_Na_Vyrizeni_Dnu") == null ? null : resultset.getInt("zakonna_Lhuta_Na_Vyrizeni_Dnu");
		this.zpusobOdeslani = resultset.getString("zpusob_odeslani");
		this.zpusobOdeslaniCizina = resultset.getString("zpusob_odeslani_cizina");
		this.zpusobVyrizeni = resultset.getString("zpusob_vyrizeni");
      
		this.dorucovaciCesta = resultset.getString("dorucovaci_cesta");
		this.zpusobOdeslaniCizina = resultset.getString("zpusob_odeslani_cizina");
		this.elPodpisTypVedouciho = resultset.getString("EL_PODPIS_TYP_VEDOUCIHO");		
		this.elPodpisDoPoctuDnu = resultset.getObject("EL_PODPIS_DO_POCTU_DNU") == null ? null : resultset.getInt("EL_PODPIS_DO_POCTU_DNU");
		this.elPodpisJenPecet = resultset.getString("EL_PODPIS_JEN_PECET");
		this.zaslatDoEssNepodepsane = resultset.getString("ZASLAT_DO_ESS_NEPODEPSANE");
		this.zobrazovatStudentovi = resultset.getString("ZOBRAZOVAT_STUDENTOVI");
		this.moznostOdvolani = resultset.getString("MOZNOST_ODVOLANI");
		// The comparison is written constant-first, so a NULL column gives false instead of
		// throwing. It is exact and case-sensitive: "A" gives true, while "a", "N" or null give
		// false.
		this.dorucovaniPresEisVS = "A".equals(resultset.getString("DORUCOVANI_PRES_EISVS"));
		this.zakonnaLhutaDorucFikciDnu = resultset.getObject("ZAKONNA_LHUTA_DORUC_FIKCI_DNU") == null ? null : resultset.getInt("ZAKONNA_LHUTA_DORUC_FIKCI_DNU");
		
		// The column is read as text and converted by DruhDokumentu.fromCode. Whatever that call
		// does for null or unknown codes carries over into this field.
		this.druhDokumentu = DruhDokumentu.fromCode(resultset.getString("DRUH_DOKUMENTU"));
		this.zpracovatelDokumentu = resultset.getString("ZPRACOVATEL_DOKUMENTU");
		
		// Returning this lets a caller create and fill an instance in one expression, such as new
		// TypDokumentuItem().loadFromResultSet(rs, n).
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

	public String getZobrazovatStudentovi() {
		return zobrazovatStudentovi;
	}

	public void setZobrazovatStudentovi(String zobrazovatStudentovi) {
		this.zobrazovatStudentovi = zobrazovatStudentovi;
	}

	public String getMoznostOdvolani() {
		return moznostOdvolani;
	}

	public void setMoznostOdvolani(String moznostOdvolani) {
		this.moznostOdvolani = moznostOdvolani;
	}

	/**
	 * Uses the "is" prefix because the field is a primitive boolean. XML binding does not depend
	 * on this name, since the class uses field access.
	 */
	public boolean isDorucovaniPresEisVS() {
		return dorucovaniPresEisVS;
	}

	public void setDorucovaniPresEisVS(boolean dorucovaniPresEisVS) {
		this.dorucovaniPresEisVS = dorucovaniPresEisVS;
	}

	public Integer getZakonnaLhutaDorucFikciDnu() {
		return zakonnaLhutaDorucFikciDnu;
	}

	public void setZakonnaLhutaDorucFikciDnu(Integer zakonnaLhutaDorucFikciDnu) {
		this.zakonnaLhutaDorucFikciDnu = zakonnaLhutaDorucFikciDnu;
	}
	
	public String getZpracovatelDokumentu() {
		return zpracovatelDokumentu;
	}

	public void setZpracovatelDokumentu(String zpracovatelDokumentu) {
		this.zpracovatelDokumentu = zpracovatelDokumentu;
	}

	/**
	 * Produces a single line listing every field. Strings and druhDokumentu appear in quotes,
	 * while numbers and the boolean appear bare. A null value prints as null, or as 'null' inside
	 * quotes for strings. EssDbCommand.toString embeds this output.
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
				", zobrazovatStudentovi='" + zobrazovatStudentovi + '\'' +
				", moznostOdvolani='" + moznostOdvolani + '\'' +
				", dorucovaniPresEisVS=" + dorucovaniPresEisVS +
				", zakonnaLhutaDorucFikciDnu=" + zakonnaLhutaDorucFikciDnu +
				", druhDokumentu='" + druhDokumentu + '\'' +
				", zpracovatelDokumentu='" + zpracovatelDokumentu + '\'' +
				'}';
	}

	public DruhDokumentu getDruhDokumentu() {
		return druhDokumentu;
	}

	public void setDruhDokumentu(DruhDokumentu druhDokumentu) {
		this.druhDokumentu = druhDokumentu;
	}
}
