/*
 * Holds the criteria of a graduate search and carries them between requests. loadFromRequestParams
 * reads the request parameters into the fields and normalises some of them on the way.
 * saveToRequestParamsMap writes the non-empty values back under the same keys, so the map can be
 * passed as parameters of the next request and read again with the same result. isSpecific builds
 * that map to decide whether anything beyond the three source flags (klub, jadroStagu, starsi) was
 * asked for. The two factories build a bean aimed at one person, either by absIdno or by a
 * typIdOsoby key.
 */
package cz.zcu.stag.dao.absolventi;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.text.TimeUtils;
import cz.zcu.wrappers.GenericRequest;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;

public class AbsolventSearchBean implements Serializable {
	/**
	 * Pomocna trida pro vyhledani absolventu.
	 */

	// Pro vyhledavani konkretni osoby.
	private String typIdOsoby;
	private Long absIdno;
	private Long kontIdno;

	private String email;
	private String prijmeni;
	private String jmeno;
	private Date datumNarozeni;
	private String hromadne_emaily;
	private String souhlasPoGdpr;
	private String rodneCislo;

	private String fakulta;
	private String rok_z;
	private String rok_k;
	private String program;
	private String obor;
	private String forma;
	private String typ;
	private String prijat;
	private String cisloDiplomu;

	/**
	 * Defaults to true, and loadFromRequestParams sets it back to true whenever no source flag
	 * came in, so a bean read from a request always has at least one source selected.
	 */
	private boolean klub = true;
	private boolean jadroStagu;
	private boolean starsi;

	/**
	 * Inverted flag: it is written to the map only when false, and read back as true unless the
	 * parameter is exactly "false".
	 */
	private boolean jenAbsolventi = true;

	public AbsolventSearchBean() {
	}

	public static AbsolventSearchBean forAbsIdno(Long absIdno) {
		AbsolventSearchBean bean = new AbsolventSearchBean();
		bean.setAbsIdno(absIdno);
		bean.setKlub(true);
		return bean;
	}

	/**
	 * StringUtils.startsWith accepts null, so a null key leaves all three flags false. Unlike
	 * loadFromRequestParams, there is no fallback to klub here. Example: "stag_123" gives
	 * jadroStagu true with klub and starsi false.
	 */
	public static AbsolventSearchBean forTypIdOsoby(String typIdOsoby) {
		AbsolventSearchBean bean = new AbsolventSearchBean();
		bean.setTypIdOsoby(typIdOsoby);
		bean.setKlub(StringUtils.startsWith(typIdOsoby, "klub"));
		bean.setJadroStagu(StringUtils.startsWith(typIdOsoby, "stag"));
		bean.setStarsi(StringUtils.startsWith(typIdOsoby, "starsi"));
		return bean;
	}

	/**
	 * Works on a fresh map, so removing the flag keys does not touch the bean. A bean whose only
	 * entry is klub=true gives an empty map and returns false. jenAbsolventi=false is not removed,
	 * so on its own it already counts as specific.
	 */
	public boolean isSpecific() {
		Map<String, String> map = saveToRequestParamsMap();
		map.remove("klub");
		map.remove("jadroStagu");
		map.remove("starsi");
		return !map.isEmpty();
	}

