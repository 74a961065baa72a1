/*
 * Roots the computed study-plan tree for one optional student and a set of chosen modules, and is
 * the JAXB root element. Plans are added to studijniPlany by callers or, for subjects outside any
 * plan, by getOrCreateFiktivniPlanPredmetuMimo. spocitejHodnoty then recomputes every plan, and
 * each plan passes the call down to its segment group and segments. The two iterate methods walk
 * plan, segment group, segment and block (and subject) in list order, handing each leaf with its
 * ancestors to a callback, and descendants ask this object whether a student is linked.
 */
package cz.zcu.stag.beans.vsp2.computed;

import cz.zcu.stag.beans.vsp2.ZvoleneModuly;
import cz.zcu.stag.beans.vsp2.db.BlokPredmetu;
import cz.zcu.stag.beans.vsp2.db.Segment;
import cz.zcu.stag.beans.vsp2.db.SkupinaSegmentu;
import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.springframework.util.Assert;

@XmlRootElement(name = "vspComputedStudijniPlany", namespace = "http://stag-ws.zcu.cz/")
@XmlType(name = "vspComputedStudijniPlanyType")
public class ComputedStudijniPlany implements Serializable {
	private static final long serialVersionUID = -1422718974564605521L;

	private ComputedStudentVRoce computedStudentVRoce;
	private ZvoleneModuly zvoleneModuly;
	/**
	 * Order matters to both iterate methods, and the fictitious plan, once created, is appended at
	 * the end.
	 */
	private List<ComputedStudijniPlan> studijniPlany = new ArrayList<>(2);
	/**
	 * Stays null until setComputedRocniky is called; nothing here computes it.
	 */
	private ComputedRocniky computedRocniky = null;
	/**
	 * Cache for the fictitious plan, so getOrCreateFiktivniPlanPredmetuMimo adds it to
	 * studijniPlany at most once.
	 */
	private ComputedStudijniPlan fiktivniPlanPredmetuMimo;

	public ComputedStudijniPlany() {
	}

	public ComputedStudijniPlany(ComputedStudentVRoce iComputedStudentVRoce, ZvoleneModuly iZvoleneModuly) {
		Assert.notNull(iZvoleneModuly, "zvoleneModuly");
		// The student may be null, meaning a plan view with no student; only the chosen modules
		// are required.
		this.computedStudentVRoce = iComputedStudentVRoce;
		this.zvoleneModuly = iZvoleneModuly;
	}

	public void spocitejHodnoty() {
		for (int i = 0; i < studijniPlany.size(); i++) {
			ComputedStudijniPlan computedStudijniPlan = studijniPlany.get(i);
			computedStudijniPlan.spocitejHodnoty();
		}
	}

	@XmlElement
	public boolean isObsahujeVazbuNaStudenta() {
		// This is the single source of the student link that ComputedStudijniPlan and
		// ComputedSkupinaSegmentu delegate to, so setComputedStudentVRoce changes it for the whole
		// tree.
		return computedStudentVRoce != null;
	}

	/**
	 * Linear search returning the first plan with that stplIdno, or null if none matches.
	 */
	public ComputedStudijniPlan getComputedPlanByStplIdno(long iStplIdno) {
		for (ComputedStudijniPlan computedStudijniPlan : studijniPlany) {
			if (computedStudijniPlan.getStplIdno() == iStplIdno)
				return computedStudijniPlan;
		}
		return null;
	}

	public void iterujVsechnyPredmety(PredmetyListener iPredmetyListener) {
		for (int i = 0; i < studijniPlany.size(); i++) {
			ComputedStudijniPlan computedStudijniPlan = studijniPlany.get(i);
			ComputedSkupinaSegmentu computedSkupinaSegmentu = computedStudijniPlan.getComputedSkupinaSegmentu();
			// Plans built without a segment group contribute no subjects and are skipped.
			if (computedSkupinaSegmentu != null) {
				for (int k = 0; k < computedSkupinaSegmentu.getSegmenty().size(); k++) {
					ComputedSegment computedSegment = computedSkupinaSegmentu.getSegmenty().get(k);
					for (int l = 0; l < computedSegment.getBloky().size(); l++) {
						ComputedBlok computedBlok = computedSegment.getBloky().get(l);
						for (int m = 0; m < computedBlok.getPredmety().size(); m++) {
							ComputedPredmet computedPredmet = computedBlok.getPredmety().get(m);
							iPredmetyListener.consume(computedStudijniPlan, computedSkupinaSegmentu, computedSegment, computedBlok, computedPredmet);
						}
					}
				}
			}
		}
	}

	public void iterujVsechnyBloky(BlokyListener iBlokyListener) {
		iterujVsechnyBloky(null, iBlokyListener);
	}

