/*
 * Holds a start time in epoch milliseconds; when passed as a data argument to Logger, it makes the
 * item record a start-to-end interval.
 */
package cz.zcu.logging;

public class LogEventStartTime {

	private long eventTimeStart;

	LogEventStartTime() {
		this.eventTimeStart = System.currentTimeMillis();
	}

	LogEventStartTime(long eventTimeStart) {
		this.eventTimeStart = eventTimeStart;
	}

	public long getEventTimeStart() {
		return eventTimeStart;
	}

	@Override
	public String toString() {
		return "LogEventStartTime{" +
				"eventTimeStart=" + eventTimeStart +
				'}';
	}
}
