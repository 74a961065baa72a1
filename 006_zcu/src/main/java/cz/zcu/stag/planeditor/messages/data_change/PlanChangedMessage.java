package cz.zcu.stag.planeditor.messages.data_change;

/** Message that signals that a plan has been changed. */
public class PlanChangedMessage extends PlanDataChanged {

	/**
	 * Adds nothing to its parent; only the class differs, and that also makes it unequal to other
	 * subclasses.
	 */
	public PlanChangedMessage(Integer stplidno) {
		super(stplidno);
	}
}
