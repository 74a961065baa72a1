/*
 * Holds one record's accredited and current values as pairs of string fields, one with the Akred
 * suffix and one without. It exposes every field to JAXB through a getter and setter.
 * getExportColorsInfo runs each pair through WSPredmetAkreditaceBean.porovnejDvojici, always
 * passing datumPosledniAkred and one shared map, then turns that map into a JSON string, or
 * returns null when nothing was added. No field is derived from another: callers fill them through
 * setters. The JSON is rebuilt from the current values on every read, so the pairs and the date
 * should be set before the bean is marshalled.
 */
package cz.zcu.stag.services.types.predmety.akred;

import cz.zcu.util.text.JSONUtils;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Property access makes JAXB bind getter and setter pairs rather than the private fields, so bound
 * property names come from the accessor names. A getter with no matching setter is not bound
 * unless annotated, which is why exportColorsInfo has a setter even though the setter does
 * nothing.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "predmetAkreditaceEctsType")
public class WSPredmetAkreditaceEctsBean {
	/**
	 * These four fields, through stavEctsAkreditace, are plain values with accessors. None of them
	 * is passed to any comparison in getExportColorsInfo, so they never influence its result.
	 */
	private String fakulta;
	private String pracZkr;
	private String zkrPredm;
	private String stavEctsAkreditace;
	/**
	 * From here through hodZaSemKombForma the fields come in pairs, each Akred field followed by
	 * the field of the same name without the suffix. Adding a pair means adding both fields, their
	 * four accessors and a porovnejDvojici call. Without that call, the pair is marshalled but
	 * never compared.
	 */
	private String czNazevDlouhyAkred;
	private String czNazevDlouhy;
	private String czNazevAkred;
	private String czNazev;
	private String anNazevDlouhyAkred;
	private String anNazevDlouhy;
	private String anNazevAkred;
	private String anNazev;
	private String jednotekPrAkred;
	private String jednotekPr;
	private String jednotekCvAkred;
	private String jednotekCv;
	private String jednotekSemAkred;
	private String jednotekSem;
	private String hodZaSemKombFormaAkred;
	private String hodZaSemKombForma;

	/**
	 * A second block of pairs. In getExportColorsInfo these are compared after the names and
	 * before crd and the jednotek pairs, not in declaration order. formatMap is a HashMap, so key
	 * order in the JSON follows neither the declarations nor the calls.
	 */
	private String urovenVypoctenaAkred;
	private String urovenVypoctena;
	private String urovenNastavenaAkred;
	private String urovenNastavena;
	private String czJakCastoJeNabizenAkred;
	private String czJakCastoJeNabizen;
	private String anJakCastoJeNabizenAkred;
	private String anJakCastoJeNabizen;
	private String crdAkred;
	private String crd;

	/**
	 * Remaining pairs, czVyuc through ucitele. getExportColorsInfo compares them in exactly this
	 * declaration order, in the same blank-line groups as these declarations.
	 */
	private String czVyucAkred;
	private String czVyuc;
	private String anVyucAkred;
	private String anVyuc;
	private String j3VyucAkred;
	private String j3Vyuc;
	private String j4VyucAkred;
	private String j4Vyuc;
	private String zpusobVyukyAkred;
	private String zpusobVyuky;
	private String pracovniStazeAkred;
	private String pracovniStaze;
	private String czCileAkred;
	private String czCile;
	private String anCileAkred;
	private String anCile;
	private String czPredpokladyAkred;
	private String czPredpoklady;
	private String anPredpokladyAkred;
	private String anPredpoklady;
	private String podminujiciPredmAkred;
	private String podminujiciPredm;
	private String czPrehledLatkyAkred;
	private String czPrehledLatky;
	private String anPrehledLatkyAkred;
	private String anPrehledLatky;
	private String czVyucMetodyAkred;
	private String czVyucMetody;
	private String anVyucMetodyAkred;
	private String anVyucMetody;
	private String czCasNarocnostAkred;
	private String czCasNarocnost;
	private String anCasNarocnostAkred;
	private String anCasNarocnost;
	private String czHodnMetodyAkred;
	private String czHodnMetody;
	private String anHodnMetodyAkred;
	private String anHodnMetody;
	private String czPozadavkyAkred;
	private String czPozadavky;
	private String anPozadavkyAkred;
	private String anPozadavky;
	private String literaturaAkred;
	private String literatura;
	private String uciteleAkred;
	private String ucitele;
	/**
	 * The only Akred field with no partner. It is held as a String and not parsed or checked in
	 * this class, and it is passed unchanged as the first argument to every comparison.
	 */
	private String datumPosledniAkred;