	public Map<String, String> saveToRequestParamsMap() {
		Map<String, String> map = new HashMap<>(16);

		// The null check is needed because String.valueOf on a null Long yields the text "null",
		// which would be stored as a real value.
		if (this.absIdno != null) {
			putIfNotEmpty(map, "absIdno", String.valueOf(this.absIdno));
		}

		if (this.kontIdno != null) {
			putIfNotEmpty(map, "kontIdno", String.valueOf(this.kontIdno));
		}

		putIfNotEmpty(map, "typIdOsoby", this.typIdOsoby);

		putIfNotEmpty(map, "email", this.email);
		putIfNotEmpty(map, "fakulta", this.fakulta);
		putIfNotEmpty(map, "rok_z", this.rok_z);
		putIfNotEmpty(map, "rok_k", this.rok_k);
		putIfNotEmpty(map, "program", this.program);
		putIfNotEmpty(map, "obor", this.obor);
		putIfNotEmpty(map, "forma", this.forma);
		putIfNotEmpty(map, "typ", this.typ);
		putIfNotEmpty(map, "prijmeni", this.prijmeni);
		putIfNotEmpty(map, "jmeno", this.jmeno);
		// Formatted with the same DF_DEN_MESIC_ROK formatter that loadFromRequestParams parses
		// with, so the date survives a round trip.
		putIfNotEmpty(map, "datumNarozeni", this.datumNarozeni == null ? null : TimeUtils.DF_DEN_MESIC_ROK.print(new LocalDate(this.datumNarozeni)));
		putIfNotEmpty(map, "rodneCislo", this.rodneCislo);
		// The key differs from the field name; loadFromRequestParams reads the same
		// "aktualizovanySouhlas" key, and the two must be changed together.
		putIfNotEmpty(map, "aktualizovanySouhlas", this.souhlasPoGdpr);
		putIfNotEmpty(map, "hromadne_emaily", this.hromadne_emaily);
		putIfNotEmpty(map, "prijat", this.prijat);
		putIfNotEmpty(map, "cisloDiplomu", this.cisloDiplomu);

		// Flags are written only when true, because on reading a missing key means false;
		// "true".equals(null) is false.
		if (this.klub) {
			putIfNotEmpty(map, "klub", String.valueOf(this.klub));
		}
		if (this.jadroStagu) {
			putIfNotEmpty(map, "jadroStagu", String.valueOf(this.jadroStagu));
		}
		if (this.starsi) {
			putIfNotEmpty(map, "starsi", String.valueOf(this.starsi));
		}
		if (!this.jenAbsolventi) {
			putIfNotEmpty(map, "jenAbsolventi", String.valueOf(this.jenAbsolventi));
		}

		return map;
	}

	/**
	 * Only values that HelperFunctions.isEmptySearch rejects as empty get a key. Everything else
	 * is left out, so a reader sees no parameter at all rather than an empty one.
	 */
	private void putIfNotEmpty(Map<String, String> map, String key, String value) {
		if (!HelperFunctions.isEmptySearch(value)) {
			map.put(key, value);
		}
	}

	/**
	 * Overwrites every field from the request, including the flags, so call it on a fresh bean or
	 * expect earlier values to be replaced. Email and the two name fields go through their setters
	 * so that they are normalised the same way as in direct use.
	 */
	public void loadFromRequestParams(GenericRequest request) {
		this.typIdOsoby = request.getParameter("typIdOsoby");
		this.absIdno = CommonUtils.paramToLong(request, "absIdno");
		this.kontIdno = CommonUtils.paramToLong(request, "kontIdno");


		setEmail(request.getParameter("email"));
		this.fakulta = request.getParameter("fakulta");
		this.rok_z = request.getParameter("rok_z");
		this.rok_k = request.getParameter("rok_k");
		this.program = request.getParameter("program");
		this.obor = request.getParameter("obor");
		this.forma = request.getParameter("forma");
		this.typ = request.getParameter("typ");

		setPrijmeni(request.getParameter("prijmeni"));
		setJmeno(request.getParameter("jmeno"));
		String datumNarozeniStr = request.getParameter("datumNarozeni");
		// An empty or unparsable date ends as null instead of throwing, so bad input silently
		// drops this criterion.
		try {
			this.datumNarozeni = HelperFunctions.isEmpty(datumNarozeniStr) ? null : TimeUtils.DF_DEN_MESIC_ROK.parseLocalDate(datumNarozeniStr).toDate();
		} catch (Exception e) {
			this.datumNarozeni = null;
		}
		this.rodneCislo = request.getParameter("rodneCislo");

		this.souhlasPoGdpr = request.getParameter("aktualizovanySouhlas");

		this.hromadne_emaily = request.getParameter("hromadne_emaily");
		this.prijat = request.getParameter("prijat");
		this.cisloDiplomu = request.getParameter("cisloDiplomu");
		// Only the exact text "true" sets a flag; "1" or "TRUE" leave it false.
		this.klub = "true".equals(request.getParameter("klub"));
		this.starsi = "true".equals(request.getParameter("starsi"));
		this.jadroStagu = "true".equals(request.getParameter("jadroStagu"));
		this.jenAbsolventi = !"false".equals(request.getParameter("jenAbsolventi")); // Defaultne true. Zobrazuji ma pouze absolventy.


		// Must run after all three flags are read. Without it, a request with no flag would search
		// no source.
		if (!klub && !starsi && !jadroStagu) {
			this.klub = true;
		}
	}

	//region Getters/Setter
	public String getTypIdOsoby() {
		return typIdOsoby;
	}

	/**
	 * For "klub_42" this returns "42". StringUtils.substringAfter gives "" when there is no "_"
	 * and null when typIdOsoby is null.
	 */
	public String getIdOsoby() {
		return StringUtils.substringAfter(typIdOsoby, "_");
	}

