/*
 * Represents one study plan within a ComputedStudijniPlany collection, holding at most one
 * computed segment group chosen from that plan. Calls to spocitejHodnoty pass down to the group.
 * The student link and the student's selected module are looked up through the parent collection,
 * while most other getters read straight from the underlying StudijniPlan.
 */
package cz.zcu.stag.beans.vsp2.computed;

import cz.zcu.stag.beans.vsp2.db.SkupinaSegmentu;
import cz.zcu.stag.beans.vsp2.db.StudijniPlan;
import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

import org.springframework.util.Assert;

public class ComputedStudijniPlan implements Serializable {
	private static final long serialVersionUID = -7501815180377275331L;

	private ComputedStudijniPlany computedStudijniPlany;
	private StudijniPlan studijniPlan;
	private ComputedSkupinaSegmentu computedSkupinaSegmentu;

	public ComputedStudijniPlan(ComputedStudijniPlany computedStudijniPlany, StudijniPlan iStudijniPlan, SkupinaSegmentu iSkupinaSegmentu) {
		Assert.notNull(iStudijniPlan, "studijniPlan");
		Assert.notNull(computedStudijniPlany, "computedStudijniPlany");
		// The segment group may be null, giving a plan with no computed group; otherwise it has to
		// be one of the plan's own groups.
		Assert.isTrue(iSkupinaSegmentu == null || iStudijniPlan.getSkupinySegmentu().contains(iSkupinaSegmentu), "skupina segmentu neni ze zadaneho planu!");
		this.computedStudijniPlany = computedStudijniPlany;
		this.studijniPlan = iStudijniPlan;
		// studijniPlan is assigned before the group is built, because the ComputedSkupinaSegmentu
		// constructor reads getStudijniPlan() from this half-built object to check membership.
		this.computedSkupinaSegmentu = iSkupinaSegmentu == null ? null : new ComputedSkupinaSegmentu(this, iSkupinaSegmentu);
	}

	public void spocitejHodnoty() {
		// Without a group there is nothing to compute, so the call does nothing.
		if (computedSkupinaSegmentu != null)
			computedSkupinaSegmentu.spocitejHodnoty();
	}

	public boolean isObsahujeVazbuNaStudenta() {
		return computedStudijniPlany.isObsahujeVazbuNaStudenta();
	}

	public boolean isModularniPlan() {
		return studijniPlan.isModularniPlan();
	}

	public boolean isEmptyPlan() {
		return studijniPlan.isEmptyPlan();
	}

	/** Fiktivni plan pro predmety mimo plan ma stplIdno -1. */
	@XmlElement
	public boolean isFiktivniPlanPredmetuMimo() {
		return studijniPlan.getStplIdno() == VSP2Utils.FIKTIVNI_OBJEKTY_MIMO_PLAN_ID;
	}

	/** Null pokud !obsahujeVazbuNaStudenta. */
	public Long getVybraneOrIdno() {
		// With a student link, finds the student's field-of-study record for this plan's stplIdno
		// and returns its OrIdno. ComputedSkupinaSegmentu compares that value with its own to tell
		// whether it is the selected module.
		return !computedStudijniPlany.isObsahujeVazbuNaStudenta() ? null :
				computedStudijniPlany.getComputedStudentVRoce().getStudentVRoce().getStudentNaOboruVRoceByStplIdno(studijniPlan.getStplIdno()).getOrIdno();
	}

	@XmlElement
	public long getStplIdno() {
		return studijniPlan.getStplIdno();
	}

	@XmlElement
	public long getOborIdno() {
		return studijniPlan.getOborIdno();
	}

	public boolean isKreditne() {
		return studijniPlan.isKreditne();
	}

	public ValueLocalized getNazev() {
		return studijniPlan.getNazev();
	}

	public String getOmezeniZapisu() {
		return studijniPlan.getOmezeniZapisu();
	}

	public ValueLocalized getPoznamkaVerejna() {
		return studijniPlan.getPoznamkaVerejna();
	}

	public String getPopisPlanuUrl() {
		return studijniPlan.getPopisPlanuUrl();
	}

	public String getRokPlatnosti() {
		return studijniPlan.getRokPlatnosti();
	}

	public String getVerze() {
		return studijniPlan.getVerze();
	}

	// Computed

	public ComputedStudijniPlany getComputedStudijniPlany() {
		return computedStudijniPlany;
	}

	public StudijniPlan getStudijniPlan() {
		return studijniPlan;
	}

	@XmlElement
	public ComputedSkupinaSegmentu getComputedSkupinaSegmentu() {
		return computedSkupinaSegmentu;
	}

	public int getPocetSemestru() {
		return studijniPlan.getPocetSemestru();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ComputedStudijniPlan that = (ComputedStudijniPlan) o;

		// Equality uses the parent collection and the plan but not the computed group, so
		// comparing a group, whose equals compares this plan, cannot loop back here.
		if (computedStudijniPlany != null ? !computedStudijniPlany.equals(that.computedStudijniPlany) : that.computedStudijniPlany != null)
			return false;
		return studijniPlan != null ? studijniPlan.equals(that.studijniPlan) : that.studijniPlan == null;
	}

	@Override
	public int hashCode() {
		int result = computedStudijniPlany != null ? computedStudijniPlany.hashCode() : 0;
		result = 31 * result + (studijniPlan != null ? studijniPlan.hashCode() : 0);
		return result;
	}
}
