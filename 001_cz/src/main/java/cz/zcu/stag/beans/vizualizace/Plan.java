/*
 * Holds one plan keyed by stplidno, together with its blocks, an untyped map of items, named
 * groups of segments and a list of required segments. Segments enter through addSkupinovySegment
 * or addPovinnySegment, and both point each segment back at this plan so it can reach its owner.
 * The group map and the required list stay null until their first add or protected setter call, so
 * readers must null-check them. Equality and hashing use only stplidno.
 */
package cz.zcu.stag.beans.vizualizace;

import cz.zcu.stag.beans.StagBeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

public class Plan implements Serializable {

	String nazev;
	Integer stplidno;
	String verze;

	/**
	 * Created empty at construction, unlike the group map and the required list, so getBloky
	 * returns null only after setBloky(null).
	 */
	Map<Integer, Blok> bloky = new HashMap<>();

	/**
	 * Raw Map, so the compiler checks neither key nor value types and callers must cast what they
	 * read.
	 */
	Map predmety = new HashMap();

	/**
	 * Keyed by oridno; the LinkedHashMap created on first add keeps groups in the order their
	 * first segment arrived.
	 */
	Map<Integer, SkupinaSegmentu> skupinySegmentu;

	List<Segment> povinneSegmenty;

	private String poznamkaVerejnaCz;

	private String poznamkaVerejnaEn;

	private String popisPlanuUrl;

	private static final long serialVersionUID = -3564734900896738088L;

	private static final Logger logger = Logger.getLogger(Plan.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public Map<Integer, Blok> getBloky() {
		return bloky;
	}

	public void setBloky(Map<Integer, Blok> bloky) {
		this.bloky = bloky;
	}

	public Map getPredmety() {
		return predmety;
	}

	public void setPredmety(Map predmety) {
		this.predmety = predmety;
	}

	public String getVerze() {
		return verze;
	}

	public void setVerze(String verze) {
		this.verze = verze;
	}

	/**
	 * Finds the group for oridno or creates it, and takes the names only when the group is
	 * created, so a later call with the same oridno and other names keeps the first ones. Two
	 * calls with oridno 5 give one group holding both segments.
	 */
	public void addSkupinovySegment(Segment segment, Integer oridno, String czNazev, String enNazev) {
		segment.setPlan(this);
		if (skupinySegmentu == null) {
			skupinySegmentu = new LinkedHashMap<>(2);
		}
		SkupinaSegmentu skupinaSegmentu = skupinySegmentu.get(oridno);
		if (skupinaSegmentu == null) {
			skupinaSegmentu = new SkupinaSegmentu();
			skupinaSegmentu.setOridno(oridno);
			skupinaSegmentu.setCzNazev(czNazev);
			skupinaSegmentu.setEnNazev(enNazev);
			skupinySegmentu.put(oridno, skupinaSegmentu);
		}
		skupinaSegmentu.setPlan(this);
		skupinaSegmentu.addSegment(segment);
	}

	public void addPovinnySegment(Segment segment) {
		segment.setPlan(this);
		if (povinneSegmenty == null) {
			povinneSegmenty = new ArrayList<>();
		}
		// The same segment can be added twice, and the list then holds it twice.
		povinneSegmenty.add(segment);
		segment.setPovinny(true);
	}

	public Map<Integer, SkupinaSegmentu> getSkupinySegmentu() {
		return skupinySegmentu;
	}

	public List<Segment> getPovinneSegmenty() {
		return povinneSegmenty;
	}

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public Integer getStplidno() {
		return stplidno;
	}

	public void setStplidno(Integer stplidno) {
		this.stplidno = stplidno;
	}

	protected void setSkupinySegmentu(Map<Integer, SkupinaSegmentu> skupinySegmentu) {
		this.skupinySegmentu = skupinySegmentu;
	}

	protected void setPovinneSegmenty(List<Segment> povinneSegmenty) {
		this.povinneSegmenty = povinneSegmenty;
	}

	public String getPoznamkaVerejnaCz() {
		return poznamkaVerejnaCz;
	}

	public void setPoznamkaVerejnaCz(String poznamkaVerejnaCz) {
		this.poznamkaVerejnaCz = poznamkaVerejnaCz;
	}

	public String getPoznamkaVerejnaEn() {
		return poznamkaVerejnaEn;
	}

	public void setPoznamkaVerejnaEn(String poznamkaVerejnaEn) {
		this.poznamkaVerejnaEn = poznamkaVerejnaEn;
	}

	public String getPoznamkaVerejnaLang(Locale locale) {
		return StagBeanUtils.getLanguageVariant(locale, poznamkaVerejnaCz, poznamkaVerejnaEn);
	}

	public String getPopisPlanuUrl() {
		return popisPlanuUrl;
	}

	public void setPopisPlanuUrl(String popisPlanuUrl) {
		this.popisPlanuUrl = popisPlanuUrl;
	}

	@Override
	public String toString() {
		return "Plan{" +
				"nazev='" + nazev + '\'' +
				", stplidno=" + stplidno +
				", verze='" + verze + '\'' +
				", bloky=" + bloky +
				", predmety=" + predmety +
				", skupinySegmentu=" + skupinySegmentu +
				", povinneSegmenty=" + povinneSegmenty +
				", poznamkaVerejnaCz='" + poznamkaVerejnaCz + '\'' +
				", poznamkaVerejnaEn='" + poznamkaVerejnaEn + '\'' +
				", popisPlanuUrl='" + popisPlanuUrl + '\'' +
				'}';
	}

	/**
	 * Compares stplidno only, so plans with equal ids but different contents are equal and two
	 * plans with null ids are equal. Because of the getClass check, a subclass instance never
	 * equals a Plan.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Plan plan = (Plan) o;

		if (stplidno != null ? !stplidno.equals(plan.stplidno) : plan.stplidno != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing stplidno alone, with 0 for a null id.
		return stplidno != null ? stplidno.hashCode() : 0;
	}
}
