/*
 * Describes one subject's result in an admission test. It is built from a row-like map by
 * loadFromMap and exposed through getters and setters. The point limits are held as Double, while
 * the score obtained is kept as text.
 */
package cz.zcu.stag.dao.eprihlaska.rest;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.util.Map;

public class RestPrPredmet {

	@Schema(description = "Název předmětu")
	private String predmetNazev;
	@Schema(description = "Maximální dosažitelný počet bodů")
	private Double maxBodu;
	@Schema(description = "Minimální počet bodů pro absolvování testu")
	private Double minBodu;
	@Schema(description = "Počet získaných bodů")
	private String ziskanoBodu;
	@Schema(description = "Varianta testu")
	private String variantaTestu;
	@Schema(description = "Id předmětu")
	private boolean vyhovel;
	@Schema(description = "Zobrazovat výsledky předmětu na webu. 0 - nezobrazovat, > 0 zobrazovat, číslo udává pořadí zobrazovaného předmětu.")
	private String kodZobrazeniWWW;
	@Schema(description = "Id předmětu")
	private Long predmetidno;
	
	/**
	 * Expects the numeric entries maximum, limit and predmet_idno as BigDecimal and the text
	 * entries as String; any other type raises ClassCastException. A numeric key that is absent or
	 * null gives a null field.
	 */
	public void loadFromMap(Map<String, Object> map) {
		predmetNazev = (String) map.get("predmet");
		// For example, a maximum of BigDecimal 50.5 becomes 50.5. A predmet_idno of 42 becomes
		// 42L, and longValue drops any fractional part.
		maxBodu = map.get("maximum") == null ? null : ((BigDecimal) map.get("maximum")).doubleValue();
		minBodu = map.get("limit") == null ? null : ((BigDecimal) map.get("limit")).doubleValue();
		ziskanoBodu = (String) map.get("ziskal");
		variantaTestu = (String) map.get("varianta_testu");
		// vyhovel is true only for "ANO" or "YES" in any letter case; null or any other value
		// gives false.
		vyhovel = "ANO".equalsIgnoreCase((String) map.get("vyhovel")) || "YES".equalsIgnoreCase((String) map.get("vyhovel"));
		// kodZobrazeniWWW stays a String, so the display order described in its schema is not
		// parsed here.
		kodZobrazeniWWW = (String) map.get("zobrazit_WWW");
		predmetidno = map.get("predmet_idno") == null ? null : ((BigDecimal) map.get("predmet_idno")).longValue();
	}
	
	// ======================================
	
	public String getPredmetNazev() {
		return predmetNazev;
	}

	public void setPredmetNazev(String predmetNazev) {
		this.predmetNazev = predmetNazev;
	}

	public Double getMaxBodu() {
		return maxBodu;
	}

	public void setMaxBodu(Double maxBodu) {
		this.maxBodu = maxBodu;
	}

	public Double getMinBodu() {
		return minBodu;
	}

	public void setMinBodu(Double minBodu) {
		this.minBodu = minBodu;
	}

	public String getZiskanoBodu() {
		return ziskanoBodu;
	}

	public void setZiskanoBodu(String ziskanoBodu) {
		this.ziskanoBodu = ziskanoBodu;
	}

	public String getVariantaTestu() {
		return variantaTestu;
	}

	public void setVariantaTestu(String variantaTestu) {
		this.variantaTestu = variantaTestu;
	}
	
	public boolean isVyhovel() {
		return vyhovel;
	}
	
	public void setVyhovel(boolean vyhovel) {
		this.vyhovel = vyhovel;
	}
	
	public String getKodZobrazeniWWW() {
		return kodZobrazeniWWW;
	}

	public void setKodZobrazeniWWW(String kodZobrazeniWWW) {
		this.kodZobrazeniWWW = kodZobrazeniWWW;
	}
	
	public Long getPredmetidno() {
		return predmetidno;
	}

	public void setPredmetidno(Long predmetidno) {
		this.predmetidno = predmetidno;
	}
}