	/**
	 * Pokud je zadano iOborIdnoJakoPrvni, plan s timto oborem se iteruje jako
	 * prvni (prohozenim s nultym planem v kopii seznamu).
	 */
	public void iterujVsechnyBloky(Long iOborIdnoJakoPrvni, BlokyListener iBlokyListener) {
		List<ComputedStudijniPlan> studijniPlanyIterovat = this.studijniPlany;
		// A single plan needs no reordering. The list is copied before swapping, so the field's
		// own order stays unchanged for later calls and for serialization.
		if (iOborIdnoJakoPrvni != null && studijniPlany.size() > 1) {
			studijniPlanyIterovat = new ArrayList<>(this.studijniPlany);
			for (int i = 1; i < studijniPlanyIterovat.size(); i++) {
				// Compares long with Long by unboxing, so the numeric value counts. Only the first
				// match from index 1 on is swapped with index 0: for oborIdno order [10, 20, 30]
				// with 30 requested, iteration runs 30, 20, 10. A match already at index 0, or no
				// match, leaves the order as is.
				if (studijniPlanyIterovat.get(i).getOborIdno() == iOborIdnoJakoPrvni) {
					ComputedStudijniPlan nulaZal = studijniPlanyIterovat.get(0);
					studijniPlanyIterovat.set(0, studijniPlanyIterovat.get(i));
					studijniPlanyIterovat.set(i, nulaZal);
					break;
				}
			}
		}
		for (int i = 0; i < studijniPlanyIterovat.size(); i++) {
			ComputedStudijniPlan computedStudijniPlan = studijniPlanyIterovat.get(i);
			ComputedSkupinaSegmentu computedSkupinaSegmentu = computedStudijniPlan.getComputedSkupinaSegmentu();
			if (computedSkupinaSegmentu != null) {
				for (int k = 0; k < computedSkupinaSegmentu.getSegmenty().size(); k++) {
					ComputedSegment computedSegment = computedSkupinaSegmentu.getSegmenty().get(k);
					for (int l = 0; l < computedSegment.getBloky().size(); l++) {
						ComputedBlok computedBlok = computedSegment.getBloky().get(l);
						iBlokyListener.consume(computedStudijniPlan, computedSkupinaSegmentu, computedSegment, computedBlok);
					}
				}
			}
		}
	}

	public ComputedStudijniPlan getOrCreateFiktivniPlanPredmetuMimo() {
		if (fiktivniPlanPredmetuMimo != null)
			return fiktivniPlanPredmetuMimo;
		// Builds the plan from the shared template's first segment group, its first segment and
		// that segment's first block; the template must have at least one of each or get(0)
		// throws.
		SkupinaSegmentu skupinaSegmentu = VSP2Utils.FIKTIVNI_PLAN_PRO_PREDMETY_MIMO_PLAN.getSkupinySegmentu().get(0);
		Segment segment = skupinaSegmentu.getSegmenty().get(0);
		fiktivniPlanPredmetuMimo = new ComputedStudijniPlan(this, VSP2Utils.FIKTIVNI_PLAN_PRO_PREDMETY_MIMO_PLAN, skupinaSegmentu);
		ComputedSegment fiktivniSegmentPredmetuMimo = new ComputedSegment(segment, false);
		ComputedBlok computedBlok = new ComputedBlok(fiktivniSegmentPredmetuMimo, segment.getBloky().get(0));
		fiktivniSegmentPredmetuMimo.getBloky().add(computedBlok);
		fiktivniPlanPredmetuMimo.getComputedSkupinaSegmentu().getSegmenty().add(fiktivniSegmentPredmetuMimo);
		// Appending makes spocitejHodnoty and both iterate methods include the fictitious plan
		// like any other.
		studijniPlany.add(fiktivniPlanPredmetuMimo);
		return fiktivniPlanPredmetuMimo;
	}

	// Computed

	@XmlElement
	public ComputedStudentVRoce getComputedStudentVRoce() {
		return computedStudentVRoce;
	}

	public void setComputedStudentVRoce(ComputedStudentVRoce computedStudentVRoce) {
		this.computedStudentVRoce = computedStudentVRoce;
	}

	public ZvoleneModuly getZvoleneModuly() {
		return zvoleneModuly;
	}

	@XmlElement
	public List<ComputedStudijniPlan> getStudijniPlany() {
		return studijniPlany;
	}

	@XmlElement
	public ComputedRocniky getComputedRocniky() {
		return computedRocniky;
	}

	public void setComputedRocniky(ComputedRocniky computedRocniky) {
		this.computedRocniky = computedRocniky;
	}

	@Override
	public String toString() {
		return "ComputedStudijniPlany{" +
				"computedStudent=" + computedStudentVRoce +
				", studijniPlany=" + studijniPlany +
				", computedRocniky=" + computedRocniky +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ComputedStudijniPlany that = (ComputedStudijniPlany) o;

		// Equality and hash depend only on the student and chosen modules, not on the plans list,
		// so adding plans does not change the hash of an instance already in a hash set.
		if (computedStudentVRoce != null ? !computedStudentVRoce.equals(that.computedStudentVRoce) : that.computedStudentVRoce != null)
			return false;
		return zvoleneModuly != null ? zvoleneModuly.equals(that.zvoleneModuly) : that.zvoleneModuly == null;
	}

	@Override
	public int hashCode() {
		int result = computedStudentVRoce != null ? computedStudentVRoce.hashCode() : 0;
		result = 31 * result + (zvoleneModuly != null ? zvoleneModuly.hashCode() : 0);
		return result;
	}

	@FunctionalInterface
	public interface PredmetyListener {
		void consume(ComputedStudijniPlan iComputedStudijniPlan, ComputedSkupinaSegmentu iComputedSkupinaSegmentu, ComputedSegment iComputedSegment, ComputedBlok iComputedBlok, ComputedPredmet iComputedPredmet);
	}

	@FunctionalInterface
	public interface BlokyListener {
		void consume(ComputedStudijniPlan iComputedStudijniPlan, ComputedSkupinaSegmentu iComputedSkupinaSegmentu, ComputedSegment iComputedSegment,
				ComputedBlok iComputedBlok);
	}

}
