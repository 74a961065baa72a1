/*
 * Base message for plan data changes, keyed only by plan id: equality, hashing and default
 * matching all use that id. The plan and its public visualization are fetched from the plan
 * manager on first request and then cached on the message.
 */
package cz.zcu.stag.planeditor.messages.data_change;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.swingapp.messages.GenericMessage;

/** Generic message that signals that a plan has been changed. */
public class PlanDataChanged implements GenericMessage {

	// plan identificator
	protected Integer stplidno;

	// these variables are lazy loaded, change with care
	private SPEPlan plan = null;
	private SPEVizualizace vizualizace = null;

	public PlanDataChanged(Integer stplidno) {
		this.stplidno = stplidno;
	}

	@Override
	public String toString() {
		return "PlanChangedMessage{" +
				"stplidno=" + stplidno +
				", plan=" + plan +
				", vizualizace=" + vizualizace +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PlanDataChanged that = (PlanDataChanged) o;

		if (stplidno != null ? !stplidno.equals(that.stplidno) : that.stplidno != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return stplidno != null ? stplidno.hashCode() : 0;
	}

	public SPEPlan getPlan() {
		// A null search result is not cached, so a missing plan is searched for again on each
		// call.
		if (plan == null)
			plan = SPEStaticAccess.getInstance().getPlanManager().searchForPlan(stplidno);
		return plan;
	}

	public SPEVizualizace getVizualizace() {
		if (vizualizace == null) {
			// Built from the plan with its forced read-only flag; the second getPlan call is
			// served from the cache.
			vizualizace = SPEStaticAccess.getInstance().getPlanManager().setupPublicVizualizace(getPlan(), getPlan().isReadonlyForce());
		}
		return vizualizace;
	}

	/** Check if this message applies to the given plan. */
	public boolean appliesTo(SPEVizualizace vizualizace) {
		// A null plan id matches no visualization.
		return stplidno != null && stplidno.equals(vizualizace.getPlan().getStplidno());
	}
}
