// Stand-in for the ZignSec scanning REST client (com.zignsec.v3.scan, no served artifact): written from the project's callers.
package com.zignsec.v3.scan.model;

/**
 * Parameters of a new scanning session: where to send the person after success (target) and after
 * failure (targetError), the webhook that receives the result, and the relay state echoed back
 * with it.
 */
public class ZignSecScanningWebApiModelsScanningSessionParameters {

	private String relayState;
	private String webhook;
	private String target;
	private String targetError;

	public String getRelayState() {
		return relayState;
	}

	public void setRelayState(String relayState) {
		this.relayState = relayState;
	}

	public String getWebhook() {
		return webhook;
	}

	public void setWebhook(String webhook) {
		this.webhook = webhook;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTargetError() {
		return targetError;
	}

	public void setTargetError(String targetError) {
		this.targetError = targetError;
	}

	/**
	 * The relay state is a secret of the person and is not shown.
	 */
	@Override
	public String toString() {
		return "ScanningSessionParameters [webhook=" + webhook + ", target=" + target + ", targetError=" + targetError + "]";
	}
}