	/**
	 * Gets its result from 36 porovnejDvojici calls, one per Akred pair. Each call gets the date,
	 * the accredited value, the current value, the two property names as literals and the shared
	 * formatMap. This method never inspects the values itself; only what the calls leave in
	 * formatMap reaches the output. As a bound getter, it is called during marshalling, so the
	 * JSON reflects the field values at that moment.
	 */
	public String getExportColorsInfo() {
		// Keys and inner maps are filled only by porovnejDvojici. The capacity of 16 is a sizing
		// hint and does not limit how many of the 36 pairs can add entries.
		Map<String, Map<String, String>> formatMap = new HashMap<>(16);
		// porovnani dvojic akreditovanych a aktualnich hodnot, vysledek jako JSON

		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, czNazevDlouhyAkred, czNazevDlouhy, "czNazevDlouhyAkred", "czNazevDlouhy", formatMap);
		// The name literals are not tied to the fields by the compiler. Renaming a field or
		// accessor leaves them unchanged, so each literal must be edited by hand to keep naming
		// the values passed beside it.
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, czNazevAkred, czNazev, "czNazevAkred", "czNazev", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, anNazevDlouhyAkred, anNazevDlouhy, "anNazevDlouhyAkred", "anNazevDlouhy", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, anNazevAkred, anNazev, "anNazevAkred", "anNazev", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, urovenVypoctenaAkred, urovenVypoctena, "urovenVypoctenaAkred", "urovenVypoctena", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, urovenNastavenaAkred, urovenNastavena, "urovenNastavenaAkred", "urovenNastavena", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, czJakCastoJeNabizenAkred, czJakCastoJeNabizen, "czJakCastoJeNabizenAkred", "czJakCastoJeNabizen", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, anJakCastoJeNabizenAkred, anJakCastoJeNabizen, "anJakCastoJeNabizenAkred", "anJakCastoJeNabizen", formatMap);
		// Every call passes the Akred value before the current value and the Akred name before the
		// plain name. All are Strings, so swapping two arguments compiles without complaint and
		// silently changes what is compared.
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, crdAkred, crd, "crdAkred", "crd", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, jednotekPrAkred, jednotekPr, "jednotekPrAkred", "jednotekPr", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, jednotekCvAkred, jednotekCv, "jednotekCvAkred", "jednotekCv", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, jednotekSemAkred, jednotekSem, "jednotekSemAkred", "jednotekSem", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, hodZaSemKombFormaAkred, hodZaSemKombForma, "hodZaSemKombFormaAkred", "hodZaSemKombForma", formatMap);

		// Null fields are passed through as they are; how a null on one or both sides is treated
		// is left to porovnejDvojici.
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, czVyucAkred, czVyuc, "czVyucAkred", "czVyuc", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, anVyucAkred, anVyuc, "anVyucAkred", "anVyuc", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, j3VyucAkred, j3Vyuc, "j3VyucAkred", "j3Vyuc", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, j4VyucAkred, j4Vyuc, "j4VyucAkred", "j4Vyuc", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, zpusobVyukyAkred, zpusobVyuky, "zpusobVyukyAkred", "zpusobVyuky", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, pracovniStazeAkred, pracovniStaze, "pracovniStazeAkred", "pracovniStaze", formatMap);

		// Unlike the first group, these calls follow the declaration order of their fields one for
		// one.
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, czCileAkred, czCile, "czCileAkred", "czCile", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, anCileAkred, anCile, "anCileAkred", "anCile", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, czPredpokladyAkred, czPredpoklady, "czPredpokladyAkred", "czPredpoklady", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, anPredpokladyAkred, anPredpoklady, "anPredpokladyAkred", "anPredpoklady", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, podminujiciPredmAkred, podminujiciPredm, "podminujiciPredmAkred", "podminujiciPredm", formatMap);

		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, czPrehledLatkyAkred, czPrehledLatky, "czPrehledLatkyAkred", "czPrehledLatky", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, anPrehledLatkyAkred, anPrehledLatky, "anPrehledLatkyAkred", "anPrehledLatky", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, czVyucMetodyAkred, czVyucMetody, "czVyucMetodyAkred", "czVyucMetody", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, anVyucMetodyAkred, anVyucMetody, "anVyucMetodyAkred", "anVyucMetody", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, czCasNarocnostAkred, czCasNarocnost, "czCasNarocnostAkred", "czCasNarocnost", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, anCasNarocnostAkred, anCasNarocnost, "anCasNarocnostAkred", "anCasNarocnost", formatMap);

		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, czHodnMetodyAkred, czHodnMetody, "czHodnMetodyAkred", "czHodnMetody", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, anHodnMetodyAkred, anHodnMetody, "anHodnMetodyAkred", "anHodnMetody", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, czPozadavkyAkred, czPozadavky, "czPozadavkyAkred", "czPozadavky", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, anPozadavkyAkred, anPozadavky, "anPozadavkyAkred", "anPozadavky", formatMap);

		// Last comparisons. After them formatMap holds everything the output will contain, so a
		// new pair has to be compared before the emptiness check below.
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, literaturaAkred, literatura, "literaturaAkred", "literatura", formatMap);
		WSPredmetAkreditaceBean.porovnejDvojici(datumPosledniAkred, uciteleAkred, ucitele, "uciteleAkred", "ucitele", formatMap);

		// An empty map means no comparison added an entry. For example, if all 36 calls leave
		// formatMap untouched, the method returns null here before any writer is made, so the
		// result is null rather than the text {}.
		if (formatMap.isEmpty()) {
			return null;
		}

		// 256 is only the initial buffer size; the writer grows as needed for larger maps.
		StringWriter sw = new StringWriter(256);
		try {
			// Uses the shared mapper from JSONUtils. The output is one JSON object whose keys are
			// the outer map keys, each holding an object of string values. The writer is in
			// memory, so nothing needs closing.
			JSONUtils.JSON_OBJECT_MAPPER.writeValue(sw, formatMap);
			return sw.toString();
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * The incoming value is discarded and no field changes. The getter recomputes exportColorsInfo
	 * from the pairs on every call, so an unmarshalled document carrying this property has no
	 * effect on the bean.
	 */
	public void setExportColorsInfo(String exportColorsInfo) {
		// anotace, object mapper
	}

	/**
	 * From here the accessors read and write single fields with no conversion or checks. An Akred
	 * getter and the getter of the same name without the suffix return the two sides that
	 * getExportColorsInfo compares for that pair.
	 */
	public String getUrovenVypoctenaAkred() {
		return urovenVypoctenaAkred;
	}

	public void setUrovenVypoctenaAkred(String urovenVypoctenaAkred) {
		this.urovenVypoctenaAkred = urovenVypoctenaAkred;
	}

	public String getUrovenVypoctena() {
		return urovenVypoctena;
	}

	public void setUrovenVypoctena(String urovenVypoctena) {
		this.urovenVypoctena = urovenVypoctena;
	}

	public String getUrovenNastavenaAkred() {
		return urovenNastavenaAkred;
	}

	public void setUrovenNastavenaAkred(String urovenNastavenaAkred) {
		this.urovenNastavenaAkred = urovenNastavenaAkred;
	}

	public String getUrovenNastavena() {
		return urovenNastavena;
	}

	public void setUrovenNastavena(String urovenNastavena) {
		this.urovenNastavena = urovenNastavena;
	}

	public String getCzJakCastoJeNabizenAkred() {
		return czJakCastoJeNabizenAkred;
	}

	public void setCzJakCastoJeNabizenAkred(String czJakCastoJeNabizenAkred) {
		this.czJakCastoJeNabizenAkred = czJakCastoJeNabizenAkred;
	}

	public String getCzJakCastoJeNabizen() {
		return czJakCastoJeNabizen;
	}

	public void setCzJakCastoJeNabizen(String czJakCastoJeNabizen) {
		this.czJakCastoJeNabizen = czJakCastoJeNabizen;
	}

	public String getAnJakCastoJeNabizenAkred() {
		return anJakCastoJeNabizenAkred;
	}

	public void setAnJakCastoJeNabizenAkred(String anJakCastoJeNabizenAkred) {
		this.anJakCastoJeNabizenAkred = anJakCastoJeNabizenAkred;
	}

	public String getAnJakCastoJeNabizen() {
		return anJakCastoJeNabizen;
	}

	public void setAnJakCastoJeNabizen(String anJakCastoJeNabizen) {
		this.anJakCastoJeNabizen = anJakCastoJeNabizen;
	}

	/**
	 * Nothing is cached between calls. Setting either field of a pair changes what the next call
	 * to getExportColorsInfo passes to porovnejDvojici for that pair.
	 */
	public String getCzVyucAkred() {
		return czVyucAkred;
	}

	public void setCzVyucAkred(String czVyucAkred) {
		this.czVyucAkred = czVyucAkred;
	}

	public String getCzVyuc() {
		return czVyuc;
	}

	public void setCzVyuc(String czVyuc) {
		this.czVyuc = czVyuc;
	}

	public String getAnVyucAkred() {
		return anVyucAkred;
	}

	public void setAnVyucAkred(String anVyucAkred) {
		this.anVyucAkred = anVyucAkred;
	}

	public String getAnVyuc() {
		return anVyuc;
	}

	public void setAnVyuc(String anVyuc) {
		this.anVyuc = anVyuc;
	}

	/**
	 * The j3 and j4 pairs are compared like the others, right after the an pair of the same group,
	 * in declaration order.
	 */
	public String getJ3VyucAkred() {
		return j3VyucAkred;
	}

	public void setJ3VyucAkred(String j3VyucAkred) {
		this.j3VyucAkred = j3VyucAkred;
	}

	public String getJ3Vyuc() {
		return j3Vyuc;
	}

	public void setJ3Vyuc(String j3Vyuc) {
		this.j3Vyuc = j3Vyuc;
	}

	public String getJ4VyucAkred() {
		return j4VyucAkred;
	}

	public void setJ4VyucAkred(String j4VyucAkred) {
		this.j4VyucAkred = j4VyucAkred;
	}

	public String getJ4Vyuc() {
		return j4Vyuc;
	}

	public void setJ4Vyuc(String j4Vyuc) {
		this.j4Vyuc = j4Vyuc;
	}

	public String getZpusobVyukyAkred() {
		return zpusobVyukyAkred;
	}

	public void setZpusobVyukyAkred(String zpusobVyukyAkred) {
		this.zpusobVyukyAkred = zpusobVyukyAkred;
	}

	public String getZpusobVyuky() {
		return zpusobVyuky;
	}

	public void setZpusobVyuky(String zpusobVyuky) {
		this.zpusobVyuky = zpusobVyuky;
	}

	public String getPracovniStazeAkred() {
		return pracovniStazeAkred;
	}

	public void setPracovniStazeAkred(String pracovniStazeAkred) {
		this.pracovniStazeAkred = pracovniStazeAkred;
	}

	public String getPracovniStaze() {
		return pracovniStaze;
	}

	public void setPracovniStaze(String pracovniStaze) {
		this.pracovniStaze = pracovniStaze;
	}

	/**
	 * Each setter only stores its argument. Setting a current field does not copy or reset its
	 * Akred partner, so the two sides change independently.
	 */
	public String getCzCileAkred() {
		return czCileAkred;
	}

	public void setCzCileAkred(String czCileAkred) {
		this.czCileAkred = czCileAkred;
	}

	public String getCzCile() {
		return czCile;
	}

	public void setCzCile(String czCile) {
		this.czCile = czCile;
	}

	public String getAnCileAkred() {
		return anCileAkred;
	}

	public void setAnCileAkred(String anCileAkred) {
		this.anCileAkred = anCileAkred;
	}

	public String getAnCile() {
		return anCile;
	}

	public void setAnCile(String anCile) {
		this.anCile = anCile;
	}

	public String getCzPredpokladyAkred() {
		return czPredpokladyAkred;
	}

	public void setCzPredpokladyAkred(String czPredpokladyAkred) {
		this.czPredpokladyAkred = czPredpokladyAkred;
	}

	public String getCzPredpoklady() {
		return czPredpoklady;
	}

	public void setCzPredpoklady(String czPredpoklady) {
		this.czPredpoklady = czPredpoklady;
	}

	public String getAnPredpokladyAkred() {
		return anPredpokladyAkred;
	}

	public void setAnPredpokladyAkred(String anPredpokladyAkred) {
		this.anPredpokladyAkred = anPredpokladyAkred;
	}

	public String getAnPredpoklady() {
		return anPredpoklady;
	}

	public void setAnPredpoklady(String anPredpoklady) {
		this.anPredpoklady = anPredpoklady;
	}

	public String getPodminujiciPredmAkred() {
		return podminujiciPredmAkred;
	}

	public void setPodminujiciPredmAkred(String podminujiciPredmAkred) {
		this.podminujiciPredmAkred = podminujiciPredmAkred;
	}

	public String getPodminujiciPredm() {
		return podminujiciPredm;
	}

	public void setPodminujiciPredm(String podminujiciPredm) {
		this.podminujiciPredm = podminujiciPredm;
	}

	public String getCzPrehledLatkyAkred() {
		return czPrehledLatkyAkred;
	}

	public void setCzPrehledLatkyAkred(String czPrehledLatkyAkred) {
		this.czPrehledLatkyAkred = czPrehledLatkyAkred;
	}

	public String getCzPrehledLatky() {
		return czPrehledLatky;
	}

	public void setCzPrehledLatky(String czPrehledLatky) {
		this.czPrehledLatky = czPrehledLatky;
	}

	public String getAnPrehledLatkyAkred() {
		return anPrehledLatkyAkred;
	}

	public void setAnPrehledLatkyAkred(String anPrehledLatkyAkred) {
		this.anPrehledLatkyAkred = anPrehledLatkyAkred;
	}

	public String getAnPrehledLatky() {
		return anPrehledLatky;
	}

	public void setAnPrehledLatky(String anPrehledLatky) {
		this.anPrehledLatky = anPrehledLatky;
	}

	/**
	 * Empty strings are stored as given, without being turned into null, so any difference between
	 * empty and null is left to the comparison.
	 */
	public String getCzVyucMetodyAkred() {
		return czVyucMetodyAkred;
	}

	public void setCzVyucMetodyAkred(String czVyucMetodyAkred) {
		this.czVyucMetodyAkred = czVyucMetodyAkred;
	}

	public String getCzVyucMetody() {
		return czVyucMetody;
	}

	public void setCzVyucMetody(String czVyucMetody) {
		this.czVyucMetody = czVyucMetody;
	}

	public String getAnVyucMetodyAkred() {
		return anVyucMetodyAkred;
	}

	public void setAnVyucMetodyAkred(String anVyucMetodyAkred) {
		this.anVyucMetodyAkred = anVyucMetodyAkred;
	}

	public String getAnVyucMetody() {
		return anVyucMetody;
	}

	public void setAnVyucMetody(String anVyucMetody) {
		this.anVyucMetody = anVyucMetody;
	}

	public String getCzCasNarocnostAkred() {
		return czCasNarocnostAkred;
	}

	public void setCzCasNarocnostAkred(String czCasNarocnostAkred) {
		this.czCasNarocnostAkred = czCasNarocnostAkred;
	}

	public String getCzCasNarocnost() {
		return czCasNarocnost;
	}

	public void setCzCasNarocnost(String czCasNarocnost) {
		this.czCasNarocnost = czCasNarocnost;
	}

	public String getAnCasNarocnostAkred() {
		return anCasNarocnostAkred;
	}

	public void setAnCasNarocnostAkred(String anCasNarocnostAkred) {
		this.anCasNarocnostAkred = anCasNarocnostAkred;
	}

	public String getAnCasNarocnost() {
		return anCasNarocnost;
	}

	public void setAnCasNarocnost(String anCasNarocnost) {
		this.anCasNarocnost = anCasNarocnost;
	}

	public String getCzHodnMetodyAkred() {
		return czHodnMetodyAkred;
	}

	public void setCzHodnMetodyAkred(String czHodnMetodyAkred) {
		this.czHodnMetodyAkred = czHodnMetodyAkred;
	}

	public String getCzHodnMetody() {
		return czHodnMetody;
	}

	public void setCzHodnMetody(String czHodnMetody) {
		this.czHodnMetody = czHodnMetody;
	}

	public String getAnHodnMetodyAkred() {
		return anHodnMetodyAkred;
	}

	public void setAnHodnMetodyAkred(String anHodnMetodyAkred) {
		this.anHodnMetodyAkred = anHodnMetodyAkred;
	}

	public String getAnHodnMetody() {
		return anHodnMetody;
	}

	public void setAnHodnMetody(String anHodnMetody) {
		this.anHodnMetody = anHodnMetody;
	}

	public String getCzPozadavkyAkred() {
		return czPozadavkyAkred;
	}

	public void setCzPozadavkyAkred(String czPozadavkyAkred) {
		this.czPozadavkyAkred = czPozadavkyAkred;
	}

	public String getCzPozadavky() {
		return czPozadavky;
	}

	public void setCzPozadavky(String czPozadavky) {
		this.czPozadavky = czPozadavky;
	}

	public String getAnPozadavkyAkred() {
		return anPozadavkyAkred;
	}

	public void setAnPozadavkyAkred(String anPozadavkyAkred) {
		this.anPozadavkyAkred = anPozadavkyAkred;
	}

	public String getAnPozadavky() {
		return anPozadavky;
	}

	public void setAnPozadavky(String anPozadavky) {
		this.anPozadavky = anPozadavky;
	}

	/**
	 * literatura and ucitele form the last compared group; each value goes to the comparison as
	 * one whole string, with no splitting done here.
	 */
	public String getLiteraturaAkred() {
		return literaturaAkred;
	}

	public void setLiteraturaAkred(String literaturaAkred) {
		this.literaturaAkred = literaturaAkred;
	}

	public String getLiteratura() {
		return literatura;
	}

	public void setLiteratura(String literatura) {
		this.literatura = literatura;
	}

	public String getUciteleAkred() {
		return uciteleAkred;
	}

	public void setUciteleAkred(String uciteleAkred) {
		this.uciteleAkred = uciteleAkred;
	}

	public String getUcitele() {
		return ucitele;
	}

	public void setUcitele(String ucitele) {
		this.ucitele = ucitele;
	}

	/**
	 * The identifier properties from here to the end of this group are not compared, so changing
	 * them never affects exportColorsInfo.
	 */
	public String getFakulta() {
		return fakulta;
	}

	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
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

	/**
	 * stavEctsAkreditace is stored and marshalled as given. getExportColorsInfo does not consult
	 * it, so it does not switch any comparison on or off.
	 */
	public String getStavEctsAkreditace() {
		return stavEctsAkreditace;
	}

	public void setStavEctsAkreditace(String stavEctsAkreditace) {
		this.stavEctsAkreditace = stavEctsAkreditace;
	}

	/**
	 * The name pairs below are the first four compared in getExportColorsInfo, long names before
	 * short names.
	 */
	public String getCzNazevDlouhyAkred() {
		return czNazevDlouhyAkred;
	}

	public void setCzNazevDlouhyAkred(String czNazevDlouhyAkred) {
		this.czNazevDlouhyAkred = czNazevDlouhyAkred;
	}

	public String getCzNazevDlouhy() {
		return czNazevDlouhy;
	}

	public void setCzNazevDlouhy(String czNazevDlouhy) {
		this.czNazevDlouhy = czNazevDlouhy;
	}

	public String getCzNazevAkred() {
		return czNazevAkred;
	}

	public void setCzNazevAkred(String czNazevAkred) {
		this.czNazevAkred = czNazevAkred;
	}

	public String getCzNazev() {
		return czNazev;
	}

	public void setCzNazev(String czNazev) {
		this.czNazev = czNazev;
	}

	public String getAnNazevDlouhyAkred() {
		return anNazevDlouhyAkred;
	}

	public void setAnNazevDlouhyAkred(String anNazevDlouhyAkred) {
		this.anNazevDlouhyAkred = anNazevDlouhyAkred;
	}

	public String getAnNazevDlouhy() {
		return anNazevDlouhy;
	}

	public void setAnNazevDlouhy(String anNazevDlouhy) {
		this.anNazevDlouhy = anNazevDlouhy;
	}

	public String getAnNazevAkred() {
		return anNazevAkred;
	}

	public void setAnNazevAkred(String anNazevAkred) {
		this.anNazevAkred = anNazevAkred;
	}

	public String getAnNazev() {
		return anNazev;
	}

	public void setAnNazev(String anNazev) {
		this.anNazev = anNazev;
	}

	/**
	 * crd is compared after the uroven and JakCastoJeNabizen pairs and before the jednotek pairs,
	 * although it is declared before them.
	 */
	public String getCrdAkred() {
		return crdAkred;
	}

	public void setCrdAkred(String crdAkred) {
		this.crdAkred = crdAkred;
	}

	public String getCrd() {
		return crd;
	}

	public void setCrd(String crd) {
		this.crd = crd;
	}

	public String getJednotekPrAkred() {
		return jednotekPrAkred;
	}

	public void setJednotekPrAkred(String jednotekPrAkred) {
		this.jednotekPrAkred = jednotekPrAkred;
	}

	public String getJednotekPr() {
		return jednotekPr;
	}

	public void setJednotekPr(String jednotekPr) {
		this.jednotekPr = jednotekPr;
	}

	public String getJednotekCvAkred() {
		return jednotekCvAkred;
	}

	public void setJednotekCvAkred(String jednotekCvAkred) {
		this.jednotekCvAkred = jednotekCvAkred;
	}

	public String getJednotekCv() {
		return jednotekCv;
	}

	public void setJednotekCv(String jednotekCv) {
		this.jednotekCv = jednotekCv;
	}

	public String getJednotekSemAkred() {
		return jednotekSemAkred;
	}

	public void setJednotekSemAkred(String jednotekSemAkred) {
		this.jednotekSemAkred = jednotekSemAkred;
	}

	public String getJednotekSem() {
		return jednotekSem;
	}

	public void setJednotekSem(String jednotekSem) {
		this.jednotekSem = jednotekSem;
	}

	/**
	 * hodZaSemKombForma is the last pair of the first group, compared just before the czVyuc group
	 * starts.
	 */
	public String getHodZaSemKombFormaAkred() {
		return hodZaSemKombFormaAkred;
	}

	public void setHodZaSemKombFormaAkred(String hodZaSemKombFormaAkred) {
		this.hodZaSemKombFormaAkred = hodZaSemKombFormaAkred;
	}

	public String getHodZaSemKombForma() {
		return hodZaSemKombForma;
	}

	public void setHodZaSemKombForma(String hodZaSemKombForma) {
		this.hodZaSemKombForma = hodZaSemKombForma;
	}

	/**
	 * datumPosledniAkred has no partner and no name literal of its own. It is shared by all 36
	 * comparisons as their first argument, and it is never part of the output except through
	 * whatever the comparisons put in formatMap.
	 */
	public String getDatumPosledniAkred() {
		return datumPosledniAkred;
	}

	public void setDatumPosledniAkred(String datumPosledniAkred) {
		this.datumPosledniAkred = datumPosledniAkred;
	}
}
