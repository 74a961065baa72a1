/*
 * Carries a block-level data change: the block and segment ids, plus the plan id held by the
 * parent, whose plan matching this message widens.
 */
package cz.zcu.stag.planeditor.messages.data_change;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;

/** Message that signals block-level change of data. */
public class BlokChangedMessage extends PlanDataChanged {

	private Integer blokidno;
	private String sespidno;

	public BlokChangedMessage(Integer blokidno, String sespidno, Integer stplidno) {
		super(stplidno);
		this.blokidno = blokidno;
		this.sespidno = sespidno;
	}

	public Integer getBlokidno() {
		return blokidno;
	}

	public String getSespidno() {
		return sespidno;
	}

	@Override
	public boolean appliesTo(SPEVizualizace vizualizace) {
		SPEPlan plan = vizualizace.getPlan();
		// A view matches when its plan id equals this one, or when its plan's block map holds this
		// block id as a key, even under another plan.
		return plan.getStplidno().equals(stplidno) || plan.getSpeBloky().containsKey(blokidno);
	}
}
