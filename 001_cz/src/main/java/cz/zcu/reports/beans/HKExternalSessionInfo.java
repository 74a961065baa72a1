/*
 * Pairs a fixed numeric id and URL with a mutable last-used time in epoch milliseconds, which
 * callers update through setLastUsed.
 */
package cz.zcu.reports.beans;

public class HKExternalSessionInfo {
	private long lastUsed;
	private final long ucitIdno;
	private final String url;
	
	public HKExternalSessionInfo(long ucitIdno, String url) {
		super();
		this.ucitIdno = ucitIdno;
		this.url = url;
		// Starting from the construction time means a new entry counts as just used.
		lastUsed = System.currentTimeMillis();
	}
	public long getUcitIdno() {
		return ucitIdno;
	}
	public String getUrl() {
		return url;
	}
	public long getLastUsed() {
		return lastUsed;
	}
	public void setLastUsed(long lastUsed) {
		this.lastUsed = lastUsed;
	}
	@Override
	public String toString() {
		return "HKExternalSessionInfo{" +
			   "ucitIdno=" + ucitIdno +
			   ", url='" + url + '\'' +
			   ", lastUsed=" + lastUsed +
			   '}';
	}
}
