/*
 * Describes one required result (a test, or a subject from earlier study) for an admission field
 * of study, exposed through OpenAPI schema annotations. It is a plain mutable bean: fields are set
 * through setters and read back through getters, with no logic between them except the bounds
 * setters. Those setters keep the allowed value range at 1 to 5 unless a non-null bound replaces
 * it, so a reader always gets a usable number. Nothing is checked across fields, including whether
 * the minimum is at most the maximum.
 */
package cz.zcu.stag.dao.eprihlaska;

import io.swagger.v3.oas.annotations.ExternalDocumentation;
import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Předpis pro výsledek testu či předmětu z předchozího studia
 */
@Schema(title = "Test", description = "Předpis pro výsledek testu či předmětu z předchozího studia")
public class Test {

	/**
	 * Code value "D" in the same string form as povinneWWW; no member of this class compares
	 * against it.
	 */
	public static final String POVINNE_WWW_LZE_DODATECNE_VYPLNIT = "D";

	@Schema(description = "Id přijímacího oboru")
	private long globalIdno;
	@Schema(description = "Id předmětu / testu")
	private long predmetIdno;
	@Schema
	private String rok;
	@Schema(description = "Zda se jedná o požadovaný výsledek z předchozího studia (střední školy)", allowableValues = "A, N")
	private String zobrazitBez;
	@Schema(description = "Zda se jedná o výsledek testu z přijímacího řízení", allowableValues = "A, N")
	private String zobrazitS;
	@Schema(description = "Zda zobrazovat výsledky předmětu na webu. 0 - nezobrazovat, > 0 zobrazovat, číslo udává pořadí zobrazovaného předmětu.")
	private String zobrazitWWW;
	@Schema(description = "Možnosti vyplnění výsledků daného předmětu", externalDocs = @ExternalDocumentation(url = "https://is-stag.zcu.cz/napoveda/system-doc/sys_domena_PREDMET_NA_EPRIHLASCE.html"))
	private String povinneWWW;
	@Schema(description = "Název předmětu / testu")
	private String predmetNazev;
	@Schema(description = "Název předmětu anglicky / testu")
	private String predmetNazevEn;
	@Schema(description = "Zkratka předmětu / testu")
	private String predmetZkratka;
	@Schema(description = "Popis předmětu / testu")
	private String predmetPopis;
	@Schema(description = "Nejnižší povolená vkládaná hodnota")
	private Double hodnotaMin = 1d;
	@Schema(description = "Nejvyšší povolená vkládaná hodnota")
	private Double hodnotaMax = 5d;

	public void setGlobalIdno(long globalIdno) {
		this.globalIdno = globalIdno;
	}

	public long getGlobalIdno() {
		return globalIdno;
	}

	public void setPredmetIdno(long predmetIdno) {
		this.predmetIdno = predmetIdno;
	}

	public long getPredmetIdno() {
		return predmetIdno;
	}

	public void setRok(String rok) {
		this.rok = rok;
	}

	public String getRok() {
		return rok;
	}

	public void setZobrazitBez(String zobrazitBez) {
		this.zobrazitBez = zobrazitBez;
	}

	public String getZobrazitBez() {
		return zobrazitBez;
	}

	public void setZobrazitS(String zobrazitS) {
		this.zobrazitS = zobrazitS;
	}

	public String getZobrazitS() {
		return zobrazitS;
	}

	public void setZobrazitWWW(String zobrazitWWW) {
		this.zobrazitWWW = zobrazitWWW;
	}

	public String getZobrazitWWW() {
		return zobrazitWWW;
	}

	public String getPredmetNazev() {
		return predmetNazev;
	}

	public void setPredmetNazev(String predmetNazev) {
		this.predmetNazev = predmetNazev;
	}

	public String getPredmetNazevEn() {
		return predmetNazevEn;
	}

	public void setPredmetNazevEn(String predmetNazevEn) {
		this.predmetNazevEn = predmetNazevEn;
	}

	public String getPredmetZkratka() {
		return predmetZkratka;
	}

	public void setPredmetZkratka(String predmetZkratka) {
		this.predmetZkratka = predmetZkratka;
	}

	public String getPredmetPopis() {
		return predmetPopis;
	}

	public void setPredmetPopis(String predmetPopis) {
		this.predmetPopis = predmetPopis;
	}

	public String getPovinneWWW() {
		return povinneWWW;
	}

	public void setPovinneWWW(String povinneWWW) {
		this.povinneWWW = povinneWWW;
	}

	public Double getHodnotaMin() {
		return hodnotaMin;
	}

	public void setHodnotaMin(Double hodnotaMin) {
		// Null is ignored rather than stored, so a caller passing an empty column value keeps the
		// previous bound (1 for a fresh object) instead of clearing it.
		if (hodnotaMin != null) {
			this.hodnotaMin = hodnotaMin;
		}
	}

	public Double getHodnotaMax() {
		return hodnotaMax;
	}

	public void setHodnotaMax(Double hodnotaMax) {
		if (hodnotaMax != null) {
			this.hodnotaMax = hodnotaMax;
		}
	}

	@Override
	public String toString() {
		return "Test{" +
				"globalIdno=" + globalIdno +
				", predmetIdno=" + predmetIdno +
				", rok='" + rok + '\'' +
				", zobrazitBez='" + zobrazitBez + '\'' +
				", zobrazitS='" + zobrazitS + '\'' +
				", zobrazitWWW='" + zobrazitWWW + '\'' +
				", povinneWWW='" + povinneWWW + '\'' +
				", predmetNazev='" + predmetNazev + '\'' +
				", predmetNazevEn='" + predmetNazevEn + '\'' +
				", predmetZkratka='" + predmetZkratka + '\'' +
				", predmetPopis='" + predmetPopis + '\'' +
				", hodnotaMin=" + hodnotaMin +
				", hodnotaMax=" + hodnotaMax +
				'}';
	}
}
