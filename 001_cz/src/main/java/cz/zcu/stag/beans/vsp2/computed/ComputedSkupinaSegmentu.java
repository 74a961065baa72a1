/*
 * Holds one segment group of a computed study plan together with its computed segments, and rolls
 * the segments' earned and remaining credit and subject counts up into group totals. The owning
 * ComputedStudijniPlan builds it, and callers fill the segmenty list. spocitejHodnoty must run
 * before the totals or getZbyvaHtml are read, since those only reflect the last computation. The
 * student link and the selected module are both read from the owning plan.
 */
package cz.zcu.stag.beans.vsp2.computed;

import cz.zcu.stag.beans.vsp2.db.SkupinaSegmentu;
import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.xml.bind.annotation.XmlElement;

import org.springframework.util.Assert;

public class ComputedSkupinaSegmentu implements Serializable {
	private static final long serialVersionUID = -5088810489764873120L;

	private ComputedStudijniPlan computedStudijniPlan;
	private SkupinaSegmentu skupinaSegmentu;
	private double ziskanoKredituBBloku;
	private int ziskanoPocetBBloku;
	/**
	 * Remaining-amount totals are null until spocitejHodnoty sets them, and the two B-block ones
	 * can still be null afterwards.
	 */
	private Double zbyvaKredituABloku;
	private Integer zbyvaPredmetuABloku;
	private Integer zbyvaPocetBBloku;
	private Double zbyvaKredituBBloku;
	private Integer zbyvaPredmetuBBloku;
	private List<ComputedSegment> segmenty = new ArrayList<>();

	public ComputedSkupinaSegmentu() {
	}

	public ComputedSkupinaSegmentu(ComputedStudijniPlan computedStudijniPlan, SkupinaSegmentu skupinaSegmentu) {
		// Spring Assert throws IllegalArgumentException, so a group that is not in the plan's own
		// getSkupinySegmentu list (by equals) is rejected at construction.
		Assert.notNull(computedStudijniPlan, "computedStudijniPlan");
		Assert.notNull(skupinaSegmentu, "skupinaSegmentu");
		Assert.isTrue(computedStudijniPlan.getStudijniPlan().getSkupinySegmentu().contains(skupinaSegmentu), "computedStudijniPlan.getStudijniPlan().getSkupinySegmentu().contains(skupinaSegmentu)");
		this.computedStudijniPlan = computedStudijniPlan;
		this.skupinaSegmentu = skupinaSegmentu;
	}

	public void spocitejHodnoty() {
		// Every total is reset before summing, so repeated calls recompute rather than accumulate.
		ziskanoKredituBBloku = 0;
		ziskanoPocetBBloku = 0;
		zbyvaPredmetuABloku = 0;
		zbyvaPredmetuBBloku = 0;
		zbyvaKredituABloku = 0.0d;
		// These two start as null rather than zero, so with an empty segmenty list they stay null
		// while the other remaining totals come out as 0.
		zbyvaKredituBBloku = null;
		zbyvaPocetBBloku = null;
		for (int i = 0; i < segmenty.size(); i++) {
			ComputedSegment computedSegment = segmenty.get(i);
			// Each segment recomputes its own values first, so the group sums fresh figures rather
			// than stale ones from an earlier run.
			computedSegment.spocitejHodnoty();
			ziskanoKredituBBloku += computedSegment.getZiskanoKredituBBloku();
			ziskanoPocetBBloku += computedSegment.getZiskanoPocetBBloku();
			zbyvaPredmetuABloku = VSP2Utils.addInteger(zbyvaPredmetuABloku, computedSegment.getZbyvaPredmetuABloku());
			zbyvaPredmetuBBloku = VSP2Utils.addInteger(zbyvaPredmetuBBloku, computedSegment.getZbyvaPredmetuBBloku());
			zbyvaKredituABloku = VSP2Utils.addDouble(zbyvaKredituABloku, computedSegment.getZbyvaKredituABloku());
			zbyvaKredituBBloku = VSP2Utils.addDouble(zbyvaKredituBBloku, computedSegment.getZbyvaKredituBBloku());
			zbyvaPocetBBloku = VSP2Utils.addInteger(zbyvaPocetBBloku, computedSegment.getZbyvaPocetBBloku());
		}
	}