	public void setTypIdOsoby(String typIdOsoby) {
		this.typIdOsoby = typIdOsoby;
	}

	public Long getAbsIdno() {
		return absIdno;
	}

	public void setAbsIdno(Long absIdno) {
		this.absIdno = absIdno;
	}

	public Long getKontIdno() {
		return kontIdno;
	}

	public void setKontIdno(Long kontIdno) {
		this.kontIdno = kontIdno;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = StringUtils.trimToNull(StringUtils.lowerCase(email));
	}

	public String getProgram() {
		return program;
	}

	public void setProgram(String program) {
		this.program = program;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		// Whitespace-only input becomes null, which putIfNotEmpty then leaves out of the map.
		this.prijmeni = StringUtils.trimToNull(prijmeni);
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = StringUtils.trimToNull(jmeno);
	}

	public Date getDatumNarozeni() {
		return datumNarozeni;
	}

	public void setDatumNarozeni(Date datumNarozeni) {
		this.datumNarozeni = datumNarozeni;
	}

	public String getRodneCislo() {
		return rodneCislo;
	}

	public void setRodneCislo(String rodneCislo) {
		this.rodneCislo = rodneCislo;
	}

	public String getFakulta() {
		return fakulta;
	}

	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}

	public String getRok_z() {
		return rok_z;
	}

	public void setRok_z(String rok_z) {
		this.rok_z = rok_z;
	}

	public String getRok_k() {
		return rok_k;
	}

	public void setRok_k(String rok_k) {
		this.rok_k = rok_k;
	}

	public String getObor() {
		return obor;
	}

	public void setObor(String obor) {
		this.obor = obor;
	}

	public String getForma() {
		return forma;
	}

	public void setForma(String forma) {
		this.forma = forma;
	}

	public String getTyp() {
		return typ;
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}

	public String getPrijat() {
		return prijat;
	}

	public String getHromadne_emaily() {
		return hromadne_emaily;
	}

	public void setPrijat(String prijat) {
		this.prijat = prijat;
	}

	public void setHromadne_emaily(String hromadne_emaily) {
		this.hromadne_emaily = hromadne_emaily;
	}

	public String getSouhlasPoGdpr() {
		return souhlasPoGdpr;
	}

	public void setSouhlasPoGdpr(String souhlasPoGdpr) {
		this.souhlasPoGdpr = souhlasPoGdpr;
	}

	public String getCisloDiplomu() {
		return cisloDiplomu;
	}

	public void setCisloDiplomu(String cisloDiplomu) {
		this.cisloDiplomu = cisloDiplomu;
	}

	public boolean isKlub() {
		return klub;
	}

	public void setKlub(boolean klub) {
		this.klub = klub;
	}

	public boolean isJadroStagu() {
		return jadroStagu;
	}

	public void setJadroStagu(boolean jadroStagu) {
		this.jadroStagu = jadroStagu;
	}

	public boolean isStarsi() {
		return starsi;
	}

	public void setStarsi(boolean starsi) {
		this.starsi = starsi;
	}

	public boolean isJenAbsolventi() {
		return jenAbsolventi;
	}

	public void setJenAbsolventi(boolean jenAbsolventi) {
		this.jenAbsolventi = jenAbsolventi;
	}
	//endregion

	@Override
	public String toString() {
		return "AbsolventSearchBean{" +
				"typIdOsoby='" + typIdOsoby + '\'' +
				", absIdno=" + absIdno +
				", kontIdno=" + kontIdno +
				", email='" + email + '\'' +
				", prijmeni='" + prijmeni + '\'' +
				", jmeno='" + jmeno + '\'' +
				", datumNarozeni=" + datumNarozeni +
				", hromadne_emaily='" + hromadne_emaily + '\'' +
				", souhlasPoGdpr='" + souhlasPoGdpr + '\'' +
				", rodneCislo='" + rodneCislo + '\'' +
				", fakulta='" + fakulta + '\'' +
				", rok_z='" + rok_z + '\'' +
				", rok_k='" + rok_k + '\'' +
				", program='" + program + '\'' +
				", obor='" + obor + '\'' +
				", forma='" + forma + '\'' +
				", typ='" + typ + '\'' +
				", prijat='" + prijat + '\'' +
				", cisloDiplomu='" + cisloDiplomu + '\'' +
				", klub=" + klub +
				", jadroStagu=" + jadroStagu +
				", starsi=" + starsi +
				", jenAbsolventi=" + jenAbsolventi +
				'}';
	}
}
