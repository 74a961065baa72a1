/*
 * Serializable counter that records the message time flag a session has already read. It starts at
 * UNDEF, 0, unless a value is given.
 */
package cz.zcu.stag.portlets.messaging;

import java.io.Serializable;

/**
 * Casovy udaj prectene zpravy.
 */
public class PortletTimeFlag implements Serializable {
	public final static int UNDEF = 0;
	public final static int FIRST = 1;
	private int timeFlag;

	public PortletTimeFlag(){
		timeFlag = UNDEF;
	}

	public PortletTimeFlag(int timeFlag){
		this.timeFlag = timeFlag;
	}
	
	/**
	 * Method incrementTimeFlag
	 * timeFlag = timeFlag +1;
	 */
	public void incrementTimeFlag(){
		this.timeFlag++;
	}
	public int getTimeFlag() {
		return timeFlag;
	}
	/**
	 * PortletMessageHelper.getMessage stores the read message's flag here, so an unchanged flag
	 * makes the next read return null.
	 */
	public void setTimeFlag(int timeFlag) {
		this.timeFlag = timeFlag;
	}
	public String toString(){
		return "PortletTimeFlag{" +
				"timeFlag=" + timeFlag +
				"}";
	}
}