	public boolean isObsahujeVazbuNaStudenta() {
		return computedStudijniPlan.isObsahujeVazbuNaStudenta();
	}

	public String getZbyvaHtml(Locale locale) {
		StringBuilder sb = new StringBuilder(256);
		// Each block's CSS class gets b-red or b-green depending on VSP2Utils.notNullAndZero
		// applied to that block type's remaining subject count or remaining credits.
		VSP2Utils.appendPocetPredmetuKredituObaTypyBloku(sb, zbyvaPredmetuABloku, zbyvaKredituABloku, zbyvaPredmetuBBloku, zbyvaKredituBBloku,
				"gpv-strom-planShortCounter-A scss-A-blok " + (VSP2Utils.notNullAndZero(zbyvaPredmetuABloku) || VSP2Utils.notNullAndZero(zbyvaKredituABloku) ? "b-red" : "b-green"),
				"gpv-strom-planShortCounter-B scss-B-blok " + (VSP2Utils.notNullAndZero(zbyvaPredmetuBBloku) || VSP2Utils.notNullAndZero(zbyvaKredituBBloku) ? "b-red" : "b-green"),
				ResourceInfo.getResourceInfo(locale).getString("GPV-ke-splneni-modulu-zbyva"),
				locale);
		return sb.toString();
	}

	@XmlElement
	public boolean isVybranyModulStudenta() {
		// The student-link check comes first because getVybraneOrIdno returns null without a
		// student, and Objects.equals would then report a match for a group whose OrIdno is also
		// null.
		return isObsahujeVazbuNaStudenta() && Objects.equals(computedStudijniPlan.getVybraneOrIdno(), getOrIdno());
	}

	public long getStplIdno() {
		return skupinaSegmentu.getStplIdno();
	}

	@XmlElement
	public Long getOrIdno() {
		return skupinaSegmentu.getOrIdno();
	}

	public ValueLocalized getNazev() {
		return skupinaSegmentu.getNazev();
	}

	public ComputedStudijniPlan getComputedStudijniPlan() {
		return computedStudijniPlan;
	}

	public SkupinaSegmentu getSkupinaSegmentu() {
		return skupinaSegmentu;
	}

	@XmlElement
	public List<ComputedSegment> getSegmenty() {
		return segmenty;
	}

	public String getMinimumHtml(Locale locale) {
		return skupinaSegmentu.getMinimumHtml(locale);
	}

	@XmlElement
	public double getZiskanoKredituBBloku() {
		return ziskanoKredituBBloku;
	}

	@XmlElement
	public int getZiskanoPocetBBloku() {
		return ziskanoPocetBBloku;
	}

	@XmlElement
	public Double getZbyvaKredituABloku() {
		return zbyvaKredituABloku;
	}

	@XmlElement
	public Integer getZbyvaPredmetuABloku() {
		return zbyvaPredmetuABloku;
	}

	@XmlElement
	public Integer getZbyvaPocetBBloku() {
		return zbyvaPocetBBloku;
	}

	@XmlElement
	public Double getZbyvaKredituBBloku() {
		return zbyvaKredituBBloku;
	}

	@XmlElement
	public Integer getZbyvaPredmetuBBloku() {
		return zbyvaPredmetuBBloku;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ComputedSkupinaSegmentu that = (ComputedSkupinaSegmentu) o;

		// Identity is the owning plan plus the group, and segments and computed totals are
		// ignored. The plan's own equals does not look back at this object, so there is no
		// recursion.
		if (!computedStudijniPlan.equals(that.computedStudijniPlan))
			return false;
		return skupinaSegmentu.equals(that.skupinaSegmentu);
	}

	@Override
	public int hashCode() {
		int result = computedStudijniPlan.hashCode();
		result = 31 * result + skupinaSegmentu.hashCode();
		return result;
	}

}
