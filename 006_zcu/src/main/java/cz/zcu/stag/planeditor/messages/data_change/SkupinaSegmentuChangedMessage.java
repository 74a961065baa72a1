package cz.zcu.stag.planeditor.messages.data_change;

/** Message that signals segment group level change of data. */
public class SkupinaSegmentuChangedMessage extends PlanDataChanged {
	private Integer oridno;

	/**
	 * The segment group id is kept only for listeners; equality still uses only stplidno.
	 */
	public SkupinaSegmentuChangedMessage(Integer oridno, Integer stplidno) {
		super(stplidno);
		this.oridno = oridno;
	}

	public Integer getOridno() {
		return oridno;
	}
}
